/*
 * Opens a date picker at 1 January 2000 that cannot go past the current moment. When the user
 * confirms a date, the anonymous listener formats it and writes it through AppPrefs, so the stored
 * text is the only result of the dialog.
 */
package dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

import m2.AppPrefs;

/**
 * Asks for the user's birthday with a date picker and keeps the chosen date (yyyy-MM-dd) in the
 * app's preferences under "user_birthday".
 */
public class BirthdayDialog extends DatePickerDialog {
    private static final String KEY_BIRTHDAY = "user_birthday";

    public BirthdayDialog(final Context context) {
        super(context, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence month + 1; Locale.US keeps the digits
                // ASCII, so year 1990, month 4, day 7 gives 1990-05-07.
                String birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                AppPrefs.getInstance(context).putString(KEY_BIRTHDAY, birthday);
            }
        }, 2000, Calendar.JANUARY, 1);
        // Caps the picker at now, so a future birthday cannot be chosen.
        getDatePicker().setMaxDate(System.currentTimeMillis());
    }
}
