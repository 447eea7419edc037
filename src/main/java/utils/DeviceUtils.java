/*
 * Gives the screen width in pixels from the resources' display metrics, which follow the current
 * orientation.
 */
package utils;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
