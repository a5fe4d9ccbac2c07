/*
 * Hosts the calculator screen: it applies the stored theme, wires the keys and the formula field
 * to one shared EquationEditor, and registers property listeners on that editor so its change
 * events keep the formula field, answer label and other views in step with it. Preferences are
 * read into the editor only after those listeners exist, so the change events fired while loading
 * reach them. Constant use counts and their recent-use order are read from a separate preferences
 * file at creation and written back in onPause. The expression, answer, history and undo stack
 * travel through the saved-instance Bundle. Menu items open settings, help, history and
 * confirmation dialogs, and their answers come back through onItemSelected and the apply and
 * handle methods.
 */
package soze.cdddar.physcal

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.ui.widgets.HistoryDialogFragment
import app.ui.widgets.MessageDialogFragment
import app.ui.widgets.ReviewDialogFragment
import app.ui.widgets.ThemeRegistry
import app.input.CalcClickListener
import app.input.CalcKeyListener
import app.input.CalcPreferenceListener
import app.input.CursorClickListener
import java.util.LinkedList
import app.calc.input.ToggleClickListener
import app.calc.input.BackspaceKey
import app.calc.input.NavForwardClickListener
import app.calc.input.CommaKey
import app.calc.input.LispModeTextListener
import app.calc.input.ModeInputListener
import app.calc.input.CosFunction
import app.calc.input.LeftKey
import app.calc.input.EnterKeyAction
import app.calc.input.ButtonStateListener
import app.calc.input.ResetClickListener
import app.calc.input.ExpFunction
import app.calc.input.PermutationFunction
import app.calc.input.CursorMoveListener
import app.calc.input.EquationTextWatcher
import app.calc.input.NavBackClickListener
import app.calc.input.NavEndClickListener
import app.calc.input.ViewEnableListener
import app.calc.input.PendingRunner
import app.calc.input.GcdLcmFunction
import app.calc.input.ConstantsFunction
import app.calc.input.PowerFunction
import app.calc.input.SinFunction
import app.calc.input.TanFunction
import app.calc.input.LispModeListener
import app.calc.input.UndoRedoMenuListener
import app.calc.input.KeepScreenOnListener
import equation.FormulaError
import equation.EquationEditor
import equation.UsageEntry
import equation.EqHistory
import equation.CalcHistory
import equation.UnknownAnswerDisplayModeException
import equation.UnknownAngleOptionException
import equation.UnknownConstOrderException
import calc.expression.ConstantNumber
import calc.expression.DoubleNumber
import calc.expression.RationalNumber
import calc.expression.Number
import observer.AnsLabelPropertyListener
import observer.FieldPropertyListener
import observer.FormulaPropertyListener
import soze.cdddar.physcal.databinding.ActivityMainBinding
import soze.cdddar.physcal.engine.AngleOption
import soze.cdddar.physcal.engine.AnswerDisplayMode
import soze.cdddar.physcal.engine.ConstOrder
import soze.cdddar.physcal.engine.token.EqEmbeddedConstant
import soze.cdddar.physcal.engine.token.EqEmbeddedFunction
import app.touch.TouchHost
import app.touch.TutorialOverlay
import app.touch.TouchTarget

/**
 * Main calculator screen. It also receives MessageDialogFragment results, where the dialog's requestCode
 * comes back as dialogID in onItemSelected.
 */
