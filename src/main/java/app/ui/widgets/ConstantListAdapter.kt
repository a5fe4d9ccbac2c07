/*
 * Backs the non-quick constant list, where each row shows a constant's display text and a radio
 * button that is checked only at the selected position. A tap records the position, writes the
 * formatted value and the symbol into the two labels the dialog passed in, and asks the list to
 * redraw.
 */
package app.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.FragmentActivity
import calc.expression.ConstantNumber
import soze.cdddar.physcal.R
import soze.cdddar.physcal.engine.AnswerDisplayMode

/**
 * List adapter for the array of constants.
 */
class ConstantListAdapter(
    activity: FragmentActivity,
    @JvmField val items: ArrayList<ConstantNumber>,
    val mode: AnswerDisplayMode, val labelValueView: TextView,
    val labelDescriptionView: TextView
) : BaseAdapter(), AdapterView.OnItemClickListener {
    val inflater: LayoutInflater
    /**
     * Index of the chosen constant; -1 means nothing is chosen yet, so no radio button is checked
     * at first.
     */
    @JvmField var selectedIndex = -1
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView: View? = convertView
        if (convertView == null) {
            // Reuses a recycled row when the ListView passes one and inflates a new row only
            // otherwise.
            convertView = inflater.inflate(R.layout.const_list_row, parent, false)
        }
        var text: TextView
        text = convertView!!.findViewById(R.id.const_list_textview)
        text.setText(items[position].display)
        val radio: AppCompatRadioButton = convertView.findViewById(R.id.const_list_radio_button)
        radio.setChecked(position == selectedIndex)
        return convertView
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectedIndex = position
        // The value shown in the label goes through the same display mode as the dialog, so the
        // label and the quick list format numbers alike.
        labelValueView.setText(mode.format(items[position].value.value))
        labelDescriptionView.setText(items[position].symbol)
        // Redraws the visible rows so the radio button of the previously chosen row is cleared.
        notifyDataSetChanged()
    }

    /**
     * Constructor
     * @param activity activity from which this adapter is used
     * @param items list of the constants to be used in the adapter
     * @param mode current display mode
     */
    init {
        // Rows are inflated with the activity's layout inflater service, obtained once here.
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
