/*
 * Adds and removes a daily reminder in the phone's calendar through the CalendarContract content
 * provider. To add, it takes the first calendar the provider lists, or creates a local one named
 * by ACCOUNT_NAME when there is none. It then inserts a daily repeating event in that calendar and
 * an alert reminder for the event. Deleting matches events by title alone, in any calendar. The
 * caller needs the calendar read and write permissions.
 */
package shared.turboeditor.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * describe: 日历提醒帮助类
 */
public class CalenderUtils {

    /**
     * Used as the created calendar's name, display name, account name and owner, and in the insert
     * URI's query; these must all agree.
     */
    private static final String ACCOUNT_NAME = "turboeditor";

    /**
     * 添加每天重复的日历事件, 并设置提醒
     */
    public static void addCalendarEvent(Context context, String title, String description) {
        // A negative id means no calendar was found or could be created, so nothing is added.
        long calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DESCRIPTION, description);
        // The event starts now and lasts one hour (PT1H). A repeating event must carry DURATION
        // rather than DTEND.
        event.put(Events.DTSTART, System.currentTimeMillis());
        event.put(Events.DURATION, "PT1H");
        // Repeats every day with no end date.
        event.put(Events.RRULE, "FREQ=DAILY");
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(Events.HAS_ALARM, 1);
        // When the provider gives no row, no reminder is added either.
        Uri eventUri = resolver.insert(Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // parseId reads the id from the URI's last segment, e.g. .../events/42 gives 42.
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Zero minutes: the alert fires at the event's start time.
        reminder.put(Reminders.MINUTES, 0);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        resolver.insert(Reminders.CONTENT_URI, reminder);
    }

    /**
     * 删除标题为title的所有日历事件
     */
    public static void deleteCalendarEvent(Context context, String title) {
        // Removes every event with exactly this title, whichever calendar holds it. With no match
        // nothing is deleted, and no error is raised.
        context.getContentResolver().delete(Events.CONTENT_URI, Events.TITLE + "=?", new String[]{title});
    }

    //第一个日历的id, 没有日历时先添加一个本地日历
    private static long checkAndAddCalendarAccount(Context context) {
        long id = checkCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        addCalendarAccount(context);
        // This second lookup finds the calendar just added. If that insert failed, it still gives
        // -1.
        return checkCalendarAccount(context);
    }

    private static long checkCalendarAccount(Context context) {
        // No selection or sort order is given, so the first row returned is used, whichever
        // calendar that is.
        Cursor cursor = context.getContentResolver().query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // An empty result gives -1, and the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    private static void addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        // A local account type makes a calendar that no server syncs.
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // A sync-adapter insert of a calendar must also carry the account name and type as query
        // parameters, matching those in the values.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // The result is not checked here; checkAndAddCalendarAccount learns whether it worked by
        // querying again.
        context.getContentResolver().insert(uri, values);
    }
}
