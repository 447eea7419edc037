/*
 * Keeps the activity and WebView it is constructed with in final fields, so each bridge stays
 * bound to one page and one activity for its whole life.
 */
package com.tormedex.web.jsinterface;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The "DzJsBridge" JavaScript interface that WebManager adds to its WebView, bound to the page's
 * activity and WebView.
 */
public class DzJsBridge {
    private final Activity activity;
    private final WebView webView;

    public DzJsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
