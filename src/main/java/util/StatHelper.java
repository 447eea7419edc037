/*
 * Writes each event to Logcat at info level under EventTracker's tag and sends it nowhere else.
 * The short form passes a null label and the value 1.
 */
package util;

import android.content.Context;

import tracking.EventTracker;

/**
 * Counts the app's statistics events: each call writes one log line with the event id and its
 * label or params and value.
 */
public class StatHelper {

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null, 1L);
    }

    public static void onEvent(Context context, String eventId, Object labelOrParams, long value) {
        // labelOrParams is joined as text, so a map prints through its toString and null prints as
        // "null".
        android.util.Log.i(EventTracker.TAG, "onEvent " + eventId + " " + labelOrParams + " " + value);
    }
}
