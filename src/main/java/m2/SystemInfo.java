/*
 * Answers two install questions, one from a fixed value and one from PackageManager.
 */
package m2;

import android.content.pm.PackageManager;

import l0.AppHolder;

public class SystemInfo {

    /** This build shows the user protocol page until it is agreed to. */
    public static boolean needsProtocol() {
        return true;
    }

    /** When the package was first installed, in seconds, or 0 when it cannot be read. */
    public static long getFirstInstallTimeSeconds() {
        try {
            // firstInstallTime is in milliseconds and the division drops the remainder, so 1,500
            // ms gives 1.
            return AppHolder.getContext().getPackageManager()
                    .getPackageInfo(AppHolder.getContext().getPackageName(), 0).firstInstallTime / 1000L;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
