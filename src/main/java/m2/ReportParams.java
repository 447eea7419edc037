/*
 * Builds report values from AppUtils, ChannelUtils and AppPrefs through AppHolder's context, so
 * AppHolder must be initialised before either method is called.
 */
package m2;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import l0.AppHolder;

/**
 * Values that go with the app's reports: today's date in a given pattern, and the common values
 * (version, channel, user) sent with each event.
 */
public class ReportParams {

    public static String formatNow(String pattern) {
        // A new SimpleDateFormat each call, since one instance is not safe to share between
        // threads; with pattern yyyy-MM-dd it gives today's date in the device's time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The common values as a JSON object's text. */
    public static String getReportValue() {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", AppUtils.getVersionName(AppHolder.getContext()));
            json.put("channel", ChannelUtils.getChannel(AppHolder.getContext()));
            json.put("uid", AppPrefs.getDefault().getUserId());
        } catch (JSONException e) {
            // On an exception the values put so far are still returned as JSON.
            e.printStackTrace();
        }
        return json.toString();
    }
}
