/*
 * Function tokens with a fixed argument count. eval throws UnsupportedFunctionException on a count
 * mismatch, then delegates to evalChecked, which can therefore assume exactly numargs arguments.
 */
package soze.cdddar.physcal.engine.token

import calc.expression.Number
import equation.UnsupportedFunctionException
import soze.cdddar.physcal.engine.AngleOption

abstract class EqGeneralFunction(
    display: String,
    val id: String,
    val numargs: Int,
): EqToken(display) {
    fun eval(args: Array<Number>, ao: AngleOption): Number {
        if (numargs != args.size)
            throw UnsupportedFunctionException(this)
        return evalChecked(args, ao)
    }

    abstract fun evalChecked(args: Array<Number>, ao: AngleOption): Number
}
