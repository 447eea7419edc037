package com.dz.lib.utils;

import android.util.Log;

/**
 * Stand-in for the outside logging library's ALog, which no registry serves: each member the app
 * calls writes through android.util.Log under the tag "ALog" (or the tag it is given).
 */
public final class ALog {

    private static final String TAG = "ALog";

    private ALog() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void logTag(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        d(tag, msg);
    }

    public static void debug(Object msg) {
        d(TAG, msg);
    }

    public static void logDebug(Object msg) {
        d(TAG, msg);
    }

    public static void logFile(Object msg) {
        d(TAG, msg);
    }

    public static void logMessage(Object msg) {
        d(TAG, msg);
    }

    public static void logObject(Object msg) {
        d(TAG, msg);
    }

    public static void traceObject(Object msg) {
        d(TAG, msg);
    }

    public static void logInfo(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logWarn(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Object msg) {
        e(msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.e(TAG, "", e);
    }

    public static void printThrowable(Throwable e) {
        printStackTrace(e);
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
