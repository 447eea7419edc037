/*
 * Static state for the whole process: the application context, set once by ReaderApplication at
 * start, plus a few flags and texts that screens write and read directly.
 */
package l0;

import android.content.Context;

/**
 * Holds the application context and the few process-wide values that screens share.
 */
public class AppHolder {

    private static Context context;

    /** Id of the book open in the reader, reported by the exit-reader views. */
    public static String currentBookId = "";

    public static boolean videoListEnabled;

    public static boolean needGuideToVideoList;

    /** Toast text shown when an ad-free user asks for an ad. */
    public static String adFreeTip = "";

    public static void init(Context appContext) {
        // Keeps the application context rather than the caller's, so no activity is held alive;
        // getContext returns null until init has run.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
