// Hand-written stand-in for the view binding class the Android Gradle plugin would generate from
// res/layout/activity_main.xml (this build has no Gradle). One field per view the app uses.
package soze.cdddar.physcal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.gridlayout.widget.GridLayout;
import com.google.android.gms.ads.AdView;
import soze.cdddar.physcal.R;
import soze.cdddar.physcal.ui.FormulaField;

public final class ActivityMainBinding {
    private final FrameLayout rootView;

    public final FrameLayout rootLayout;

    public final FormulaField fieldFormula;

    public final TextView labelAns;

    public final GridLayout keyPanel;

    public final AdView adView;

    public final Button buttonHistoryBack;

    public final Button buttonHistoryForward;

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

    private ActivityMainBinding(FrameLayout rootView,
            FrameLayout rootLayout,
            FormulaField fieldFormula,
            TextView labelAns,
            GridLayout keyPanel,
            AdView adView,
            Button buttonHistoryBack,
            Button buttonHistoryForward,
            Button buttonLeft,
            Button buttonRight,
            Button buttonBackspace,
            Button buttonClear,
            Button buttonSin,
            Button buttonCos,
            Button buttonTan,
            Button buttonPi,
            Button buttonExp,
            Button buttonPow,
            Button buttonFact,
            Button buttonMod,
            Button buttonSqrt,
            Button buttonAbs,
            Button buttonRand,
            Button buttonConst,
            Button buttonN7,
            Button buttonN8,
            Button buttonN9,
            Button buttonLeftparen,
            Button buttonRightparen,
            Button buttonDiv,
            Button buttonN4,
            Button buttonN5,
            Button buttonN6,
            Button buttonComma,
            Button buttonAns,
            Button buttonMul,
            Button buttonN1,
            Button buttonN2,
            Button buttonN3,
            Button buttonTento,
            Button buttonSub,
            Button buttonAdd,
            Button buttonN0,
            Button buttonPoint,
            Button buttonEval) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.fieldFormula = fieldFormula;
        this.labelAns = labelAns;
        this.keyPanel = keyPanel;
        this.adView = adView;
        this.buttonHistoryBack = buttonHistoryBack;
        this.buttonHistoryForward = buttonHistoryForward;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.buttonBackspace = buttonBackspace;
        this.buttonClear = buttonClear;
        this.buttonSin = buttonSin;
        this.buttonCos = buttonCos;
        this.buttonTan = buttonTan;
        this.buttonPi = buttonPi;
        this.buttonExp = buttonExp;
        this.buttonPow = buttonPow;
        this.buttonFact = buttonFact;
        this.buttonMod = buttonMod;
        this.buttonSqrt = buttonSqrt;
        this.buttonAbs = buttonAbs;
        this.buttonRand = buttonRand;
        this.buttonConst = buttonConst;
        this.buttonN7 = buttonN7;
        this.buttonN8 = buttonN8;
        this.buttonN9 = buttonN9;
        this.buttonLeftparen = buttonLeftparen;
        this.buttonRightparen = buttonRightparen;
        this.buttonDiv = buttonDiv;
        this.buttonN4 = buttonN4;
        this.buttonN5 = buttonN5;
        this.buttonN6 = buttonN6;
        this.buttonComma = buttonComma;
        this.buttonAns = buttonAns;
        this.buttonMul = buttonMul;
        this.buttonN1 = buttonN1;
        this.buttonN2 = buttonN2;
        this.buttonN3 = buttonN3;
        this.buttonTento = buttonTento;
        this.buttonSub = buttonSub;
        this.buttonAdd = buttonAdd;
        this.buttonN0 = buttonN0;
        this.buttonPoint = buttonPoint;
        this.buttonEval = buttonEval;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        id = R.id.field_formula;
        FormulaField fieldFormula = rootView.findViewById(id);
        if (fieldFormula == null) {
            return missing(rootView, id);
        }

        id = R.id.label_ans;
        TextView labelAns = rootView.findViewById(id);
        if (labelAns == null) {
            return missing(rootView, id);
        }

        id = R.id.key_panel;
        GridLayout keyPanel = rootView.findViewById(id);
        if (keyPanel == null) {
            return missing(rootView, id);
        }

        id = R.id.ad_view;
        AdView adView = rootView.findViewById(id);
        if (adView == null) {
            return missing(rootView, id);
        }

        id = R.id.button_history_back;
        Button buttonHistoryBack = rootView.findViewById(id);
        if (buttonHistoryBack == null) {
            return missing(rootView, id);
        }

        id = R.id.button_history_forward;
        Button buttonHistoryForward = rootView.findViewById(id);
        if (buttonHistoryForward == null) {
            return missing(rootView, id);
        }

        id = R.id.button_left;
        Button buttonLeft = rootView.findViewById(id);
        if (buttonLeft == null) {
            return missing(rootView, id);
        }

        id = R.id.button_right;
        Button buttonRight = rootView.findViewById(id);
        if (buttonRight == null) {
            return missing(rootView, id);
        }

        id = R.id.button_backspace;
        Button buttonBackspace = rootView.findViewById(id);
        if (buttonBackspace == null) {
            return missing(rootView, id);
        }

        id = R.id.button_clear;
        Button buttonClear = rootView.findViewById(id);
        if (buttonClear == null) {
            return missing(rootView, id);
        }

        id = R.id.button_sin;
        Button buttonSin = rootView.findViewById(id);
        if (buttonSin == null) {
            return missing(rootView, id);
        }

