/*
 * A plain holder with public fields and no checks or defaults; callers fill it in and read the
 * fields directly.
 */
package common;

/**
 * A reminder that PermissionNoticeDialog writes into the device's calendar. Times are milliseconds
 * since the epoch; eventId names the reminder in the app's preferences.
 */
public class NoticeItem {

    public String title;
    public String eventId;
    public long startTime;
    public long endTime;
    public String description;
}
