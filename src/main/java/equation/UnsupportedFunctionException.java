/*
 * Signals an unsupported general function; the exception is built with no message and without
 * storing the function.
 */
package equation;

import soze.cdddar.physcal.engine.token.EqGeneralFunction;

public final class UnsupportedFunctionException extends Throwable {
    public UnsupportedFunctionException(EqGeneralFunction function) {
        super();
    }
}
