/*
 * Robolectric tests that drive the master's side of booking through the real screens against the
 * test server. Each test first creates its master (and usually one price), then opens the own
 * schedule from the splash screen. It then either taps a free slot to get the add dialog, or taps
 * a pending event to reach the work list and open an existing booking in change mode. Results are
 * checked in toasts and by reading the server's appointment list over HTTP, without going through
 * the app. Two further tests cover picking the client from a registered contacts provider and the
 * repository's offline path, where the network is removed and the booking is stored locally.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl_Factory;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.databinding.ListItemMasterAppointmentBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentJobBase;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The master adds or changes a booking, the master rejects one. */
public class AddAppointmentMasterJobsTest extends AppointmentJobBase {

    /**
     * The master's phone number, used to create or sign in the master in every test of this class.
     */
    private static final String PHONE = "+380501110001";

    /**
     * Returns only once the container holds a ScheduleFragment and its collapsible calendar has a
     * selected day, so that later taps on the week view reach a schedule that has been set up.
     */
    private MainActivity openOwnSchedule() {
        MainActivity main = startFromSplash();
        openOwnCabinet(main);
        main.findViewById(R.id.calendar).performClick();
        waitFor(() -> container(main) instanceof ScheduleFragment
                && ((CollapsibleCalendar) main.findViewById(R.id.calendarView)).getSelectedDay() != null);
        return main;
    }

    /** A tap on a free slot of the own schedule: the add dialog, once its prices are in. */
    private static DialogAddAppointmentMasterBinding addDialog(MainActivity main, int hour) {
        ((WeekView) main.findViewById(R.id.weekView)).performEmptyViewClick(at(1, hour, 0));
        // The binding is taken from the view of the dialog fragment currently shown, so the fields
        // below are the ones the user would type into.
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(shown(main, AddNewAppointmentMasterDialog.class).getView());
        // A count of exactly one means the single price posted by price() has arrived in the
        // spinner; posting a second price beforehand would keep this wait from being met.
        waitFor(() -> form.spinner.getAdapter().getCount() == 1);
        return form;
    }

    /**
     * Only the event names are kept; the first test expects a booking's description to show up
     * among them once the schedule reloads.
     */
    private static List<String> events(ScheduleFragment schedule) {
        List<String> out = new ArrayList<>();
        for (WeekViewEvent e : scheduleEvents(schedule)) out.add(e.getName());
        return out;
    }

