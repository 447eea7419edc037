/*
 * Static helpers with no state. The query helpers go through Android's Uri parser, and the rest
 * are plain string operations.
 */
package check;

import android.net.Uri;
import android.text.TextUtils;

/**
 * String helpers for urls, query parameters and display text.
 */
public class StringChecks {

    /** The value of key in a url or query string such as "path?a=1&b=2", or "" when absent. */
    public static String getParam(String url, String key) {
        return getParamOrDefault(url, key, "");
    }

    public static String getParamOrDefault(String url, String key, String defaultValue) {
        if (TextUtils.isEmpty(url)) {
            return defaultValue;
        }
        // Everything after the first '?' is the query, and text without a '?' is taken as a bare
        // query; for example, getParam("a=1&b=2", "b") gives "2".
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        // The '?' prefix lets Uri parse the text as a query, and getQueryParameter decodes the
        // value, so "a%20b" comes back as "a b".
        String value = Uri.parse("?" + query).getQueryParameter(key);
        // A key given without a value, as in "a=&b=2", counts as absent and gives defaultValue.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** Appends key=value to the url's query; the caller encodes the value. */
    public static String appendParam(String url, String key, String value) {
        // For example, appendParam("p?a=1", "b", "2") gives "p?a=1&b=2", and appendParam("p", "b",
        // "2") gives "p?b=2".
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /** Display text: the lines trimmed, blank lines dropped; null gives "". */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        // Whitespace around each newline collapses into one newline, so "a \n\n b" becomes "a\nb".
        return text.trim().replaceAll("\\s*\\n\\s*", "\n");
    }

    /** A flagged answer: the server sends a plain text starting "flag:" instead of JSON. */
    public static boolean isFlagResponse(String text) {
        return text != null && text.startsWith("flag:");
    }

    /** The other form of a flagged answer, a text starting "[flag]". */
    public static boolean isAlternateFlagResponse(String text) {
        return text != null && text.startsWith("[flag]");
    }
}
