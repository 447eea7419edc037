/*
 * Turns a page function name and string arguments into the text of a JavaScript call, with each
 * argument single-quoted and passed through escape. It also writes a page's HTML to a file named
 * by the current time in the download folder. WebEvaluator strips JS_PREFIX before it runs a
 * script.
 */
package util;

import android.text.TextUtils;

import com.dz.lib.utils.ALog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import m2.FileUtils;

/** Builds the JavaScript calls that the app makes into its H5 pages. */
public class JsCallBuilder {

    /** What a WebView's loadUrl needs before a script. */
    public static final String JS_PREFIX = "javascript:";

    /**
     * The call of a page function with string arguments, e.g. {@code f('a','b')}. A null argument
     * list or one empty argument calls the function with no argument.
     */
    public static String buildJsCall(String method, String... params) {
        StringBuilder call = new StringBuilder(method).append('(');
        // One empty argument counts as no argument, so buildJsCall("f", "") gives "f()", while
        // buildJsCall("f", "", "x") gives "f('','x')".
        boolean none = params == null || params.length == 0 || (params.length == 1 && TextUtils.isEmpty(params[0]));
        if (!none) {
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    call.append(',');
                }
                call.append('\'').append(escape(params[i])).append('\'');
            }
        }
        return call.append(')').toString();
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        // Backslashes are doubled first; done later, this step would double the backslashes just
        // added for quotes and line breaks. For example, a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /** Saves a page's HTML into the download folder as page_<time>.html; true when written. */
    public static boolean saveHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return false;
        }
        // The folder and the name are joined as plain text, so the download folder string must end
        // in a separator for the file to land inside it.
        File file = new File(FileUtils.getDownloadDir() + "page_" + System.currentTimeMillis() + ".html");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(html.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return false;
        }
    }
}
