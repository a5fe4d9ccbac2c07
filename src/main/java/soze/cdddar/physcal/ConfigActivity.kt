/*
 * Shows the settings screen by putting a CalcPreferenceFragment into config_container, and acts as
 * that fragment's interaction listener without overriding anything.
 */
package soze.cdddar.physcal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import soze.cdddar.physcal.ui.CalcPreferenceFragment

/**
 * Settings screen hosting the preference fragment.
 */
class ConfigActivity : AppCompatActivity(), CalcPreferenceFragment.OnFragmentInteractionListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.config_container, CalcPreferenceFragment())
                .commit()
        }
    }
}
