/*
 * A named numeric constant: an EqConstant built from display text and a double value, plus a
 * symbol string, which can be written to and rebuilt from an Android Parcel. writeToParcel and
 * CREATOR must keep the same field order: display, then symbol, then value.
 */
package calc.expression;

import android.os.Parcel;
import android.os.Parcelable;

import soze.cdddar.physcal.engine.token.EqConstant;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantNumber extends EqConstant implements Parcelable {
    public final String symbol;
    public static final Creator<ConstantNumber> CREATOR = (Creator)(new Creator() {
        @Override
        public ConstantNumber createFromParcel(Parcel input) {
            Intrinsics.checkNotNullParameter(input, "input");
            String display = input.readString();
            // checkNotNull throws if the parcel holds a null string here, so both strings must
            // have been written non-null.
            Intrinsics.checkNotNull(display);
            String symbol = input.readString();
            Intrinsics.checkNotNull(symbol);
            double doubleValue = input.readDouble();
            return new ConstantNumber(display, symbol, doubleValue);
        }

        @Override
        public ConstantNumber[] newArray(int size) {
            return new ConstantNumber[size];
        }
    });




    public ConstantNumber(String display, String symbol, double doubleValue) {
        // Passes null for displayASCII. A parcelled copy comes back through this constructor,
        // because writeToParcel does not write displayASCII.
        super(display, doubleValue, null);
        this.symbol = symbol;
    }


    public ConstantNumber(String display, String symbol, String displayASCII, double doubleValue) {
        super(display, doubleValue, displayASCII);
        this.symbol = symbol;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.getDisplay());
        out.writeString(this.symbol);
        // Only the double inside getValue() is stored, and createFromParcel reads it back with
        // readDouble.
        out.writeDouble(this.getValue().value);
    }
}
