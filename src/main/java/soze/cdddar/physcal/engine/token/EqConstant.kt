/*
 * A zero-argument function token whose evaluation returns its stored value, ignoring the arguments
 * and the angle unit; the secondary constructor uses the display text as the id.
 */
package soze.cdddar.physcal.engine.token

import calc.expression.DoubleNumber
import calc.expression.Number
import soze.cdddar.physcal.engine.AngleOption

abstract class EqConstant(
    display: String,
    id: String,
    open val value: Number,
    displayASCII: String?,
): EqFunction(display, id, 0, displayASCII) {
    constructor(display: String, value: Double, displayASCII: String? = null): this(display, display, DoubleNumber(value), displayASCII)
    override fun evalChecked(args: Array<Number>, ao: AngleOption): Number = value
}