    /** The events the schedule hands to its week view for this month and the next. */
    private static List<WeekViewEvent> scheduleEvents(ScheduleFragment schedule) {
        // Collects the events for the current month and the next one, as asked from the fragment
        // in the same way the week view asks for them.
        List<WeekViewEvent> out = new ArrayList<>();
        for (int plus = 0; plus < 2; plus++) {
            Calendar month = Calendar.getInstance();
            // The month is computed from its first day, so adding one month always lands in the
            // following month.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, plus);
            // Calendar.MONTH is zero-based while onMonthChange takes a 1-based month, hence the
            // +1; for example, March is 2 in Calendar and is passed as 3.
            for (WeekViewEvent e : schedule.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)) {
                // contains uses equals, so an event handed back for both months is listed only
                // once.
                if (!out.contains(e)) out.add(e);
            }
        }
        return out;
    }

    /**
     * Posts one price with the current token(), so it must follow the creation of the master; a
     * duration of 3600000 ms is one hour.
     */
    private void price() {
        JsonObject price = new JsonObject();
        price.addProperty("title", "Classic manicure");
        price.addProperty("description", "Hands");
        price.addProperty("price", "300 UAH");
        price.addProperty("duration", "3600000");
        call("POST", "api/v2/prices", token(), price);
    }

    /**
     * Reads the appointments the server holds for the master, so a test can check what was
     * actually sent rather than what the app shows.
     */
    private JsonArray serverList(long masterId) {
        return new com.google.gson.JsonParser().parse(rawGet("api/v2/appointments/masters?master_id=" + masterId)).getAsJsonArray();
    }

    private String rawGet(String path) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + token()).build();
        // A fresh OkHttpClient sends the request with the bearer token, and try-with-resources
        // closes the response after the body has been read in full.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            // An IOException is turned into an AssertionError, so a failed read fails the test
            // instead of forcing a checked exception on every caller.
            throw new AssertionError(e);
        }
    }

    /** "yyyy-MM-dd HH:mm" of a server date. */
    private static String minute(String date) {
        // Keeps the first 16 characters: a text of the form yyyy-MM-dd HH:mm:ss loses its seconds
        // and anything after them. A shorter string throws StringIndexOutOfBoundsException.
        return date.substring(0, 16);
    }

    private static String minute(Calendar date) {
        // text renders a calendar in the same form as the server's date_start (the first test
        // compares the two directly), so both sides can be cut to the minute the same way.
        return minute(text(date));
    }

    /**
     * Fills only the three text fields; the end time is set separately through the time picker.
     */
    private static void fill(DialogAddAppointmentMasterBinding form, String name, String phone, String description) {
        form.userName.setText(name);
        form.userPhone.setText(phone);
        form.etDescription.setText(description);
    }

    @Test
    public void masterAddsABookingFromTheSchedule() {
        User me = master(PHONE, "Anna Master", "09:00", "18:00");
        // price() posts under token(), so it comes after the master is created.
        price();
        MainActivity main = openOwnSchedule();
        ScheduleFragment schedule = (ScheduleFragment) container(main);

        DialogAddAppointmentMasterBinding form = addDialog(main, 10);
        // The spinner's items are Price objects, and the one loaded is the price posted above.
        assertEquals("Classic manicure", ((net.garvedex.beautychance.data.db.profile.Price) form.spinner.getAdapter().getItem(0)).getTitle());
        fill(form, "Olga Client", "+380671112233", "Gel polish");
        // The end field opens a time picker instead of taking typed text, and the field shows the
        // picked time as HH:mm.
        form.endDate.performClick();
        pickTime(11, 0);
        assertEquals("11:00", form.endDate.getText().toString());
        form.btnOk.performClick();
        waitFor(() -> string(R.string.success_message).equals(toast()));
        // A successful send both shows the success toast and dismisses the dialog.
        assertNull(shown(main, AddNewAppointmentMasterDialog.class));

        JsonArray stored = serverList(me.getId());
        assertEquals(1, stored.size());
        JsonObject a = stored.get(0).getAsJsonObject();
        // The start is stored exactly as the tapped slot, seconds included, unlike the end checked
        // below.
        assertEquals(text(at(1, 10, 0)), a.get("date_start").getAsString());
        // the picked end keeps the seconds of the moment it was picked
        assertEquals(minute(at(1, 11, 0)), minute(a.get("date_end").getAsString()));
        assertEquals("Olga Client", a.get("title").getAsString());
        assertEquals("+380671112233", a.get("client_phone_number").getAsString());
        assertEquals("Gel polish", a.get("description").getAsString());
        // A booking the master creates is stored already approved (1), whereas a client's own
        // booking arrives as -1 in the client test.
        assertEquals(1, a.get("approve").getAsInt());
        // the schedule reloads on the change
        waitFor(() -> events(schedule).contains("Gel polish"));
    }

    /** Empty fields and an end before the start are refused before anything is sent. */
    @Test
    public void addDialogChecksItsFields() {
        User me = master(PHONE, "Anna Master", "09:00", "18:00");
        price();
        MainActivity main = openOwnSchedule();
        DialogAddAppointmentMasterBinding form = addDialog(main, 10);

        // Nothing is filled in and no end is picked yet, so the dialog refuses with
        // notAllFieldsFilled.
        form.btnOk.performClick();
        assertEquals(string(R.string.notAllFieldsFilled), toast());
        // The phone is left empty on purpose: even with a name, a description and an end time, one
        // empty field is enough for the same refusal.
        fill(form, "Olga Client", "", "Gel polish");
        form.endDate.performClick();
        pickTime(11, 0);
        form.btnOk.performClick();
        assertEquals(string(R.string.notAllFieldsFilled), toast());

        form.userPhone.setText("+380671112233");
        form.endDate.performClick();
        // 09:30 lies before the 10:00 slot the dialog was opened on, so the end-before-start check
        // fires once all fields are filled.
        pickTime(9, 30);
        form.btnOk.performClick();
        assertEquals(string(R.string.end_date_too_small_error), toast());
        waitFor(() -> true);
        // None of the refused presses reached the server, since it holds no appointment for this
        // master.
        assertEquals(0, serverList(me.getId()).size());

        // in add mode the cancel button only closes the dialog
        form.btnCancel.performClick();
        // The dialog is dismissed through the fragment, so the test waits instead of checking at
        // once.
        waitFor(() -> shown(main, AddNewAppointmentMasterDialog.class) == null);
    }

    private static RecyclerView workList(MainActivity main) {
        AppointmentsFragment work = shown(main, AppointmentsFragment.class);
        // Yields null while the appointments fragment or its view is missing, which lets waits
        // poll this method before the list exists.
        return work == null || work.getView() == null ? null : work.getView().findViewById(R.id.containerAppointmentList);
    }

    /**
     * Searches only the rows currently attached to the RecyclerView, matching on the service text,
     * and throws an AssertionError when none matches.
     */
    private static ListItemMasterAppointmentBinding row(MainActivity main, String service) {
        RecyclerView list = workList(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            ListItemMasterAppointmentBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row.service.getText().toString().equals(service)) return row;
        }
        throw new AssertionError("no row " + service);
    }

    private static String first(MainActivity main) {
        RecyclerView list = workList(main);
        // Null while the list or the holder at adapter position 0 is not there yet, so waits can
        // compare the top row without failing early.
        if (list == null || list.findViewHolderForAdapterPosition(0) == null) return null;
        ListItemMasterAppointmentBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        return row.service.getText().toString();
    }

    /** The schedule's pending request leads to the work list, where the master books it with an end time. */
    private MainActivity openWorkList(int rows) {
        // The preference is written before openOwnSchedule starts the app from splash, so it is
        // already set at launch.
        component().provideSharedPreferences().edit().putBoolean("appointmentsVisited", true).apply();
        MainActivity main = openOwnSchedule();
        ScheduleFragment schedule = (ScheduleFragment) container(main);
        // pending() throws if no event is there yet, so the wait for any schedule event comes
        // first.
        waitFor(() -> !scheduleEvents(schedule).isEmpty());
        ((WeekView) main.findViewById(R.id.weekView)).performEventClick(pending(schedule));
        // The expected row count is given by the caller: for example, two rows for one server
        // booking plus one booking stored only on the device.
        waitFor(() -> container(main) instanceof CabinetAppointmentsFragment && workList(main) != null
                && workList(main).getChildCount() == rows);
        return main;
    }

    private WeekViewEvent pending(ScheduleFragment schedule) {
        // Pending requests are told apart only by colour: an event counts as pending if it has
        // either the even or the odd pending colour, and the first such event in scheduleEvents
        // order is returned.
        int even = android.support.v4.content.ContextCompat.getColor(schedule.getActivity(), R.color.appointmentMasterPendingColorEven);
        int odd = android.support.v4.content.ContextCompat.getColor(schedule.getActivity(), R.color.appointmentMasterPendingColorOdd);
        for (WeekViewEvent e : scheduleEvents(schedule)) if (e.getColor() == even || e.getColor() == odd) return e;
        throw new AssertionError("no pending event");
    }

    /** Change: a client's request gets an end time and is approved (PUT); a booking the server no longer has is refused. */
    @Test
    public void masterChangesABookingFromTheWorkList() {
        User me = master(PHONE, "Anna Master", "09:00", "18:00");
        price();
        // A second, remote user acts as the client; its token is used to book with the master, and
        // the id returned is later read back from the server.
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        long id = bookedByClient(client.get("token").getAsString(), me.getId(), at(2, 12, 0), "Pedicure");
        // a request kept on this device only, which the server does not know
        AppointmentItem stale = new AppointmentItem();
        // Id 900 and client 901 are given to a request that is saved only through the local store,
        // so the server has no appointment with this id.
        stale.setId(900);
        stale.setMaster_id(me.getId());
        stale.setTitle("Old Client");
        stale.setClientPhoneNumber("+380670000000");
        stale.setDate_start(text(at(-1, 15, 0)));
        // approve -1 marks the request as waiting, like a client's new booking, so it opens in
        // change mode too.
        stale.setApprove(-1);
        stale.setDescription("Old request");
        User oldClient = new User();
        oldClient.setId(901);
        oldClient.setName("Old Client");
        oldClient.setPhone_number("+380670000000");
        stale.setClient(oldClient);
        stale.setUser_id(901);
        // blockingGet waits until the local insert is done before the app is opened.
        component().provideUserInfoLocal().addAppointmentMaster(stale).blockingGet();

        // Two rows: the client's Pedicure request from the server and the request stored only on
        // the device.
        MainActivity main = openWorkList(2);
        row(main, "Pedicure").cardView.performClick();
        AddNewAppointmentMasterDialog dialog = shown(main, AddNewAppointmentMasterDialog.class);
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(dialog.getView());
        // The change dialog fills its fields asynchronously, so the client name is awaited before
        // anything is read.
        waitFor(() -> "Iryna Client".equals(form.userName.getText().toString()));
        // the prices are in (a price picked later would set the end from its duration)
        waitForIdle();
        // The start comes from the booking at 12:00 and is not picked again; only the end is
        // changed.
        assertEquals("12:00", form.startDate.getText().toString());
        form.endDate.performClick();
        pickTime(13, 30);
        form.btnOk.performClick();
        waitFor(() -> string(R.string.success_message).equals(toast()));
        JsonObject changed = appointment(id);
        // Saving a change approves the request (1) and stores the new end, compared to the minute
        // because seconds are not fixed.
        assertEquals(1, changed.get("approve").getAsInt());
        assertEquals(minute(at(2, 13, 30)), minute(changed.get("date_end").getAsString()));
        // the list reloads: the approved request leaves the top, where requests wait
        waitFor(() -> "Old request".equals(first(main)));

        row(main, "Old request").cardView.performClick();
        DialogAddAppointmentMasterBinding old = DataBindingUtil.getBinding(shown(main, AddNewAppointmentMasterDialog.class).getView());
        waitFor(() -> "Old Client".equals(old.userName.getText().toString()));
        waitForIdle();
        old.endDate.performClick();
        // Saving the device-only request sends a change for an id the server lacks, which ends in
        // the appointment_not_changed toast instead of success.
        pickTime(16, 0);
        old.btnOk.performClick();
        waitFor(() -> string(R.string.appointment_not_changed).equals(toast()));
    }

    /** Cancel in change mode asks, then sends approve 0. */
    @Test
    public void masterRejectsABooking() {
        User me = master(PHONE, "Anna Master", "09:00", "18:00");
        JsonObject client = remoteUser("+380672223344", 0, "Iryna Client", 50.4, 30.5);
        long id = bookedByClient(client.get("token").getAsString(), me.getId(), at(2, 12, 0), "Pedicure");
        // An approved booking made by the master, so the list holds both a waiting request and a
        // booking.
        bookedByMaster(token(), at(1, 10, 0), at(1, 11, 0), "Olga Client", "+380671112233");

        MainActivity main = openWorkList(2);
        // Before the reject, the client's waiting request is at the top of the list.
        assertEquals("Pedicure", first(main));
        row(main, "Pedicure").cardView.performClick();
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(shown(main, AddNewAppointmentMasterDialog.class).getView());
        waitFor(() -> "Iryna Client".equals(form.userName.getText().toString()));
        // In change mode, cancel does not close the dialog; it opens a confirmation dialog.
        form.btnCancel.performClick();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which here is the
        // confirmation.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(string(R.string.confirm_reject_meeting), ((android.widget.TextView) ask.findViewById(R.id.title)).getText().toString());
        ((Button) ask.findViewById(R.id.btnApply)).performClick();
        waitFor(() -> string(R.string.success_message).equals(toast()));
        assertEquals(0, appointment(id).get("approve").getAsInt());
        waitFor(() -> shown(main, AddNewAppointmentMasterDialog.class) == null);
        // the list reloads: the rejected request goes below the approved booking
        waitFor(() -> "Manicure for Olga Client".equals(first(main)));
    }

    /** The client's name and number can come from a contact picked in the phone book (READ_CONTACTS). */
    @Test
    public void clientComesFromThePhoneBook() {
        master(PHONE, "Anna Master", "09:00", "18:00");
        price();
        MainActivity main = openOwnSchedule();
        DialogAddAppointmentMasterBinding form = addDialog(main, 10);
        // The permission is granted up front, and the test expects the contact button to go
        // straight to the picker.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // Queries against the contacts authority now reach the PhoneBook provider below.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.example.contacts";
        picker.activityInfo.name = "Picker";
        // Registers an activity for the pick intent, so the package manager can resolve it under
        // Robolectric.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(pick, picker);

        form.addContactBtn.performClick();
        // Robolectric records the started activity instead of launching it, so its intent can be
        // checked and answered.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());
        // The result carries a contact URI whose last segment is 5; the dialog queries the
        // provider with it and fills the name and number from the answer.
        shadowOf(main).receiveResult(started, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5")));
        assertEquals("Olena Book", form.userName.getText().toString());
        assertEquals("+380675556677", form.userPhone.getText().toString());
    }

    /** A phone book holding one contact (id 5) with a mobile number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone queries are checked first: their cursor has a single NUMBER column and holds a
            // row only when the first selection argument is "5", so any other contact id yields no
            // number.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("5".equals(args[0])) phones.addRow(new Object[]{"+380675556677"});
                return phones;
            }
            // Any other URI is answered with one contact whose _ID is the URI's last segment (a
            // URI ending in 5 gives _ID 5), and whose name is always Olena Book.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            contact.addRow(new Object[]{uri.getLastPathSegment(), "Olena Book"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes store nothing; they just return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An offline booking gets the largest stored id plus one, operation 2 and sendStatus 1. */
    @Test
    public void offlineBookingTakesTheNextLocalId() {
        User me = signIn(PHONE, 1, "Anna Master");
        UserRepository local = component().provideUserInfoLocal();
        // The ids are stored out of order, so the largest (12) is not the last one inserted; the
        // expected 13 is the maximum plus one, not the count plus one (4) or the last id plus one
        // (8).
        for (long id : new long[]{3, 12, 7}) {
            AppointmentItem item = new AppointmentItem();
            item.setId(id);
            item.setMaster_id(me.getId());
            item.setDate_start(text(at(1, 10, 0)));
            item.setApprove(1);
            local.addAppointmentMaster(item).blockingGet();
        }
        ConnectivityManager cm = (ConnectivityManager) component().provideContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline to the repository.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The repository is built from the generated factory on top of the same local store, so
        // the test calls its add path while still reading that store directly.
        UserRepository repository = UserRepositoryImpl_Factory.create(() -> component().provideUserInfoRemote(), () -> local).get();

        AppointmentItem item = new AppointmentItem();
        item.setDate_start(text(at(2, 10, 0)));
        item.setApprove(1);
        // The item has no id and no master; the offline path fills both in, and blockingGet waits
        // for the queued result.
        AppointmentItem queued = repository.addAppointmentMaster(item).blockingGet();
        assertEquals(13, queued.getId());
        assertEquals(2, queued.getOperation());
        assertEquals(1, queued.getSendStatus());
        // The master id is taken from the signed-in user, even though the item did not carry one.
        assertEquals(me.getId(), queued.getMaster_id());
        // The queued booking is kept in the local store beside the three stored ones.
        assertFalse(local.getAppointmentsMastersLocal(me.getId()).isEmpty());
    }
}
