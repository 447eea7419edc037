/*
 * Builds a VIEW intent from the url and pins non-web schemes to this app's package before starting
 * it; a missing handler is logged, not thrown.
 */
package com.tormedex.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dz.lib.utils.ALog;

/** Opens a url that a page or an offer hands on: the app's own scheme inside the app, web pages outside. */
public class SchemeRouter {

    public static void open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            intent.setPackage(activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ALog.e("no screen for " + url);
        }
    }
}
