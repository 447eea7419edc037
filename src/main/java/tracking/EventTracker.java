/*
 * Logs analytics events: every public method formats its arguments through write into one Log.i
 * line tagged "EventTracker". Only trackPv also keeps state, namely the last page and the one
 * before it, which getSource and getReferer read back. That state lives on the single shared
 * instance, so the static getReferer and the instance methods see the same values.
 */
package tracking;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's event tracker: each call writes one log line under the tag "EventTracker", with the
 * call's name and the event's values (the event code first).
 */
public class EventTracker {

    public static final String TAG = "EventTracker";

    private static final EventTracker INSTANCE = new EventTracker();

    /**
     * Both start empty, so before the first trackPv the source and referer are "".
     */
    private String source = "";
    private String referer = "";

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** The page that led to the current one, as tracked by trackPv. */
    public static String getReferer() {
        return INSTANCE.referer;
    }

    /** The page last tracked by trackPv. */
    public String getSource() {
        return source;
    }

    /** A click: code, action, id, params, ext. */
    public void track(Object... values) {
        write("track", values);
    }

    /** A click with the full position data (13 values). */
    public void logBookAction(Object... values) {
        write("logBookAction", values);
    }

    public void logClickWithExt(Object... values) {
        write("logClickWithExt", values);
    }

    /** An event: name, params, ext. */
    public void trackEvent(Object... values) {
        write("trackEvent", values);
    }

    public void trackAd(Object... values) {
        write("trackAd", values);
    }

    /** A dialog's exposure. */
    public void logExposure(Object... values) {
        write("logExposure", values);
    }

    public void logDialogEvent(Object... values) {
        write("logDialogEvent", values);
    }

    public void trackExposure(Object... values) {
        write("trackExposure", values);
    }

    /** A page view: code, params, ext. The code becomes the source, the previous one the referer. */
    public void trackPv(String code, Object params, Object ext) {
        // For example, trackPv("A") then trackPv("B") leaves source "B" and referer "A".
        referer = source;
        source = code;
        write("trackPv", code, params, ext);
    }

    /**
     * Package-private so EventTracker2 can use it. deepToString also prints arrays nested inside
     * values: a name with values "x" and the String array {"y"} logs "name [x, [y]]".
     */
    static void write(String name, Object... values) {
        Log.i(TAG, name + " " + Arrays.deepToString(values));
    }
}
