/*
 * Turns calculated answers into text as plain decimals, scientific notation, or a choice between
 * them by magnitude. Each mode object implements format(Double). The shared format(Number,
 * Boolean) sends doubles straight through, but shows a non-integer rational as a fraction unless
 * decimals were requested. fromId maps a stored id back to its mode object.
 */
package soze.cdddar.physcal.engine

import calc.expression.DoubleNumber
import calc.expression.Number
import calc.expression.RationalNumber
import equation.UnknownAnswerDisplayModeException
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.reflect.full.isSubclassOf

sealed class AnswerDisplayMode(
    var displayLong: String,
    var displayShort: String,
    val id: String,
) {
    object NORMAL: AnswerDisplayMode("Normal", "NORM", "NORM") {
        override fun format(value: Double): String = DecimalFormat().also {
            it.isGroupingUsed = false
            // Allowing 309 integer digits lets the largest doubles, near 1.8e308, print in full
            // without losing leading digits.
            it.maximumIntegerDigits = 309
            it.minimumIntegerDigits = 1
            it.maximumFractionDigits = 16
            it.minimumFractionDigits = 0
        }.format(value)
    }

    object SCIENTIFIC: AnswerDisplayMode("Scientific", "SCI", "SCI") {
        override fun format(value: Double): String = DecimalFormat("0.###############E0").format(value)
    }

    object AUTO: AnswerDisplayMode("Auto", "AUTO", "AUTO") {
        override fun format(value: Double): String {
            // Magnitudes below 1e-8 or above 1e10 switch to scientific notation; zero is excluded
            // so it prints as 0 rather than 0E0.
            val format = if ((abs(value) < 1e-8 || 1e10 < abs(value)) && value != 0.0)
                DecimalFormat("0.################E0")
            else
                DecimalFormat().also {
                    it.isGroupingUsed = false
                    it.maximumIntegerDigits = 309
                    it.minimumIntegerDigits = 1
                    it.maximumFractionDigits = 12
                    it.minimumFractionDigits = 0
                }
            return format.format(value)
        }
    }

    abstract fun format(value: Double): String

    fun format(value: Number, inDecimal: Boolean): String {
        val d = when (value) {
            is DoubleNumber -> {
                value
            }

            is RationalNumber -> {
                // A rational with inDecimal false that is not an integer returns early as
                // "numerator/denominator", for example "3/4", and skips decimal formatting.
                if (inDecimal || value.isInteger) value
                else return "${value.numerator}/${value.denominator}"
            }
        }.value
        return format(d)
    }

    companion object {
        fun fromId(id: String): AnswerDisplayMode = AnswerDisplayMode::class.sealedSubclasses
            .filter { it.isSubclassOf(AnswerDisplayMode::class) }
            .map { it.objectInstance as AnswerDisplayMode }
            .firstOrNull { it.id == id }
            ?: throw UnknownAnswerDisplayModeException(id)
    }
}
