/*
 * Opens the notification settings screen for the activity's own package. When no activity handles
 * that screen, it opens the app's details settings page instead.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Takes the user to the app's notification settings so that sign-in reminders can reach them. */
public class NotifyHelper {

    public static void showSignNotify(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The details page is addressed by a package: URI built from the package name, rather
            // than by an extra.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(details);
        }
    }
}
