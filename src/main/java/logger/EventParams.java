/*
 * Fills an event's map with shared values from AppPrefs, EventTracker and AppHolder before it is
 * sent.
 */
package logger;

import android.text.TextUtils;

import java.util.HashMap;

import l0.AppHolder;
import m2.AppPrefs;
import tracking.EventTracker;

/** Adds to an event's values the common ones: the user, the page it came from, the book being read. */
public class EventParams {

    public static HashMap<String, String> build(HashMap<String, String> params) {
        // The given map is filled in place and returned, so the caller sees the added keys; a null
        // map gets a fresh one.
        HashMap<String, String> result = params == null ? new HashMap<String, String>() : params;
        // uid, source and referer always overwrite whatever the caller put under those keys.
        result.put("uid", AppPrefs.getDefault().getUserId());
        result.put("source", EventTracker.getInstance().getSource());
        result.put("referer", EventTracker.getReferer());
        // content_id is only added while a book id is set and the caller gave none of its own.
        if (!TextUtils.isEmpty(AppHolder.currentBookId) && !result.containsKey("content_id")) {
            result.put("content_id", AppHolder.currentBookId);
        }
        return result;
    }
}
