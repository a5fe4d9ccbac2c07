/*
 * Builds the function help screen: onCreateView inflates the layout and wraps its list and text
 * views in a binding, throwing an exception that names the first view it cannot find.
 * onViewCreated then pairs each embedded function's display text with a description string and
 * passes them to FunctionListAdapter. That adapter serves as both the list's adapter and its click
 * listener, so tapping a row shows that function's description. The binding is shared state that
 * exists only between onCreateView and onDestroyView, and onViewCreated relies on it having been
 * set.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import soze.cdddar.physcal.databinding.HelpFunctionBinding
import soze.cdddar.physcal.R
import soze.cdddar.physcal.engine.token.EqEmbeddedFunction

/** Shows information about functions that can be entered into the edit-text. */
class HelpFunctionFragment : Fragment() {

    /**
     * Holds the looked-up views; it is null before onCreateView and after onDestroyView, so the
     * later !! uses are valid only while the view exists.
     */
    var binding: HelpFunctionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.help_function, container, false)

        // Look up the required child views, remembering which one is being looked for.
        var missingId = R.id.help_function_listview
        // missingId is moved forward before each lookup, so whichever lookup returns null, the
        // exception reports that view; e.g. if the list view is found but the text view is not,
        // the message names help_function_textview.
        val listView = view.findViewById<ListView>(R.id.help_function_listview)
        if (listView != null) {
            missingId = R.id.help_function_textview
            val textView = view.findViewById<TextView>(R.id.help_function_textview)
            if (textView != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // ClassCastException here instead of the NullPointerException below.
                val root = view as LinearLayout
                binding = HelpFunctionBinding(root, listView, textView)
                return root
            }
        }
        // Reached only when one of the two lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * linkedMapOf keeps insertion order, so rows appear in the order written and the adapter
     * starts with the FnCos entry selected; two functions with the same display text would
     * collapse into one row carrying the later description.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set-up the list of embedded functions and their descriptions.
        val map = linkedMapOf(
            EqEmbeddedFunction.FnCos.display to getString(R.string.desc_cos),
            EqEmbeddedFunction.FnAcos.display to getString(R.string.desc_acos),
            EqEmbeddedFunction.FnCosh.display to getString(R.string.desc_cosh),
            EqEmbeddedFunction.FnAcosh.display to getString(R.string.desc_acosh),
            EqEmbeddedFunction.FnSin.display to getString(R.string.desc_sin),
            EqEmbeddedFunction.FnAsin.display to getString(R.string.desc_asin),
            EqEmbeddedFunction.FnSinh.display to getString(R.string.desc_sinh),
            EqEmbeddedFunction.FnAsinh.display to getString(R.string.desc_asinh),
            EqEmbeddedFunction.FnTan.display to getString(R.string.desc_tan),
            EqEmbeddedFunction.FnAtan.display to getString(R.string.desc_atan),
            EqEmbeddedFunction.FnAtan2.display to getString(R.string.desc_atan2),
            EqEmbeddedFunction.FnTanh.display to getString(R.string.desc_tanh),
            EqEmbeddedFunction.FnAtanh.display to getString(R.string.desc_atanh),
            EqEmbeddedFunction.FnExp.display to getString(R.string.desc_exp),
            EqEmbeddedFunction.FnLn.display to getString(R.string.desc_ln),
            EqEmbeddedFunction.FnLog10.display to getString(R.string.desc_log10),
            EqEmbeddedFunction.FnLog.display to getString(R.string.desc_log),
            EqEmbeddedFunction.FnAbs.display to getString(R.string.desc_abs),
            EqEmbeddedFunction.FnFactorial.display to getString(R.string.desc_fact),
            EqEmbeddedFunction.FnPermutation.display to getString(R.string.desc_perm),
            EqEmbeddedFunction.FnCombination.display to getString(R.string.desc_combi),
            EqEmbeddedFunction.FnMod.display to getString(R.string.desc_mod),
            EqEmbeddedFunction.FnGCD.display to getString(R.string.desc_gcd),
            EqEmbeddedFunction.FnLCM.display to getString(R.string.desc_lcm),
            EqEmbeddedFunction.FnRandom.display to getString(R.string.desc_rand)
        )

        // Get the list of the functions.
        val funcs = map.keys.toTypedArray()

        // Attach the adapter to the list-view.
        context?.let {
            // If the fragment has no context, this block is skipped and the list stays without an
            // adapter.
            val adapter = FunctionListAdapter(it, funcs, map, binding!!.helpFunctionTextview)
            binding!!.helpFunctionListview.adapter = adapter
            // Using the same adapter as listener lets a tap update its selected index, repaint the
            // rows and change the description text.
            binding!!.helpFunctionListview.onItemClickListener = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; onViewCreated must not run again
        // without a fresh onCreateView.
        binding = null
    }
}
