/*
 * Masks screenLayout down to its size bits. Since the size constants rise from small to
 * extra-large, the >= test counts large and extra-large as a tablet.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;

/** Screen classes of the device. */
public class ScreenUtil {

    /** A tablet has a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
