/*
 * Shows a generic AlertDialog whose title, message, items, buttons, custom view, icon and
 * cancelability all come from a Bundle, which Builder fills in show(). Taps on buttons and items
 * go to the params click listeners. Cancelling and the attach/detach pair work through the
 * listener field, which is set to the host activity when there is no parent fragment. Empty
 * strings and zero resource ids mean that part is left out.
 */
package app.ui.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base dialog that presents a simple message.
 */
class MessageDialogFragment : DialogFragment() {
    @JvmField var listener: Listener? = null

    /**
     * Listener protocol for the buttons.
     */
    interface Listener {
        fun onNegativeClick()
        fun onItemSelected(position: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val parent: Context =
            context ?: throw NullPointerException("Null context")
        val builder = AlertDialog.Builder(parent)
        val args = arguments
        if (args != null) {
            // One listener serves both the item list and the positive button; Android passes it
            // the item index for a row and a negative button constant for the button, so the two
            // can be told apart.
            val clickListener = PositiveParamsClickListener(this, args)
            val title = args.getString("TAG_TITLE")
            if (title != null && title.length > 0) {
                builder.setTitle(title)
            }
            val message = args.getString("TAG_MESSAGE")
            if (message != null && message.length > 0) {
                builder.setMessage(message)
            }
            val items = args.getStringArray("TAG_ITEMS")
            if (items != null && items.size > 0) {
                builder.setItems(items, clickListener)
            }
            val positiveButtonLabel = args.getString("TAG_POSITIVE_LABEL")
            if (positiveButtonLabel != null && positiveButtonLabel.length > 0) {
                builder.setPositiveButton(positiveButtonLabel, clickListener)
            }
            val negativeButtonLabel = args.getString("TAG_NEGATIVE_LABEL")
            if (negativeButtonLabel != null && negativeButtonLabel.length > 0) {
                builder.setNegativeButton(
                    negativeButtonLabel,
                    NegativeParamsClickListener(this, args)
                )
            }
            // 0 stands for no layout, so a Builder left at its default adds no custom view; the
            // icon below follows the same rule.
            val viewId = args.getInt("TAG_VIEW_ID", 0)
            if (viewId != 0) {
                builder.setView(viewId)
            }
            val iconId = args.getInt("TAG_ICON_ID", 0)
            if (iconId != 0) {
                builder.setIcon(iconId)
            }
            // Dialogs whose arguments lack this key stay cancelable.
            val isCancelable = args.getBoolean("TAG_CANCELABLE", true)
            builder.setCancelable(isCancelable)
        }
        return builder.create()
    }

    /**
     * Request code from the arguments, or the target request code when none was given.
     */
    val requestCode: Int
        get() {
            val args = arguments
            // Builder.show always stores a request code, so dialogs made by the Builder return it
            // (-1 when never set) and never fall back to the target request code.
            return if (args != null && args.containsKey("TAG_REQUEST_CODE")) {
                args.getInt("TAG_REQUEST_CODE")
            } else {
                targetRequestCode
            }
        }

    /**
     * Cancelling, for example by back press or an outside touch when cancelable, is reported to
     * the listener as a negative click.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val args = arguments
        if (args != null) {
            val currentListener = listener
            if (currentListener != null) {
                currentListener.onNegativeClick()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a dialog attached directly to an activity takes that activity as its listener, and
        // the activity must implement Listener or attach fails; when nested in a fragment, the
        // field keeps whatever was assigned to it.
        if (parentFragment == null) {
            val parent: FragmentActivity? = activity
            if (parent == null || parent !is Listener) {
                throw IllegalStateException()
            } else {
                listener = parent as Listener?
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the field stops the fragment from holding the activity after it detaches.
        listener = null
    }

    class Builder// Default values
    constructor(val activity: AppCompatActivity) {
        var viewId: Int
        var iconId: Int
        // Empty defaults for the title, the message and both labels are skipped by onCreateDialog,
        // so fields left unset produce no title, message or buttons.
        @JvmField var title: String? = ""
        @JvmField var message: String? = ""
        var positiveLabel: String? = ""
        var negativeLabel: String? = ""
        var requestCode: Int
        val context: Context
            get() = activity.getApplicationContext()

        fun setDefaultPositiveLabel() {
            // Reads the platform OK label through the application context.
            this.positiveLabel = context.getString(android.R.string.ok)
        }

        var tag = "default"
        var cancelable = true
        fun show() {
            val params = Bundle()
            params.putString("TAG_TITLE", title)
            params.putString("TAG_MESSAGE", message)
            // Items are always null here, so dialogs from this Builder never show a list.
            params.putStringArray("TAG_ITEMS", null)
            params.putString("TAG_POSITIVE_LABEL", positiveLabel)
            params.putString("TAG_NEGATIVE_LABEL", negativeLabel)
            params.putBoolean("TAG_CANCELABLE", cancelable)
            params.putInt("TAG_VIEW_ID", viewId)
            params.putInt("TAG_ICON_ID", iconId)
            val dialog: DialogFragment = MessageDialogFragment()
            params.putInt("TAG_REQUEST_CODE", requestCode)
            dialog.setArguments(params)
            // Each call creates a new fragment and adds it under tag, which defaults to "default".
            dialog.show(activity.getSupportFragmentManager(), tag)
        }

        /**
         * Constructor
         * @param activity activity to display the dialog
         */
        init {
            viewId = 0
            iconId = 0
            requestCode = -1
        }
    }

    companion object {
        /**
         * Default code.
         */
        const val DEFAULT_CODE = 0
    }
}
