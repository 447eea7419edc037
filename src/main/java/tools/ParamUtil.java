/*
 * Converts values for H5 pages: encodeParams turns a map into JSON text, and parseIds reads a list
 * of ids back in either form a page may send.
 */
package tools;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/** Parameters passed between the app and its H5 pages. */
public class ParamUtil {

    /** The map as a JSON object's text; maps inside it become nested objects. */
    public static String encodeParams(Map<String, ?> params) {
        // A null map gives an empty string rather than "{}".
        if (params == null) {
            return "";
        }
        return new JSONObject(params).toString();
    }

    /** Book ids given as a JSON array or as a comma separated list, blanks left out. */
    public static ArrayList<String> parseIds(String ids) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            return list;
        }
        String text = ids.trim();
        if (text.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    add(list, array.optString(i));
                }
                return list;
            } catch (Exception e) {
                // Text that starts like an array but does not parse loses its brackets and is read
                // as a comma list, so "[a,b" becomes "a,b".
                text = text.substring(1, text.endsWith("]") ? text.length() - 1 : text.length());
            }
        }
        // For example, " a, ,b " gives [a, b]: each piece is trimmed and empty ones are dropped.
        for (String id : text.split(",")) {
            add(list, id);
        }
        return list;
    }

    private static void add(ArrayList<String> list, String id) {
        // A null id counts as blank.
        String trimmed = id == null ? "" : id.trim();
        if (trimmed.length() > 0) {
            list.add(trimmed);
        }
    }
}
