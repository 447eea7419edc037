/*
 * finishAffinity closes the given activity and those below it in its task that share its affinity;
 * a null activity does nothing.
 */
package util;

import android.app.Activity;

/** Leaves the app: every screen of its task is closed. */
public class AppExitManager {

    private static final AppExitManager INSTANCE = new AppExitManager();

    public static AppExitManager getInstance() {
        return INSTANCE;
    }

    public void exitApp(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
