/*
 * Reads the history item selected in the adapter, wraps it in an Intent, and passes it to the host
 * MainActivity with code 1 before closing the history dialog. With no selection, the Intent
 * carries a null history.
 */
package app.ui.widgets;

import soze.cdddar.physcal.MainActivity;

public final class OpenHistoryForResultListener implements android.view.View.OnClickListener {
    public final HistoryListAdapter adapter;
    public final androidx.fragment.app.FragmentActivity activity;
    public final HistoryDialogFragment fragment;

    public OpenHistoryForResultListener(HistoryListAdapter adapter, androidx.fragment.app.FragmentActivity activity, HistoryDialogFragment fragment) {
        this.adapter = adapter;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.content.Intent resultIntent = new android.content.Intent();
        int selectedIndex = adapter.selectedIndex;
        // A selectedIndex below zero stands for no selection. For example, -1 gives null, while 0
        // gives the first item in items.
        equation.EqHistory selectedHistory = selectedIndex >= 0 ? adapter.items.get(selectedIndex) : null;
        resultIntent.putExtra("KEY_EQ_HISTORY", selectedHistory);
        ((MainActivity) activity).applyHistoryResult(resultIntent, 1);
        // Closing the dialog comes last, after the activity has received the result.
        fragment.dismiss();
    }
}
