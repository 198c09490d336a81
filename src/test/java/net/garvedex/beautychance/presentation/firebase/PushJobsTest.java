/*
 * Drives the app's push-message service the way the platform delivers a message.
 * messagingService() resolves the service class from the manifest for the messaging action, builds
 * it, and feeds it RemoteMessage objects assembled by push(). Each test first sets the push
 * preference in the app's shared preferences, because the second test shows nothing is posted
 * unless it is on. The tests then check what landed in the shadow notification manager and the
 * shadow alarm manager. The last test follows a notification's content intent into MainActivity to
 * see which screen it opens for a signed-in user.
 */
package net.garvedex.beautychance.presentation.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.receiver.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FCM push: PushFirebaseMessagingService as the manifest declares it for MESSAGING_EVENT. */
public class PushJobsTest extends JobTestBase {

    /**
     * Set before each test from Robolectric's application, so every helper uses the same context,
     * preferences and system services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The service Android would start for an incoming push: the one the manifest names for the action. */
    private PushFirebaseMessagingService messagingService() throws Exception {
        // setPackage limits resolution to this app's own package, so only a service the app itself
        // declares for the action can answer.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // resolveService returns null when nothing in the package declares the action; the assert
        // below turns that into a readable failure.
        ResolveInfo info = app.getPackageManager().resolveService(event, 0);
        assertNotNull("no service declared for MESSAGING_EVENT", info);
        // The class comes from the manifest entry; asSubclass throws ClassCastException if that
        // class does not extend PushFirebaseMessagingService, and create() runs onCreate before
        // the instance is returned.
        Class<?> type = Class.forName(info.serviceInfo.name);
        return (PushFirebaseMessagingService) Robolectric.buildService(type.asSubclass(PushFirebaseMessagingService.class), event).create().get();
    }

    /**
     * commit finishes the write before returning, so the value is in place before the next message
     * is handled.
     */
    private void setPushes(boolean on) {
        app.getSharedPreferences(app.getString(R.string.preferences_file_name), Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.push_preference), on).commit();
    }

    /**
     * The appointment id also serves as the notification id, which is why the assertions fetch
     * notification 11 for appointment 11. The last two constructor arguments form the notification
     * part; the second test passes null for both.
     */
    private static RemoteMessage push(String key, long appointmentId, String dateStart, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("appointment_id", String.valueOf(appointmentId));
        data.put("push_key", key);
        data.put("master_name", "Anna Master");
        data.put("date_start", dateStart);
        data.put("master_id", "5");
        return new RemoteMessage(data, "server title", body);
    }

    /**
     * shadowOf wraps the one system NotificationManager, so a fresh shadow on each call still sees
     * every notification posted so far.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The expected titles and texts differ from the "server title" and bodies sent in push(), so
     * the app writes its own text for each push key.
     */
    private static void assertShown(Notification n, String title, String text) {
        assertNotNull(n);
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachPushKeyPostsItsNotificationAndApprovedSetsTheReminder() throws Exception {
        setPushes(true);
        PushFirebaseMessagingService service = messagingService();

        // One push per key, each with its own appointment id so each notification can be fetched
        // on its own. The create body is not shown as sent: the expected text is "New
        // appointment:" followed by the date.
        service.onMessageReceived(push("appointment_create", 11, "2031-05-12 10:00:00", "New booking: 12-05-2031 10:00"));
        service.onMessageReceived(push("appointment_approved", 12, "2031-05-12 10:00:00", "approved"));
        service.onMessageReceived(push("appointment_finished", 13, "2031-05-12 10:00:00", "finished"));
        service.onMessageReceived(push("appointment_rejected", 14, "2031-05-12 10:00:00", "rejected"));

        // Four distinct ids give four notifications; a repeated id would replace the earlier
        // notification and leave fewer.
        assertEquals(4, notifications().size());
        assertShown(notifications().getNotification(11), "Appointment", "New appointment: 12-05-2031 10:00");
        assertShown(notifications().getNotification(12), "Appointment", "Your appointment was confirmed");
        assertShown(notifications().getNotification(13), "Appointment finished", "Please rate your master");
        assertShown(notifications().getNotification(14), "Appointment rejected", "Your appointment was rejected");
        // The tap intent carries the appointment id as a long extra and the push key as "status".
        Intent opened = shadowOf(notifications().getNotification(11).contentIntent).getSavedIntent();
        assertEquals(11L, opened.getLongExtra("appointmentId", 0));
        assertEquals("appointment_create", opened.getStringExtra("status"));

        // Only the approved push sets a reminder: 24 h before its start, for AlarmReceiver.
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The start is parsed with the default locale and time zone, as the app's trigger must be.
        // 24 * 3600_000L is 86,400,000 ms, so the alarm is due at 10:00 on the day before.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("2031-05-12 10:00:00").getTime();
        assertEquals(start - 24 * 3600_000L, scheduled.get(0).getTriggerAtMs());
        // The PendingIntent's saved intent names the receiver and carries the hours left, the
        // appointment id as an int and the master's name.
        Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        assertEquals(24, alarm.getIntExtra("hoursToEvent", 0));
        assertEquals(12, alarm.getIntExtra("appointmentId", 0));
        assertEquals("Anna Master", alarm.getStringExtra("masterName"));
    }

    @Test
    public void nothingIsPostedWithPushesOffWithoutANotificationPartOrForAnUnknownKey() throws Exception {
        // Four messages, each stopped by a different rule: preference never set, preference false,
        // no notification part, and a key not among the four handled above.
        PushFirebaseMessagingService service = messagingService();
        // Pushes were never switched on.
        service.onMessageReceived(push("appointment_approved", 21, "2031-05-12 10:00:00", "approved"));
        setPushes(false);
        service.onMessageReceived(push("appointment_approved", 22, "2031-05-12 10:00:00", "approved"));
        setPushes(true);
        // Keeps the data map of a normal approved push but drops title and body, so only the
        // missing notification part can explain the silence.
        service.onMessageReceived(new RemoteMessage(push("appointment_approved", 23, "2031-05-12 10:00:00", null).getData(), null, null));
        service.onMessageReceived(push("appointment_moved", 24, "2031-05-12 10:00:00", "moved"));

        // Checking alarms too shows that none of the three approved pushes here scheduled a
        // reminder.
        assertEquals(0, notifications().size());
        assertTrue(shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void tappingAPushOpensMainForTheStoredUser() throws Exception {
        // The stored user is the one MainActivity is expected to open the cabinet for.
        signIn("+380501112233", 1, "Anna Master");
        setPushes(true);
        messagingService().onMessageReceived(push("appointment_create", 31, "2031-05-12 10:00:00", "New booking: 12-05-2031 10:00"));
        Intent tap = shadowOf(notifications().getNotification(31).contentIntent).getSavedIntent();

        // setup() runs create, start and resume with the tap intent, as if the notification had
        // been touched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Idling the main looper runs posted work such as fragment transactions before the
        // container is inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("CabinetFragment",
                main.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
    }
}
