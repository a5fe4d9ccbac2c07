/*
 * Keeps the enabled state of the undo and redo menu items matched to the editor's undo history,
 * re-checking both on any property change.
 */
package app.calc.input;

import android.view.Menu;
import android.view.MenuItem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import equation.CalcHistory;
import soze.cdddar.physcal.MainActivity;
import soze.cdddar.physcal.R;

import kotlin.jvm.internal.Intrinsics;

public final class UndoRedoMenuListener implements PropertyChangeListener {
    public final MainActivity activity;

    @Override // java.beans.PropertyChangeListener
    public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // If optionsMenu is null, or findItem returns null, that item is skipped without error.
        Menu menu = mainActivity.optionsMenu;
        MenuItem redoItem = null;
        MenuItem undoItem = menu != null ? menu.findItem(R.id.menu_item_undo) : null;
        if (undoItem != null) {
            // Undo is enabled only while index is above 0.
            undoItem.setEnabled(mainActivity.calcModel.undo.index > 0);
        }
        Menu redoMenu = mainActivity.optionsMenu;
        if (redoMenu != null) {
            redoItem = redoMenu.findItem(R.id.menu_item_redo);
        }
        if (redoItem != null) {
            CalcHistory calcHistory = mainActivity.calcModel.undo;
            // Redo is enabled while index is below the last item. With 4 items, index 3 disables
            // it and index 2 enables it.
            redoItem.setEnabled(calcHistory.index < calcHistory.items.size() - 1);
        }
    }

    public UndoRedoMenuListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
