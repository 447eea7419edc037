/*
 * Tests that PermissionNoticeDialog, once its button is clicked, turns each NoticeItem into an
 * event in a fake calendar provider registered under CalendarContract.AUTHORITY. It then stores
 * the comma-joined titles of the events actually inserted and sets a per-eventId flag in prefs.
 * Without calendar permission it starts the system permission request and writes only after a
 * grant, while a denial shows a toast. With a null PermissionHelper the dialog never shows.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.dianzhong.qdxs01.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.NoticeItem;
import m2.AppPrefs;
import utils.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class PermissionNoticeDialogTest {

    /** The device's calendar: one calendar; it refuses events whose title starts with "x". */
    public static class FakeCalendar extends ContentProvider {
        /**
         * Static so tests can read what was inserted; onCreate clears it, and setUp registers a
         * new provider before every test.
         */
        static final List<ContentValues> EVENTS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            EVENTS.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{3L});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (values.getAsString(CalendarContract.Events.TITLE).startsWith("x")) {
                return null;
            }
            EVENTS.add(values);
            // The returned Uri ends with the event's 1-based position, so the second insert yields
            // the table Uri plus "/2".
            return Uri.withAppendedPath(uri, String.valueOf(EVENTS.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        // Nulls the static prefs field so values stored by one test are not seen by the next.
        AppPrefs.prefs = null;
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
    }

    private static NoticeItem item(String title, String eventId) {
        NoticeItem item = new NoticeItem();
        item.title = title;
        item.eventId = eventId;
        item.startTime = 1_000_000L;
        item.endTime = 2_000_000L;
        item.description = "Open the app for " + title;
        return item;
    }

    /**
     * Shows the dialog, taps button_click and requires that the tap closes it; any calendar
     * writing happens on this tap.
     */
    private PermissionNoticeDialog confirm(NoticeItem... items) {
        PermissionNoticeDialog dialog = new PermissionNoticeDialog(activity, new PermissionHelper(), Arrays.asList(items));
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_click).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void withPermissionHeldWritesEventsAndStoresTheirTitlesJoined() {
        shadowOf(activity.getApplication()).grantPermissions(PermissionHelper.getCalendarPermissions());
        confirm(item("Sign in", "e1"), item("Lucky draw", "e2"));

        assertEquals(2, FakeCalendar.EVENTS.size());
        ContentValues first = FakeCalendar.EVENTS.get(0);
        assertEquals("Sign in", first.getAsString(CalendarContract.Events.TITLE));
        assertEquals("e1", first.getAsString(CalendarContract.Events.UID_2445));
        assertEquals(3L, (long) first.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(1_000_000L, (long) first.getAsLong(CalendarContract.Events.DTSTART));
        // Titles are joined by a bare comma, with no space, in the order of the items.
        assertEquals("Sign in,Lucky draw", AppPrefs.getDefault().getCalendarTitle());
        // Each event inserted sets a boolean under "dz_calendar_added_" plus its eventId.
        assertTrue(AppPrefs.prefs.getBoolean("dz_calendar_added_e2", false));
    }

    @Test
    public void refusedEventsAreLeftOutOfTheStoredTitle() {
        shadowOf(activity.getApplication()).grantPermissions(PermissionHelper.getCalendarPermissions());
        // The first title starts with "x", so the fake refuses it: only "Lucky draw" is stored and
        // no flag is set for e1.
        confirm(item("xRefused", "e1"), item("Lucky draw", "e2"));
        assertEquals("Lucky draw", AppPrefs.getDefault().getCalendarTitle());
        assertFalse(AppPrefs.prefs.getBoolean("dz_calendar_added_e1", false));
    }

    /**
     * Takes the permission request the dialog started, checks that it asks for exactly the
     * calendar permissions, and delivers one result per requested name (0 is
     * PackageManager.PERMISSION_GRANTED, -1 PERMISSION_DENIED).
     */
    private Intent answer(int... results) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Arrays.asList(PermissionHelper.getCalendarPermissions()), Arrays.asList(names));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return request;
    }

    @Test
    public void withoutPermissionAsksAndWritesOnceGranted() {
        confirm(item("Sign in", "e1"));
        // Nothing is written before the answer, because permission has not been granted yet.
        assertEquals(0, FakeCalendar.EVENTS.size());
        answer(0, 0);
        assertEquals(1, FakeCalendar.EVENTS.size());
        assertEquals("Sign in", AppPrefs.getDefault().getCalendarTitle());
    }

    @Test
    public void permissionDeniedWritesNothingAndSaysSo() {
        confirm(item("Sign in", "e1"));
        // The second result is -1, so the request counts as denied even though the first name was
        // granted.
        answer(0, -1);
        // Idles so the toast posted on denial is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, FakeCalendar.EVENTS.size());
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showWithoutCheckerStaysHidden() {
        // A null PermissionHelper makes show() leave the dialog hidden; no dialog is registered as
        // shown at all.
        PermissionNoticeDialog dialog = new PermissionNoticeDialog(activity, null, Arrays.asList(item("Sign in", "e1")));
        dialog.show();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
