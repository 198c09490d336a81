/*
 * Drives the reminder chain through real broadcasts. First, a day-before alarm is fired by hand;
 * it posts a notification and sets a 3-hour follow-up, whose firing replaces the notification and
 * ends the chain. Second, a boot broadcast starts AlarmRestoreService, which is run as Android
 * would run it and must set one day-before reminder for an appointment booked on the server. The
 * alarm and notification shadows are read from the application obtained in setUp.
 */
package net.garvedex.beautychance.presentation.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.services.AlarmRestoreService;
import net.garvedex.beautychance.utils.AlarmUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AlarmReceiver and BootReceiver, reached by broadcasts delivered to the manifest receivers. */
public class ReceiverJobsTest extends JobTestBase {

    /**
     * Fetched before each test, because the alarm and notification helpers go through its system
     * services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Reads a notification extra as text. A missing key throws, which fails the test.
     */
    private static String text(Notification n, String key) {
        return n.extras.getCharSequence(key).toString();
    }

    @Test
    public void dayBeforeReminderPostsAndSetsTheThreeHourFollowUp() {
        // Booked 10 hours ahead, so the day-before reminder is already due.
        Calendar start = new GregorianCalendar();
        start.add(Calendar.HOUR_OF_DAY, 10);
        AlarmUtils.scheduleAlarmOneDayBeforeEvent(app, start, 42, "Anna Master");
        // fireAlarm sends the alarm's broadcast, and idling the main looper lets the receiver run
        // before the notification is checked.
        alarms().fireAlarm(alarms().getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();

        // The notification id is the appointment id handed to scheduleAlarmOneDayBeforeEvent.
        Notification n = notifications().getNotification(42);
        assertEquals("Appointment reminder", text(n, Notification.EXTRA_TITLE));
        assertEquals("Your appointment with Anna Master is in 24 hours", text(n, Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // The follow-up is due 3 hours before the start and is for the same appointment.
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Exactly one alarm is left: the fired day-before alarm is gone and only the follow-up
        // remains.
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm followUp = scheduled.get(0);
        assertEquals(AlarmManager.RTC, followUp.getType());
        // For example, with a start 10 hours from now, the follow-up is due 7 hours from now.
        assertEquals(start.getTimeInMillis() - 3 * 3600_000L, followUp.getTriggerAtMs());
        Intent fired = shadowOf(followUp.operation).getSavedIntent();
        assertEquals(3, fired.getIntExtra("hoursToEvent", 0));

        // When it goes off, the reminder is replaced by the 3-hour one, and the chain ends.
        alarms().fireAlarm(followUp);
        shadowOf(Looper.getMainLooper()).idle();
        // A single notification under the same id 42 shows that the 3-hour text replaced the
        // day-before one instead of adding a second.
        assertEquals(1, notifications().size());
        assertEquals("Your appointment with Anna Master is in 3 hours", text(notifications().getNotification(42), Notification.EXTRA_TEXT));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootStartsTheAlarmRestoreWhichSetsTheDayBeforeReminder() throws Exception {
        // The client is signed in locally, while the master exists only on the server, and the
        // master makes the booking.
        User client = signIn("+380501110001", 0, "Olga Client");
        JsonObject master = remoteUser("+380501110002", 1, "Anna Master", 50.45, 30.52);
        Calendar start = new GregorianCalendar();
        start.add(Calendar.DAY_OF_MONTH, 3);
        // Milliseconds are zeroed because the date sent to the server has whole seconds, and the
        // expected trigger time is computed from this calendar.
        start.set(Calendar.MILLISECOND, 0);
        String dateStart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(start.getTime());
        long appointmentId = bookByMaster(master, client.getId(), dateStart);

        // The boot broadcast goes to the manifest's receivers, and idling the looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmRestoreService.class.getName(), started.getComponent().getClassName());
        // The boot receiver must start exactly one service.
        assertNull(shadowOf(app).getNextStartedService());

        // Android creates the service and hands it the start; its work runs on the service's thread.
        IntentServiceController<? extends AlarmRestoreService> service = Robolectric.buildIntentService(
                Class.forName(started.getComponent().getClassName()).asSubclass(AlarmRestoreService.class), started);
        // After create, startCommand(0, 1) hands over the start, and the service's work runs off
        // the main thread until it calls stopSelf.
        service.create().startCommand(0, 1);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());

        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        // A start 3 days ahead gives a trigger 2 days from now, 24 hours before the appointment.
        assertEquals(start.getTimeInMillis() - 24 * 3600_000L, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(24, fired.getIntExtra("hoursToEvent", 0));
        // The appointment id travels as an int extra and is compared here with the long id the
        // server returned.
        assertEquals(appointmentId, fired.getIntExtra("appointmentId", 0));
        assertEquals("Anna Master", fired.getStringExtra("masterName"));
    }

    /** The master books the client over the form endpoint (the master's own bookings are approved). */
    private long bookByMaster(JsonObject master, long clientId, String dateStart) throws Exception {
        // date_end is sent equal to date_start, and the description is fixed.
        Request request = new Request.Builder().url(server.baseUrl() + "api/v2/appointments/master")
                .header("Authorization", "Bearer " + master.get("token").getAsString())
                .post(new FormBody.Builder().add("date_start", dateStart).add("date_end", dateStart)
                        .add("master_id", master.get("id").getAsString()).add("user_id", String.valueOf(clientId))
                        .add("description", "Manicure").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx reply fails the test before the body is parsed for the new appointment's
            // id.
            assertTrue(response.isSuccessful());
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("id").getAsLong();
        }
    }
}
