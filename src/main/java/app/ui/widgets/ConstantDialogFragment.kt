/*
 * Builds the constant picker dialog for a MainActivity host from fragment arguments that hold a
 * constants list and a display mode id. onCreateDialog reads a boolean preference to pick one of
 * two layouts. In the quick layout, tapping a formatted row goes straight to ConstantPickListener.
 * Otherwise a custom view's ConstantListAdapter tracks a radio selection, and
 * SelectedConstantListener receives that adapter when OK is pressed. onResume resizes the window
 * once the dialog exists.
 */
package app.ui.widgets

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import calc.expression.ConstantNumber
import soze.cdddar.physcal.MainActivity
import soze.cdddar.physcal.R
import soze.cdddar.physcal.engine.AnswerDisplayMode

/**
 * Dialog that presents a list of constants that are shown depending on
 * the preferences.
 */
class ConstantDialogFragment : DialogFragment() {
    override fun onResume() {
        super.onResume()
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window == null) {
                return
            }
            val params = window.getAttributes()
            val dm: DisplayMetrics = window.getContext().getResources().getDisplayMetrics()
            // Converts the pixel dimension back to dp and then multiplies by scaledDensity, so the
            // size follows the user's font scale: a 600 px width at density 2.0 gives 300, and
            // with scaledDensity 2.4 the window becomes 720 px wide.
            val dialogWidth = resources.getDimension(R.dimen.dialog_width) / dm.density
            val dialogHeight = resources.getDimension(R.dimen.dialog_height) / dm.density
            val scaledDensity: Float = dm.scaledDensity
            params.width = (dialogWidth * scaledDensity).toInt()
            params.height = (dialogHeight * scaledDensity).toInt()
            window.setAttributes(params)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parent: FragmentActivity = activity
                ?: return super.onCreateDialog(savedInstanceState)

        // parse arguments
        val args = arguments
        if (args == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // The !! makes a missing constants list throw, and a missing display mode string throws
        // just below, so both arguments are required.
        val keyConsts: ArrayList<ConstantNumber> = args.getParcelableArrayList("KEY_EQ_CONSTS")!!
        val keyDisplayModeString: String = args.getString("KEY_DISPLAY_MODE_STRING")
            ?: throw NullPointerException("Invalid display mode string")
        val displayMode: AnswerDisplayMode = AnswerDisplayMode.fromId(keyDisplayModeString)
        val inflater: LayoutInflater = parent.getLayoutInflater()
        val view: View = inflater.inflate(R.layout.constant_dialog_layout, null)
        val list: ListView = view.findViewById(R.id.list_const_dialog)
        val builder: AlertDialog.Builder
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(parent)
        val useQuickPrefs: Boolean = prefs.getBoolean("quick_const_preference", false)
        // With the quick preference on, each row carries the symbol and the value in one string
        // and a tap picks at once; this branch has no OK button, only cancel.
        if (useQuickPrefs) {
            builder = AlertDialog.Builder(parent)
            val names: ArrayList<String> = ArrayList<String>()
            for (c in keyConsts) {
                // %-5s left-aligns the display text in five columns, so "g" is followed by four
                // spaces before the colon; longer text is not cut.
                val s = String.format("%-5s : %s", c.display, displayMode.format(c.value.value))
                names.add(s)
            }
            val adapter = ArrayAdapter<String>(
                parent, R.layout.const_list_quick_row, R.id.const_list_quick_textview,
                names.toTypedArray()
            )
            builder.setAdapter(adapter, ConstantPickListener(keyConsts, parent, this))
            builder.setNegativeButton(android.R.string.cancel, DismissDialogListener(this))
        } else {
            val labelValue: TextView = view.findViewById(R.id.label_value)
            val labelDescription: TextView = view.findViewById(R.id.label_description)
            val adapter = ConstantListAdapter(
                parent, keyConsts, displayMode,
                labelValue, labelDescription
            )
            list.setAdapter(adapter)
            // The adapter is also the item click listener, so a tap updates its selection and the
            // two labels showing the value and the symbol.
            list.setOnItemClickListener(adapter)
            builder = AlertDialog.Builder(parent)
            builder.setView(view)
            builder.setPositiveButton(android.R.string.ok, SelectedConstantListener(adapter, parent, this))
            builder.setNegativeButton(android.R.string.cancel, DismissAlertListener(this))
        }
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rejects any host other than MainActivity, so this dialog cannot be attached to another
        // activity.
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
