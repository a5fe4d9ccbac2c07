/*
 * Keeps edit snapshots of text and cursor position, with index marking the current one, and saves
 * them to a Parcel. push drops entries after index before appending, reset starts over with a
 * single entry, and the parcel stores the array and then the index in that order.
 */
package equation

import android.os.Parcel
import android.os.Parcelable

class CalcHistory() : Parcelable {
    @JvmField val items = ArrayList<EditHistory>()
    @JvmField var index = 0

    init {
        items.add(EditHistory("", 0))
        index = 0
    }

    fun push(text: String, cursorPos: Int) {
        // With three entries and index 0, this removes entries 1 and 2, then the append leaves
        // index at 1.
        items.subList(index + 1, items.size).clear()
        items.add(EditHistory(text, cursorPos))
        index = items.size - 1
    }

    fun reset(initText: String, cursorPos: Int) {
        items.clear()
        items.add(EditHistory(initText, cursorPos))
        index = 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedArray(items.toTypedArray(), flags)
        out.writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalcHistory> = object : Parcelable.Creator<CalcHistory> {
            override fun createFromParcel(input: Parcel): CalcHistory {
                val history = CalcHistory()
                // Clears the empty entry added by the constructor, so the restored list matches
                // the saved one.
                history.items.clear()
                val restored: Array<EditHistory>? = input.createTypedArray(EditHistory.CREATOR)
                history.items.addAll(restored!!)
                history.index = input.readInt()
                return history
            }

            override fun newArray(size: Int): Array<CalcHistory?> {
                return arrayOfNulls<CalcHistory?>(size)
            }
        }
    }
}
