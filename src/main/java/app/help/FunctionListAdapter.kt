package app.help

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import soze.cdddar.physcal.R

/** List-view adapter that shows a row for each function.  */
class FunctionListAdapter(context: Context,
                          val names: Array<String>,
                          val descriptions: LinkedHashMap<String, String>,
                          val descriptionView: TextView) : BaseAdapter(), AdapterView.OnItemClickListener {

    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val normalBackground: Int = ContextCompat.getColor(context, R.color.help_function_background)
    val selectedBackground: Int = ContextCompat.getColor(context, R.color.help_function_background_chosen)
    /**
     * Starts on the first row, matching the description shown by init.
     */
    var selectedIndex = 0

    /**
     * Reads names[0], so an empty names array throws at construction. A name missing from
     * descriptions leaves the text null.
     */
    init {
        // Set the first description.
        descriptionView.text = descriptions[names[selectedIndex]]
    }

    override fun getCount(): Int {
        return names.size
    }

    override fun getItem(position: Int): Any {
        return names[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rows may be recycled, so the background is set on every call in both cases; otherwise a
     * reused row could keep an old highlight.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflate a view if one is not given.
        val view = convertView ?: inflater.inflate(R.layout.help_function_list_row, parent, false)

        // Populate the row view.
        val textview = view.findViewById<TextView>(R.id.help_function_row_textview)
        textview.text = names[position]

        // Apply a colour if the item is selected (or not).
        textview.setBackgroundColor(if (position == selectedIndex) selectedBackground else normalBackground)
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }

    /**
     * notifyDataSetChanged redraws the visible rows, removing the highlight from the previously
     * selected one.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Keep track of the selected item.
        selectedIndex = position

        // Change the description.
        descriptionView.text = descriptions[names[position]]

        // Repaint to show the new selection.
        notifyDataSetChanged()
    }

}
