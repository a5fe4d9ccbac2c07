package soze.cdddar.physcal.engine.token

import kotlin.math.E
import kotlin.math.PI

/**
 * \[Embedded constants\]
 * 
 * Predefined constants
 */
sealed class EqEmbeddedConstant(display: String, value: Double): EqConstant(display, value) {
    /**
     * ratio of a circle's circumference to its diameter
     */
    object ConstPI: EqEmbeddedConstant("\u03c0", PI)

    /**
     * ratio of a circle's circumference to its diameter
     */
    object ConstPI_ASCII: EqEmbeddedConstant("pi", PI)

    /**
     * Napier's constant, the base of the natural logarithms
     */
    object ConstNapier: EqEmbeddedConstant("e", E)
}
