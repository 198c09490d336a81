/*
 * Drives the client's side of an approved booking. clientWithBookings books slots as the client on
 * the test server and approves each one as the master, with an end one hour after the start. It
 * then starts the app and waits until the profile tab lists one row per booking. open taps a row
 * and returns the confirmation dialog's binding, and confirmRejection answers the follow-up
 * question. The first test checks the shown times, OK's reminder alarm, a stored rejection and the
 * jump to the master's cabinet. The second stops the server before rejecting.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.DialogUserConfirmationBinding;
import net.garvedex.beautychance.databinding.ListItemAppointmentUserBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentJobBase;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A client views a booking, confirms it (a local reminder) or rejects it. */
public class ConfirmUserJobsTest extends AppointmentJobBase {

    /**
     * Set by clientWithBookings and read by firstId, so firstId only works after
     * clientWithBookings has run in the same test.
     */
    private JsonObject master;

    /** A client with bookings at the master (approved by the master, with an end), in the list of the client's profile. */
    private MainActivity clientWithBookings(Calendar... starts) {
        signIn("+380502220001", 0, "Iryna Client");
        master = remoteUser("+380673334455", 1, "Olga Master", 50.45, 30.52);
        for (Calendar start : starts) {
            long id = bookedByClient(token(), master.get("id").getAsLong(), start, "Gel polish");
            // Cloned so that adding the hour leaves the caller's start untouched, because the test
            // later compares against it; a 12:00 start gives a 13:00 end.
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
            Map<String, String> approve = new HashMap<>();
            approve.put("approve", "1");
            approve.put("date_end", text(end));
            // The approval is sent with the master's own token from the remote user JSON, so each
            // booking is already approved, with an end, before the app starts.
            form("PUT", "api/v2/appointments/" + id, master.get("token").getAsString(), approve);
        }
        MainActivity main = startFromSplash();
        main.findViewById(R.id.menu_bottom_user).performClick();
        // Waits until the container shows the profile fragment and its list has exactly one row
        // per booking; list returns null until the view exists.
        waitFor(() -> container(main) instanceof ProfileUserFragment && list(main) != null && list(main).getChildCount() == starts.length);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        // Null while the fragment in the container has no view yet, so polling inside waitFor does
        // not throw.
        return container(main).getView() == null ? null : container(main).getView().findViewById(R.id.containerAppUser);
    }

    private static DialogUserConfirmationBinding open(MainActivity main, int row) {
        // The row index counts attached RecyclerView children, so only rows that are laid out can
        // be opened.
        ListItemAppointmentUserBinding item = DataBindingUtil.getBinding(list(main).getChildAt(row));
        item.getRoot().performClick();
        ConfirmUserDialog dialog = shown(main, ConfirmUserDialog.class);
        return DataBindingUtil.getBinding(dialog.getView());
    }

    /** Presses "yes" on the rejection question. */
    private static void confirmRejection() {
        // The rejection asks its question in a separate plain Dialog, which is the latest one
        // Robolectric recorded.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Reject this appointment?", ((TextView) ask.findViewById(R.id.info_label)).getText().toString());
        ((Button) ask.findViewById(R.id.btnApply)).performClick();
    }

    @Test
    public void clientConfirmsThenRejectsABooking() {
        Calendar start = at(3, 12, 0);
        MainActivity main = clientWithBookings(start, at(4, 12, 0));
        // The booking is found by matching its start text among the master's appointments on the
        // server.
        long id = firstId(start);

        // the later booking is listed first
        DialogUserConfirmationBinding dialog = open(main, 1);
        // The date field holds only the first ten characters of text(start).
        assertEquals(text(start).substring(0, 10), dialog.date.getText().toString());
        assertEquals("12:00", dialog.startTime.getText().toString());
        // The start is shown without seconds and the end with them, so the two fields use
        // different formats.
        assertEquals("13:00:00", dialog.endTime.getText().toString());

        // OK sets a reminder a day before and sends nothing
        dialog.btnOk.performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The trigger is 24 × 3,600,000 = 86,400,000 ms before the start's time in milliseconds.
        assertEquals(start.getTimeInMillis() - 24 * 3600000L, alarms.getNextScheduledAlarm().triggerAtTime);
        waitFor(() -> shown(main, ConfirmUserDialog.class) == null);
        assertEquals(1, appointment(id).get("approve").getAsInt());

        // reject, after a yes
        DialogUserConfirmationBinding again = open(main, 1);
        again.btnReject.performClick();
        confirmRejection();
        waitFor(() -> ShadowToast.showedToast(string(R.string.success_message)));
        JsonObject rejected = appointment(id);
        assertEquals(0, rejected.get("approve").getAsInt());
        // A rejected booking is stored with its end equal to its start.
        assertEquals(rejected.get("date_start").getAsString(), rejected.get("date_end").getAsString());
        assertNull(shown(main, ConfirmUserDialog.class));

        // the master's picture opens the master's cabinet
        waitFor(() -> list(main).getChildCount() > 0);
        open(main, 0).userImage.performClick();
        waitFor(() -> container(main) instanceof CabinetFragment);
    }

    private long firstId(Calendar start) {
        // Reads the master's appointments straight from the server, not through the app, and
        // returns the id of the one whose date_start equals text(start).
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(get("api/v2/appointments/masters?master_id=" + master.get("id").getAsLong())).getAsJsonArray()) {
            if (e.getAsJsonObject().get("date_start").getAsString().equals(text(start))) return e.getAsJsonObject().get("id").getAsLong();
        }
        throw new AssertionError("no booking at " + text(start));
    }

    private String get(String path) {
        // path is appended directly to server.baseUrl(), and the request carries the signed-in
        // user's bearer token.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path).header("Authorization", "Bearer " + token()).build();
        // try-with-resources closes the response; an IOException is turned into an AssertionError,
        // so the test fails without needing a throws clause.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void failedRejectionIsReported() {
        MainActivity main = clientWithBookings(at(3, 12, 0));
        DialogUserConfirmationBinding dialog = open(main, 0);
        // The server is stopped after the dialog is open, so only the rejection request fails.
        server.stop();
        dialog.btnReject.performClick();
        confirmRejection();
        waitFor(() -> ShadowToast.showedToast(string(R.string.failed_reject_appointment_message)));
        // The reject button is enabled again after the failure.
        assertTrue(dialog.btnReject.isEnabled());
    }
}
