/*
 * Extends an edit text so that every change of cursor or selection range is reported to an
 * optional callback as start and end offsets, before the base class handles it.
 */
package soze.cdddar.physcal.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.widgets.IntPairCallback

class FormulaField(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    private var selectionChangeListener: IntPairCallback? = null

    var onSelectionChangeListener: IntPairCallback?
        get() = selectionChangeListener
        set(value) {
            selectionChangeListener = value
        }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        selectionChangeListener?.onPairSelected(selStart, selEnd)
        super.onSelectionChanged(selStart, selEnd)
    }
}
