/*
 * Supplies the four help pages of a ViewPager2. Positions 0 to 3 map to the keyboard, operator,
 * function and fraction help fragments, and a new fragment is built each time the pager asks.
 */
package app.ui.widgets;

/**
 * Pager adapter with a fixed count of four pages.
 */
public final class SettingsPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public SettingsPagerAdapter(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getItemCount() {
        // This count must match the switch below; raising it without adding cases would show
        // fraction help on the extra pages.
        return 4;
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new app.help.HelpKeyboardFragment();
            case 1:
                return new app.help.HelpOperatorFragment();
            case 2:
                return new app.help.HelpFunctionFragment();
            default:
                return new app.help.HelpFractionFragment();
        }
    }
}
