/*
 * Builds the calculator's settings screen from an XML resource, then fills four list preferences:
 * three from engine option enums and one from a theme registry whose labels come from a string
 * array. Each list's summary shows the label of its current value. On resume the summaries are
 * refreshed and a change listener built around this fragment is registered with the screen's
 * shared preferences. On pause the listener is removed again. The host context must implement the
 * interaction interface, or attaching fails.
 */
package soze.cdddar.physcal.ui

import android.content.Context
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import soze.cdddar.physcal.R
import soze.cdddar.physcal.engine.AngleOption
import soze.cdddar.physcal.engine.AnswerDisplayMode
import soze.cdddar.physcal.engine.ConstOrder
import app.ui.widgets.PreferenceChangeListener
import app.ui.widgets.ThemeRegistry

class CalcPreferenceFragment : PreferenceFragmentCompat() {
    interface OnFragmentInteractionListener {}

    companion object {
        val initialState = 0
    }

    private var listener: OnFragmentInteractionListener? = null
    private val preferenceChangeListener = PreferenceChangeListener(this)

    override fun onCreatePreferences(savedInstanceState: Bundle?,  rootKey: String?) {
        setPreferencesFromResource(R.xml.preference, rootKey)

        val displayPreference = preferenceScreen.findPreference<ListPreference>("display_preference")
        listOf(
            AnswerDisplayMode.AUTO, AnswerDisplayMode.NORMAL, AnswerDisplayMode.SCIENTIFIC)
            .apply {
                displayPreference?.entries = map { it.displayLong }.toTypedArray()
                displayPreference?.entryValues = map { it.id }.toTypedArray()
                // entry is the label whose id matches the stored value, or null when nothing
                // matches, which leaves the summary empty.
                displayPreference?.summary = displayPreference?.entry
            }

        val anglePreference = preferenceScreen.findPreference<ListPreference>("angle_preference")
        listOf(AngleOption.RADIAN, AngleOption.DEGREE)
            .apply {
                anglePreference?.entries = map { it.displayLong }.toTypedArray()
                anglePreference?.entryValues = map { it.id }.toTypedArray()
                anglePreference?.summary = anglePreference?.entry
            }

        val constPreference = preferenceScreen.findPreference<ListPreference>("const_order_preference")
        listOf(
            ConstOrder.DEFAULT,
            ConstOrder.MOST_FREQUENTLY_USED,
            ConstOrder.MOST_RECENTLY_USED
        ).apply {
                constPreference?.entries = map { it.displayLong }.toTypedArray()
                constPreference?.entryValues = map { it.id }.toTypedArray()
                constPreference?.summary = constPreference?.entry
            }

        val themePreference = preferenceScreen.findPreference<ListPreference>("theme_preference")
        val themes = ThemeRegistry.themes
        // Titles and keys pair only by index, so the string array must list the titles in the
        // registry's order and have the same count.
        themePreference?.entries = resources.getStringArray(R.array.theme_titles)
        themePreference?.entryValues = themes.map { it.key }.toTypedArray()
        themePreference?.summary = themePreference?.entry
    }

    fun refreshSummaries() {
        // Only top-level preferences are visited, so list preferences nested inside a category are
        // not refreshed; with zero preferences the range 0..-1 is empty.
        for (i in 0..preferenceScreen.preferenceCount - 1) {
            val preference = preferenceScreen.getPreference(i)

            if (preference is ListPreference) {
                preference.summary = preference.entry ?: ""
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Fails at attach time rather than later, so a host without the interface is caught at
            // once.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing before registering shows values that changed while the fragment was paused.
        refreshSummaries()
        preferenceScreen.sharedPreferences?.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onPause() {
        super.onPause()
        // Pairing this with the registration in onResume keeps the listener active only while the
        // screen is resumed.
        preferenceScreen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
    }
}
