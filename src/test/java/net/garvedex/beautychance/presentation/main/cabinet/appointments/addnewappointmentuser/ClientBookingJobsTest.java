/*
 * Robolectric tests of a client booking a master: a signed-in client and a remote master are set
 * up, with the master's working hours, one price and a news post. The client then reaches the
 * master's schedule from the feed and taps a slot to open the booking dialog. The dialog's
 * refusals are checked through toasts, and a successful booking is checked by reading the client's
 * appointments from the server over HTTP. clientAndMaster must run first, because it fills the
 * master field that later asserts compare against. The second test stops the server partway, so
 * everything after that step runs without it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentUserBinding;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentJobBase;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A client books a master from the master's schedule. */
public class ClientBookingJobsTest extends AppointmentJobBase {

    /**
     * The remote master's JSON (id and token), set by clientAndMaster and used to check the stored
     * master_id.
     */
    private JsonObject master;

    /** A client, and a master working 09:00–18:00 except on the given day, who posted news and has a price. */
    private User clientAndMaster(Calendar dayOff) {
        // The client is the one signed in on the device, while the master exists only on the
        // server and acts through its own token.
        User client = signIn("+380502220001", 0, "Iryna Client");
        master = remoteUser("+380673334455", 1, "Olga Master", 50.45, 30.52);
        String token = master.get("token").getAsString();
        // The weekday of dayOff is passed as the day excluded from the 09:00 to 18:00 hours.
        workHours(master.get("id").getAsLong(), token, "09:00", "18:00", weekdayIndex(dayOff));
        JsonObject price = new JsonObject();
        price.addProperty("title", "Classic manicure");
        price.addProperty("price", "300 UAH");
        price.addProperty("duration", "3600000");
        // The price is posted with the master's token, so it belongs to the master whose dialog
        // loads it.
        call("POST", "api/v2/prices", token, price);
        // The news post lets openMastersSchedule reach the master's cabinet from the feed.
        postNews(master);
        return client;
    }

    /** Feed → the master's cabinet → calendar. */
    private static MainActivity openMastersSchedule(MainActivity main) {
        openAuthorCabinet(main);
        main.findViewById(R.id.calendar).performClick();
        waitFor(() -> container(main) instanceof ScheduleFragment
                && ((CollapsibleCalendar) main.findViewById(R.id.calendarView)).getSelectedDay() != null);
        return main;
    }

    private static DialogAddAppointmentUserBinding booking(MainActivity main, Calendar slot) {
        ((WeekView) main.findViewById(R.id.weekView)).performEmptyViewClick(slot);
        // The dialog is read right after the tap on the empty slot, before its loading is awaited.
        AddNewAppUserDialog dialog = shown(main, AddNewAppUserDialog.class);
        // the dialog loads the master's schedule and prices
        waitForIdle();
        return DataBindingUtil.getBinding(dialog.getView());
    }

    private JsonArray bookingsOf(long userId) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(server.baseUrl() + "api/v2/appointments?user_id=" + userId).header("Authorization", "Bearer " + token()).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void clientBooksAFreeSlot() {
        // The day off is a different at(...) day from the slot booked below, so the working-hours
        // checks pass.
        User client = clientAndMaster(at(3, 0, 0));
        MainActivity main = openMastersSchedule(startFromSplash());
        DialogAddAppointmentUserBinding form = booking(main, at(1, 10, 0));
        // The spinner holds exactly one entry once the single posted price has loaded.
        waitFor(() -> form.spinner.getAdapter().getCount() == 1);
        // The name is prefilled from the signed-in client, and the time from the tapped slot.
        assertEquals("Iryna Client", form.userName.getText().toString());
        assertEquals("10:00", form.time.getText().toString());

        // Without a description the dialog refuses, and the server receives nothing.
        form.btnSend.performClick();
        assertEquals(string(R.string.notAllFieldsFilled), toast());
        assertEquals(0, bookingsOf(client.getId()).size());

        form.etDescription.setText("Gel polish, please");
        form.btnSend.performClick();
        // Success is reported in an info dialog, not a toast, so the wait is for a dialog that has
        // an info_text view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.info_text) != null);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.successfull_add_appointment), ((TextView) info.findViewById(R.id.info_text)).getText().toString());

        JsonArray stored = bookingsOf(client.getId());
        assertEquals(1, stored.size());
        JsonObject a = stored.get(0).getAsJsonObject();
        assertEquals(master.get("id").getAsLong(), a.get("master_id").getAsLong());
        assertEquals(text(at(1, 10, 0)), a.get("date_start").getAsString());
        assertEquals("Gel polish, please", a.get("description").getAsString());
        // A client's booking is stored as -1, waiting for the master, unlike the approved 1 of a
        // master's own booking.
        assertEquals(-1, a.get("approve").getAsInt());
        // the price id went into the title, which is not sent
        assertFalse(a.has("price_title"));
    }

    /** The booking is checked against the master's days off and hours, and needs the schedule. */
    @Test
    public void bookingChecksTheMastersWorkingHours() {
        // The same calendar value is both the master's day off and the tapped slot.
        Calendar dayOff = at(2, 10, 0);
        clientAndMaster(dayOff);
        MainActivity main = openMastersSchedule(startFromSplash());

        DialogAddAppointmentUserBinding offDay = booking(main, dayOff);
        waitFor(() -> offDay.spinner.getAdapter().getCount() == 1);
        offDay.etDescription.setText("Gel polish");
        offDay.btnSend.performClick();
        // A slot on the day off is refused with master_not_working, even though its time of day
        // would be inside the hours.
        assertEquals(string(R.string.master_not_working), toast());
        offDay.btnCancel.performClick();
        waitFor(() -> shown(main, AddNewAppUserDialog.class) == null);

        // 18:30 is past the 18:00 end, so this slot fails the working-time check instead of the
        // day check.
        DialogAddAppointmentUserBinding late = booking(main, at(1, 18, 30));
        waitFor(() -> late.spinner.getAdapter().getCount() == 1);
        late.etDescription.setText("Gel polish");
        late.btnSend.performClick();
        assertEquals(string(R.string.master_not_working_time), toast());
        // moved into the hours, but the server is gone
        late.time.performClick();
        pickTime(17, 0);
        assertEquals("17:00", late.time.getText().toString());
        // From here on the server is stopped, so the send fails and every later dialog in this
        // test loads without it.
        server.stop();
        late.btnSend.performClick();
        // ShadowToast.showedToast checks every toast shown so far, not only the latest one.
        waitFor(() -> ShadowToast.showedToast(string(R.string.failed_send_appointment)));
        late.btnCancel.performClick();
        waitFor(() -> shown(main, AddNewAppUserDialog.class) == null);

        // a dialog whose schedule could not load
        DialogAddAppointmentUserBinding blind = booking(main, at(1, 11, 0));
        // With the server stopped above, this dialog could not load the master's schedule, so the
        // send is refused with schedule_not_ready before any request is made.
        blind.etDescription.setText("Gel polish");
        waitFor(() -> true);
        blind.btnSend.performClick();
        assertEquals(string(R.string.schedule_not_ready), toast());
    }
}
