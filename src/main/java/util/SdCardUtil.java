/*
 * True only when the external storage state is MEDIA_MOUNTED, so a read-only mount counts as
 * unavailable.
 */
package util;

import android.os.Environment;

/** The external storage's state. */
public class SdCardUtil {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
