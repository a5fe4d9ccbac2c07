/*
 * Builds the review request dialog for a MainActivity host. The dialog is a titled custom layout
 * with three buttons, each wired to its own listener that receives the activity and this fragment.
 * onResume resizes the window from the review-specific dimensions once the dialog exists.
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
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import soze.cdddar.physcal.MainActivity
import soze.cdddar.physcal.R

/**
 * Dialog that asks the user to review the app.
 */
class ReviewDialogFragment : DialogFragment() {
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
            // px is turned back into dp and multiplied by scaledDensity, so with density 2.0 and
            // scaledDensity 2.4 a 500 px dimension becomes 600 px, following the font scale.
            val dialogWidth = resources.getDimension(R.dimen.review_dialog_width) / dm.density
            val dialogHeight = resources.getDimension(R.dimen.review_dialog_height) / dm.density
            val scaledDensity: Float = dm.scaledDensity
            params.width = (dialogWidth * scaledDensity).toInt()
            params.height = (dialogHeight * scaledDensity).toInt()
            window.setAttributes(params)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parent: FragmentActivity = activity
                ?: return super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(parent)
        val inflater: LayoutInflater = parent.getLayoutInflater()
        val view: View = inflater.inflate(R.layout.review_dialog_layout, null)
        // The layout's own buttons take the place of AlertDialog buttons, so no positive or
        // negative button is set.
        builder.setView(view)
        val title = getString(R.string.review_dialog_review_title)
        builder.setTitle(title)
        var button: Button
        button = view.findViewById<Button>(R.id.button_review_dialog_do_review)
        // Turns off all-caps styling so each label keeps its own casing.
        button.setAllCaps(false)
        // Each button id gets a distinct listener, so swapping these pairs changes which choice
        // runs for which label.
        button.setOnClickListener(SelectFirstModeListener(parent, this))
        button = view.findViewById<Button>(R.id.button_review_dialog_remind_later)
        button.setAllCaps(false)
        button.setOnClickListener(SelectSecondModeListener(parent, this))
        button = view.findViewById<Button>(R.id.button_review_dialog_no_thanks)
        button.setAllCaps(false)
        button.setOnClickListener(SelectThirdModeListener(parent, this))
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
