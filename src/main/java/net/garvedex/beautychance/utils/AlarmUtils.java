package net.garvedex.beautychance.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import net.garvedex.beautychance.presentation.receiver.AlarmReceiver;

/**
 * This class contains main methods for defining notifications in the system.
 * Notifications are sent with the Alarm Manager.
 */
public final class AlarmUtils {

    /**
     * Method for define notification service
     * Notification will be sent by start time of booked event minus 3 hours
     *
     * @param context {@link Context}
     * @param eventStart Start of the event in epoch milliseconds
     * @param eventId Schedule id
     * @param masterName Name of master
     */
    public static void scheduleAlarmThreeHoursBeforeEvent(Context context, long eventStart, int eventId, String masterName) {

        // 3600000 ms is one hour, so this is 10,800,000 ms (3 hours) before the event start.
        Long alarmTime = eventStart - 3600000 * 3;

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent newIntent = AlarmReceiver.newIntent(context, 3, eventId, masterName, eventStart);

        // With eventId as request code and FLAG_UPDATE_CURRENT, a matching pending intent for the
        // same event gets its extras replaced instead of a second one being created.
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, eventId, newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC does not wake the device, so the alarm is delivered once the device is next awake.
        // From API 19 on, set() may also deliver late.
        alarmManager.set(AlarmManager.RTC, alarmTime, pendingAlarmIntent);
    }


    /**
     * Method for define notification service
     * Notification will be send by start time of booked event minus 24 hours
     *
     * @param context {@link Context}
     * @param eventId Schedule id
     * @param masterName Name of master
     */
    public static void scheduleAlarmOneDayBeforeEvent(Context context, Calendar startDate, int eventId, String masterName) {

        // 86,400,000 ms before the event start. If the start is less than a day away, this time is
        // already past and the alarm goes off at once.
        Long alarmTime = startDate.getTimeInMillis() - 3600000 * 24;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent newIntent = AlarmReceiver.newIntent(context, 24, eventId, masterName, startDate.getTimeInMillis());
        PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, eventId, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC, alarmTime, pendingAlarmIntent);
    }
}
