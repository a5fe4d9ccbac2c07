/*
 * Fragment for the fractions help page; it only inflates the help_fraction layout without a parent
 * view and holds no state or logic.
 */
package app.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import soze.cdddar.physcal.R

/** Shows information about how to use fractions. */
class HelpFractionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.help_fraction, null)
    }
}
