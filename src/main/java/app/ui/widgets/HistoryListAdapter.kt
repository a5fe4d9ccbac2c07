/*
 * Backs the history list. Each row shows an entry's answer, formatted by the display mode with the
 * decimal flag, then its equation text, then a radio button that is checked only at selectedIndex.
 * A tap only records the position and redraws, without touching any other view.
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
import equation.EqHistory
import soze.cdddar.physcal.R
import soze.cdddar.physcal.engine.AnswerDisplayMode

/**
 * list adapter for the history list.
 */
class HistoryListAdapter(
    activity: FragmentActivity,
    @JvmField var items: ArrayList<EqHistory>,
    val mode: AnswerDisplayMode, val decimalAnswer: Boolean
) :
    BaseAdapter(), AdapterView.OnItemClickListener {
    val inflater: LayoutInflater
    /**
     * -1 means no row is selected, so no radio button starts checked.
     */
    @JvmField var selectedIndex = -1

    /**
     * Constructor.
     * @param activity context activity
     * @param items pre loaded history
     * @param mode display mode
     */
    init {
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView: View? = convertView
        if (convertView == null) {
            // Inflates a row only when no recycled row is supplied.
            convertView = inflater.inflate(R.layout.history_list_row, parent, false)
        }
        var text: TextView
        text = convertView!!.findViewById(R.id.history_list_ans)
        // The answer and the equation share one TextView variable, which is reassigned to each
        // field's view in turn.
        text.setText(mode.format(items[position].ans, decimalAnswer))
        text = convertView.findViewById(R.id.history_list_eq)
        text.setText(items[position].eq)
        val radio: AppCompatRadioButton = convertView.findViewById(R.id.history_list_radio_button)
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

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, idx: Long) {
        selectedIndex = position
        // Redrawing clears the radio button of the previously selected row.
        notifyDataSetChanged()
    }
}
