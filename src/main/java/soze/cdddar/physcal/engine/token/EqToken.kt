/*
 * Base token type whose string form is its display text.
 */
package soze.cdddar.physcal.engine.token

abstract class EqToken(val display: String) {
    override fun toString(): String = display
}
