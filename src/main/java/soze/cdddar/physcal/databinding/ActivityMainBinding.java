// Hand-written stand-in for the view binding class the Android Gradle plugin would generate from
// res/layout/activity_main.xml (this build has no Gradle). One field per view the app uses.
package soze.cdddar.physcal.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import soze.cdddar.physcal.R;
import soze.cdddar.physcal.ui.FormulaField;

/**
 * Holds the main layout's views as final fields, each looked up once in the constructor, so the
 * activity and listeners such as FormulaPropertyListener reach them through binding fields. The
 * only way to get an instance is inflate, which builds the whole view tree first.
 */
public final class ActivityMainBinding {
    /**
     * The FrameLayout the constructor searched, kept private and handed out through getRoot.
     */
    private final FrameLayout rootView;
    /**
     * Read and updated by FieldPropertyListener and moved by FormulaPropertyListener through the
     * activity's binding.
     */
    public final FormulaField fieldFormula;
    /**
     * Clicking this label switches the answer between fraction and decimal form, as
     * MainActivityJobsTest checks.
     */
    public final TextView labelAns;
    /**
     * Looked up like any other view; the launch test expects it to be shown alongside the field
     * and the label.
     */
    public final AdView adView;
    /**
     * The history keys are disabled when there is no earlier or later equation to load.
     */
    public final Button buttonHistoryBack;
    public final Button buttonHistoryForward;
    /**
     * Left, right and backspace also repeat while long-pressed.
     */
    public final Button buttonLeft;
    public final Button buttonRight;
    public final Button buttonBackspace;
    public final Button buttonClear;
    public final Button buttonSin;
    public final Button buttonCos;
    public final Button buttonTan;
    public final Button buttonPi;
    public final Button buttonExp;
    public final Button buttonPow;
    public final Button buttonFact;
    public final Button buttonMod;
    public final Button buttonSqrt;
    public final Button buttonAbs;
    public final Button buttonRand;
    /**
     * Each flick direction of this key inserts a constant, and a centre tap opens the constant
     * dialog.
     */
    public final Button buttonConst;
    public final Button buttonN7;
    public final Button buttonN8;
    public final Button buttonN9;
    public final Button buttonLeftparen;
    public final Button buttonRightparen;
    public final Button buttonDiv;
    public final Button buttonN4;
    public final Button buttonN5;
    public final Button buttonN6;
    /**
     * In prefix mode this key is relabelled SPC and types a space.
     */
    public final Button buttonComma;
    public final Button buttonAns;
    public final Button buttonMul;
    public final Button buttonN1;
    public final Button buttonN2;
    public final Button buttonN3;
    public final Button buttonTento;
    public final Button buttonSub;
    public final Button buttonAdd;
    public final Button buttonN0;
    public final Button buttonPoint;
    public final Button buttonEval;

    /**
     * Each field is found by id in the inflated tree. An id missing from the layout leaves its
     * field null, and a view whose class does not match the field's type throws ClassCastException
     * at its assignment.
     */
    private ActivityMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        fieldFormula = rootView.findViewById(R.id.field_formula);
        labelAns = rootView.findViewById(R.id.label_ans);
        adView = rootView.findViewById(R.id.ad_view);
        buttonHistoryBack = rootView.findViewById(R.id.button_history_back);
        buttonHistoryForward = rootView.findViewById(R.id.button_history_forward);
        buttonLeft = rootView.findViewById(R.id.button_left);
        buttonRight = rootView.findViewById(R.id.button_right);
        buttonBackspace = rootView.findViewById(R.id.button_backspace);
        buttonClear = rootView.findViewById(R.id.button_clear);
        buttonSin = rootView.findViewById(R.id.button_sin);
        buttonCos = rootView.findViewById(R.id.button_cos);
        buttonTan = rootView.findViewById(R.id.button_tan);
        buttonPi = rootView.findViewById(R.id.button_pi);
        buttonExp = rootView.findViewById(R.id.button_exp);
        buttonPow = rootView.findViewById(R.id.button_pow);
        buttonFact = rootView.findViewById(R.id.button_fact);
        buttonMod = rootView.findViewById(R.id.button_mod);
        buttonSqrt = rootView.findViewById(R.id.button_sqrt);
        buttonAbs = rootView.findViewById(R.id.button_abs);
        buttonRand = rootView.findViewById(R.id.button_rand);
        buttonConst = rootView.findViewById(R.id.button_const);
        buttonN7 = rootView.findViewById(R.id.button_n7);
        buttonN8 = rootView.findViewById(R.id.button_n8);
        buttonN9 = rootView.findViewById(R.id.button_n9);
        buttonLeftparen = rootView.findViewById(R.id.button_leftparen);
        buttonRightparen = rootView.findViewById(R.id.button_rightparen);
        buttonDiv = rootView.findViewById(R.id.button_div);
        buttonN4 = rootView.findViewById(R.id.button_n4);
        buttonN5 = rootView.findViewById(R.id.button_n5);
        buttonN6 = rootView.findViewById(R.id.button_n6);
        buttonComma = rootView.findViewById(R.id.button_comma);
        buttonAns = rootView.findViewById(R.id.button_ans);
        buttonMul = rootView.findViewById(R.id.button_mul);
        buttonN1 = rootView.findViewById(R.id.button_n1);
        buttonN2 = rootView.findViewById(R.id.button_n2);
        buttonN3 = rootView.findViewById(R.id.button_n3);
        buttonTento = rootView.findViewById(R.id.button_tento);
        buttonSub = rootView.findViewById(R.id.button_sub);
        buttonAdd = rootView.findViewById(R.id.button_add);
        buttonN0 = rootView.findViewById(R.id.button_n0);
        buttonPoint = rootView.findViewById(R.id.button_point);
        buttonEval = rootView.findViewById(R.id.button_eval);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the tree comes back unattached for
        // the caller to place, and the root's own layout_ attributes are not turned into layout
        // params. The layout's root element must be a FrameLayout, or the cast throws.
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
