/*
 * Tests the master's schedule screen (ScheduleFragment with a WeekView and a collapsible calendar)
 * against the test server, using the AppointmentJobBase helpers that create masters, bookings and
 * work hours. A test opens either the signed-in master's own schedule (cabinet, then the calendar
 * button) or another master's schedule (feed, then the author's cabinet, then the calendar). It
 * then checks schedule.listEvents, whether weekView or emptyContainer is visible, and which
 * dialog, screen or toast follows a tap. Taps go through WeekView's performEmptyViewClick and
 * performEventClick, or through real touch events from tap.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule;

import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.databinding.DialogAddAppointmentUserBinding;
import net.garvedex.beautychance.presentation.common.collapse_calendar.data.Day;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentJobBase;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The master's schedule, taps on free slots and on bookings. */
public class ScheduleJobsTest extends AppointmentJobBase {

    /**
     * The signed-in master's phone, which is also used as the client phone when she books herself.
     */
    private static final String PHONE = "+380501110001";

    /** The own cabinet's calendar button opens the own schedule. */
    private ScheduleFragment openOwnSchedule(MainActivity main) {
        openOwnCabinet(main);
        return openSchedule(main);
    }

    private static ScheduleFragment openSchedule(MainActivity main) {
        main.findViewById(R.id.calendar).performClick();
        // Waits for a selected day as well as the fragment, so day selection and taps start only
        // after the calendar's first selection.
        waitFor(() -> container(main) instanceof ScheduleFragment
                && ((CollapsibleCalendar) main.findViewById(R.id.calendarView)).getSelectedDay() != null);
        return (ScheduleFragment) container(main);
    }

    private static List<String> names(ScheduleFragment schedule) {
        List<String> out = new ArrayList<>();
        // Event names in list order, used for containment checks that do not depend on order.
        for (WeekViewEvent e : schedule.listEvents) out.add(e.getName());
        return out;
    }

    private static WeekViewEvent event(ScheduleFragment schedule, String name) {
        // Returns the first event with exactly this name; the AssertionError names the missing
        // event, which makes a failure clear.
        for (WeekViewEvent e : schedule.listEvents) if (e.getName().equals(name)) return e;
        throw new AssertionError("no event " + name);
    }

