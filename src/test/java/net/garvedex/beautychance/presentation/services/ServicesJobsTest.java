/*
 * Covers two background services, each created and started as Android would. First,
 * AlarmRestoreService sets nothing before anyone has signed in. With a client signed in, it sets
 * day-before reminders only for that client's approved coming appointments. Second, a master's
 * booking is made offline in the add dialog and queued locally. It reaches the server only after
 * the network returns, and the queued local row is then replaced by the server's item. Server
 * calls go through the form helper and serverList, both using the signed-in user's stored token.
 */
package net.garvedex.beautychance.presentation.services;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.alamkanak.weekview.WeekView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AlarmRestoreService and AppointmentsOfflineService, each started as Android would. */
public class ServicesJobsTest extends JobTestBase {

    /**
     * The single date format shared by the request fields and the assertions, so the formatted
     * strings compare equal.
     */
    private static final SimpleDateFormat FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the auth token stored by sign-in, or null before anyone has signed in.
     */
    private static String token() {
        return component().provideSharedPreferences().getString("auth_token", null);
    }

    /** Creates the manifest's AlarmRestoreService, hands it a start and waits until it stops itself. */
    private void runAlarmRestore() {
        Intent start = new Intent(app, AlarmRestoreService.class);
        // Resolving the intent first proves that the manifest declares the service under this
        // class name.
        assertEquals(AlarmRestoreService.class.getName(),
                app.getPackageManager().resolveService(start, 0).serviceInfo.name);
        IntentServiceController<AlarmRestoreService> service = Robolectric.buildIntentService(AlarmRestoreService.class, start);
        service.create().startCommand(0, 1);
        // The test waits until the service calls stopSelf, which marks the end of its work.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * Returns a time relative to today with minutes, seconds and milliseconds zeroed. For example,
     * at(2, 10) is two days from today at 10:00:00.000, and at(-1, 10) is yesterday at 10:00.
     */
    private static Calendar at(int plusDays, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** A form call to the backend stand-in (the appointment endpoints take forms). */
    private JsonObject form(String path, String token, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        // Fields are read as name/value pairs, so an odd count runs past the array's end.
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + token).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            // The failure message carries the status code and body, so a rejected call shows the
            // server's reason.
            assertTrue(response.code() + " " + text, response.isSuccessful());
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The master books the client; the master's own bookings come approved. */
    private long booking(JsonObject master, long clientId, Calendar start) {
        // The booking is posted with the master's token, and the end equals the start.
        return form("api/v2/appointments/master", master.get("token").getAsString(),
                "date_start", FULL.format(start.getTime()), "date_end", FULL.format(start.getTime()),
                "master_id", master.get("id").getAsString(), "user_id", String.valueOf(clientId),
                "description", "Manicure").get("id").getAsLong();
    }

    @Test
    public void alarmRestoreSetsRemindersOnlyForApprovedComingAppointments() {
        // No stored user yet: nothing is fetched or set.
        runAlarmRestore();
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        User client = signIn("+380501120001", 0, "Olga Client");
        JsonObject anna = remoteUser("+380501120002", 1, "Anna Master", 50.45, 30.52);
        JsonObject bella = remoteUser("+380501120003", 1, "Bella Master", 50.46, 30.53);
        long withAnna = booking(anna, client.getId(), at(2, 10));
        long withBella = booking(bella, client.getId(), at(5, 15));
        // A past booking, which must not get a reminder.
        booking(anna, client.getId(), at(-1, 10));
        // A booking the client asked for that the master has not approved yet.
        form("api/v2/appointments", token(), "date_start", FULL.format(at(3, 12).getTime()),
                "master_id", bella.get("id").getAsString(), "description", "Pedicure");

        runAlarmRestore();

        // Alarms are keyed by appointment id. A size of 2 therefore shows that the past booking
        // and the unapproved request were both skipped.
        Map<Long, Intent> fired = new HashMap<>();
        Map<Long, Long> due = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            fired.put((long) intent.getIntExtra("appointmentId", 0), intent);
            due.put((long) intent.getIntExtra("appointmentId", 0), alarm.getTriggerAtMs());
        }
        assertEquals(2, fired.size());
        assertEquals("Anna Master", fired.get(withAnna).getStringExtra("masterName"));
        assertEquals("Bella Master", fired.get(withBella).getStringExtra("masterName"));
        assertEquals(24, fired.get(withBella).getIntExtra("hoursToEvent", 0));
        // For example, the first booking at day+2 10:00 is due at day+1 10:00, 24 hours earlier.
        assertEquals(at(2, 10).getTimeInMillis() - 24 * 3600_000L, (long) due.get(withAnna));
        assertEquals(at(5, 15).getTimeInMillis() - 24 * 3600_000L, (long) due.get(withBella));
    }

    @Test
    public void offlineBookingIsUploadedByTheJobAndReplacedByTheServerList() {
        User me = signIn("+380501130001", 1, "Anna Master");
        JsonArray starts = new JsonArray();
        JsonArray ends = new JsonArray();
        // Custom hours of 09:00–18:00 for all seven days, so tomorrow 11:00 falls inside working
        // time.
        for (int day = 0; day < 7; day++) {
            starts.add("09:00");
            ends.add("18:00");
        }
        JsonObject hours = new JsonObject();
        hours.addProperty("user_id", me.getId());
        hours.addProperty("type", "custom");
        hours.addProperty("date_start", "01.01.2020");
        hours.add("start_dates", starts);
        hours.add("end_dates", ends);
        call("POST", "api/v2/schedules", token(), hours);

        // Own cabinet → calendar → a free slot tomorrow at 11:00 opens the add dialog.
        MainActivity main = startFromSplash();
        main.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> main.findViewById(R.id.calendar) != null);
        main.findViewById(R.id.calendar).performClick();
        // The week view takes taps once the schedule is in (it then selects today).
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ScheduleFragment
                && ((CollapsibleCalendar) main.findViewById(R.id.calendarView)).getSelectedDay() != null);
        WeekView week = main.findViewById(R.id.weekView);
        // A tap on tomorrow's 11:00 slot opens the add dialog with that start time.
        week.performEmptyViewClick(at(1, 11));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("addNewAppUserDialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("addNewAppUserDialog");
        waitFor(() -> dialog.getView() != null);
        // the form has loaded the master's prices (none) while still online
        waitForIdle();
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(dialog.getView());

        // The connection drops while the master fills the booking in.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline part.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        form.userName.setText("Olga Client");
        form.userPhone.setText("+380501139999");
        form.etDescription.setText("Gel polish");
        form.endDate.performClick();
        // The end-time click opens a time picker, which is set to 12:00 and confirmed.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12:00", form.endDate.getText().toString());
        form.btnOk.performClick();

        // Saved locally and queued; the dispatcher's job waits while there is no network...
        waitForIdle();
        // Advancing the looper clock by two minutes lets any scheduled retry run. While the
        // network is down, nothing may reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitForIdle();
        assertEquals(0, serverList(me).size());
        // ...and runs once the network is back.
        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The test waits until the server has the booking and no local row still has send status
        // 1.
        waitFor(() -> serverList(me).size() == 1 && component().provideUserInfoLocal()
                .getAppointmentsMastersLocal(me.getId()).stream().noneMatch(a -> a.getSendStatus() == 1));
        assertEquals(app.getString(R.string.success_message), ShadowToast.getTextOfLatestToast());

        JsonObject uploaded = serverList(me).get(0).getAsJsonObject();
        assertEquals(FULL.format(at(1, 11).getTime()), uploaded.get("date_start").getAsString());
        // The end keeps the seconds of the moment it was picked.
        assertTrue(uploaded.get("date_end").getAsString().startsWith(FULL.format(at(1, 12).getTime()).substring(0, 16)));
        assertEquals("Gel polish", uploaded.get("description").getAsString());
        // The uploaded booking is approved, and the server created its client from the phone
        // number entered in the form.
        assertEquals(1, uploaded.get("approve").getAsInt());
        assertEquals("+380501139999", uploaded.getAsJsonObject("user").get("phone_number").getAsString());

        // The queued row (operation 2, no client id) is replaced by the server's item.
        List<AppointmentItem> local = component().provideUserInfoLocal().getAppointmentsMastersLocal(me.getId());
        assertEquals(1, local.size());
        assertEquals(uploaded.get("id").getAsLong(), local.get(0).getId());
        assertEquals(0, local.get(0).getSendStatus());
        assertEquals(0, local.get(0).getOperation());
        // The replacement row carries the server's id and a real client id, and its send status
        // and operation are back to 0.
        assertNotEquals(0, local.get(0).getUser_id());
        assertEquals("Gel polish", local.get(0).getDescription());
    }

    /**
     * Lists the master's appointments straight from the server using the signed-in token. Failing
     * I/O becomes a test failure.
     */
    private JsonArray serverList(User master) {
        Request request = new Request.Builder()
                .url(server.baseUrl() + "api/v2/appointments/masters?master_id=" + master.getId())
                .header("Authorization", "Bearer " + token()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
