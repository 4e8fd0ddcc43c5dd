/*
 * Manages calendar entries through the Android CalendarContract content provider. addCalendarEvent
 * resolves a calendar via getCalendarId. That method takes the first calendar row from
 * queryCalendarId, or when there is none it inserts a sync-adapter calendar through createCalendar
 * and queries again. addCalendarEvent then inserts a recurring event and an alert reminder for it.
 * deleteEventsByTitle scans all event rows and deletes those whose title matches. getWeekDate
 * formats the date of the next chosen weekday.
 */
package app.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class CalendarHelper {
    //增加日历账户
    public static long createCalendar(Context context) {
        // 获取系统默认时区
        TimeZone timeZone = TimeZone.getDefault();
        // The calendar row belongs to the app's own account name and type, with owner access level
        // and event sync switched on.
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, "ZenroNorPractice");
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, "ZenroNorUID");
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "zenronor.fitness.workout.home.gym.planner");
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "ZenroNor");
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "ZenroNorUID");
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
        // Calendars may only be inserted by a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the same account name and type as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "ZenroNorUID")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "zenronor.fitness.workout.home.gym.planner")
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result maps to -1, the failure value getCalendarId tests for.
        long id = result == null ? -1 : ContentUris.parseId(result);

        return id;
    }

    /**
     * startTime is epoch milliseconds, and alarmTime 1 makes the event repeat daily while any
     * other value makes it weekly. Returns without doing anything when context is null, when no
     * calendar can be found or created, or when the event insert fails.
     */
    public static void addCalendarEvent(final Context context, final String title, final String content, final long startTime, final int alarmTime) {
        if (null == context) {
            return;
        }

        // 获取日历账户，如果没有就创建一个日历帐户
        int calId = getCalendarId(context);
        if (calId < 0) {
            return;
        }

        // startTime是毫秒为的单位，开始时间
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTime);
        long start = mCalendar.getTime().getTime();
        // 结束时间为开始时间后的10分钟
        mCalendar.setTimeInMillis(start + 10 * 60 * 1000);
        // For example, a startTime of 1,000,000 gives an end of 1,600,000, which is 600,000 ms
        // later.
        long end = mCalendar.getTime().getTime();

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.TITLE, title); // 事件标题
        eventValues.put(CalendarContract.Events.DESCRIPTION, content);
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calId);//对应的日历账号
        eventValues.put(CalendarContract.Events.DTSTART, start);//开始时间

        if(alarmTime == 1) {
            eventValues.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
        } else {
            eventValues.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY");
        }
        eventValues.put(CalendarContract.Events.DTEND, end);//结束时间
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1); // 设置闹铃提醒
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());//获取时区

        // 插入日历表
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, eventValues);
        if (null == eventUri) {
            return;
        }

        // 插入提醒表
        ContentValues reminderValues = new ContentValues();
        // The reminder is linked to the new event through the id parsed from the returned event
        // URI, and MINUTES 0 fires it at the start time.
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminderValues.put(CalendarContract.Reminders.MINUTES, 0);  // 设置提醒时间
        reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);  // 设置提醒方式为事件到了后，弹出框提醒
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
    }


    //获取日历ID
    public static int getCalendarId(Context context) {
        // Returns an id of 0 or more, or -1 when no calendar exists and creating one fails.
        int id = queryCalendarId(context);

        if (id >= 0) {
            // 如果账户存在则返回账户id
            return id;
        } else {
            // 如果账户不存在则创建一个并且返回他的id,//创建失败会返回负数
            long calendarId = createCalendar(context);
            if(calendarId<0){
                return -1;
            }

            // The id is read back with a second query rather than by narrowing calendarId, the
            // long from the insert, to int.
            return queryCalendarId(context);
        }
    }

    /**
     * Takes the _ID of the first row of an unfiltered Calendars query, so with several calendars
     * the result depends on the provider's row order. Returns -1 on a null cursor, on zero rows,
     * or on any exception while reading, and the cursor is closed in finally.
     */
    public static int queryCalendarId(Context context) {
        Cursor userCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null,
                null, null);

        if (null == userCursor) {
            if (null != userCursor) {
                userCursor.close();
            }
            return -1;
        }

        try {
            int count = userCursor.getCount();

            if (count > 0) {
                // 存在现有账户，取第一个账户的id返回
                userCursor.moveToFirst();
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        }
        catch(Exception e) {
            return -1;
        }
        finally {
            userCursor.close();
        }
    }

    /**
     * Deletes events whose title equals title exactly. A null or empty title deletes nothing, but
     * all rows are still scanned.
     */
    public static void deleteEventsByTitle(Context context, String title){
        if (null == context) {
            return;
        }

        // This parsed events URI is also the base that each row id is appended to for deletion.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), null, null,
                null, null);

        if (null == eventCursor) {
            if (null != eventCursor) {
                eventCursor.close();
            }
            return;
        }

        try {
            int count = eventCursor.getCount();
            if (count > 0) {
                eventCursor.moveToFirst();
                do {
                    String tempTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(title) && title.equals(tempTitle)) {
                        long id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"),id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // Scanning stops at the first delete that returns -1. Exceptions are
                        // swallowed below, and deletions already made stay in place.
                        if (rows == -1) {
                            return;
                        }
                    }

                    // The do-while depends on count > 0, so moveToFirst has put the cursor on a
                    // row before the first read.
                    eventCursor.moveToNext();
                } while (!eventCursor.isAfterLast());
            }
        }
        catch(Exception e) {

        }
        finally {
            eventCursor.close();
        }
    }

    // Date of the next given day of the week (today included), formatted as yyyy-MM-dd
    public static String getWeekDate(int dayOfWeek){
        Calendar calendar = Calendar.getInstance();
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, and dayOfWeek uses the same numbering. For
        // example, today Friday (6) and a request for Tuesday (3) give diff -3, plus 7 is 4, so
        // four days ahead. A request for Friday gives 0, which is today.
        int diff = dayOfWeek - week;
        if(diff < 0){
            diff = diff + 7;
        }
        calendar.add(Calendar.DATE,diff);
        // Locale.ENGLISH keeps the formatted digits ASCII whatever the device locale is.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }
}
