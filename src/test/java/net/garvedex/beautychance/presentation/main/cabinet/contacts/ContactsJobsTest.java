/*
 * Covers the contacts tab: listing phone book numbers that belong to signed-up users, search,
 * call, pull to refresh, adding a master to the phone book, and picking a client for a master's
 * new appointment. PhoneBook is an in-memory provider registered under the contacts authority.
 * phoneBook fills it and grants READ_CONTACTS, so the app's queries see only the numbers inserted
 * here. clientWithPhoneBook seeds the server and the local database before the app starts, and
 * openContacts then starts the app and switches tabs. names reads every adapter position, while
 * row reads only attached views.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alamkanak.weekview.WeekView;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.databinding.FragmentContactsBinding;
import net.garvedex.beautychance.databinding.ListItemContactsBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts from the phone book, add a master to the phone book, choose a client for an appointment. */
public class ContactsJobsTest extends JobTestBase {

    /**
     * Assigned by openContacts, or directly in the last test, and read by current; it must be set
     * before current is called.
     */
    private MainActivity main;

    /** Fills the device phone book (the contacts provider) with these numbers, as typed by the owner. */
    private static void phoneBook(String... numbers) {
        // Registers a new in-memory provider under the contacts authority, so queries and inserts
        // through the application's content resolver reach this table.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        for (String number : numbers) {
            ContentValues row = new ContentValues();
            // Only the number is stored, so any name the list shows must come from somewhere other
            // than the phone book.
            row.put(Phone.NUMBER, number);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
        }
        // The grant also happens when no numbers are given, which is enough for tests that need
        // only an empty, readable phone book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /**
     * A client whose phone book holds: a master and a client who signed up, a number that signed
     * in but chose no role, a master this device stored earlier, the own number and a stranger.
     */
    private User clientWithPhoneBook() {
        remoteUser("+380501110002", 1, "Irina Master", 50.45, 30.52);
        remoteUser("+380501110003", 0, "Petro Client", 50.45, 30.52);
        JsonObject noRole = new JsonObject();
        noRole.addProperty("phone_number", "+380501110004");
        // A user created from a phone number alone, sent with no token and no role.
        call("POST", "api/v2/users/entry", null, noRole);
        long anna = remoteUser("+380501110005", 1, "Anna Stored", 50.45, 30.52).get("id").getAsLong();
        User me = signIn("+380501110001", 0, "Olga Client");
        // Fetches that master from the server and saves it locally before the app starts, so the
        // device already knows it when the list loads.
        component().provideUserInfoLocal().updateUser(component().provideUserInfoRemote().getUserById(anna).blockingGet()).blockingAwait();
        // Numbers carry spaces, brackets and dashes, while the users were created with plain
        // numbers; the tests expect them to match anyway.
        phoneBook("+380 50 111 0002", "+380 50 111 0003", "+380 50 111 0004", "+380 50 111 0005",
                "+380 (50) 111-00-01", "+380 99 999 9999");
        return me;
    }

