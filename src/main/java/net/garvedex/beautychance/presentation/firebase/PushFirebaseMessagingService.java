/*
 * Turns incoming Firebase messages into local appointment notifications, but only while the push
 * switch stored in shared preferences is on. Messages with an empty data map or no notification
 * part are dropped. createNotification picks the activity intent, the title and the text from the
 * push_key value, and returns without notifying when the key is unknown. An approved appointment
 * also gets a reminder alarm for one day before its start. The notification id is the appointment
 * id cast to int, so a later push for the same appointment replaces the earlier notification.
 */
package net.garvedex.beautychance.presentation.firebase;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Calendar;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.utils.AlarmUtils;
import net.garvedex.beautychance.utils.DateUtils;
import net.garvedex.beautychance.utils.NotificationUtils;

public class PushFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage rm) {

        // Mode 0 is Context.MODE_PRIVATE. The switch defaults to false, so nothing is shown until
        // true has been saved under that key.
        SharedPreferences readPref = getSharedPreferences(getString(R.string.preferences_file_name), 0);
        boolean value = readPref.getBoolean(getString(R.string.push_preference), false);
        if (value) {
            //check size data
            if (rm.getData().size() > 0 && rm.getNotification() != null) {
                createNotification(rm);
            }
        }
    }

    private void createNotification(RemoteMessage rm) {
        // appointment_id is parsed before the type is checked, so every incoming push must carry
        // it as a decimal number.
        long appointmentId = Long.parseLong(rm.getData().get("appointment_id"));
        String status = rm.getData().get("push_key");
        String masterName = rm.getData().get("master_name");
        String dateStart = rm.getData().get("date_start");
        String masterId = rm.getData().get("master_id");
        String title = rm.getNotification().getTitle();
        String message = rm.getNotification().getBody();

        Intent intent = null;

        if (status.equals("appointment_approved") || status.equals("appointment_create")) {
            intent = MainActivity.newPushIntentAppointment(this, appointmentId, status);
            if (status.equals("appointment_create")) {
                title = getString(R.string.push_title_new_app);
                // Only the piece between the first and second ": " separator is kept. For example,
                // "Label: details" yields "details".
                String aptData = message.split(": ")[1];
                message = getString(R.string.push_new_app_message, aptData);
            } else {
                title = getString(R.string.push_title_new_app);
                message = getString(R.string.push_app_approved);
            }
        } else if (status.equals("appointment_finished")) {
            intent = MainActivity.newPushIntentFeedback(this, Long.parseLong(masterId));
            title = getString(R.string.push_finished_title);
            message = getString(R.string.push_rate_master);
        } else if (status.equals("appointment_rejected")) {
            intent = MainActivity.newPushIntentAppointment(this, appointmentId, status);
            title = getString(R.string.push_rejected_title);
            message = getString(R.string.push_rejected_app);
        }

        // unknown push type: nothing to open
        if (intent == null) {
            return;
        }

        // CLEAR_TOP closes any activities that sit above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Notification notification = NotificationUtils.createNotification(
                this,
                R.mipmap.role_master,
                title,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                message,
                pendingIntent);

        // Only approvals schedule a reminder. The appointment id, cast to int, is handed to the
        // alarm helper together with the master's name.
        if (status.equals("appointment_approved")) {
            Calendar startTime = DateUtils.convertDateFromString(dateStart);
            AlarmUtils.scheduleAlarmOneDayBeforeEvent(
                    this,
                    startTime,
                    (int) appointmentId,
                    masterName);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) appointmentId, notification);

    }

}
