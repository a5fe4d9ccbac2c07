/*
 * Shows the help pages by giving the help_pager ViewPager2 a SettingsPagerAdapter built on this
 * activity. The adapter is set on every creation, and the pager creates each page fragment as its
 * page is shown.
 */
package soze.cdddar.physcal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.ui.widgets.SettingsPagerAdapter

/**
 * Help screen: keyboard, operators, functions and fractions, one page each.
 */
class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        findViewById<ViewPager2>(R.id.help_pager).adapter = SettingsPagerAdapter(this)
    }
}
