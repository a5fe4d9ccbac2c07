/*
 * Stores one evaluated equation, its text and the Number it produced, and carries that pair across
 * an Android Parcel. CREATOR rebuilds it from the string and nested parcelable that writeToParcel
 * wrote. Equality compares both fields with null-tolerant checks, while the hash adds the answer's
 * hash to the text's hash times 31.
 */
package equation;

import android.os.Parcel;
import android.os.Parcelable;

import calc.expression.Number;

public final class EqHistory implements Parcelable {
    public static final Parcelable.Creator<EqHistory> CREATOR = new Parcelable.Creator<EqHistory>() {
        @Override
        public final EqHistory createFromParcel(Parcel input) {
            String eq = input.readString();
            // Number's class loader lets the parcel resolve the stored parcelable type. The
            // order matches writeToParcel.
            Number ans = input.readParcelable(Number.class.getClassLoader());
            return new EqHistory(eq, ans);
        }

        @Override
        public final EqHistory[] newArray(int size) {
            return new EqHistory[size];
        }
    };

    public final String eq;

    public final Number ans;

    /**
     * EquationEditor.calculate creates one of these for each successful evaluation, and
     * restoreHistory reads eq and ans back into the field and the evaluator.
     */
    public EqHistory(String eq, Number ans) {
        this.eq = eq;
        this.ans = ans;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EqHistory)) {
            return false;
        }
        EqHistory history = (EqHistory) other;
        if (!java.util.Objects.equals(this.eq, history.eq)) {
            return false;
        }
        if (!java.util.Objects.equals(this.ans, history.ans)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, eq "2*3" gives "2*3".hashCode() * 31, and the answer's hash is added to
        // that.
        int result = this.eq.hashCode() * 31;
        return this.ans.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "EqHistory(eq=" + this.eq + ", ans=" + this.ans + ')';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.eq);
        // The write flags are passed through unchanged, so the nested Number is written under the
        // same flags.
        out.writeParcelable(this.ans, flags);
    }
}