    @Test
    public void masterScheduleShowsBookingsAndWorkHours() {
        Calendar dayOff = at(3, 0, 0);
        // The day-off date's weekday is passed to master, so that day has no work hours.
        User me = master(PHONE, "Anna Master", "09:00", "18:00", weekdayIndex(dayOff));
        bookedByMaster(token(), at(1, 10, 0), at(1, 11, 0), "Olga Client", "+380671112233");
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        bookedByClient(client.get("token").getAsString(), me.getId(), at(2, 12, 0), "Pedicure");
        // a past visit, kept on this device since the list was read before it began
        AppointmentItem past = new AppointmentItem();
        // The past visit is created on the server and then also written to the local store with
        // approve 1, so the schedule has it even though the server list was read earlier.
        past.setId(bookedByMaster(token(), at(-1, 15, 0), at(-1, 16, 0), "Old Client", "+380671110000"));
        past.setMaster_id(me.getId());
        past.setDate_start(text(at(-1, 15, 0)));
        past.setDate_end(text(at(-1, 16, 0)));
        past.setApprove(1);
        past.setDescription("Old visit");
        component().provideUserInfoLocal().addAppointmentMaster(past).blockingGet();

        MainActivity main = startFromSplash();
        ScheduleFragment schedule = openOwnSchedule(main);
        // Waits for at least three events, then lets pending work finish and requires exactly
        // three, so a late extra event also fails the test.
        waitFor(() -> schedule.listEvents.size() >= 3);
        waitForIdle();
        assertEquals(3, schedule.listEvents.size());
        // A booking the master made appears as "Manicure for" plus the client name, and a client's
        // request appears under its description.
        assertTrue(names(schedule).containsAll(java.util.Arrays.asList("Manicure for Olga Client", "Pedicure", "Old visit")));
        // the client's request waits for the owner: drawn in the pending colour
        int pending = event(schedule, "Pedicure").getColor();
        // Pending events alternate between two colours, so either one passes.
        assertTrue(pending == ContextCompat.getColor(main, R.color.appointmentMasterPendingColorEven)
                || pending == ContextCompat.getColor(main, R.color.appointmentMasterPendingColorOdd));

        // today is a work day; the day off hides the hours
        View week = main.findViewById(R.id.weekView);
        View notWorking = main.findViewById(R.id.emptyContainer);
        assertEquals(View.VISIBLE, week.getVisibility());
        CollapsibleCalendar calendar = main.findViewById(R.id.calendarView);
        // Selecting the day off must hide the week view and show the not-working container.
        calendar.select(new Day(dayOff.get(Calendar.YEAR), dayOff.get(Calendar.MONTH), dayOff.get(Calendar.DAY_OF_MONTH)));
        assertEquals(View.GONE, week.getVisibility());
        assertEquals(View.VISIBLE, notWorking.getVisibility());

        // tomorrow shows the work hours 09:00–18:00 (drawn 09:00–19:00): the top of the view is 09:00
        Calendar tomorrow = at(1, 0, 0);
        calendar.select(new Day(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)));
        assertEquals(View.VISIBLE, week.getVisibility());
        // Gives the WeekView a fixed 320x1000 size and a layout; without them the view has no size
        // and the touch below hits nothing.
        week.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        week.layout(0, 0, 320, 1000);
        // A touch at y=1, the very top of the view, must land on the first drawn hour, which is
        // 09:00.
        tap(week, 200, 1);
        AddNewAppointmentMasterDialog add = shown(main, AddNewAppointmentMasterDialog.class);
        assertNotNull(add);
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(add.getView());
        assertEquals("09:00", form.startDate.getText().toString());
        // The dialog's date field uses the dd-MM-yyyy pattern, so the expected value is formatted
        // the same way.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(tomorrow.getTime()), form.date.getText().toString());
    }

    @Test
    public void eachDayOffOfAWorkOffCycleHidesTheHours() {
        // "2/3" from two days ago: two work days, then today is the first of three days off
        User me = signIn(PHONE, 1, "Anna Master");
        // Posts a schedule straight to the API: type "2/3", a date_start two days back in
        // dd.MM.yyyy, and seven start/end entries, of which only the first two hold 09:00–18:00.
        // With a five-day cycle starting two days ago, those two days were work days and today is
        // the first of three days off.
        JsonObject schedule = new JsonObject();
        schedule.addProperty("user_id", me.getId());
        schedule.addProperty("type", "2/3");
        schedule.addProperty("date_start", new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(at(-2, 0, 0).getTime()));
        com.google.gson.JsonArray starts = new com.google.gson.JsonArray();
        com.google.gson.JsonArray ends = new com.google.gson.JsonArray();
        for (int day = 0; day < 7; day++) {
            starts.add(day < 2 ? "09:00" : "");
            ends.add(day < 2 ? "18:00" : "");
        }
        schedule.add("start_dates", starts);
        schedule.add("end_dates", ends);
        call("POST", "api/v2/schedules", token(), schedule);

        MainActivity main = startFromSplash();
        openOwnSchedule(main);
        // Today falls in the off part of the cycle, so the hours are hidden.
        assertEquals(View.GONE, main.findViewById(R.id.weekView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyContainer).getVisibility());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, which the view treats as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    @Test
    public void scheduleLoadFailureIsReported() {
        master(PHONE, "Anna Master", "09:00", "18:00");
        MainActivity main = startFromSplash();
        openOwnCabinet(main);
        // Stopping the server after the cabinet has opened makes only the schedule load fail,
        // which must end in the failed_load_schedule toast.
        server.stop();
        main.findViewById(R.id.calendar).performClick();
        waitFor(() -> string(R.string.failed_load_schedule).equals(toast()));
    }

    /** Past slots are refused; the owner gets the master's dialog, a visitor the client's booking dialog. */
    @Test
    public void tapOnFreeSlotOpensBookingDialog() {
        // The other master gets work hours and a news post, so openAuthorCabinet can reach her
        // cabinet from the feed.
        master(PHONE, "Anna Master", "09:00", "18:00");
        JsonObject other = remoteUser("+380673334455", 1, "Olga Other", 50.45, 30.52);
        workHours(other.get("id").getAsLong(), other.get("token").getAsString(), "09:00", "18:00");
        postNews(other);

        MainActivity main = startFromSplash();
        openOwnSchedule(main);
        WeekView week = main.findViewById(R.id.weekView);
        // A slot in the past only gives the schedule_past_message toast and opens no booking
        // dialog.
        week.performEmptyViewClick(at(-1, 10, 0));
        assertEquals(string(R.string.schedule_past_message), toast());
        assertEquals(null, shown(main, AddNewAppointmentMasterDialog.class));

        // Rounding rule in action: 10:20 becomes a 10:30 start.
        week.performEmptyViewClick(at(1, 10, 20));
        AddNewAppointmentMasterDialog add = shown(main, AddNewAppointmentMasterDialog.class);
        DialogAddAppointmentMasterBinding master = DataBindingUtil.getBinding(add.getView());
        assertEquals("10:30", master.startDate.getText().toString());
        add.dismiss();

        // a visitor in another master's schedule (feed → author's cabinet → calendar)
        openAuthorCabinet(main);
        openSchedule(main);
        ((WeekView) main.findViewById(R.id.weekView)).performEmptyViewClick(at(1, 10, 50));
        AddNewAppUserDialog booking = shown(main, AddNewAppUserDialog.class);
        assertNotNull(booking);
        DialogAddAppointmentUserBinding client = DataBindingUtil.getBinding(booking.getView());
        assertEquals("11:00", client.time.getText().toString());
        assertEquals("Anna Master", client.userName.getText().toString());
    }

    /** The tapped time goes to the nearest half hour: :10 → :00, :20 and :40 → :30, :50 → next hour. */
    @Test
    public void tappedSlotsRoundToTheHalfHour() {
        // Work hours span the whole day, so every tapped time, 23:50 included, falls inside them.
        master(PHONE, "Anna Master", "00:00", "23:59");
        MainActivity main = startFromSplash();
        openOwnSchedule(main);
        WeekView week = main.findViewById(R.id.weekView);
        // Each pair is a tapped minute at 10 o'clock and the start time the dialog must show.
        String[][] cases = {{"10", "10:00"}, {"20", "10:30"}, {"40", "10:30"}, {"50", "11:00"}};
        for (String[] c : cases) {
            week.performEmptyViewClick(at(1, 10, Integer.parseInt(c[0])));
            AddNewAppointmentMasterDialog add = shown(main, AddNewAppointmentMasterDialog.class);
            DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(add.getView());
            assertEquals(c[1], form.startDate.getText().toString());
            add.dismiss();
            // Waits for the dismissed dialog to go, so the next shown call cannot return the old
            // one.
            waitFor(() -> shown(main, AddNewAppointmentMasterDialog.class) == null);
        }
        // 23:50 rolls over to midnight of the next day
        week.performEmptyViewClick(at(1, 23, 50));
        AddNewAppointmentMasterDialog add = shown(main, AddNewAppointmentMasterDialog.class);
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(add.getView());
        // 23:50 rounds past midnight, so both the time and the date move to 00:00 of the following
        // day.
        assertEquals("00:00", form.startDate.getText().toString());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(at(2, 0, 0).getTime()), form.date.getText().toString());
    }

    /** The owner's taps route by kind of booking; a visitor only learns the time is taken. */
    @Test
    public void tapOnBookingOpensItsScreen() {
        User me = master(PHONE, "Anna Master", "09:00", "18:00");
        // The booking id is kept so the server copy can be read back after the edit.
        long olga = bookedByMaster(token(), at(1, 10, 0), at(1, 11, 0), "Olga Client", "+380671112233");
        // the master booked herself (her own phone) at the same time
        bookedByMaster(token(), at(2, 10, 0), at(2, 11, 0), "Anna Master", PHONE);
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        bookedByClient(client.get("token").getAsString(), me.getId(), at(3, 12, 0), "Pedicure");
        JsonObject other = remoteUser("+380673334455", 1, "Olga Other", 50.45, 30.52);
        workHours(other.get("id").getAsLong(), other.get("token").getAsString(), "09:00", "18:00");
        bookedByMaster(other.get("token").getAsString(), at(1, 14, 0), at(1, 15, 0), "Some Client", "+380674445566");
        postNews(other);

        MainActivity main = startFromSplash();
        ScheduleFragment schedule = openOwnSchedule(main);
        // Exactly three events: the other master's booking must not appear in the own schedule.
        waitFor(() -> schedule.listEvents.size() == 3);
        WeekView week = main.findViewById(R.id.weekView);

        // another client's approved booking → the master's change dialog
        week.performEventClick(event(schedule, "Manicure for Olga Client"));
        AddNewAppointmentMasterDialog change = shown(main, AddNewAppointmentMasterDialog.class);
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(change.getView());
        // The client name fills in later than the dialog opens, so the test waits for it before
        // checking the times.
        waitFor(() -> "Olga Client".equals(form.userName.getText().toString()));
        assertEquals("10:00", form.startDate.getText().toString());
        assertEquals("11:00", form.endDate.getText().toString());
        // saved unchanged, it keeps its end time
        waitForIdle();
        form.btnOk.performClick();
        waitFor(() -> string(R.string.success_message).equals(toast()));
        // Compares the first 16 characters, date plus hours and minutes, of a string shaped like
        // 2030-05-01 11:00:00, so seconds do not matter.
        assertEquals(text(at(1, 11, 0)).substring(0, 16), appointment(olga).get("date_end").getAsString().substring(0, 16));

        // the own booking → the client's confirmation dialog
        week.performEventClick(event(schedule, "Manicure for Anna Master"));
        // A booking with the master's own phone opens the client confirmation dialog instead of
        // the change dialog.
        assertNotNull(shown(main, ConfirmUserDialog.class));
        shown(main, ConfirmUserDialog.class).dismiss();

        // a pending request → the appointments hub
        week.performEventClick(event(schedule, "Pedicure"));
        // A pending client request leads to the appointments hub instead of a dialog.
        waitFor(() -> container(main) instanceof CabinetAppointmentsFragment);

        // a visitor
        openAuthorCabinet(main);
        ScheduleFragment visited = openSchedule(main);
        // The visitor sees only the other master's one booking; tapping it must give the
        // schedule_date_occupied toast and open no dialog.
        waitFor(() -> visited.listEvents.size() == 1);
        ((WeekView) main.findViewById(R.id.weekView)).performEventClick(visited.listEvents.get(0));
        assertEquals(string(R.string.schedule_date_occupied), toast());
        assertEquals(null, shown(main, AddNewAppointmentMasterDialog.class));
    }
}
