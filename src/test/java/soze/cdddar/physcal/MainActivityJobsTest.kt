/*
 * Drives the whole app through MainActivity as a user would, with taps, flicks, long presses,
 * hardware keys, menu items, dialogs and settings, and checks the formula field, the answer label
 * and the editor model behind them. Settings go through the default SharedPreferences, written
 * with commit so the activity sees them at once. Several checks show the activity reacting to a
 * preference change without a relaunch. After any action that posts work to the main thread, idle
 * drains the looper so the assertions see the finished state.
 */
package soze.cdddar.physcal

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.gridlayout.widget.GridLayout
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import app.touch.TutorialOverlay
import calc.expression.RationalNumber
import soze.cdddar.physcal.engine.AngleOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** One test a job of shared/PROJECT.md, each driven through MainActivity as a user drives it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    /**
     * A getter, so each access fetches the default preferences of the current test's application.
     */
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * Unless a first launch is wanted, a use count is stored first, so the tutorial overlay, which
     * tutorialOnFirstLaunchStepsAndSkips sees only without it, does not cover the screen. A count
     * that is already set, such as the 98 in reviewPromptEveryPeriod, is left alone.
     */
    private fun launch(firstLaunch: Boolean = false): ActivityController<MainActivity> {
        if (!firstLaunch && !prefs.contains("use_count_preference")) {
            prefs.edit().putInt("use_count_preference", 1).commit()
        }
        // setup takes the activity through create, start and resume, and idle then runs whatever
        // the activity posted.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    /**
     * Runs the tasks already due on the main looper. Delayed tasks need the overload with a
     * duration, as the long-press check uses.
     */
    private fun idle() = ShadowLooper.idleMainLooper()

    private fun MainActivity.field() = binding.fieldFormula.text.toString()
    private fun MainActivity.label() = binding.labelAns.text.toString()
    /**
     * Clicks an options menu item through the shadow activity and lets the posted work finish.
     */
    private fun MainActivity.menu(id: Int) { shadowOf(this).clickMenuItem(id); idle() }
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Dialogs shown through a DialogFragment are found by fragment tag, while plain dialogs come
     * from latestDialog.
     */
    private fun MainActivity.fragmentDialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    private fun AlertDialog.press(which: Int) { getButton(which).performClick(); idle() }
    private fun MainActivity.colorPrimary() =
        TypedValue().also { theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
    /**
     * Finds the tutorial overlay among the decor view's direct children; single fails if it is
     * missing or was added twice.
     */
    private fun MainActivity.overlay() = (window.decorView as android.view.ViewGroup).let { root ->
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<TutorialOverlay>().single()
    }

    @Test
    fun startOpensCalculatorWithStoredTheme() {
        // The stored theme is applied at launch, so colorPrimary resolves to the pink theme's
        // value.
        prefs.edit().putString("theme_preference", "pink").commit()
        val a = launch().get()
        assertEquals(0xFFD81B60.toInt(), a.colorPrimary())
        assertEquals(39, a.findViewById<GridLayout>(R.id.key_panel).childCount)
        assertTrue(a.binding.fieldFormula.isShown && a.binding.labelAns.isShown && a.binding.adView.isShown)
        assertEquals(9, a.optionsMenu!!.size())
        // An unknown stored theme falls back to dark and is written back.
        prefs.edit().putString("theme_preference", "plaid").commit()
        launch()
        assertEquals("dark", prefs.getString("theme_preference", null))
    }

    @Test
    fun keypadTypesEveryKey() {
        val a = launch().get()
        // Most keys type their label, but − types -, ÷ types /, and √, abs and rand add an open
        // parenthesis. The cursor ends after the last character.
        a.tap("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ".", "+", "−", "×", "÷", "E", "(", ")", "√", "abs", "rand", "ANS", ",")
        assertEquals("1234567890.+-×/E()√(abs(rand(ANS,", a.field())
        assertEquals(a.field().length, a.calcModel.cursorPosition)
    }

    @Test
    fun flickDirectionPicksVariant() {
        val a = launch().get()
        val b = a.binding
        // A centre tap inserts the key's main function, and a release outside the key picks a
        // variant: sin above gives asin(, cos to the left acosh(, tan below atan2(, pow to the
        // right ^3, exp to the right log10(, π above e, fact to the right C(, and mod above GCD(.
        touch(b.buttonSin, 0.5f, 0.5f)
        touch(b.buttonSin, 0.5f, -1f)
        touch(b.buttonCos, -1f, 0.5f)
        touch(b.buttonTan, 0.5f, 2f)
        touch(b.buttonPow, 2f, 0.5f)
        touch(b.buttonExp, 2f, 0.5f)
        touch(b.buttonPi, 0.5f, -1f)
        touch(b.buttonFact, 2f, 0.5f)
        touch(b.buttonMod, 0.5f, -1f)
        // A direction without a value falls back to the centre: π has nothing below.
        touch(b.buttonPi, 0.5f, 2f)
        assertEquals("sin(asin(acosh(atan2(^3log10(eC(GCD(π", a.field())
        // The flick popup is hidden again once the touch ends.
        assertEquals(View.GONE, a.findViewById<View>(R.id.flick_view).visibility)
    }

    @Test
    fun evaluateShowsResultOrError() {
        val a = launch().get()
        // Evaluating an empty field shows 0.
        a.tap("=")
        assertEquals("0", a.label())
        // Typing after = starts a new expression, so each group below is evaluated on its own:
        // 1/3+1/6 stays the exact 1/2, and √16+π−π prints 4 with no decimal tail.
        a.tap("2", "+", "3", "×", "4", "=")
        assertEquals("14", a.label())
        a.tap("1", "÷", "3", "+", "1", "÷", "6", "=")
        assertEquals("1/2", a.label())
        a.tap("√", "1", "6", ")", "+", "π", "−", "π", "=")
        assertEquals("4", a.label())
        // An error replaces the answer with its message string, and AC empties the field before
        // the next group.
        a.tap("1", "÷", "0", "=")
        assertEquals(a.getString(R.string.calc_error_zero_div), a.label())
        a.tap("AC", "(", "1", "=")
        assertEquals(a.getString(R.string.calc_error_invalid_paren), a.label())
    }

    @Test
    fun answerLabelTogglesFractionAndDecimal() {
        val a = launch().get()
        a.tap("1", "÷", "3", "=")
        assertEquals("1/3", a.label())
        // Each click on the label flips between fraction and decimal, and the decimal shows 12
        // places.
        a.binding.labelAns.performClick()
        assertEquals("0.333333333333", a.label())
        a.binding.labelAns.performClick()
        assertEquals("1/3", a.label())
        // Setting the preference updates the label at once, with no click or evaluation.
        prefs.edit().putBoolean("answer_decimal_preference", true).commit()
        assertEquals("0.333333333333", a.label())
    }

    @Test
    fun editingMovesCursorDeletesAndClears() {
        val a = launch().get()
        val b = a.binding
        // Left moves the cursor from 3 to 2, and backspace removes the character before it,
        // leaving 13 with both the model cursor and the field selection at 1.
        a.tap("1", "2", "3")
        touch(b.buttonLeft, 0.5f, 0.5f)
        assertEquals(2, a.calcModel.cursorPosition)
        touch(b.buttonBackspace, 0.5f, 0.5f)
        assertEquals("13", a.field())
        assertEquals(1, b.fieldFormula.selectionStart)
        touch(b.buttonRight, 0.5f, 0.5f)
        assertEquals(2, a.calcModel.cursorPosition)
        // A long press repeats until the key is lifted.
        b.buttonLeft.performLongClick()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        touch(b.buttonLeft, 0.5f, 0.5f)
        assertEquals(0, a.calcModel.cursorPosition)
        // So does a cancelled touch, as when a parent takes the gesture.
        b.buttonRight.performLongClick()
        // The cancel arrives before the looper runs, so no repeat takes place and the cursor stays
        // at 0.
        b.buttonRight.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0, a.calcModel.cursorPosition)
        // Clicking the field copies its selection into the model's cursor.
        b.fieldFormula.setSelection(1)
        b.fieldFormula.performClick()
        assertEquals(1, a.calcModel.cursorPosition)
        // A hardware digit goes in at the cursor, and Enter evaluates, so 173 appears as the
        // answer.
        b.fieldFormula.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7))
        b.fieldFormula.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7))
        assertEquals("173", a.calcModel.expression)
        assertEquals(2, a.calcModel.cursorPosition)
        b.fieldFormula.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals("173", a.label())
        a.tap("AC")
        assertEquals("", a.field())
    }

    @Test
    fun historyKeysWalkEarlierEquations() {
        val a = launch().get()
        // After two evaluations the newest is loaded, so forward is disabled; back loads 1+1 with
        // its answer 2 and then disables itself at the oldest entry.
        a.tap("1", "+", "1", "=", "2", "+", "2", "=")
        assertFalse(a.binding.buttonHistoryForward.isEnabled)
        a.binding.buttonHistoryBack.performClick()
        assertEquals("1+1", a.field())
        assertEquals("2", a.label())
        assertFalse(a.binding.buttonHistoryBack.isEnabled)
        a.binding.buttonHistoryForward.performClick()
        assertEquals("2+2", a.field())
        // The up and down arrow keys in the field browse the same history as the buttons.
        a.binding.fieldFormula.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP))
        assertEquals("1+1", a.field())
        a.binding.fieldFormula.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN))
        assertEquals("2+2", a.field())
        // Typed input is never replaced by browsing.
        a.tap("5")
        a.binding.buttonHistoryBack.performClick()
        assertEquals("5", a.field())
    }

    @Test
    fun historyDialogInsertsAnswerOrOverwritesEquation() {
        val a = launch().get()
        // With no history the menu item shows a plain message dialog, which the positive button
        // dismisses.
        a.menu(R.id.menu_item_insert_from_history)
        val empty = latestDialog()
        assertEquals(a.getString(R.string.history_dialog_nohistory), empty.findViewById<TextView>(android.R.id.message)!!.text.toString())
        empty.press(DialogInterface.BUTTON_POSITIVE)
        // The list has two entries, oldest first: item 0 is 1÷3, and insert puts its answer into
        // the field in parentheses.
        a.tap("1", "÷", "3", "=", "2", "×", "3", "=")
        a.menu(R.id.menu_item_insert_from_history)
        var dialog = a.fragmentDialog("TAG_HISTORY_DIALOG_FRAGMENT")
        var list = dialog.findViewById<ListView>(R.id.listview_history_dialog)!!
        assertEquals(2, list.adapter.count)
        list.performItemClick(null, 0, 0)
        dialog.findViewById<Button>(R.id.button_history_dialog_insert)!!.performClick()
        idle()
        assertEquals("(1/3)", a.field())
        a.menu(R.id.menu_item_insert_from_history)
        dialog = a.fragmentDialog("TAG_HISTORY_DIALOG_FRAGMENT")
        list = dialog.findViewById(R.id.listview_history_dialog)!!
        // Item 1 is 2×3, and overwrite replaces the field with that equation's text.
        list.performItemClick(null, 1, 1)
        dialog.findViewById<Button>(R.id.button_history_dialog_overwrite)!!.performClick()
        idle()
        assertEquals("2×3", a.field())
    }

    @Test
    fun clearHistoryOnlyAfterConfirmation() {
        val a = launch().get()
        a.tap("1", "+", "1", "=")
        // The history is cleared only on the positive button, so the negative button leaves the
        // one entry in place.
        a.menu(R.id.menu_item_clear_history)
        assertEquals(a.getString(android.R.string.ok), latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
        latestDialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, a.calcModel.eqHistory.size)
        a.menu(R.id.menu_item_clear_history)
        // After clearing there is nothing to go back to, so the history back key is disabled.
        latestDialog().press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(0, a.calcModel.eqHistory.size)
        assertFalse(a.binding.buttonHistoryBack.isEnabled)
    }

    @Test
    fun undoRedoFromMenuAndBackKey() {
        val a = launch().get()
        // The menu items follow the undo state: undo is enabled once there is an edit, redo once
        // something has been undone.
        val undo = a.optionsMenu!!.findItem(R.id.menu_item_undo)
        val redo = a.optionsMenu!!.findItem(R.id.menu_item_redo)
        assertFalse(undo.isEnabled)
        a.tap("1", "2", "3")
        assertTrue(undo.isEnabled)
        assertFalse(redo.isEnabled)
        a.menu(R.id.menu_item_undo)
        assertEquals("12", a.field())
        assertTrue(redo.isEnabled)
        a.menu(R.id.menu_item_redo)
        assertEquals("123", a.field())
        // The back key also undoes, so two presses turn 123 into 1 and put the field cursor at 1.
        a.onBackPressed()
        a.onBackPressed()
        assertEquals("1", a.field())
        assertEquals(1, a.binding.fieldFormula.selectionStart)
    }

    @Test
    fun constantKeyInsertsCountsOrdersAndResets() {
        val controller = launch()
        var a = controller.get()
        val key = a.binding.buttonConst
        // The four flick directions of the constant key insert c, G, h and ħ.
        touch(key, 0.5f, -1f)
        touch(key, 2f, 0.5f)
        touch(key, 0.5f, 2f)
        touch(key, -1f, 0.5f)
        assertEquals("cGhħ", a.field())
        a.tap("AC")
        // A centre tap opens the constant dialog, and confirming with nothing chosen inserts
        // nothing.
        touch(key, 0.5f, 0.5f)
        var dialog = a.fragmentDialog("TAG_CONST_DIALOG_FRAGMENT")
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("", a.field())
        touch(key, 0.5f, 0.5f)
        dialog = a.fragmentDialog("TAG_CONST_DIALOG_FRAGMENT")
        // Choosing item 9 shows its description, Avogadro's constant, and confirming inserts N;
        // entries[9] below counts this same constant.
        dialog.findViewById<ListView>(R.id.list_const_dialog)!!.performItemClick(null, 9, 9)
        assertEquals(a.getString(R.string.const_description_avogadro_constant), dialog.findViewById<TextView>(R.id.label_description)!!.text.toString())
        dialog.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("N", a.field())
        // The most recently used order puts N first; order and counts persist across launches.
        prefs.edit().putString("const_order_preference", "MRU").commit()
        // The order change applies to the key at once: the up flick, which gave c before, now
        // inserts N.
        touch(key, 0.5f, -1f)
        assertEquals("NN", a.field())
        // Quick selection and most-frequently-used order are set while no activity is running, and
        // the relaunched activity finds N's count at 1.
        controller.pause().stop().destroy()
        prefs.edit().putBoolean("quick_const_preference", true).putString("const_order_preference", "MFU").commit()
        a = launch().get()
        assertEquals(1, a.calcModel.usage.entries[9].uses)
        // In quick mode the centre tap opens a list led by N, the only constant used, and picking
        // item 1 inserts c directly, without confirming.
        touch(a.binding.buttonConst, 0.5f, 0.5f)
        val quick = a.fragmentDialog("TAG_CONST_DIALOG_FRAGMENT")
        assertTrue(quick.listView.adapter.getItem(0).toString().startsWith("N "))
        quick.listView.performItemClick(null, 1, 1)
        idle()
        assertEquals("c", a.field())
        // Resetting needs confirmation; after it every count is 0 and the recent order is back to
        // 0 through 9.
        a.menu(R.id.menu_item_reset_const_count)
        latestDialog().press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, a.calcModel.usage.entries[9].uses)
        a.menu(R.id.menu_item_reset_const_count)
        latestDialog().press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(a.calcModel.usage.entries.all { it.uses == 0 })
        assertEquals((0..9).toList(), a.calcModel.usage.recentIndices)
    }

    @Test
    fun settingsScreenReachesCalculatorAtOnce() {
        val controller = launch()
        val a = controller.get()
        // The settings item only records the started intent, so the test builds ConfigActivity
        // itself to reach its fragment.
        a.menu(R.id.menu_item_config)
        assertEquals(ConfigActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val config = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        idle()
        val fragment = config.supportFragmentManager.findFragmentById(R.id.config_container) as PreferenceFragmentCompat
        // The angle list offers Radian and Degree, and the other preferences are looked up by key.
        val angle = fragment.findPreference<ListPreference>("angle_preference")!!
        assertEquals(listOf("Radian", "Degree"), angle.entries.map { it.toString() })
        for (key in listOf("display_preference", "const_order_preference", "theme_preference", "answer_decimal_preference",
            "quick_const_preference", "stay_awake_preference", "haptic_feedback_preference")) {
            assertNotNull(key, fragment.findPreference(key))
        }
        // A value set in the settings screen reaches the running calculator through the shared
        // preferences: the angle switches to degrees here and the display to scientific below,
        // with no relaunch.
        angle.value = "DEG"
        assertEquals(AngleOption.DEGREE, a.calcModel.state.angleOption)
        // 12345678900 has nine significant digits, so SCI shows 1.23456789E10 with its trailing
        // zeros trimmed.
        a.tap("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "=")
        prefs.edit().putString("display_preference", "SCI").commit()
        assertEquals("1.23456789E10", a.label())
        // A theme change takes effect when the activity resumes, by recreating it, so the
        // controller then holds a new instance with the cyan colour.
        prefs.edit().putString("theme_preference", "cyan").commit()
        controller.pause().resume()
        idle()
        val recreated = controller.get()
        assertTrue(recreated !== a)
        assertEquals(0xFF00838F.toInt(), recreated.colorPrimary())
    }

    @Test
    fun angleUnitAppliesToTrigonometry() {
        prefs.edit().putString("angle_preference", "DEG").commit()
        val a = launch().get()
        // With degrees stored before launch, sin(90) is 1.
        touch(a.binding.buttonSin, 0.5f, 0.5f)
        a.tap("9", "0", ")", "=")
        assertEquals("1", a.label())
        // The switch to radians takes effect at once: cos(0) is still 1, but sin(90) is now the
        // sine of 90 radians, shown to 12 places.
        prefs.edit().putString("angle_preference", "RAD").commit()
        touch(a.binding.buttonCos, 0.5f, 0.5f)
        a.tap("0", ")", "=")
        assertEquals("1", a.label())
        touch(a.binding.buttonSin, 0.5f, 0.5f)
        a.tap("9", "0", ")", "=")
        assertEquals("0.893996663601", a.label())
    }

    @Test
    fun helpScreenHasFourPages() {
        val a = launch().get()
        // The help item opens HelpActivity, whose pager has four pages.
        a.menu(R.id.menu_item_open_help)
        assertEquals(HelpActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val pager = help.findViewById<ViewPager2>(R.id.help_pager)
        assertEquals(4, pager.adapter!!.itemCount)
        // ViewPager2 tags its page fragments with f followed by the item id, so page 2 is found as
        // f2.
        pager.setCurrentItem(2, false)
        idle()
        val page = help.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        val list = page.findViewById<ListView>(R.id.help_function_listview)
        val description = page.findViewById<TextView>(R.id.help_function_textview)
        // The function page lists 25 entries, and its description starts with the cos text and
        // shows the sin text after item 4 is clicked.
        assertEquals(25, list.adapter.count)
        assertEquals(help.getString(R.string.desc_cos), description.text.toString())
        list.performItemClick(null, 4, 4)
        assertEquals(help.getString(R.string.desc_sin), description.text.toString())
        // Page 3 only has to create its view.
        pager.setCurrentItem(3, false)
        idle()
        assertNotNull(help.supportFragmentManager.findFragmentByTag("f3")!!.view)
    }

    @Test
    fun tutorialOnFirstLaunchStepsAndSkips() {
        // Without a stored use count, the tutorial overlay is added over the window.
        val a = launch(firstLaunch = true).get()
        val overlay = a.overlay()
        val text = overlay.findViewById<TextView>(R.id.textView_tutorial_instruction)
        assertEquals(a.getString(R.string.tutorial_instruction_start), text.text.toString())
        // Next and previous step through the instruction texts, and skip removes the overlay and
        // clears firstLaunch.
        overlay.findViewById<Button>(R.id.button_tutorial_next).performClick()
        assertEquals(a.getString(R.string.tutorial_instruction_flick), text.text.toString())
        overlay.findViewById<Button>(R.id.button_tutorial_prev).performClick()
        assertEquals(a.getString(R.string.tutorial_instruction_start), text.text.toString())
        overlay.findViewById<Button>(R.id.button_tutorial_skip).performClick()
        assertNull(overlay.parent)
        assertFalse(a.firstLaunch)
        // The menu item shows the tutorial again, and seven next presses step past the last
        // instruction, which also removes the overlay.
        a.menu(R.id.menu_item_show_tutorial)
        val again = a.overlay()
        repeat(7) { again.findViewById<Button>(R.id.button_tutorial_next).performClick() }
        assertNull(again.parent)
    }

    @Test
    fun aboutDialogShows() {
        val a = launch().get()
        // The about dialog is shown as a DialogFragment under the default tag.
        a.menu(R.id.menu_item_about)
        val dialog = a.fragmentDialog("default")
        assertTrue(dialog.isShowing)
        assertEquals(a.getString(R.string.about_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun reviewPromptEveryPeriod() {
        // A launch at use count 98 sets the prompt flag, and the launch after it shows the prompt
        // dialog.
        prefs.edit().putInt("use_count_preference", 98).commit()
        launch()
        assertTrue(prefs.getBoolean("show_review_dialog_flag", false))
        var a = launch().get()
        var dialog = a.fragmentDialog("TAG_REVIEW_DIALOG_FRAGMENT")
        // Remind later keeps the flag set, so the prompt comes back at the launch with count 199.
        dialog.findViewById<Button>(R.id.button_review_dialog_remind_later)!!.performClick()
        assertTrue(prefs.getBoolean("show_review_dialog_flag", false))
        prefs.edit().putInt("use_count_preference", 199).commit()
        a = launch().get()
        dialog = a.fragmentDialog("TAG_REVIEW_DIALOG_FRAGMENT")
        // Agreeing starts an ACTION_VIEW intent for the app's store listing and clears the flag,
        // so the launch at count 299 shows no prompt.
        dialog.findViewById<Button>(R.id.button_review_dialog_do_review)!!.performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=soze.cdddar.physcal", intent.dataString)
        assertFalse(prefs.getBoolean("show_review_dialog_flag", true))
        prefs.edit().putInt("use_count_preference", 299).commit()
        a = launch().get()
        assertNull(a.supportFragmentManager.findFragmentByTag("TAG_REVIEW_DIALOG_FRAGMENT"))
    }

    @Test
    fun lispModeKeySequenceSwitchesPrefixNotation() {
        val a = launch().get()
        val b = a.binding
        // The prefix-mode sequence typed on the keypad: left and right twice, backspace twice,
        // then equals twice. It switches the mode on, shows a dialog, and relabels the comma key
        // SPC, which then types a space.
        touch(b.buttonLeft, 0.5f, 0.5f); touch(b.buttonRight, 0.5f, 0.5f)
        touch(b.buttonLeft, 0.5f, 0.5f); touch(b.buttonRight, 0.5f, 0.5f)
        touch(b.buttonBackspace, 0.5f, 0.5f); touch(b.buttonBackspace, 0.5f, 0.5f)
        a.tap("=", "=")
        assertTrue(a.calcModel.state.lispMode)
        assertEquals(a.getString(R.string.lisp_mode_activated_title), a.fragmentDialog("default").findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("SPC", b.buttonComma.text.toString())
        a.tap("(", "+", "SPC", "1", "SPC", "2", ")", "=")
        assertEquals("(+ 1 2)", a.field())
        assertEquals("3", a.label())
        // AC followed by five equals switches prefix mode off with a toast, and the comma key gets
        // its label back.
        a.tap("AC", "=", "=", "=", "=", "=")
        assertFalse(a.calcModel.state.lispMode)
        assertEquals(a.getString(R.string.lisp_mode_deactivated), ShadowToast.getTextOfLatestToast())
        assertEquals(",", b.buttonComma.text.toString())
    }

    @Test
    fun stateSurvivesRecreation() {
        val controller = launch()
        // 1÷3 is evaluated, 25 is typed and the 5 is undone, so the state to keep is text 2,
        // cursor 1, the exact answer 1/3, one history entry and one redo step.
        controller.get().tap("1", "÷", "3", "=", "2", "5")
        controller.get().menu(R.id.menu_item_undo)
        // recreate saves and restores the instance state, as a configuration change does.
        controller.recreate()
        idle()
        val a = controller.get()
        assertEquals("2", a.field())
        assertEquals(1, a.calcModel.cursorPosition)
        assertEquals("1/3", a.label())
        assertEquals(3L, (a.calcModel.state.ans.value as RationalNumber).denominator)
        assertEquals(1, a.calcModel.eqHistory.size)
        // Redo still works after recreation, so the undo snapshots were restored too.
        a.menu(R.id.menu_item_redo)
        assertEquals("25", a.field())
    }

    @Test
    fun stayAwakeFollowsSetting() {
        prefs.edit().putBoolean("stay_awake_preference", true).commit()
        val a = launch().get()
        // Reads the keep-screen-on flag from the window each time it is called.
        val keepOn = { a.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        assertTrue(keepOn())
        // Turning the setting off clears the flag at once, and a later evaluation does not set it
        // again.
        prefs.edit().putBoolean("stay_awake_preference", false).commit()
        assertFalse(keepOn())
        a.tap("1", "+", "1", "=")
        assertFalse(keepOn())
    }

    @Test
    fun hapticFeedbackFollowsSetting() {
        val a = launch().get()
        val felt = mutableListOf<Int>()
        // A view whose haptic requests are recorded instead of performed; it is passed as the
        // clicked view, so the feedback request lands on it.
        val probe = object : View(a) {
            override fun performHapticFeedback(feedbackConstant: Int, flags: Int): Boolean = felt.add(feedbackConstant)
        }
        // The click listener of the 1 key is called directly, and each call types 1 whatever view
        // is passed.
        val key = shadowOf(a.binding.buttonN1).onClickListener
        key.onClick(probe)
        assertEquals(listOf(HapticFeedbackConstants.VIRTUAL_KEY), felt)
        // With the setting off no feedback is requested, but the key still types, giving 11.
        prefs.edit().putBoolean("haptic_feedback_preference", false).commit()
        key.onClick(probe)
        assertEquals(1, felt.size)
        assertEquals("11", a.field())
    }
}
