/*
 * Holds an immutable pair of expression text and cursor position, and writes it to and rebuilds it
 * from an Android Parcel. writeToParcel writes the string and then the int, and CREATOR reads them
 * back in that same order, so the two must change together. Equality and hash use both fields, so
 * two snapshots match only when text and cursor both agree.
 */
package equation;

import android.os.Parcel;
import android.os.Parcelable;

public final class EditHistory implements Parcelable {
    public static final Parcelable.Creator<EditHistory> CREATOR = new Parcelable.Creator<EditHistory>() {
        @Override
        public final EditHistory createFromParcel(Parcel input) {
            // Read order mirrors writeToParcel: the string first, then the int.
            String str = input.readString();
            int cursorPos = input.readInt();
            return new EditHistory(str, cursorPos);
        }

        @Override
        public final EditHistory[] newArray(int size) {
            return new EditHistory[size];
        }
    };

    public final String str;

    public final int cursorPos;

    public EditHistory(String str, int cursorPos) {
        this.str = str;
        this.cursorPos = cursorPos;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditHistory)) {
            return false;
        }
        EditHistory history = (EditHistory) other;
        if (!java.util.Objects.equals(this.str, history.str)) {
            return false;
        }
        return this.cursorPos == history.cursorPos;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields; for example, text "1+2" with cursor 3 hashes to "1+2".hashCode() * 31
        // + 3.
        return this.str.hashCode() * 31 + this.cursorPos;
    }

    @Override
    public final String toString() {
        return "EditHistory(str=" + this.str + ", cursorPos=" + this.cursorPos + ')';
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.str);
        out.writeInt(this.cursorPos);
    }
}
