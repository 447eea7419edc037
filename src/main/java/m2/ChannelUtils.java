/*
 * Reads the CHANNEL entry of the app's manifest meta-data, giving an empty string whenever it
 * cannot be found.
 */
package m2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtils {

    /** The channel that the manifest's meta-data "CHANNEL" names, or "" when there is none. */
    public static String getChannel(Context context) {
        try {
            // Without GET_META_DATA the returned metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData == null ? null : metaData.get("CHANNEL");
            // String.valueOf keeps numeric channels: a manifest value such as 1001 is read back as
            // an Integer, not a String.
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
