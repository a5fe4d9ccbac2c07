/*
 * A floating-point Number. Each operation reads only the other operand's `value` field, so any
 * Number, rational or not, combines into a new DoubleNumber. It parcels as a single double, which
 * CREATOR reads back through the Parcel constructor.
 */
package calc.expression;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleNumber extends Number {
    public static final Creator<DoubleNumber> CREATOR = (Creator)(new Creator() {
        @Override
        public DoubleNumber createFromParcel(Parcel input) {
            Intrinsics.checkNotNullParameter(input, "input");
            return new DoubleNumber(input);
        }

        @Override
        public DoubleNumber[] newArray(int size) {
            return new DoubleNumber[size];
        }
    });


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only `value` is written, and the Parcel constructor reads exactly one double back, so
        // these two must stay in step.
        out.writeDouble(this.value);
    }

    public DoubleNumber(double value) {
        super(value);
    }


    public DoubleNumber(Parcel parcel) {
        super(parcel.readDouble());
    }

    @Override
    public final Number add(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Mixing with a RationalNumber goes through doubles. For example, 0.5 + 1/3 gives about
        // 0.8333, and no exact fraction is kept.
        return new DoubleNumber(this.value + other.value);
    }

    @Override
    public final Number subtract(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return new DoubleNumber(this.value - other.value);
    }

    @Override
    public final Number multiply(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return new DoubleNumber(this.value * other.value);
    }

    @Override
    public final Number divide(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Plain double division, so a zero divisor gives Infinity or NaN here rather than an
        // error. DivideOperator checks for zero before it calls this.
        return new DoubleNumber(this.value / other.value);
    }

    @Override
    public final Number abs() {
        return new DoubleNumber(Math.abs(this.value));
    }
}