        id = R.id.button_cos;
        Button buttonCos = rootView.findViewById(id);
        if (buttonCos == null) {
            return missing(rootView, id);
        }

        id = R.id.button_tan;
        Button buttonTan = rootView.findViewById(id);
        if (buttonTan == null) {
            return missing(rootView, id);
        }

        id = R.id.button_pi;
        Button buttonPi = rootView.findViewById(id);
        if (buttonPi == null) {
            return missing(rootView, id);
        }

        id = R.id.button_exp;
        Button buttonExp = rootView.findViewById(id);
        if (buttonExp == null) {
            return missing(rootView, id);
        }

        id = R.id.button_pow;
        Button buttonPow = rootView.findViewById(id);
        if (buttonPow == null) {
            return missing(rootView, id);
        }

        id = R.id.button_fact;
        Button buttonFact = rootView.findViewById(id);
        if (buttonFact == null) {
            return missing(rootView, id);
        }

        id = R.id.button_mod;
        Button buttonMod = rootView.findViewById(id);
        if (buttonMod == null) {
            return missing(rootView, id);
        }

        id = R.id.button_sqrt;
        Button buttonSqrt = rootView.findViewById(id);
        if (buttonSqrt == null) {
            return missing(rootView, id);
        }

        id = R.id.button_abs;
        Button buttonAbs = rootView.findViewById(id);
        if (buttonAbs == null) {
            return missing(rootView, id);
        }

        id = R.id.button_rand;
        Button buttonRand = rootView.findViewById(id);
        if (buttonRand == null) {
            return missing(rootView, id);
        }

        id = R.id.button_const;
        Button buttonConst = rootView.findViewById(id);
        if (buttonConst == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n7;
        Button buttonN7 = rootView.findViewById(id);
        if (buttonN7 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n8;
        Button buttonN8 = rootView.findViewById(id);
        if (buttonN8 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n9;
        Button buttonN9 = rootView.findViewById(id);
        if (buttonN9 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_leftparen;
        Button buttonLeftparen = rootView.findViewById(id);
        if (buttonLeftparen == null) {
            return missing(rootView, id);
        }

        id = R.id.button_rightparen;
        Button buttonRightparen = rootView.findViewById(id);
        if (buttonRightparen == null) {
            return missing(rootView, id);
        }

        id = R.id.button_div;
        Button buttonDiv = rootView.findViewById(id);
        if (buttonDiv == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n4;
        Button buttonN4 = rootView.findViewById(id);
        if (buttonN4 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n5;
        Button buttonN5 = rootView.findViewById(id);
        if (buttonN5 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n6;
        Button buttonN6 = rootView.findViewById(id);
        if (buttonN6 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_comma;
        Button buttonComma = rootView.findViewById(id);
        if (buttonComma == null) {
            return missing(rootView, id);
        }

        id = R.id.button_ans;
        Button buttonAns = rootView.findViewById(id);
        if (buttonAns == null) {
            return missing(rootView, id);
        }

        id = R.id.button_mul;
        Button buttonMul = rootView.findViewById(id);
        if (buttonMul == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n1;
        Button buttonN1 = rootView.findViewById(id);
        if (buttonN1 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n2;
        Button buttonN2 = rootView.findViewById(id);
        if (buttonN2 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n3;
        Button buttonN3 = rootView.findViewById(id);
        if (buttonN3 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_tento;
        Button buttonTento = rootView.findViewById(id);
        if (buttonTento == null) {
            return missing(rootView, id);
        }

        id = R.id.button_sub;
        Button buttonSub = rootView.findViewById(id);
        if (buttonSub == null) {
            return missing(rootView, id);
        }

        id = R.id.button_add;
        Button buttonAdd = rootView.findViewById(id);
        if (buttonAdd == null) {
            return missing(rootView, id);
        }

        id = R.id.button_n0;
        Button buttonN0 = rootView.findViewById(id);
        if (buttonN0 == null) {
            return missing(rootView, id);
        }

        id = R.id.button_point;
        Button buttonPoint = rootView.findViewById(id);
        if (buttonPoint == null) {
            return missing(rootView, id);
        }

        id = R.id.button_eval;
        Button buttonEval = rootView.findViewById(id);
        if (buttonEval == null) {
            return missing(rootView, id);
        }

        FrameLayout rootLayout = (FrameLayout) rootView;
        return new ActivityMainBinding(rootLayout,
                rootLayout,
                fieldFormula,
                labelAns,
                keyPanel,
                adView,
                buttonHistoryBack,
                buttonHistoryForward,
                buttonLeft,
                buttonRight,
                buttonBackspace,
                buttonClear,
                buttonSin,
                buttonCos,
                buttonTan,
                buttonPi,
                buttonExp,
                buttonPow,
                buttonFact,
                buttonMod,
                buttonSqrt,
                buttonAbs,
                buttonRand,
                buttonConst,
                buttonN7,
                buttonN8,
                buttonN9,
                buttonLeftparen,
                buttonRightparen,
                buttonDiv,
                buttonN4,
                buttonN5,
                buttonN6,
                buttonComma,
                buttonAns,
                buttonMul,
                buttonN1,
                buttonN2,
                buttonN3,
                buttonTento,
                buttonSub,
                buttonAdd,
                buttonN0,
                buttonPoint,
                buttonEval);
    }

    private static ActivityMainBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
