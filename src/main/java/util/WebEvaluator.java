/*
 * Strips the javascript: prefix, because evaluateJavascript takes bare script, then runs the
 * script through runOnUiThread. A null activity, view or script, or a finishing activity, skips
 * the call.
 */
package util;

import android.app.Activity;
import android.webkit.WebView;

/** Runs a script in a WebView's page on the UI thread. */
public class WebEvaluator {

    /** The script may or may not start with "javascript:". Nothing runs once the page's screen is gone. */
    public static void evaluate(Activity activity, final WebView webView, String script) {
        if (activity == null || webView == null || script == null || activity.isFinishing()) {
            return;
        }
        // For example, "javascript:f()" becomes "f()", while "f()" is kept as it is.
        final String js = script.startsWith(JsCallBuilder.JS_PREFIX) ? script.substring(JsCallBuilder.JS_PREFIX.length()) : script;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback is null, so the script's result is discarded.
                webView.evaluateJavascript(js, null);
            }
        });
    }
}
