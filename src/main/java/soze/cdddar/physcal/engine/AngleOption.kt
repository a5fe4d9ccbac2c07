/*
 * Angle units as sealed singletons, each holding its amount per radian; conversion divides by the
 * source rate and multiplies by the target's, and fromId throws when no unit has the id.
 */
package soze.cdddar.physcal.engine

import equation.UnknownAngleOptionException
import kotlin.reflect.full.isSubclassOf

sealed class AngleOption(
    var displayLong: String,
    var displayShort: String,
    val id: String,
    private val rate: Double,
) {
    object RADIAN: AngleOption("Radian", "RAD", "RAD", 1.0)
    object DEGREE: AngleOption("Degree", "DEG", "DEG", 180 / Math.PI)

    /**
     * Example: RADIAN.convertTo(DEGREE, PI) gives PI / 1.0 * (180 / PI) = 180.
     */
    fun convertTo(to: AngleOption, value: Double): Double = value / rate * to.rate
    fun invertFrom(from: AngleOption, value: Double): Double = value / from.rate * rate

    companion object {
        fun fromId(id: String): AngleOption = AngleOption::class.sealedSubclasses
            .filter { it.isSubclassOf(AngleOption::class) }
            .map { it.objectInstance as AngleOption }
            .firstOrNull { it.id == id } ?: throw UnknownAngleOptionException(id)
    }
}
