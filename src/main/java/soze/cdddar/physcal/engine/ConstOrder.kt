/*
 * Ordering choices for constants: default, most recently used and most frequently used, each a
 * singleton with display names and an id. fromId returns the singleton whose id matches and throws
 * UnknownConstOrderException when none does.
 */
package soze.cdddar.physcal.engine

import equation.UnknownConstOrderException
import kotlin.reflect.full.isSubclassOf

sealed class ConstOrder(
    var displayLong: String,
    var displayShort: String,
    val id: String,
) {
    object DEFAULT: ConstOrder("Default", "Def", "DEF")
    object MOST_RECENTLY_USED: ConstOrder("Most recently used", "MRU", "MRU")
    object MOST_FREQUENTLY_USED: ConstOrder("Most frequently used", "MFU", "MFU")

    companion object {
        fun fromId(id: String): ConstOrder = ConstOrder::class.sealedSubclasses
                .filter { it.isSubclassOf(ConstOrder::class) }
                .map { it.objectInstance as ConstOrder }
                .firstOrNull { it.id == id } ?: throw UnknownConstOrderException(id)
    }
}
