package app.ui.widgets;

import java.util.LinkedHashMap;

import soze.cdddar.physcal.R;

/**
 * Registry of available themes for quick lookup by name.
 */
public final class ThemeRegistry {
    public static final LinkedHashMap<String, Integer> themes;

    static {
        q7.f_2[] entries = new q7.f_2[]{new q7.f_2("dark", Integer.valueOf(R.style.AppTheme_Dark)), new q7.f_2("orange", Integer.valueOf(R.style.AppTheme_Orange)), new q7.f_2("pink", Integer.valueOf(R.style.AppTheme_Pink)), new q7.f_2("cyan", Integer.valueOf(R.style.AppTheme_Cyan))};
        // A LinkedHashMap keeps insertion order, so iteration yields dark, orange, pink, cyan as
        // declared.
        LinkedHashMap<String, Integer> themeMap = new LinkedHashMap<String, Integer>(e4.i_2.e(entries.length));
        for (q7.f_2 entry : entries) {
            // A repeated name would overwrite the earlier entry's style.
            themeMap.put((String) entry.q, (Integer) entry.r);
        }
        themes = themeMap;
    }
}
