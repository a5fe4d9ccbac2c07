/*
 * Builds, once at class load, an insertion-ordered map from theme names to style resource ids for
 * dark, orange, pink and cyan.
 */
package app.ui.widgets;

import java.util.LinkedHashMap;

import soze.cdddar.physcal.R;

/**
 * Registry of available themes for quick lookup by name.
 */
public final class ThemeRegistry {
    /**
     * A lookup such as themes.get("pink") gives R.style.AppTheme_Pink, and an unknown name gives
     * null.
     */
    public static final LinkedHashMap<String, Integer> themes;

    static {
        kotlin.Pair[] entries = new kotlin.Pair[]{new kotlin.Pair("dark", Integer.valueOf(R.style.AppTheme_Dark)), new kotlin.Pair("orange", Integer.valueOf(R.style.AppTheme_Orange)), new kotlin.Pair("pink", Integer.valueOf(R.style.AppTheme_Pink)), new kotlin.Pair("cyan", Integer.valueOf(R.style.AppTheme_Cyan))};
        // The map is sized with mapCapacity for the four entries, so it does not resize while
        // filling, and LinkedHashMap keeps the dark, orange, pink, cyan order for iteration.
        LinkedHashMap<String, Integer> themeMap = new LinkedHashMap<String, Integer>(kotlin.collections.MapsKt.mapCapacity(entries.length));
        for (kotlin.Pair entry : entries) {
            themeMap.put((String) entry.getFirst(), (Integer) entry.getSecond());
        }
        themes = themeMap;
    }
}
