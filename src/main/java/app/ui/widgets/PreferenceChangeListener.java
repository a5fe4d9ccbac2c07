/*
 * Keeps preference summaries current by calling the fragment's refreshSummaries on every
 * shared-preference change notification. The changed key is not checked, so a change to any key
 * triggers the same refresh.
 */
package app.ui.widgets;

import soze.cdddar.physcal.ui.CalcPreferenceFragment;

/**
 * Listener that notifies the preference fragment whenever a shared preference changes.
 */
public final class PreferenceChangeListener
        implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
    public final CalcPreferenceFragment fragment;

    public PreferenceChangeListener(CalcPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(android.content.SharedPreferences prefs, String key) {
        fragment.refreshSummaries();
    }
}
