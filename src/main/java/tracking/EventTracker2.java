/*
 * The static twin of EventTracker: each method hands its name and values to EventTracker.write, so
 * its lines share that tag and format. Two static fields, the user id and the reader's source, are
 * set by their setters. Only trackAddBook reads them back, placing them before the event's values.
 */
package tracking;

/**
 * The app's second event tracker (static calls): each call writes one log line under the tag
 * "EventTracker", with the call's name and the event's values.
 */
public class EventTracker2 {

    /**
     * Both stay "" until their setter runs.
     */
    private static String userId = "";
    private static String readerFrom = "";

    public static void setUserId(String id) {
        userId = id;
        // Setting the user id is itself logged; setReaderFrom is not.
        EventTracker.write("setUserId", id);
    }

    /** The source of the book being read, reported with the reader's events. */
    public static void setReaderFrom(String from) {
        readerFrom = from;
    }

    public static void onEvent(Object... values) {
        EventTracker.write("onEvent", values);
    }

    public static void report(Object... values) {
        EventTracker.write("report", values);
    }

    public static void reportWithPage(Object... values) {
        EventTracker.write("reportWithPage", values);
    }

    public static void reportClick(Object... values) {
        EventTracker.write("reportClick", values);
    }

    public static void reportDialog(Object... values) {
        EventTracker.write("reportDialog", values);
    }

    public static void reportError(Object... values) {
        EventTracker.write("reportError", values);
    }

    public static void reportEvent(Object... values) {
        EventTracker.write("reportEvent", values);
    }

    public static void reportLotOrder(Object... values) {
        EventTracker.write("reportLotOrder", values);
    }

    public static void reportLuck(Object... values) {
        EventTracker.write("reportLuck", values);
    }

    public static void reportReader(Object... values) {
        EventTracker.write("reportReader", values);
    }

    public static void logBottomPullup(Object... values) {
        EventTracker.write("logBottomPullup", values);
    }

    public static void trackAdError(Object... values) {
        EventTracker.write("trackAdError", values);
    }

    public static void trackAddBook(Object... values) {
        // values is passed as one nested array, so it prints as a list inside the line. With user
        // "u1", source "shelf" and values "b9", the line reads "trackAddBook [u1, shelf, [b9]]".
        EventTracker.write("trackAddBook", userId, readerFrom, values);
    }

    public static void trackElementClick(Object... values) {
        EventTracker.write("trackElementClick", values);
    }

    public static void trackBookShow(Object... values) {
        EventTracker.write("trackBookShow", values);
    }

    public static void trackBookClick(Object... values) {
        EventTracker.write("trackBookClick", values);
    }
}
