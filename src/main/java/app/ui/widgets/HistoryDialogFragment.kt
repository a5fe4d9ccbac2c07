/*
 * Builds the history dialog from fragment arguments that carry the history entries, a display mode
 * id and a decimal flag. onCreateDialog sets isEmpty, which chooses between a plain message with
 * OK and a custom view. In the custom view, HistoryListAdapter tracks the chosen row for the
 * insert and overwrite buttons. onResume reads isEmpty afterwards, so the window is resized only
 * for the list layout.
 */
package app.ui.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import equation.EqHistory
import soze.cdddar.physcal.MainActivity
import soze.cdddar.physcal.R
import soze.cdddar.physcal.engine.AnswerDisplayMode

/**
 * Dialog that shows the history list.
 */
class HistoryDialogFragment : DialogFragment() {
    /**
     * Whether there is no history to show.
     */
    var isEmpty = false

    override fun onResume() {
        super.onResume()
        // An empty history shows only a short message, so that dialog keeps its default size
        // instead of the fixed list size.
        if (isEmpty) {
            return
        }
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window == null) {
                return
            }
            val params = window.getAttributes()
            val dm: DisplayMetrics = window.getContext().getResources().getDisplayMetrics()
            // Converts px back to dp and scales by scaledDensity, so the size follows the font
            // scale: 600 px at density 2.0 with scaledDensity 2.4 gives 720 px.
            val dialogWidth = resources.getDimension(R.dimen.dialog_width) / dm.density
            val dialogHeight = resources.getDimension(R.dimen.dialog_height) / dm.density
            val scaledDensity: Float = dm.scaledDensity
            params.width = (dialogWidth * scaledDensity).toInt()
            params.height = (dialogHeight * scaledDensity).toInt()
            window.setAttributes(params)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        if (args == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        val parent: FragmentActivity = activity
                ?: return super.onCreateDialog(savedInstanceState)

        // Validate history
        var keyHistory: ArrayList<EqHistory>? = args.getParcelableArrayList("KEY_EQ_HISTORY")
        // A missing history list is treated as an empty one instead of failing.
        if (keyHistory == null) {
            keyHistory = ArrayList<EqHistory>()
        }
        isEmpty = keyHistory.size == 0

        // Display mode
        val keyDisplayModeString: String = args.getString("KEY_DISPLAY_MODE_STRING")
            ?: throw NullPointerException("Invalid display mode string")
        val displayMode: AnswerDisplayMode = AnswerDisplayMode.fromId(keyDisplayModeString)

        // Answer decimal
        val keyDecimal: Boolean = args.getBoolean("KEY_ANSWER_DECIMAL")

        // Build dialog
        val builder = AlertDialog.Builder(parent)
        if (isEmpty) {
            builder.setMessage(getString(R.string.history_dialog_nohistory))
            builder.setPositiveButton(android.R.string.ok, DismissOptionListener(this))
        } else {
            // Inflate history view
            val inflater: LayoutInflater = parent.getLayoutInflater()
            val view: View = inflater.inflate(R.layout.history_dialog_layout, null)
            builder.setView(view)
            val list: ListView = view.findViewById(R.id.listview_history_dialog)
            val adapter = HistoryListAdapter(parent, keyHistory, displayMode, keyDecimal)
            // The adapter doubles as the item click listener and records the tapped row; the
            // insert and overwrite listeners below receive the same adapter.
            list.setOnItemClickListener(adapter)
            list.setAdapter(adapter)
            // These buttons live inside the inflated layout rather than being AlertDialog buttons,
            // so each one, cancel included, needs its own click listener.
            var button: Button = view.findViewById(R.id.button_history_dialog_insert)
            button.setOnClickListener(
                OpenHistoryForResultListener(
                    adapter, parent,
                    this
                )
            )
            button = view.findViewById(R.id.button_history_dialog_overwrite)
            button.setOnClickListener(
                OpenHistoryForResultAltListener(
                    adapter,
                    parent, this
                )
            )
            button = view.findViewById(R.id.button_history_dialog_cancel)
            button.setOnClickListener(CloseFragmentClickListener(this))
        }
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects any host other than MainActivity.
        if (context !is MainActivity) {
            throw UnsupportedOperationException("illegal attach")
        }
    }

    companion object {
        /**
         * Default code.
         */
        const val DEFAULT_CODE = 0
    }
}