    private FragmentContactsBinding openContacts() {
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_contacts).performClick();
        // Waits for the view as well as the fragment, because the binding is read from that view.
        waitFor(() -> current() instanceof ContactsFragment && current().getView() != null);
        return DataBindingUtil.getBinding(current().getView());
    }

    private Fragment current() {
        // Runs pending fragment transactions first, so the lookup sees the latest navigation.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The names the list's adapter shows, row by row (also those scrolled out of sight). */
    @SuppressWarnings("unchecked")
    private static List<String> names(FragmentContactsBinding b) {
        // Drains the main looper so that adapter updates posted to it are applied before reading.
        idle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = b.contactsRecyclerView.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for each position instead of reading child views,
            // so rows outside the laid-out area are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(b.contactsRecyclerView, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            ListItemContactsBinding item = DataBindingUtil.getBinding(holder.itemView);
            // Forces data binding to write the name now; otherwise the text view could still be
            // empty.
            item.executePendingBindings();
            out.add(item.contactsItemName.getText().toString());
        }
        return out;
    }

    private static ListItemContactsBinding row(FragmentContactsBinding b, int i) {
        // Returns only attached children, unlike names, so i must be a row on screen.
        return DataBindingUtil.getBinding(b.contactsRecyclerView.getChildAt(i));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneBookContactsWhoSignedUpAreListed() {
        clientWithPhoneBook();
        FragmentContactsBinding b = openContacts();
        // The stored master comes first; the server's answer adds the others, without the own
        // number, the number with no role and the stranger.
        waitFor(() -> names(b).size() == 3);
        assertEquals(Arrays.asList("Anna Stored", "Irina Master", "Petro Client"), names(b));
        // The row shows the server's plain number, not the spaced phone book form.
        assertEquals("+380501110002", row(b, 1).contactsItemPhone.getText().toString());
        assertEquals(View.GONE, b.emptyContacts.getVisibility());
        assertEquals(View.GONE, b.progressBar.getVisibility());

        // A client row opens nothing; a master row opens that master's cabinet.
        row(b, 2).cardView.performClick();
        // The client row leaves the contacts fragment in place.
        assertTrue(current() instanceof ContactsFragment);
        row(b, 1).cardView.performClick();
        waitFor(() -> current() instanceof CabinetFragment);
        // The cabinet gets the chosen user as a Parcelable under the user_extra argument.
        assertEquals("Irina Master", ((User) current().getArguments().getParcelable("user_extra")).getName());
    }

    @Test
    public void searchMatchesTheStartOfNameOrPhone() {
        clientWithPhoneBook();
        FragmentContactsBinding b = openContacts();
        waitFor(() -> names(b).size() == 3);
        EditText search = b.editText;

        // "ir" matches the start of the name "Irina", so the match ignores case.
        search.setText("ir");
        assertEquals(Collections.singletonList("Irina Master"), names(b));
        search.setText("+380501110003");
        assertEquals(Collections.singletonList("Petro Client"), names(b));
        // "rina" occurs only inside a name, not at its start, so nothing matches.
        search.setText("rina");
        assertEquals(Collections.emptyList(), names(b));
        search.setText("");
        // Clearing the search brings back the full list in its first order.
        assertEquals(Arrays.asList("Anna Stored", "Irina Master", "Petro Client"), names(b));
    }

    @Test
    public void callOpensTheDialerAndRefreshAddsNewSignUps() {
        clientWithPhoneBook();
        FragmentContactsBinding b = openContacts();
        waitFor(() -> names(b).size() == 3);

        // No phone app: a message instead of the dialer.
        row(b, 2).fabCall.performClick();
        assertEquals(main.getString(R.string.no_call_available), ShadowToast.getTextOfLatestToast());
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "phone.app";
        dialer.activityInfo.name = "Dialer";
        // Registers a handler for exactly this dial intent, so the next tap finds an app to start.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+380501110003")), dialer);
        row(b, 2).fabCall.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+380501110003", dial.getDataString());

        // Someone from the phone book signs up as a master; pulling to refresh adds them.
        ContentValues row = new ContentValues();
        row.put(Phone.NUMBER, "+380 50 111 0006");
        // Inserted into the same in-memory phone book before the matching user exists on the
        // server.
        main.getContentResolver().insert(Phone.CONTENT_URI, row);
        remoteUser("+380501110006", 1, "Boris New", 50.45, 30.52);
        // Reads the SwipeRefreshLayout's private listener by reflection and calls it, as a pull
        // gesture would.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(b.swiperefresh, "mListener");
        refresh.onRefresh();
        waitFor(() -> names(b).size() == 4);
        // The new sign-up is appended after the rows that were already there.
        assertEquals(Arrays.asList("Anna Stored", "Irina Master", "Petro Client", "Boris New"), names(b));
        assertFalse(b.swiperefresh.isRefreshing());
    }

    @Test
    public void phoneBookWithoutSignedUpUsersShowsTheEmptyText() {
        signIn("+380501110001", 0, "Olga Client");
        // A single number that belongs to no user.
        phoneBook("+380 99 999 9999");
        FragmentContactsBinding b = openContacts();
        waitFor(() -> b.emptyContacts.getVisibility() == View.VISIBLE && b.progressBar.getVisibility() == View.GONE);
        // With no matching rows, the empty text shows the client's message and the list has no
        // children.
        assertEquals(main.getString(R.string.empty_contacts_user), b.emptyMasterMineAppointmentsText.getText().toString());
        assertEquals(0, b.contactsRecyclerView.getChildCount());
    }

    @Test
    public void addMasterOpensThePhoneBookEditor() {
        signIn("+380501110001", 0, "Olga Client");
        // An empty phone book; the test needs only the provider and the permission in place.
        phoneBook();
        openContacts();
        View add = main.findViewById(R.id.add_contact_button);
        assertEquals(View.VISIBLE, add.getVisibility());

        // Loops until the recorded start queue is empty, so the later checks see only what the add
        // button starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the start opened (the permission prompts of the start tab)
        }
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        add.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.master_name)).setText("Irina Master");
        ((TextView) dialog.findViewById(R.id.master_phone_number)).setText("+380501110002");
        // Apply closes the dialog and starts the system contacts editor with an insert intent for
        // a raw contact, carrying the typed name and phone as extras.
        dialog.findViewById(R.id.btnApply).performClick();
        assertFalse(dialog.isShowing());
        Intent insert = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.RawContacts.CONTENT_TYPE, insert.getType());
        assertEquals("Irina Master", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+380501110002", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void clientChosenFromContactsGoesBackToTheNewAppointment() {
        remoteUser("+380501110003", 0, "Petro Client", 50.45, 30.52);
        User me = signIn("+380501110001", 1, "Anna Master");
        // A custom schedule from 01.01.2020 with the same 09:00 to 18:00 hours each day, so the
        // schedule screen can take a booking at 10:00 tomorrow.
        JsonObject schedule = new JsonObject();
        schedule.addProperty("user_id", me.getId());
        schedule.addProperty("type", "custom");
        schedule.addProperty("date_start", "01.01.2020");
        com.google.gson.JsonArray from = new com.google.gson.JsonArray();
        com.google.gson.JsonArray to = new com.google.gson.JsonArray();
        // One from/to pair per weekday, seven in all.
        for (int day = 0; day < 7; day++) {
            from.add("09:00");
            to.add("18:00");
        }
        schedule.add("start_dates", from);
        schedule.add("end_dates", to);
        // Posted with the auth token that sign-in stored in the shared preferences.
        call("POST", "api/v2/schedules", component().provideSharedPreferences().getString("auth_token", null), schedule);
        phoneBook("+380 50 111 0003");

        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> current() instanceof CabinetFragment && main.findViewById(R.id.calendar) != null);
        main.findViewById(R.id.calendar).performClick();
        // Waits for the calendar to have a selected day as well as for the fragment.
        waitFor(() -> current() instanceof ScheduleFragment
                && ((CollapsibleCalendar) main.findViewById(R.id.calendarView)).getSelectedDay() != null);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        WeekView week = main.findViewById(R.id.weekView);
        // Taps an empty slot at 10:00 tomorrow in the week view, which opens the new-appointment
        // dialog.
        week.performEmptyViewClick(tomorrow);
        // Flushes the transaction that shows the dialog, so it can then be found by its tag.
        main.getSupportFragmentManager().executePendingTransactions();
        AddNewAppointmentMasterDialog add = (AddNewAppointmentMasterDialog) main.getSupportFragmentManager().findFragmentByTag("addNewAppUserDialog");
        DialogAddAppointmentMasterBinding form = DataBindingUtil.getBinding(add.getView());

        form.addUserBtn.performClick();
        // The add-client button hides the dialog without dismissing it; the same instance is shown
        // again later.
        assertFalse(add.getDialog().isShowing());
        waitFor(() -> current() instanceof ContactsFragment && current().getView() != null);
        FragmentContactsBinding b = DataBindingUtil.getBinding(current().getView());
        // Only the phone book's single signed-up client is listed.
        waitFor(() -> names(b).size() == 1);
        row(b, 0).cardView.performClick();

        waitFor(() -> current() instanceof ScheduleFragment);
        // Picking the row returns to the schedule, shows the same dialog again and fills in the
        // chosen client's name.
        assertTrue(add.getDialog().isShowing());
        assertEquals("Petro Client", form.userName.getText().toString());
    }

    /** The contacts provider's phone numbers table. */
    static class PhoneBook extends ContentProvider {
        /**
         * Rows in insertion order; each row's position plus one serves as its _ID.
         */
        private final List<String> numbers = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the projection, selection, arguments and sort order: every query returns all
            // numbers, with _ID and NUMBER columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone._ID, Phone.NUMBER});
            // The third inserted number, for example, gets _ID 3.
            for (int i = 0; i < numbers.size(); i++) cursor.addRow(new Object[]{i + 1, numbers.get(i)});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            numbers.add(values.getAsString(Phone.NUMBER));
            // The returned Uri ends in the new row count, the same _ID that query reports for it.
            return Uri.withAppendedPath(uri, String.valueOf(numbers.size()));
        }

        @Override
        public String getType(Uri uri) {
            return Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
