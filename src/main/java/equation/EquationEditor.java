/*
 * Keeps the state of a calculator's equation field: text, cursor, error, past equations, undo
 * snapshots and display settings. Edits go through setText, insertText, update and clearEntry,
 * which keep undo in step and notify PropertyChangeSupport listeners under EditorEvent labels.
 * calculate evaluates the text with FormulaEvaluator, stores the answer in state.ans, appends to
 * eqHistory and sets showingResult. While showingResult is set, previousHistory and nextHistory
 * can step through past equations, and the next insertText starts a fresh field. handleKey builds
 * a code from navigation keys that switches Lisp mode on and off.
 */
package equation;

import app.util.UsageTracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import calc.expression.ConstantNumber;
import calc.expression.Number;
import calc.expression.OpenParenToken;
import soze.cdddar.physcal.engine.AngleOption;
import soze.cdddar.physcal.engine.AnswerDisplayMode;
import soze.cdddar.physcal.engine.ConstOrder;

public final class EquationEditor {
    // Returns the stored constants in the order selected by the editor's ConstOrder.
    @SuppressWarnings("unchecked")
    public static ArrayList<ConstantNumber> getOrderedHistory(EquationEditor editor) {
        ConstOrder order = editor.constOrder;

        UsageTracker usage = editor.usage;
        ArrayList<ConstantNumber> result;

        // DEFAULT keeps the stored order. collectionSizeOrDefault gives the exact size when it is
        // given a collection, and 10 otherwise.
        if (order.equals(ConstOrder.DEFAULT.INSTANCE)) {
            Iterable<UsageEntry> entries = usage.entries;
            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (UsageEntry item : entries) {
                result.add(item.constant);
            }
        } else if (order.equals(ConstOrder.MOST_FREQUENTLY_USED.INSTANCE)) {
            // Sorts a copy, so usage.entries keeps its own order; the comparator puts the highest
            // use count first, so counts 2, 7 and 4 become 7, 4 and 2.
            Iterable<UsageEntry> sortedList = CollectionsKt.sortedWith(
                    new ArrayList<>(usage.entries), new FrequencyComparator<>());
            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedList, 10));
            for (UsageEntry item : sortedList) {
                result.add(item.constant);
            }
        } else {
            // Any ConstOrder other than the three known instances throws
            // NoWhenBranchMatchedException.
            if (!order.equals(ConstOrder.MOST_RECENTLY_USED.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            // recentIndices are positions in usage.entries, so each one must be in range or get
            // throws; the result follows their order and repeats a constant when an index repeats.
            Iterable<Integer> recent = usage.recentIndices;
            result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recent, 10));
            for (Integer idx : recent) {
                ConstantNumber item = usage.entries.get(idx).constant;
                result.add(item);
            }
        }

        return result;
    }

    public final UsageTracker usage = new UsageTracker();

    /**
     * The evaluator holds lispMode, angleOption and ans, the last answer, which calculate and
     * restoreHistory write.
     */
    public final FormulaEvaluator state = new FormulaEvaluator();

    public String expression = "";

    /**
     * Character offset into expression; insertText splits the text here, and setCursor clamps
     * values past the end.
     */
    public int cursorPosition;

    public String errorMessage = "";

    /**
     * calculate sets this on an EvalException; insertText, update and clearEntry clear it and
     * errorMessage again.
     */
    public boolean hasError;

    /**
     * Evaluated equations, oldest first; calculate appends to this list and points eqHistoryIndex
     * at the newest entry.
     */
    public ArrayList<EqHistory> eqHistory = new ArrayList<>();

    public int eqHistoryIndex;

    /**
     * True while the field shows an evaluated or restored equation; history stepping requires it
     * or an empty field, and insertText clears the field first when it is set.
     */
    public boolean showingResult;

    public CalcHistory undo = new CalcHistory();

    public boolean ansAsDecimal;

    public boolean fixedMode;

    /**
     * Set to true only while a property change is being fired, then reset.
     */
    public boolean updating;

    public boolean locked;

    public final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public AnswerDisplayMode displayMode = AnswerDisplayMode.SCIENTIFIC.INSTANCE;

    public boolean stayAwake = true;

    public ConstOrder constOrder = ConstOrder.DEFAULT.INSTANCE;

    public boolean hapticFeedback = true;

    /**
     * Symbols added by handleKey; EE_CLEAR, EE_CE or a completed mode switch clears it.
     */
    public String keySequence = "";

    public boolean themeChanged;

    /**
     * Leaves undo and the error fields alone, so callers push to or reset undo themselves.
     * Clearing showingResult marks the field as being edited again.
     */
    public final synchronized void setText(String text, int cursor) {
        this.expression = text;
        this.cursorPosition = cursor;
        this.showingResult = false;
        fireEvent(EditorEvent.EqFieldEvent.INSTANCE);
    }

    public final synchronized void insertText(String text, boolean addParenthesis) {
        // When a result is showing, the field is emptied, undo restarts from the empty text, and
        // the call runs again with the flag off, so the new text replaces the result instead of
        // being appended to it.
        if (this.showingResult) {
            this.setText("", 0);
            this.showingResult = false;
            this.undo.reset(this.expression, this.cursorPosition);
            this.insertText(text, addParenthesis);
        } else {
            // Splices the text in at the cursor, and adds the opening parenthesis display when
            // addParenthesis is set outside Lisp mode; for example, "12" with cursor 1 and text
            // "+" gives "1+2".
            this.expression =
                    this.expression.substring(0, this.cursorPosition) + text +
                    (addParenthesis && !this.state.lispMode ? OpenParenToken.OpenParenthesisToken.instance
                                    .getDisplay() : "") +
                    this.expression.substring(this.cursorPosition);

            // The cursor lands after everything inserted; in that example it moves from 1 to 2.
            this.cursorPosition = text.length() + (addParenthesis && !this.state.lispMode ?
                    OpenParenToken.OpenParenthesisToken.instance.getDisplay().length() : 0) + this.cursorPosition;
            this.undo.push(this.expression, this.cursorPosition);
        }

        this.hasError = false;
        this.errorMessage = "";
        // EE_CLEAR resets the key code, so typing anything breaks a partly entered sequence.
        this.handleKey("EE_CLEAR");
        this.fireEvent(EditorEvent.EqFieldEvent.INSTANCE);
    }

    /**
     * Records an edit the source has already written into expression, cursorPosition and
     * showingResult, as insertText records its own.
     */
    public final synchronized void update(Source source) {
        this.undo.push(this.expression, this.cursorPosition);
        this.hasError = false;
        this.errorMessage = "";
        this.handleKey("EE_CLEAR");
        this.fireEvent(EditorEvent.EqFieldEvent.INSTANCE);
    }

    public final synchronized void clearEntry() {
        // Only a non-empty field is cleared and pushed to undo, so repeated presses add no empty
        // snapshots. EE_CE is recorded either way and resets the key code.
        if (!this.expression.equals("")) {
            this.setText("", 0);
            this.hasError = false;
            this.errorMessage = "";
            this.undo.push(this.expression, this.cursorPosition);
            this.fireEvent(EditorEvent.EqFieldEvent.INSTANCE);
        }

        this.handleKey("EE_CE");
    }

    public final synchronized void undoEdit() {
        CalcHistory undo = this.undo;
        int index = undo.index;
        // Index 0 is the oldest snapshot, so undo stops there. This call moves the index back and
        // shows that snapshot through setText without pushing a new one.
        if (index > 0) {
            index--;
            undo.index = index;
            String str = undo.items.get(undo.index).str;
            this.setText(str, this.undo.items.get(this.undo.index).cursorPos);
        }
    }

    public final synchronized void previousHistory() {
        // Steps only while a result is showing or the field is empty, so typed text is not
        // replaced. The index drops before the read, so index 2 restores entry 1.
        if (this.eqHistoryIndex > 0 && (this.showingResult || this.expression.equals(""))) {
            EqHistory item = this.eqHistory.get(--this.eqHistoryIndex);
            restoreHistory(item);
        }
    }

    public final synchronized void nextHistory() {
        if (this.canGoForward()) {
            EqHistory item = this.eqHistory.get(++this.eqHistoryIndex);
            restoreHistory(item);
        }
    }

    public final boolean canGoForward() {
        // True when an entry exists after the current one, for example with size 3 and index 1,
        // under the same result-or-empty condition that previousHistory uses.
        return this.eqHistory.size() - 1 > this.eqHistoryIndex &&
                (this.showingResult || this.expression.equals(""));
    }

    public final void calculate() {
        if (!this.expression.equals("")) {
            try {
                // On success the answer becomes state.ans, the equation is appended and selected,
                // and undo restarts from the evaluated text.
                Number value = this.state.evaluate(this.expression);
                this.state.ans.value = value;
                this.hasError = false;
                this.errorMessage = "";
                this.showingResult = true;
                this.eqHistory.add(new EqHistory(this.expression, value));
                this.eqHistoryIndex = this.eqHistory.size() - 1;
                this.undo.reset(this.expression, this.cursorPosition);
            } catch (EvalException e) {
                // On failure, the text, history and showingResult keep their values; errorMessage
                // becomes the exception's text, such as the message followed by " : " and the
                // detail.
                this.hasError = true;
                this.errorMessage = e.toString();
            }

            // CALC fires after success and after failure alike.
            synchronized (this) {
                this.updating = true;
                this.changeSupport.firePropertyChange("CALC", null, this);
                this.updating = false;
            }
        } else {
            // An empty field only records the equals key, and repeated presses of it build up the
            // Lisp-mode code.
            this.handleKey("EE_EQ");
        }
    }

    public final void restoreHistory(EqHistory history) {
        // Rebuilds the field from the stored text through the normal edit path, then restores the
        // stored answer and marks the field as a result so that history stepping and insertText's
        // fresh-start branch apply.
        this.clearEntry();
        this.insertText(history.eq, false);
        this.state.ans.value = history.ans;
        this.showingResult = true;
        // Undo restarts from the restored text, as it does after calculate.
        this.undo.reset(this.expression, this.cursorPosition);
        synchronized (this) {
            this.updating = true;
            // Fires under the AllEvent label because text, answer and cursor all changed together.
            this.changeSupport.firePropertyChange("ALL", null, this);
            this.updating = false;
        }
    }

    /**
     * Only switches the evaluator flag and fires LISP; insertText reads the flag to decide whether
     * to add a parenthesis.
     */
    public final void setLispMode(boolean enabled) {
        this.state.lispMode = enabled;
        this.fireEvent(EditorEvent.LispEvent.INSTANCE);
    }

    // Records special keys; a particular key sequence switches Lisp mode on or off.
    public final void handleKey(String key) {
        String symbol;
        // Only back, left, right and equals add a symbol; every other key adds nothing.
        switch (key) {
            case "EE_BACK":
                symbol = "B";
                break;
            case "EE_LEFT":
                symbol = "L";
                break;
            case "EE_RIGHT":
                symbol = "R";
                break;
            case "EE_EQ":
                symbol = "E";
                break;
            default:
                symbol = "";
                break;
        }

        this.keySequence = this.keySequence + symbol;

        // Clear keys empty the sequence after the symbol is appended, so the code must be entered
        // with no edit in between.
        if ("EE_CLEAR".equals(key) || "EE_CE".equals(key)) {
            this.keySequence = "";
        }

        boolean lisp;

        // Outside Lisp mode, left, right, left, right, back, back, equals, equals turns it on;
        // inside it, five equals presses turn it off. The match must be exact, so a stray key
        // before the code blocks it until a clear.
        if (!this.state.lispMode && this.keySequence.equals("LRLRBBEE")) {
            lisp = true;
        } else {
            if (!this.state.lispMode || !this.keySequence.equals("EEEEE")) {
                return;
            }
            lisp = false;
        }

        this.setLispMode(lisp);
        // Resetting means the next switch needs the whole code entered again.
        this.keySequence = "";
        synchronized (this) {
            this.updating = true;
            this.changeSupport.firePropertyChange("ALL", null, this);
            this.updating = false;
        }
    }

    /**
     * The old value is null and the new value is the editor itself, so PropertyChangeSupport never
     * skips the event as unchanged.
     */
    public final synchronized void fireEvent(EditorEvent event) {
        this.updating = true;
        this.changeSupport.firePropertyChange(event.label, null, this);
        this.updating = false;
    }

    public final void setCursor(int cp) {
        synchronized (this) {
            this.cursorPosition = cp;
            // A position past the end is reported to Crashlytics and clamped to the length, so cp
            // 7 on "1+2" becomes 3.
            if (this.expression.length() < cp) {
                FirebaseCrashlytics.getInstance().recordException(new Exception(
                        "Invalid cursor position: cp=" +
                                cp + ", text=" + this.expression));
                this.cursorPosition = this.expression.length();
            }

            // Moving the cursor counts as editing, so history stepping stops until the field is
            // empty or shows a result again.
            this.showingResult = false;
            synchronized (this) {
                this.updating = true;
                this.changeSupport.firePropertyChange("EQFIELD_CURSOR", null, this);
                this.updating = false;
            }
        }
    }

    public final void setAngleOption(AngleOption value) {
        this.state.angleOption = value;
        synchronized (this) {
            this.updating = true;
            // Uses the CALC label, the same one calculate fires.
            this.changeSupport.firePropertyChange("CALC", null, this);
            this.updating = false;
        }
    }

    /**
     * Where an edit that update records came from.
     */
    public abstract static class Source {
        public static final class TextField extends Source {
            public static final TextField INSTANCE = new TextField();
        }
    }

    /**
     * Each subclass is a single instance whose label is the property name that fireEvent passes
     * on; methods that fire directly use the same strings.
     */
    public abstract static class EditorEvent {
        public final String label;

        @Override
        public final String toString() {
            return this.label;
        }

        public EditorEvent(String label) {
            this.label = label;
        }

        public static final class CalcEvent extends EditorEvent {
            public static final CalcEvent INSTANCE = new CalcEvent();

            public CalcEvent() {
                super("CALC");
            }
        }

        public static final class EqFieldEvent extends EditorEvent {
            public static final EqFieldEvent INSTANCE = new EqFieldEvent();

            public EqFieldEvent() {
                super("EQFIELD");
            }
        }

        public static final class EqFieldCursorEvent extends EditorEvent {
            public static final EqFieldCursorEvent INSTANCE = new EqFieldCursorEvent();

            public EqFieldCursorEvent() {
                super("EQFIELD_CURSOR");
            }
        }

        public static final class LispEvent extends EditorEvent {
            public static final LispEvent INSTANCE = new LispEvent();

            public LispEvent() {
                super("LISP");
            }
        }

        public static final class AllEvent extends EditorEvent {
            public static final AllEvent INSTANCE = new AllEvent();

            public AllEvent() {
                super("ALL");
            }
        }

    }
}
