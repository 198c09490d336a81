/*
 * Shows an appointment reminder notification from the extras that a broadcast carries. newIntent
 * packs the hours left, the appointment id, the master name and the event start into an Intent
 * aimed at this receiver, and onReceive reads them back under the same keys. Tapping the
 * notification opens MainActivity. When the reminder is the 24-hour one, it asks AlarmUtils for a
 * further alarm three hours before the event, so one reminder leads into the next.
 */
package net.garvedex.beautychance.presentation.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.utils.AlarmUtils;
import net.garvedex.beautychance.utils.NotificationUtils;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * newIntent and onReceive share these keys; if a key changes on only one side, onReceive
     * silently falls back to its defaults.
     */
    private static final String HOURS_EXTRA = "hoursToEvent";
    private static final String APPOINTMENT_ID_EXTRA = "appointmentId";
    private static final String MASTER_NAME_EXTRA = "masterName";
    private static final String EVENT_START_EXTRA = "eventStart";

    public static Intent newIntent(Context context, int hoursToEvent, int appointmentId, String masterName, long eventStart) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra(HOURS_EXTRA, hoursToEvent);
        intent.putExtra(APPOINTMENT_ID_EXTRA, appointmentId);
        intent.putExtra(MASTER_NAME_EXTRA, masterName);
        intent.putExtra(EVENT_START_EXTRA, eventStart);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final int hours = intent.getIntExtra(HOURS_EXTRA, 0);
        // A missing id gives -1. The id serves as both the PendingIntent request code and the
        // notification id, so a reminder for the same appointment replaces the earlier one instead
        // of adding another.
        final int id = intent.getIntExtra(APPOINTMENT_ID_EXTRA, -1);
        String masterName = intent.getStringExtra(MASTER_NAME_EXTRA);
        // A null name becomes empty so that the message format does not print "null".
        if (masterName == null) {
            masterName = "";
        }

        final Intent notifyIntent = new Intent(context, MainActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent that has the same request code gets
        // its extras replaced instead of being reused unchanged.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = NotificationUtils.createNotification(context, R.mipmap.ic_launcher_round,
                context.getString(R.string.notification_title_appointment),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                context.getString(R.string.notification_message_appointment_format, masterName, hours),
                pendingIntent
        );

        manager.notify(id, notification);
        // Only the 24-hour reminder chains. For example, a 3-hour reminder schedules nothing
        // further. A missing event start is read as 0.
        if (hours == 24) {
            AlarmUtils.scheduleAlarmThreeHoursBeforeEvent(context, intent.getLongExtra(EVENT_START_EXTRA, 0), id, masterName);
        }
    }
}
