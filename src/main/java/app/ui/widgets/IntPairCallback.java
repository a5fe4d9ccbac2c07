/*
 * Callback that receives two int values chosen together in one selection.
 */
package app.ui.widgets;

public interface IntPairCallback { void onPairSelected(int a, int b); }
