/*
 * A single static call queries the calendar provider, takes the first row's id and inserts one
 * event into that calendar through the content resolver. Try-with-resources closes the cursor on
 * every path, including the early false and the caught exception.
 */
package calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.TimeZone;

import com.dz.lib.utils.ALog;

/**
 * Writes the app's reminders into the device's calendar.
 */
public class CalendarHelper {

    /**
     * Inserts an event into the device's first calendar, with eventId as its UID. Times are
     * milliseconds since the epoch. Returns whether the calendar stored it: false without a
     * calendar, without the calendar permissions or when the provider refuses.
     */
    public static boolean addEvent(Context context, String title, String eventId, long startTime, String description, long endTime) {
        ContentResolver resolver = context.getContentResolver();
        // No selection or sort order is given, so the event goes into whichever calendar the
        // provider lists first.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            // Nothing here looks for an existing event with the same UID, so calling twice with
            // one eventId inserts two events.
            values.put(CalendarContract.Events.UID_2445, eventId);
            values.put(CalendarContract.Events.DTSTART, startTime);
            values.put(CalendarContract.Events.DTEND, endTime);
            // The device's current time zone at the moment of insertion becomes the event's zone.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            return resolver.insert(CalendarContract.Events.CONTENT_URI, values) != null;
        } catch (RuntimeException e) {
            ALog.printStackTrace(e);
            return false;
        }
    }
}
