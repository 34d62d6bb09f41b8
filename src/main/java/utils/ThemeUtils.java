/*
 * True when the configuration's night bits say yes; undefined or no count as day.
 */
package utils;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeUtils {
    public static boolean isNightMode(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
