/*
 * Gives user feedback when the editor's LISP property changes and ignores events with any other
 * name. When lisp mode is on, it logs an analytics event and opens a message dialog. When lisp
 * mode is off, it shows a long toast near the top of the screen.
 */
package app.calc.input;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import app.ui.widgets.MessageDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;


import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import soze.cdddar.physcal.MainActivity;
import soze.cdddar.physcal.R;

import kotlin.jvm.internal.Intrinsics;

public final class LispModeListener implements PropertyChangeListener {
    public final MainActivity activity;

    public LispModeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.beans.PropertyChangeListener
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(propertyChangeEvent, "ev");
        if (Intrinsics.areEqual(propertyChangeEvent.getPropertyName(), "LISP")) {
            // The event's old and new values are not read. The current state.lispMode alone picks
            // the branch.
            if (mainActivity.calcModel.state.lispMode) {
                Bundle bundle = new Bundle();
                bundle.putString("event", "activated");
                FirebaseAnalytics firebaseAnalytics = mainActivity.analytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("lisp_mode_activated", bundle);
                    // The dialog is built only once analytics is present. Its title and message
                    // come from string resources, and show() is the last step.
                    MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder(mainActivity);
                    String string = builder.getContext().getString(R.string.lisp_mode_activated_title);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(title)");
                    builder.title = string;
                    String string2 = builder.getContext().getString(R.string.lisp_mode_activated_message);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(message)");
                    builder.message = string2;
                    builder.setDefaultPositiveLabel();
                    builder.show();
                    // Returning here keeps the deactivated toast from also appearing after the
                    // dialog.
                    return;
                }
                // If analytics is not set, this throws and no dialog is shown.
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            Toast toast = Toast.makeText(mainActivity, R.string.lisp_mode_deactivated, Toast.LENGTH_LONG);
            // The toast is pinned to the top edge with offsets of 0 horizontally and 160 pixels
            // down.
            toast.setGravity(Gravity.TOP, 0, 160);
            toast.show();
        }
    }
}
