/*
 * Adds an optional ASCII display form to general function tokens.
 */
package soze.cdddar.physcal.engine.token

abstract class EqFunction(
    display: String,
    id: String,
    numOfArgs: Int,
    val displayASCII: String?
): EqGeneralFunction(display, id, numOfArgs)
