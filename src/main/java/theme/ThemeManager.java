/*
 * Tells whether the app is in night mode. The answer is read from the application resources'
 * current configuration at each call, so nothing is cached; one lazily made instance is shared.
 */
package theme;

import android.content.Context;
import android.content.res.Configuration;

/** The app's theme: night mode follows the system's ui mode. */
public class ThemeManager {

    private static ThemeManager instance;
    private final Context context;

    private ThemeManager(Context context) {
        // Keeping the application context means the shared instance never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    public boolean isNightMode() {
        // The mask keeps only the night bits, which are YES, NO or UNDEFINED; only YES counts as
        // night.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
