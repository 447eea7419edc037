/*
 * isMaskMode reads the private preferences file again on each call, so a value stored by any other
 * instance shows at once; a file with nothing stored means no mask.
 */
package reader;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's display settings, kept in their own preferences file.
 */
public class ReaderSettings {

    public static final String PREFS = "reader_settings";
    public static final String KEY_MASK_MODE = "mask_mode";

    private final SharedPreferences prefs;

    private ReaderSettings(Context context) {
        // Taking the application context keeps the wrapper from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A view of the settings; the framework shares the preferences file behind every one. */
    public static ReaderSettings getInstance(Context context) {
        return new ReaderSettings(context);
    }

    /** Whether the reader darkens its pages, and the dialogs shown over them, with a mask. */
    public boolean isMaskMode() {
        return prefs.getBoolean(KEY_MASK_MODE, false);
    }
}
