/*
 * A static holder. readerFrom is a shared mutable field, and getUserId reads the id from the
 * default AppPrefs on every call.
 */
package utils;

import org.json.JSONObject;

import m2.AppPrefs;

/** The signed-in user and where the reader was opened from. */
public class UserInfoHolder {

    /** Source of the book open in the reader; stored with a book that is added to the shelf. */
    public static JSONObject readerFrom;

    public static String getUserId() {
        return AppPrefs.getDefault().getUserId();
    }
}
