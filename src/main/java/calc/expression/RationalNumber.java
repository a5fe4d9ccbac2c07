/*
 * An exact fraction Number held as two longs, which the constructor reduces and signs so the sign
 * sits on the numerator. Arithmetic with another RationalNumber uses overflow-checked long math.
 * It falls back to a DoubleNumber when a step overflows or when the other operand is not rational.
 * It parcels as numerator, then denominator.
 */
package calc.expression;

import android.os.Parcel;

import arith.ZeroDenominatorException;

import kotlin.jvm.internal.Intrinsics;

public final class RationalNumber extends Number {
    /**
     * Never 0 after construction, because the constructor throws on a zero denominator. It is 1
     * exactly when the value is a whole number, which isInteger relies on.
     */
    public final long denominator;
    public final long numerator;

    static {
        // The instance is built once when the class loads and is not kept.
        new RationalNumber(-1L);
    }

    public static final Creator<RationalNumber> CREATOR = (Creator)(new Creator() {
        @Override
        public RationalNumber createFromParcel(Parcel input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // Java evaluates arguments left to right, so the first readLong is the numerator,
            // matching the order in writeToParcel.
            return new RationalNumber(input.readLong(), input.readLong());
        }

        @Override
        public RationalNumber[] newArray(int size) {
            return new RationalNumber[size];
        }
    });


    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean isInteger() {
        // This works because the constructor reduces: 4/2 is stored as 2/1, so it counts as an
        // integer.
        return this.denominator == 1L;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.numerator);
        out.writeLong(this.denominator);
    }

    public RationalNumber(long numerator) {
        this(numerator, 1L);
    }

    // Reduces the fraction and keeps the sign on the numerator.
    public RationalNumber(long numerator, long denominator) {
        // super must run first, so the double value comes from the parts as given, before the zero
        // check and the reduction. It is the same ratio the reduced parts give.
        super((double)numerator / (double)denominator);
        try {
            if (denominator == 0L) {
                throw new ZeroDenominatorException();
            } else {
                long unsignedNumerator = Math.abs(numerator);
                long unsignedDenominator = Math.abs(denominator);
                // For example, (4, -6) gives parts 4 and 6, sign -1 and gcd 2, and is stored as
                // -2/3, while (-4, -6) gives 2/3.
                long sign = (numerator < 0L ^ denominator < 0L) ? -1L : 1L;
                // gcd(0, x) is x, so a zero numerator reduces to 0/1.
                long gcd = GcdUtil.gcd(unsignedNumerator, unsignedDenominator);

                this.numerator = unsignedNumerator / gcd * sign;
                this.denominator = unsignedDenominator / gcd;
            }
        } catch (Throwable thrown) {
            // The ZeroDenominatorException leaves through sneakyThrow unchanged, even though the
            // constructor has no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Number add(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        RationalNumber rational;
        if (other instanceof RationalNumber) {
            rational = (RationalNumber)other;
            // Cross-multiplies and lets the constructor reduce: 1/2 + 1/3 = (3 + 2)/6 = 5/6. A
            // non-rational operand, or parts beyond the long range, give a DoubleNumber.
            try {
                return new RationalNumber(Math.addExact(Math.multiplyExact(this.numerator, rational.denominator), Math.multiplyExact(this.denominator, rational.numerator)), Math.multiplyExact(this.denominator, rational.denominator));
            } catch (ArithmeticException overflow) {
                // Parts beyond the long range fall through to the DoubleNumber below.
            }
        }
        return new DoubleNumber(this.value + other.value);
    }

    @Override
    public final Number subtract(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        RationalNumber rational;
        if (other instanceof RationalNumber) {
            rational = (RationalNumber)other;
            try {
                // For example, 1/2 - 1/3 = (3 - 2)/6 = 1/6. The operand order inside subtractExact
                // must stay this way.
                return new RationalNumber(Math.subtractExact(Math.multiplyExact(this.numerator, rational.denominator), Math.multiplyExact(rational.numerator, this.denominator)), Math.multiplyExact(this.denominator, rational.denominator));
            } catch (ArithmeticException overflow) {
                // Parts beyond the long range fall through to the DoubleNumber below.
            }
        }
        return new DoubleNumber(this.value - other.value);
    }

    @Override
    public final Number multiply(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        RationalNumber rational;
        if (other instanceof RationalNumber) {
            rational = (RationalNumber)other;
            try {
                // For example, 2/3 × 3/4 = 6/12, which the constructor reduces to 1/2.
                // multiplyExact throws on long overflow, and the catch below then switches to
                // doubles.
                return new RationalNumber(Math.multiplyExact(this.numerator, rational.numerator), Math.multiplyExact(this.denominator, rational.denominator));
            } catch (ArithmeticException overflow) {
                // Parts beyond the long range fall through to the DoubleNumber below.
            }
        }
        return new DoubleNumber(this.value * other.value);
    }

    @Override
    public final Number divide(Number other) {
        Intrinsics.checkNotNullParameter(other, "other");
        RationalNumber rational;
        if (other instanceof RationalNumber) {
            rational = (RationalNumber)other;
            try {
                // Multiplies by the reciprocal: (2/3) / (4/5) = 10/12 = 5/6. A zero rational
                // divisor makes the new denominator 0, which the constructor rejects.
                // DivideOperator tests for zero before it reaches this.
                return new RationalNumber(Math.multiplyExact(this.numerator, rational.denominator), Math.multiplyExact(this.denominator, rational.numerator));
            } catch (ArithmeticException overflow) {
                // Parts beyond the long range fall through to the DoubleNumber below.
            }
        }
        // Also reached for a DoubleNumber divisor, with IEEE results such as Infinity for a zero
        // divisor.
        return new DoubleNumber(this.value / other.value);
    }

    @Override
    public final Number abs() {
        // Takes the absolute value of both parts, and the constructor keeps the result reduced, so
        // -2/3 becomes 2/3.
        return new RationalNumber(Math.abs(this.numerator), Math.abs(this.denominator));
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class GcdUtil {
        public static long gcd(long a, long b) {
            // Swapping puts the smaller value in a, so the first remainder b % a divides by the
            // smaller one.
            if (b <= a) {
                long swap = a;
                a = b;
                b = swap;
            }

            long remainder;
            // Euclid's loop: gcd(4, 6) computes 6 % 4 = 2, then 4 % 2 = 0, and returns 2.
            for (; a != 0L; a = remainder) {
                remainder = b % a;
                b = a;
            }
            return b;
        }
    }
}