class MainActivity :
    AppCompatActivity(),
    MessageDialogFragment.Listener
{

    // Assigned in onCreate right after super.onCreate; most view access in this class goes through
    // it, so nothing may read it before then.
    lateinit var binding: ActivityMainBinding
    // The single editor shared by all key listeners, property listeners and result handlers here;
    // it lives only as long as this activity instance, so its state across recreation is carried
    // by onSaveInstanceState and onRestoreInstanceState.
    @JvmField val calcModel = EquationEditor()

    // Whether first time the app was started
    @JvmField var firstLaunch: Boolean = false

    // Held from onCreateOptionsMenu on and null before the menu exists, which is why showTutorial
    // reaches the undo and redo items through safe calls.
    @JvmField var optionsMenu: Menu? = null
    // Set in onCreate; because it is lateinit, reading it earlier throws.
    lateinit var analytics: FirebaseAnalytics

    // Used only until onCreate reads the review_dialog_period resource into it; the review dialog
    // is offered when the use count is a multiple of this value.
    var reviewPeriod = 100

    // SharedPreferences keeps only weak references to its listeners
    private var preferenceListener: CalcPreferenceListener? = null

    companion object {

        /**
         * Fallback cursor position and history index when the restore Bundle lacks those keys.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    // Builds an ordered list of tutorial steps, each a message with zero or more views to
    // spotlight, and shows them in an overlay on the window's root view. Two steps set onShow so
    // that the undo and redo menu items or the history buttons are switched on while that step is
    // shown.
    fun showTutorial() {
        val manager = TouchHost()
        manager.scale = 1.0f
        var entry: TouchTarget
        // The first and last steps carry only text, with no view to spotlight.
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_start))
        manager.targets.add(entry)
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_flick))
        // addEntry's flag picks the spotlight's shape: true a rectangle, as for these flick
        // buttons, and false a circle.
        entry.addEntry(binding.buttonFact, true)
        entry.addEntry(binding.buttonMod, true)
        entry.addEntry(binding.buttonConst, true)
        entry.addEntry(binding.buttonSin, true)
        entry.addEntry(binding.buttonCos, true)
        entry.addEntry(binding.buttonTan, true)
        entry.addEntry(binding.buttonPi, true)
        entry.addEntry(binding.buttonExp, true)
        entry.addEntry(binding.buttonPow, true)
        manager.targets.add(entry)
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_phys_const))
        // buttonConst appears again here, now alone and with a circular spotlight, for the
        // physical constants step.
        entry.addEntry(binding.buttonConst, false)
        manager.targets.add(entry)
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_undo))
        entry.onShow = {
            optionsMenu?.findItem(R.id.menu_item_undo)?.isEnabled = true
            optionsMenu?.findItem(R.id.menu_item_redo)?.isEnabled = true
        }
        // Menu items have views only while they are shown as actions in the app bar; when either
        // view is missing, the step keeps its text and the gap is recorded to Crashlytics as a
        // non-fatal exception.
        val undoView = findViewById<View>(R.id.menu_item_undo)
        val redoView = findViewById<View>(R.id.menu_item_redo)
        if (undoView != null) {
            entry.addEntry(undoView, false)
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Menu item UNDO is null"))
        }
        if (redoView != null) {
            entry.addEntry(redoView, false)
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception("Menu item REDO is null"))
        }
        manager.targets.add(entry)
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_history))
        entry.onShow = {
            binding.buttonHistoryBack.isEnabled = true
            binding.buttonHistoryForward.isEnabled = true
        }
        entry.addEntry(binding.buttonHistoryBack, false)
        entry.addEntry(binding.buttonHistoryForward, false)
        manager.targets.add(entry)
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_fraction))
        // The answer label gets a rectangular spotlight for the fraction step.
        entry.addEntry(binding.labelAns, true)
        manager.targets.add(entry)
        entry = TouchTarget(resources.getString(R.string.tutorial_instruction_end))
        manager.targets.add(entry)
        // Hands the overlay's manager a callback that fires the editor's AllEvent, the same event
        // onResume fires.
        manager.callback = { calcModel.fireEvent(EquationEditor.EditorEvent.AllEvent.INSTANCE) }
        var tutorialOverlay: TutorialOverlay
        val rect = Rect()
        // The second constructor argument is the space from the root's visible bottom to the
        // screen bottom plus the ad height. Example: screen height 2000, rect.bottom 1850 and ad
        // height 150 give 150 + 150 = 300. If no part of the root is visible, 0 is passed.
        if (binding.root.getGlobalVisibleRect(rect)) {
            val screenHeight = binding.root.rootView.height
            val bottomToParentBottom = screenHeight - rect.bottom
            val displayHeight = bottomToParentBottom + binding.adView.height
            tutorialOverlay = TutorialOverlay(this@MainActivity, displayHeight)
        } else {
            tutorialOverlay = TutorialOverlay(this@MainActivity, 0)
        }
        tutorialOverlay.manager = manager
        // The decor view's root holds the action bar as well as the content, so the spotlit menu
        // item views lie inside it.
        val mainView: ViewGroup = window.decorView.rootView as ViewGroup
        tutorialOverlay.setAsTutorial(mainView)
        // Only step 0's onShow is run here; the first step above sets none, so this has no effect
        // unless the steps are reordered.
        if (manager.targets.isNotEmpty()) {
            manager.targets[0].onShow?.invoke()
        }
        manager.changeSupport.firePropertyChange("All", null, manager)
    }

    // Runs on a positive answer to one of this activity's confirmations: 102 is the clear-history
    // dialog, 101 the constant-count reset, and 103, the about dialog, falls into the empty branch
    // like any other code.
    override fun onItemSelected(dialogID: Int) {
        when (dialogID) {
            102 -> {
                // The list is emptied and the index reset to 0 before EQFIELD fires, so listeners
                // never see an index pointing past the end of an empty history.
                calcModel.eqHistory.clear()
                calcModel.eqHistoryIndex = 0
                synchronized(calcModel) {
                    // updating is true only for the duration of the synchronous fire call and
                    // under the editor's lock; the same set, fire, reset pattern appears wherever
                    // this class fires a change directly.
                    calcModel.updating = true
                    calcModel.changeSupport.firePropertyChange("EQFIELD", null, calcModel)
                    calcModel.updating = false
                }
            }
            101 -> {
                val usage = calcModel.usage
                // Every use count goes to zero and the recent order becomes [0, 1, 2, ...], the
                // same state loadConstants builds when nothing is stored.
                for (entry in usage.entries) {
                    entry.uses = 0
                }
                for (index in 0..usage.recentIndices.lastIndex) {
                    usage.recentIndices[index] = index
                }
            }
            else -> {
            }
        }
    }

    // Cancel needs no action for either confirmation.
    override fun onNegativeClick() {
    }

    // Back first walks the undo stack, one edit per press while the undo index is above 0; only at
    // index 0 is the task sent to the background, which keeps the activity alive instead of
    // finishing it.
    override fun onBackPressed() {
        if (calcModel.undo.index > 0) {
            calcModel.undoEdit()
        } else {
            moveTaskToBack(true)
        }
    }

    // Runs setup in a fixed order: the theme before super.onCreate, then views and listeners,
    // constants, property listeners, and only then preferences, whose loading fires change events
    // the listeners must already receive. It ends by counting this creation and possibly offering
    // the review dialog.
    override fun onCreate(savedInstanceState: Bundle?) {
        // Google AdMob
        MobileAds.initialize(this)
        // Select Theme
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val theme = preferences.getString("theme_preference", "")
        try {
            if (theme != "" && theme != null) {
                // A missing or unknown theme id falls back to "dark" and stores it, so the next
                // launch finds a valid value. ThemeRegistry must contain "dark", because the fallback
                // uses !!.
                val themeResID = ThemeRegistry.themes[theme] ?: throw Exception("No theme")
                // setTheme has to run before super.onCreate and setContentView so the inflated
                // views use this theme.
                setTheme(themeResID)
            } else {
                throw Exception("No theme")
            }
        } catch (e: Exception) {
            val editor = preferences.edit()
            setTheme(ThemeRegistry.themes["dark"]!!)
            val defaultTheme = "dark"
            editor.putString("theme_preference", defaultTheme)
            editor.apply()
        }

        super.onCreate(savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Layout binding
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With all-caps off, these function keys show their labels in the case the resources give
        // them.
        binding.buttonFact.isAllCaps = false
        binding.buttonRand.isAllCaps = false
        binding.buttonAbs.isAllCaps = false
        binding.buttonConst.isAllCaps = false
        binding.buttonExp.isAllCaps = false
        binding.buttonCos.isAllCaps = false
        binding.buttonSin.isAllCaps = false
        binding.buttonTan.isAllCaps = false
        binding.buttonPi.isAllCaps = false
        binding.buttonMod.isAllCaps = false
        reviewPeriod = resources.getInteger(R.integer.review_dialog_period)
        // Calculator buttons
        binding.buttonN0.setOnClickListener(CalcClickListener("0", calcModel, false))
        binding.buttonN1.setOnClickListener(CalcClickListener("1", calcModel, false))
        binding.buttonN2.setOnClickListener(CalcClickListener("2", calcModel, false))
        binding.buttonN3.setOnClickListener(CalcClickListener("3", calcModel, false))
        binding.buttonN4.setOnClickListener(CalcClickListener("4", calcModel, false))
        binding.buttonN5.setOnClickListener(CalcClickListener("5", calcModel, false))
        binding.buttonN6.setOnClickListener(CalcClickListener("6", calcModel, false))
        binding.buttonN7.setOnClickListener(CalcClickListener("7", calcModel, false))
        binding.buttonN8.setOnClickListener(CalcClickListener("8", calcModel, false))
        binding.buttonN9.setOnClickListener(CalcClickListener("9", calcModel, false))
        binding.buttonPoint.setOnClickListener(CalcClickListener(".", calcModel, false))
        binding.buttonAdd.setOnClickListener(CalcClickListener("+", calcModel, false))
        binding.buttonSub.setOnClickListener(CalcClickListener("-", calcModel, false))
        binding.buttonMul.setOnClickListener(CalcClickListener("×", calcModel, false))
        binding.buttonDiv.setOnClickListener(CalcClickListener("/", calcModel, false))
        binding.buttonTento.setOnClickListener(CalcClickListener("E", calcModel, false))
        binding.buttonSqrt.setOnClickListener(CalcClickListener("√", calcModel, true))
        binding.buttonAbs.setOnClickListener(CalcClickListener("abs", calcModel, true))
        binding.buttonRand.setOnClickListener(CalcClickListener("rand", calcModel, true))
        // Flick buttons
        binding.buttonPow.setOnTouchListener(PowerFunction(calcModel))
        binding.buttonExp.setOnTouchListener(ExpFunction(calcModel))
        binding.buttonCos.setOnTouchListener(CosFunction(calcModel))
        binding.buttonSin.setOnTouchListener(SinFunction(calcModel))
        binding.buttonTan.setOnTouchListener(TanFunction(calcModel))
        binding.buttonPi.setOnTouchListener(ConstantsFunction(calcModel))
        binding.buttonFact.setOnTouchListener(PermutationFunction(calcModel))
        binding.buttonMod.setOnTouchListener(GcdLcmFunction(calcModel))
        binding.buttonLeftparen.setOnClickListener(CalcClickListener("(", calcModel, false))
        binding.buttonRightparen.setOnClickListener(CalcClickListener(")", calcModel, false))
        binding.buttonComma.setOnClickListener(CommaKey(calcModel))
        binding.buttonAns.setOnClickListener(CalcClickListener("ANS", calcModel, false))
        binding.buttonConst.setOnTouchListener(ModeInputListener(this, calcModel))
        // Backspace
        run {
            // One object serves as both the touch and the long-click listener for the key; the
            // cursor keys below are set up the same way.
            val listener = BackspaceKey(this, calcModel)
            binding.buttonBackspace.setOnTouchListener(listener)
            binding.buttonBackspace.setOnLongClickListener(listener)
        }
        // Cursor left
        run {
            val listener = LeftKey(this, calcModel)
            binding.buttonLeft.setOnTouchListener(listener)
            binding.buttonLeft.setOnLongClickListener(listener)
        }
        // Cursor right
        run {
            val listener = EnterKeyAction(this, calcModel)
            binding.buttonRight.setOnTouchListener(listener)
            binding.buttonRight.setOnLongClickListener(listener)
        }
        binding.buttonEval.setOnClickListener(ResetClickListener(this))
        binding.buttonClear.setOnClickListener(NavForwardClickListener(this, 0))
        binding.buttonHistoryBack.setOnClickListener(NavBackClickListener(this, 0))
        binding.buttonHistoryForward.setOnClickListener(NavEndClickListener(this, 0))

        // Formula
        binding.fieldFormula.setOnClickListener(CursorClickListener(calcModel))
        binding.fieldFormula.addTextChangedListener(EquationTextWatcher(this))
        binding.fieldFormula.onSelectionChangeListener = CursorMoveListener(this)
        binding.fieldFormula.setOnKeyListener(CalcKeyListener(calcModel))
        // Answer label
        binding.labelAns.setOnClickListener(ToggleClickListener(this))

        // Option labels
        AngleOption.RADIAN.displayLong = getString(R.string.angle_mode_radian)
        AngleOption.DEGREE.displayLong = getString(R.string.angle_mode_degree)
        AnswerDisplayMode.NORMAL.displayLong = getString(R.string.display_mode_normal)
        AnswerDisplayMode.SCIENTIFIC.displayLong = getString(R.string.display_mode_scientific)
        AnswerDisplayMode.AUTO.displayLong = getString(R.string.display_mode_auto)
        ConstOrder.DEFAULT.displayLong = getString(R.string.const_order_default)
        ConstOrder.MOST_RECENTLY_USED.displayLong = getString(R.string.const_order_recently)
        ConstOrder.MOST_FREQUENTLY_USED.displayLong = getString(R.string.const_order_frequently)

        // Handle error messages
        FormulaError.UnknownTokenError.INSTANCE.message = getString(R.string.calc_error_unknown_token)
        FormulaError.InvalidParenthesesError.INSTANCE.message = getString(R.string.calc_error_invalid_paren)
        FormulaError.InvalidParenthesesOrCommaError.INSTANCE.message = getString(R.string.calc_error_invalid_paren_or_comma)
        FormulaError.InvalidSyntaxError.INSTANCE.message = getString(R.string.calc_error_invalid_syntax)
        FormulaError.DivisionByZeroError.INSTANCE.message = getString(R.string.calc_error_zero_div)
        FormulaError.TooLargeError.INSTANCE.message = getString(R.string.calc_error_too_large)
        FormulaError.InvalidRangeError.INSTANCE.message = getString(R.string.calc_error_invalid_range)
        FormulaError.NotPositiveIntegerError.INSTANCE.message = getString(R.string.calc_error_should_be_positive_integer)
        FormulaError.FatalError.INSTANCE.message = getString(R.string.calc_error_fatal)

        // Load constants
        loadConstants()

        // Property change
        val formulaField = binding.fieldFormula
        // All listeners hang on the editor's changeSupport and must be registered before
        // loadPreferences, which fires CALC and WINDOW changes.
        calcModel.changeSupport.addPropertyChangeListener(
            FieldPropertyListener(
                formulaField,
                calcModel,
            ),
        )
        calcModel.changeSupport.addPropertyChangeListener(
            AnsLabelPropertyListener(
                binding.labelAns,
                calcModel,
            ),
        )
        calcModel.changeSupport.addPropertyChangeListener(FormulaPropertyListener(this, calcModel))
        calcModel.changeSupport.addPropertyChangeListener(UndoRedoMenuListener(this))
        calcModel.changeSupport.addPropertyChangeListener(ViewEnableListener(this))
        calcModel.changeSupport.addPropertyChangeListener(ButtonStateListener(this))
        calcModel.changeSupport.addPropertyChangeListener(KeepScreenOnListener(this))
        calcModel.changeSupport.addPropertyChangeListener(LispModeTextListener(this))
        calcModel.changeSupport.addPropertyChangeListener(LispModeListener(this))

        loadPreferences()

        // Firebase
        analytics = FirebaseAnalytics.getInstance(this)

        // Adaptive banner size
        val adView = binding.adView
        // The ad view's width is still 0 during onCreate, before layout has run, so the screen
        // width in pixels is used; it is then converted to dp because the adaptive size call takes
        // dp. Example: 1080 px at density 2.625 gives 411 dp.
        val metrics = resources.displayMetrics
        val density = metrics.density
        var width = binding.adView.width.toFloat()
        if (width == 0f) {
            width = metrics.widthPixels.toFloat()
        }
        val adWidth = (width / density).toInt()
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        // Reserves the adaptive banner's height before the ad arrives.
        adView.minimumHeight = adSize.getHeightInPixels(this)

        // Load the ad
        binding.adView.loadAd(AdRequest.Builder().build())

        // Keep the soft keyboard hidden
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // showSoftInputOnFocus exists from API 21; with it off, the field can take focus and
            // show its cursor without raising the on-screen keyboard.
            binding.fieldFormula.showSoftInputOnFocus = false
        }
        binding.fieldFormula.requestFocus()

        // Count up and display the review dialog periodically
        // The count is incremented and stored on every creation, and recreate() counts too. A
        // value of 1 means no count was stored before.
        val increasedCount = preferences.getInt("use_count_preference", 0) + 1

        // firstLaunch becomes true only when no count had been stored before this creation.
        if (increasedCount == 1) {
            firstLaunch = true
        }

        run {
            val editor = preferences.edit()
            editor.putInt("use_count_preference", increasedCount)
            editor.apply()
        }

        // apply() updates the in-memory preferences at once, so this reads back increasedCount.
        // Example: with reviewPeriod 100, the dialog is offered on creations 100, 200, 300 and so
        // on while the flag stays true.
        val useCount = preferences.getInt("use_count_preference", 1)
        val isReviewAvailable =
            preferences.getBoolean("show_review_dialog_flag", true)

        if (isReviewAvailable && (useCount % reviewPeriod == 0)) {
            val args = Bundle()
            val dialog = ReviewDialogFragment()
            dialog.arguments = args
            dialog.show(supportFragmentManager, "TAG_REVIEW_DIALOG_FRAGMENT")
        }
        // Writes the flag back unchanged, which stores the default true on the first run; only
        // handleReviewResult turns it off.
        val editor = preferences.edit()
        editor.putBoolean("show_review_dialog_flag", isReviewAvailable)
        editor.apply()
    }

    // Items that start an activity or open a confirmation return true at once; history, tutorial,
    // undo, redo and about fall through to super.onOptionsItemSelected, whose result is returned.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_config -> {
                intent = Intent(this, ConfigActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.menu_item_insert_from_history -> {
                val bundle = Bundle()
                // The history dialog receives the history list together with the display mode id
                // and the decimal flag.
                bundle.putParcelableArrayList("KEY_EQ_HISTORY", calcModel.eqHistory)
                bundle.putString("KEY_DISPLAY_MODE_STRING", calcModel.displayMode.id)
                bundle.putBoolean("KEY_ANSWER_DECIMAL", calcModel.ansAsDecimal)
                val dialog = HistoryDialogFragment()
                dialog.arguments = bundle
                val tag = "TAG_HISTORY_DIALOG_FRAGMENT"
                dialog.show(supportFragmentManager, tag)
            }
            R.id.menu_item_clear_history -> {
                val builder = MessageDialogFragment.Builder(this)
                builder.message = getString(R.string.confirm_clear_history)
                builder.cancelable = true
                builder.positiveLabel = builder.context.getString(android.R.string.ok)
                builder.negativeLabel = builder.context.getString(android.R.string.cancel)
                // This code comes back to onItemSelected on OK, which clears the history.
                builder.requestCode = 102
                builder.show()
                return true
            }
            R.id.menu_item_open_help -> {
                intent = Intent(this, HelpActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.menu_item_reset_const_count -> {
                val builder = MessageDialogFragment.Builder(this)
                builder.message = getString(R.string.confirm_reset_const)
                builder.positiveLabel = builder.context.getString(android.R.string.ok)
                builder.negativeLabel = builder.context.getString(android.R.string.cancel)
                builder.cancelable = true
                // This code routes the OK answer to the usage reset in onItemSelected.
                builder.requestCode = 101
                builder.show()
                return true
            }
            R.id.menu_item_show_tutorial -> showTutorial()
            R.id.menu_item_undo -> calcModel.undoEdit()
            // Redo moves the undo index one step forward and restores that snapshot's text and
            // cursor; at the newest snapshot, where index equals size - 1, it does nothing.
            // Example: with 3 snapshots and index 1, redo sets index 2 and shows items[2].
            R.id.menu_item_redo -> {
                synchronized(calcModel) {
                    val undoManager = calcModel.undo
                    if (undoManager.index < undoManager.items.size - 1) {
                        undoManager.index++
                        val current = undoManager.items[undoManager.index]
                        calcModel.setText(current.str, current.cursorPos)
                    }
                }
            }
            R.id.menu_item_about -> {
                val builder = MessageDialogFragment.Builder(this)
                builder.title = builder.context.getString(R.string.about_title)
                builder.viewId = R.layout.about_dialog_view
                builder.iconId = R.mipmap.ic_launcher
                builder.cancelable = true
                // 103 has no case in onItemSelected, so OK on the about dialog changes nothing.
                builder.requestCode = 103
                builder.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Keeps the inflated menu in optionsMenu so showTutorial and the posted runner can reach its
    // items.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        optionsMenu = menu

        val handler = Handler(Looper.getMainLooper())
        // Posted so PendingRunner runs after the menu is set up and can read its items.
        handler.post(PendingRunner(this))

        return true
    }

    // Saves constant usage to the const_usage_count file on every pause: the recent order as a
    // JSON array and the use counts as a JSON object keyed by constant id, the two keys
    // loadConstants reads back.
    override fun onPause() {
        super.onPause()
        val gson = GsonBuilder().create()
        val usage = calcModel.usage
        val editor =
            getSharedPreferences("const_usage_count", MODE_PRIVATE).edit()
        editor.putString(
            "const_order_indices",
            gson.toJson(usage.recentIndices.toTypedArray()),
        )
        // associateBy keeps the last entry for a repeated id, so every constant id must be unique
        // for all counts to be stored.
        val map = usage.entries.associateBy({ it.constant.id }, { it.uses })
        editor.putString("const_used_count_map", gson.toJson(map))
        editor.apply()
    }

    // Rebuilds the editor from the keys onSaveInstanceState wrote; each read has a default (empty
    // text, cursor 0, answer 0.0, empty history, new CalcHistory), so a Bundle missing a key still
    // yields a usable state. ALL is fired last, after every field is set, so listeners see the
    // whole restored state in one event.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        with(calcModel) {
            val expression =
                savedInstanceState.getString("SAVED_KEY_EQUATION", "")
            val cursorPosition =
                savedInstanceState.getInt("SAVED_KEY_CURSOR_POS", DEFAULT_INDEX)
            val ans =
                savedInstanceState.getParcelable<Number>("SAVED_KEY_ANS")
                    ?: DoubleNumber(0.0)
            setText(expression, cursorPosition)
            state.ans.value = ans
            showingResult = savedInstanceState.getBoolean("SAVED_KEY_CLEAR_BEFORE_INPUT", false)
            eqHistory = savedInstanceState.getParcelableArrayList("SAVED_KEY_EQ_HISTORY") ?: ArrayList()
            eqHistoryIndex = savedInstanceState.getInt("SAVED_KEY_HISTORY_INDEX", DEFAULT_INDEX)
            undo = savedInstanceState.getParcelable("SAVED_KEY_UNDO_MANAGER") ?: CalcHistory()
            synchronized(this) {
                updating = true
                changeSupport.firePropertyChange("ALL", null, this)
                updating = false
            }
        }
    }

    // When themeChanged is set, recreate() rebuilds the activity so onCreate applies the new theme
    // before views inflate; AllEvent is fired here in either case.
    override fun onResume() {
        super.onResume()
        // Restart the activity when a theme is changed
        if (calcModel.themeChanged) {
            recreate()
        }
        calcModel.fireEvent(EquationEditor.EditorEvent.AllEvent.INSTANCE)
    }

    // Writes the expression, cursor, answer, result flag, history, history index and undo stack
    // under the same keys onRestoreInstanceState reads.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        with(calcModel) {
            outState.putString("SAVED_KEY_EQUATION", expression)
            outState.putInt("SAVED_KEY_CURSOR_POS", cursorPosition)
            outState.putParcelable("SAVED_KEY_ANS", state.ans.value)
            outState.putBoolean("SAVED_KEY_CLEAR_BEFORE_INPUT", showingResult)
            outState.putParcelableArrayList("SAVED_KEY_EQ_HISTORY", eqHistory)
            outState.putInt("SAVED_KEY_HISTORY_INDEX", eqHistoryIndex)
            outState.putParcelable("SAVED_KEY_UNDO_MANAGER", undo)
        }
    }

    // Registers all built-in functions and constants, then the physical constants with their
    // stored use counts, and finally restores the stored recent-use order if it still fits. Each
    // call appends to the editor's usage lists, and onCreate calls it once.
    fun loadConstants() {
        // Every sealed subclass must be an object: objectInstance is null for any other class, and
        // the cast then throws.
        val functions =
            EqEmbeddedFunction::class.sealedSubclasses
                .map { it.objectInstance as EqEmbeddedFunction }
        for (function in functions) {
            calcModel.state.addFunction(function)
        }
        val constants =
            EqEmbeddedConstant::class.sealedSubclasses
                .map { it.objectInstance as EqEmbeddedConstant }
        for (constant in constants) {
            calcModel.state.addFunction(constant)
        }
        val gson = GsonBuilder().create()
        val mapType = object : TypeToken<Map<String, Int>>() {}.type
        val prefs =
            getSharedPreferences("const_usage_count", MODE_PRIVATE)
        val countMap: Map<String, Int>?
        val mapStr = prefs.getString("const_used_count_map", "")
        countMap = try {
            gson.fromJson(mapStr, mapType)
        } catch (e: JsonSyntaxException) {
            null
        }
        val defaultCountMap = emptyMap<String, Int>()
        // These three are kept in their own values because the ħ and R entries below are computed
        // from them.
        val planck = ConstantNumber("h", getString(R.string.const_description_planck_constant), 6.62607015e-34)
        val boltzmann = ConstantNumber("k", getString(R.string.const_description_boltzmann_constant), 1.380649e-23)
        val avogadro = ConstantNumber("N", getString(R.string.const_description_avogadro_constant), 6.02214076e23)
        // List position is both the default order and the index each constant gets in
        // usage.entries and recentIndices; stored orders refer to these indices, so reordering or
        // inserting here changes what saved data means.
        val physicalConstants = listOf(
            // Default order
            ConstantNumber("c", getString(R.string.const_description_speed_of_light), 299792458.0), // 0
            ConstantNumber(
                "G",
                getString(R.string.const_description_gravitational_constant),
                6.6743e-11,
            ), // 1
            planck, // 2
            ConstantNumber(
                "ħ",
                getString(R.string.const_description_hbar),
                "hbar",
                planck.value.value / 6.283185307179586,
            ), // 3
            ConstantNumber("q", getString(R.string.const_description_elementary_charge), 1.602176634e-19), // 4
            ConstantNumber("ε0", getString(R.string.const_description_vacuum_permittivity), "eps0", 8.8541878128e-12), // 5
            ConstantNumber("μ0", getString(R.string.const_description_vacuum_permeability), "mu0", 1.25663706212e-6), // 6
            boltzmann, // 7
            ConstantNumber(
                "R",
                getString(R.string.const_description_gas_constant),
                avogadro.value.value * boltzmann.value.value,
            ), // 8
            avogadro, // 9
        )
        for (currentConstant in physicalConstants) {
            // Counts are matched by constant id, so a stored id with no matching constant is
            // ignored and a newly listed constant starts at 0.
            val defaultCount = (countMap ?: defaultCountMap)[currentConstant.id] ?: 0

            calcModel.state.addFunction(currentConstant)
            with(calcModel.usage) {
                entries.add(UsageEntry(currentConstant, defaultCount))
                // lastIndex + 1 equals the current size, so the indices become 0, 1, 2, ... in
                // list order, in step with the entries added alongside.
                recentIndices.add(recentIndices.lastIndex + 1)
            }
        }
        val constOrder: Array<Int>? = try {
            gson.fromJson(
                prefs.getString("const_order_indices", ""),
                Array<Int>::class.java,
            )
        } catch (e: JsonSyntaxException) {
            null
        }
        // The stored order replaces the default only when its length equals the number of
        // constants; if a constant is added or removed, the sizes differ and the default order
        // stays. Example: 10 constants and a stored [4, 0, 1, 2, 3, 5, 6, 7, 8, 9] restore that
        // order.
        if (constOrder != null && constOrder.size == calcModel.usage.recentIndices.size) {
            calcModel.usage.recentIndices = LinkedList()
            for (current in constOrder.indices) {
                calcModel.usage.recentIndices.add(constOrder[current])
            }
        }
    }

    // Inserts the chosen constant's display text, then raises its use count and moves its entry
    // index to the front of recentIndices. Example: with order [0, 1, 2, 3, 4, ...] and the
    // constant at entry 3, the order becomes [3, 0, 1, 2, 4, ...]. An id missing from entries is
    // still inserted, with no usage change.
    @Suppress("DEPRECATION")
    fun applyConstantResult(data: Intent) {
        val output = data.getParcelableExtra<ConstantNumber>(
            "KEY_EQ_CONST_OUTPUT",
        ) ?: return
        calcModel.insertText(output.display, false)
        val id = output.id
        val usage = calcModel.usage
        val index = usage.entries.indices.firstOrNull { usage.entries[it].constant.id == id }
        if (index != null) {
            usage.entries[index].uses++
            usage.recentIndices.remove(index)
            usage.recentIndices.add(0, index)
        }
    }

    // Mode 1 inserts the entry's answer, formatted with the current display mode and decimal flag;
    // mode 2 clears the current entry and inserts the stored equation; any other mode, or a
    // missing extra, returns without editing.
    @Suppress("DEPRECATION")
    fun applyHistoryResult(
        data: Intent,
        mode: Int,
    ) {
        val history = data.getParcelableExtra<EqHistory>(
            "KEY_EQ_HISTORY",
        ) ?: return
        val newEq = when (mode) {
            1 -> {
                val previousAns = history.ans
                // A non-integer rational is wrapped in parentheses so its formatted value stays
                // grouped as one operand next to other operators; integers and other number types
                // are inserted bare.
                if (previousAns is RationalNumber && !previousAns.isInteger()) {
                    "(${calcModel.displayMode.format(history.ans, calcModel.ansAsDecimal)})"
                } else {
                    calcModel.displayMode.format(history.ans, calcModel.ansAsDecimal)
                }
            }
            2 -> {
                calcModel.clearEntry()
                history.eq
            }
            else -> return
        }
        calcModel.insertText(newEq, false)
    }

    // Code 0 turns the review flag off and opens the market URI with ACTION_VIEW; code 2 only
    // turns the flag off; any other code leaves the flag set, so the dialog comes back at the next
    // multiple of reviewPeriod.
    fun handleReviewResult(resultCode: Int) {
        when (resultCode) {
            0 -> {
                val url =
                    "market://details?id=soze.cdddar.physcal"
                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = prefs.edit()
                editor.putBoolean("show_review_dialog_flag", false)
                editor.apply()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            2 -> {
                val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                val editor = prefs.edit()
                editor.putBoolean("show_review_dialog_flag", false)
                editor.apply()
            }
        }
    }

    // Reads each setting into the editor; when a value is missing or unknown it falls back to a
    // default and writes that default back, so the next launch finds a valid value. It first
    // registers CalcPreferenceListener on the editor for changes made after this point.
    fun loadPreferences() {
        // Get preferences
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // CalcPreference listener
        val listener = CalcPreferenceListener(calcModel)
        // Kept in the field, see its note; each call registers another listener, and onCreate
        // calls this once.
        preferenceListener = listener
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // ANS display mode
        try {
            val displayModeName = preferences.getString("display_preference", "")
            if (displayModeName != "" && displayModeName != null) {
                // fromId throws UnknownAnswerDisplayModeException for an unknown id, and the catch below
                // then uses AUTO.
                val mode = AnswerDisplayMode.fromId(displayModeName)
                calcModel.displayMode = mode
                synchronized(calcModel) {
                    calcModel.updating = true
                    calcModel.changeSupport.firePropertyChange("CALC", null, calcModel)
                    calcModel.updating = false
                }
            } else {
                throw UnknownAnswerDisplayModeException("")
            }
        } catch (e: UnknownAnswerDisplayModeException) {
            val editor = preferences.edit()
            // AUTO is the fallback, and its id is written back so the next launch parses cleanly.
            calcModel.displayMode = AnswerDisplayMode.AUTO
            synchronized(calcModel) {
                calcModel.updating = true
                calcModel.changeSupport.firePropertyChange("CALC", null, calcModel)
                calcModel.updating = false
            }
            editor.putString("display_preference", calcModel.displayMode.id)
            editor.apply()
        }
        // A missing key reads as false; the default is stored only when the key is absent, after
        // the WINDOW change has fired.
        calcModel.ansAsDecimal = preferences.getBoolean("answer_decimal_preference", false)
        synchronized(calcModel) {
            calcModel.updating = true
            calcModel.changeSupport.firePropertyChange("WINDOW", null, calcModel)
            calcModel.updating = false
        }
        if (!preferences.contains("answer_decimal_preference")) {
            val editor = preferences.edit()
            editor.putBoolean("answer_decimal_preference", false)
            editor.apply()
        }

        // Angle mode
        try {
            val angleModeString = preferences.getString("angle_preference", "")
            if (angleModeString != "" && angleModeString != null) {
                // Only UnknownAngleOptionException is caught, so an empty value throws it directly
                // to reach the RADIAN fallback.
                val mode = AngleOption.fromId(angleModeString)
                calcModel.setAngleOption(mode)
            } else {
                throw UnknownAngleOptionException("")
            }
        } catch (e: UnknownAngleOptionException) {
            val editor = preferences.edit()
            calcModel.setAngleOption(AngleOption.RADIAN)
            editor.putString("angle_preference", calcModel.state.angleOption.id)
            editor.apply()
        }

        // Quick Const. mode
        if (!preferences.contains("quick_const_preference")) {
            val editor = preferences.edit()
            editor.putBoolean("quick_const_preference", false)
            editor.apply()
        }

        // Stay awake
        calcModel.stayAwake = preferences.getBoolean("stay_awake_preference", false)
        synchronized(calcModel) {
            calcModel.updating = true
            calcModel.changeSupport.firePropertyChange("WINDOW", null, calcModel)
            calcModel.updating = false
        }
        if (!preferences.contains("stay_awake_preference")) {
            val editor = preferences.edit()
            editor.putBoolean("stay_awake_preference", false)
            editor.apply()
        }
        // The screen-on flag is set or cleared here directly from stayAwake.
        if (calcModel.stayAwake) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Haptic feedback
        calcModel.hapticFeedback = preferences.getBoolean("haptic_feedback_preference", true)
        if (!preferences.contains("haptic_feedback_preference")) {
            val editor = preferences.edit()
            editor.putBoolean("haptic_feedback_preference", calcModel.hapticFeedback)
            editor.apply()
        }

        // Constant history order
        try {
            val constOrderName = preferences.getString("const_order_preference", "")
            if (constOrderName != "" && constOrderName != null) {
                // Uses the same fallback scheme as angle mode, with DEFAULT as the order; only the
                // setting is chosen here, while the stored recent order itself comes from
                // loadConstants.
                val constOrder = ConstOrder.fromId(constOrderName)
                calcModel.constOrder = constOrder
            } else {
                throw UnknownConstOrderException("")
            }
        } catch (e: UnknownConstOrderException) {
            val editor = preferences.edit()
            calcModel.constOrder = ConstOrder.DEFAULT
            editor.putString("const_order_preference", calcModel.constOrder.id)
            editor.apply()
        }
    }
}
