/*
 * Tests the master's side of a client's booking request in MasterConfirmDialog. request loads the
 * master's appointments through the app's own remote source and picks the one with the given id.
 * show hosts the dialog for that item on the main activity and returns its binding. The first test
 * refuses an end before the start, then confirms with a picked end and checks what is stored. The
 * second rejects with a typed reason, then with none, then with the server stopped.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogMasterFromUserBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentJobBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Nothing in the app opens MasterConfirmDialog; it is shown here through its public
 * newInstance, as a host screen would, over the master's main screen.
 */
public class MasterConfirmJobsTest extends AppointmentJobBase {

    /** The client's request as the app loads it (appointments of the master). */
    private static AppointmentItem request(long masterId, long id) {
        // blockingFirst waits for the remote call's first emission, so the lookup runs
        // synchronously on the test thread.
        for (AppointmentItem item : component().provideUserInfoRemote().getAppointmentsMasters(masterId).blockingFirst()) {
            if (item.getId() == id) return item;
        }
        // Fails the test when the master's list lacks the id.
        throw new AssertionError("no request " + id);
    }

    private static DialogMasterFromUserBinding show(MainActivity main, AppointmentItem item) {
        MasterConfirmDialog.newInstance(item).show(main.getSupportFragmentManager(), "masterConfirm");
        // The dialog must already be added when shown looks it up by class, and its view must
        // exist for the binding.
        return DataBindingUtil.getBinding(shown(main, MasterConfirmDialog.class).getView());
    }

    @Test
    public void masterConfirmsARequestWithAnEndTime() {
        User me = signIn("+380501110001", 1, "Anna Master");
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        Calendar start = at(2, 12, 0);
        // The client books with its own token; the returned id identifies the request to load.
        long id = bookedByClient(client.get("token").getAsString(), me.getId(), start, "Pedicure");
        MainActivity main = startFromSplash();

        DialogMasterFromUserBinding dialog = show(main, request(me.getId(), id));
        assertEquals(text(start).substring(0, 10), dialog.date.getText().toString());
        // Unlike the client's dialog, this start time keeps its seconds.
        assertEquals("12:00:00", dialog.startTime.getText().toString());

        // an end before the start is refused
        dialog.endTime.performClick();
        // An 11:00 end against the 12:00 start is displayed, but the confirm that follows is
        // refused with a toast.
        pickTime(11, 0);
        assertEquals("11:00", dialog.endTime.getText().toString());
        dialog.btnConfirm.performClick();
        assertEquals(string(R.string.end_date_too_small_error), toast());
        // Still -1, so the refused confirm changed nothing on the server.
        assertEquals(-1, appointment(id).get("approve").getAsInt());

        dialog.endTime.performClick();
        pickTime(13, 40);
        // Picking 13:40 shows 13:30, and 13:30 is also what the server stores.
        assertEquals("13:30", dialog.endTime.getText().toString());
        dialog.btnConfirm.performClick();
        waitFor(() -> ShadowToast.showedToast(string(R.string.success_message)));
        JsonObject confirmed = appointment(id);
        assertEquals(1, confirmed.get("approve").getAsInt());
        // The stored end is the start's date joined with the shown end plus seconds.
        assertEquals(text(start).substring(0, 10) + " 13:30:00", confirmed.get("date_end").getAsString());
        assertNull(shown(main, MasterConfirmDialog.class));
    }

    @Test
    public void masterRejectsARequestWithAReason() {
        User me = signIn("+380501110001", 1, "Anna Master");
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        long first = bookedByClient(client.get("token").getAsString(), me.getId(), at(2, 12, 0), "Pedicure");
        // A second request on another day, used for the rejection without a reason and for the
        // failing rejection.
        long second = bookedByClient(client.get("token").getAsString(), me.getId(), at(3, 12, 0), "Manicure");
        MainActivity main = startFromSplash();

        DialogMasterFromUserBinding dialog = show(main, request(me.getId(), first));
        dialog.rejectReason.setText("Fully booked that day");
        dialog.btnReject.performClick();
        waitFor(() -> ShadowToast.showedToast(string(R.string.success_message)));
        JsonObject rejected = appointment(first);
        assertEquals(0, rejected.get("approve").getAsInt());
        assertEquals("Fully booked that day", rejected.get("reason").getAsString());

        // without a reason the server gets "Declined"; a failed request is reported
        DialogMasterFromUserBinding other = show(main, request(me.getId(), second));
        other.btnReject.performClick();
        // With no toast checked here, the dialog closing marks the rejection as done.
        waitFor(() -> shown(main, MasterConfirmDialog.class) == null);
        assertEquals(0, appointment(second).get("approve").getAsInt());
        assertEquals("Declined", appointment(second).get("reason").getAsString());

        // The second request is shown again, and the server is stopped only after the dialog holds
        // its data, so only the reject call fails.
        DialogMasterFromUserBinding failing = show(main, request(me.getId(), second));
        server.stop();
        failing.btnReject.performClick();
        waitFor(() -> ShadowToast.showedToast(string(R.string.failed_reject_appointment_message)));
    }
}
