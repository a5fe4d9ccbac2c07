/*
 * Keeps the calculator editor in step with settings changes by reading each recognized preference
 * key and copying its value onto the editor. Some of these changes also notify the editor's change
 * listeners. Null keys and unrecognized keys are ignored. When the preferences object is null or
 * holds no value, the matching default is used instead.
 */
package app.input;

import android.content.SharedPreferences;

import soze.cdddar.physcal.engine.AngleOption;
import soze.cdddar.physcal.engine.AnswerDisplayMode;
import soze.cdddar.physcal.engine.ConstOrder;

import equation.EquationEditor;

import kotlin.jvm.internal.Intrinsics;

public final class CalcPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final EquationEditor model;

    public CalcPreferenceListener(EquationEditor calcModel) {
        Intrinsics.checkNotNullParameter(calcModel, "calcModel");

        this.model = calcModel;
    }

    @Override public final void onSharedPreferenceChanged(SharedPreferences pref, String key) {
        if(key != null)
            switch(key) {
                case "const_order_preference": {
                    // String ids fall back to the default twice: getString returns it when the key
                    // is absent, and the null check covers a null pref or a stored null, so the
                    // not-null check after it cannot fail.
                    String id = pref != null ? pref.getString(key, ConstOrder.DEFAULT.INSTANCE.getId()) : null;
                    if (id == null) {
                        id = ConstOrder.DEFAULT.INSTANCE.getId();
                    }
                    Intrinsics.checkNotNullExpressionValue(id, "pref?.getString(key, Con\u2026d)?:ConstOrder.DEFAULT.id");
                    model.constOrder = ConstOrder.Companion.fromId(id);
                    break;
                }
                case "angle_preference": {
                    String id = pref != null ? pref.getString(key, AngleOption.RADIAN.INSTANCE.getId()) : null;
                    if (id == null) {
                        id = AngleOption.RADIAN.INSTANCE.getId();
                    }
                    Intrinsics.checkNotNullExpressionValue(id, "pref?.getString(key, Ang\u2026d)?:AngleOption.RADIAN.id");
                    // Angle and Lisp mode go through setters on the editor, while const order and
                    // display mode are written straight to its fields.
                    model.setAngleOption(AngleOption.Companion.fromId(id));
                    break;
                }
                case "display_preference": {
                    String id = pref != null ? pref.getString(key, AnswerDisplayMode.NORMAL.INSTANCE.getId()) : null;
                    if (id == null) {
                        id = AnswerDisplayMode.NORMAL.INSTANCE.getId();
                    }
                    Intrinsics.checkNotNullExpressionValue(id, "pref?.getString(key, Ans\u2026swerDisplayMode.NORMAL.id");

                    model.displayMode = AnswerDisplayMode.Companion.fromId(id);
                    // The display mode change is announced as a CALC event under the editor's
                    // lock, with updating true only while that event is being fired.
                    synchronized(model) {
                        model.updating = true;
                        model.changeSupport.firePropertyChange("CALC", null, model);
                        model.updating = false;
                    }
                    break;
                }
                case "lisp_mode_preference":
                    model.setLispMode(pref != null ? pref.getBoolean(key, false) : false);
                    break;
                case "theme_preference":
                    // Any theme change just sets themeChanged; the stored value is not read.
                    model.themeChanged = true;
                    break;
                case "stay_awake_preference": {
                    // Stay-awake and decimal-answer changes each set their field first and then
                    // raise the same WINDOW event, using the same locked updating pattern.
                    model.stayAwake = pref != null ? pref.getBoolean(key, false) : false;
                    synchronized(model) {
                        model.updating = true;
                        model.changeSupport.firePropertyChange("WINDOW", null, model);
                        model.updating = false;
                    }
                    break;
                }
                case "answer_decimal_preference": {
                    model.ansAsDecimal = pref != null ? pref.getBoolean(key, false) : false;
                    synchronized(model) {
                        model.updating = true;
                        model.changeSupport.firePropertyChange("WINDOW", null, model);
                        model.updating = false;
                    }
                    break;
                }
                case "haptic_feedback_preference":
                    // Haptic feedback is the only boolean here that defaults to true when nothing
                    // is stored or pref is null.
                    model.hapticFeedback = pref != null ? pref.getBoolean(key, true) : true;
            }

    }
}
