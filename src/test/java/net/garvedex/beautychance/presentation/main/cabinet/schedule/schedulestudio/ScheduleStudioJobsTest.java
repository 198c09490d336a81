/*
 * Drives a studio owner's schedule from start to finish. Before the app starts, it uses the server
 * API to set up the owner, a studio, a second master added to that studio, work hours and one
 * booking per master, and it stores the refreshed owner locally. It then opens the calendar from
 * the owner's cabinet and checks three things: each master gets a tab, switching tabs swaps the
 * event list, and a tap on a free slot opens the add dialog with the open tab's master
 * preselected. Last, it books an appointment, presses Back while the reload that follows is still
 * pending, and asserts that Rx collected no errors.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentJobBase;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A studio's schedule, one tab per master of the studio. */
public class ScheduleStudioJobsTest extends AppointmentJobBase {

    /**
     * Short accessor so the waitFor lambdas below can compare an event's title.
     */
    private static String name(WeekViewEvent e) {
        return e.getName();
    }

    @Test
    public void studioScheduleHasATabPerMaster() {
        User owner = master("+380501110001", "Anna Studio", "09:00", "18:00");
        // The studio is created and the second master is added by id before any screen starts, so
        // the first load already sees two masters.
        form("POST", "api/v2/studios", token(), Collections.singletonMap("title", "Nail Studio"));
        JsonObject olga = remoteUser("+380673334455", 1, "Olga Studio", 50.45, 30.52);
        String olgaToken = olga.get("token").getAsString();
        call("GET", "api/v2/studios/add?master_id=" + olga.get("id").getAsLong(), token(), null);
        workHours(olga.get("id").getAsLong(), olgaToken, "09:00", "18:00");
        // Each master gets one booking with a different client name, so the event title alone
        // tells which master's list is showing.
        bookedByMaster(token(), at(1, 10, 0), at(1, 11, 0), "Client A", "+380671112233");
        bookedByMaster(olgaToken, at(1, 12, 0), at(1, 13, 0), "Client B", "+380672223344");
        // the signed-in owner now has the studio
        User withStudio = component().provideUserInfoRemote().getUserById(owner.getId()).blockingGet();
        // The refreshed user is written to the local store before startFromSplash, so the app
        // starts with the studio already on the user.
        component().provideUserInfoLocal().updateUserLocal(withStudio).blockingAwait();

        MainActivity main = startFromSplash();
        openOwnCabinet(main);
        main.findViewById(R.id.calendar).performClick();
        // waitFor polls until the condition holds, because the fragment switch happens
        // asynchronously after the click.
        waitFor(() -> container(main) instanceof ScheduleStudioFragment);
        ScheduleStudioFragment studio = (ScheduleStudioFragment) container(main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The owner's tab comes first and the added master's tab second, which is the order the
        // two assertions below rely on.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("Anna Studio", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.userName)).getText().toString());
        assertEquals("Olga Studio", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.userName)).getText().toString());
        // the owner's tab is open with the owner's bookings
        waitFor(() -> studio.listEvents.size() == 1 && name(studio.listEvents.get(0)).equals("Manicure for Client A"));

        // Olga's tab shows Olga's bookings
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // The size check of 1 proves that the switch replaced the owner's event rather than adding
        // to it.
        waitFor(() -> studio.listEvents.size() == 1 && name(studio.listEvents.get(0)).equals("Manicure for Client B"));

        // a free slot in Olga's tab opens the add dialog with Olga chosen among the studio's masters
        WeekView week = main.findViewById(R.id.weekView);
        // performEmptyViewClick sits inside waitFor so the tap is retried until the week view
        // accepts it and returns true.
        waitFor(() -> week.performEmptyViewClick(at(1, 15, 0)));
        AddNewAppointmentMasterDialog add = shown(main, AddNewAppointmentMasterDialog.class);
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(add.getView());
        // A count of 2 means both studio masters are offered, and the selection must follow the
        // open tab, not the signed-in owner.
        waitFor(() -> form.spinnerMasters.getAdapter() != null && form.spinnerMasters.getAdapter().getCount() == 2);
        assertEquals("Olga Studio", ((User) form.spinnerMasters.getSelectedItem()).getName());
        // The start field takes the hour of the tapped slot.
        assertEquals("15:00", form.startDate.getText().toString());

        // booked, then Back at once: the reload the booking starts must not reach the closed screen
        form.userName.setText("Client C");
        form.userPhone.setText("+380673334466");
        form.etDescription.setText("Gel polish");
        form.endDate.performClick();
        // The end is picked as 16:00, which gives a 15:00–16:00 booking.
        pickTime(16, 0);
        // what would end the app (Rx hands it to the thread's uncaught-exception handler)
        List<Throwable> crashes = new ArrayList<>();
        // The handler is installed just before submitting, so it collects only errors raised from
        // the submission onward.
        RxJavaPlugins.setErrorHandler(crashes::add);
        form.btnOk.performClick();
        // one main-thread task at a time, so Back comes before that reload ends
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each pass runs a single main-thread task, so the loop stops at the first task that shows
        // the success toast. The 30-second wall-clock cap keeps it from spinning forever, and the
        // assertion below fails if the toast never appears.
        long end = System.currentTimeMillis() + 30_000;
        while (!string(R.string.success_message).equals(toast()) && System.currentTimeMillis() < end) {
            if (!looper.isIdle()) looper.runOneTask();
        }
        assertEquals(string(R.string.success_message), toast());
        // Back is pressed while the reload queued by the booking is still waiting in the looper.
        main.onBackPressed();
        waitForIdle();
        // Leaving the schedule and collecting no Rx errors together show that the late reload had
        // nothing left to crash on.
        assertFalse(container(main) instanceof ScheduleStudioFragment);
        assertEquals(Collections.emptyList(), crashes);
    }
}
