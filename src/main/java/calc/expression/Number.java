/*
 * Sealed base of the numeric tokens, permitting only DoubleNumber and RationalNumber. Each keeps
 * its double value, whose String.valueOf text becomes the EqToken display, and each operation
 * returns a new Number.
 */
package calc.expression;

import android.os.Parcelable;

import soze.cdddar.physcal.engine.token.EqToken;

public abstract sealed class Number extends EqToken implements Parcelable permits DoubleNumber, RationalNumber {
    public final double value;


    public Number(double value) {
        super(String.valueOf(value));
        this.value = value;
    }




    public abstract Number abs();
    public abstract Number add(Number other);

    public abstract Number divide(Number other);

    public abstract Number multiply(Number other);

    public abstract Number subtract(Number other);
}
