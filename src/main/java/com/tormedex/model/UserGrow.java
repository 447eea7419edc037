/*
 * Sends each report on a ThreadPool task, so the caller never waits for the request.
 */
package com.tormedex.model;

import android.content.Context;

import com.dz.lib.utils.ALog;

import api.ApiClient;
import thread.ThreadPool;

/** The user's growth tasks: reports a done task to the server. */
public class UserGrow {

    /** Reports task type (e.g. "3", a book added to the shelf) in the background. */
    public static void reportTask(final Context context, final String type) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception is caught and logged with the type, so a failed report is lost
                // with no retry and no error reaches the caller.
                try {
                    ApiClient.getInstance(context).getUserGrow(type, "", null);
                } catch (Exception e) {
                    ALog.e("UserGrow " + type + ": " + e);
                }
            }
        });
    }
}
