/*
 * Pairs a lisp-mode function or operator with the count of arguments read for it so far.
 */
package equation;

import soze.cdddar.physcal.engine.token.EqGeneralFunction;

public final class FunctionFrame {
    public final EqGeneralFunction function;
    public int argCount;

    public FunctionFrame(EqGeneralFunction function) {
        this.function = function;
        argCount = 0;
    }
}
