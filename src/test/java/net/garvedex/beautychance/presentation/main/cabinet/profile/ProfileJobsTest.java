/*
 * Tests the profile page, page 1 of the cabinet: shown details, schedule editing, hiding the
 * profile, address picking, the map and calling. openProfile signs in and, when given hours, posts
 * a 5/2 schedule with those hours on the first five of seven days and empty strings on the last
 * two. It then opens the own cabinet and binds page 1. The cabinet's editUser button is tapped
 * once to enter edit mode and again to save. Results are read back from the server schedule, whose
 * day fields such as "one" hold "start-end" strings, from meOnServer and from the local store's
 * visibility value.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentCabinetBinding;
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.databinding.ListItemProfileScheduleEditBinding;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab, address, map and call. */
public class ProfileJobsTest extends CabinetTestBase {

    /**
     * Binding of page 1, set by openProfile or directly in callingAnotherMaster.
     */
    private FragmentProfileBinding profile;

    /** Signs in, stores a work schedule on the server when given, opens the own cabinet's profile tab. */
    private void openProfile(String start, String end) {
        me = signIn("+380501112233", 1, "Anna Master");
        if (start != null) {
            // The schedule is posted under the signed-in user's id; a null start skips it so a
            // test can start with no schedule.
            JsonObject s = json("user_id", me.getId(), "type", "5/2", "date_start", "01-12-2026");
            JsonArray starts = new JsonArray();
            JsonArray ends = new JsonArray();
            // Seven entries, one per day: the first five get the given hours and the last two get
            // empty strings.
            for (int i = 0; i < 7; i++) {
                starts.add(i < 5 ? start : "");
                ends.add(i < 5 ? end : "");
            }
            s.add("start_dates", starts);
            s.add("end_dates", ends);
            call("POST", "api/v2/schedules", myToken(), s);
        }
        openSignedInCabinet();
        profile = binding(page(1).getView());
    }

    /** Picks a time in the time picker the field opens. */
    private void pickTime(View field, int hour) {
        tap(field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is set with minute 0 and the positive button confirms it, so picking 10 yields
        // "10:00".
        picker.updateTime(hour, 0);
        tap(picker.getButton(TimePickerDialog.BUTTON_POSITIVE));
    }

    private JsonObject serverSchedule() {
        return call("GET", "api/v2/schedules?user_id=" + me.getId(), myToken(), null);
    }

    @Test
    public void profileShowsDetailsScheduleAndSuggestions() throws Exception {
        openProfile("09:00", "18:00");
        assertEquals("+380501112233", profile.userPhone.getText().toString());
        // The services title is shown in the userRole field.
        assertEquals("Manicure", profile.userRole.getText().toString());
        assertEquals("Main street 1", profile.userAddres.getText().toString());
        RecyclerView schedule = profile.checkableScheduleEditRoot;
        // The single posted schedule gives one row, titled with its type.
        waitFor(() -> schedule.getChildCount() == 1);
        ListItemProfileScheduleEditBinding row = binding(schedule.getChildAt(0));
        assertEquals("5/2", row.dayTitle.getText().toString());
        assertEquals("09:00", row.etScheduleStartTime.getText().toString());
        assertEquals("18:00", row.etScheduleEndTime.getText().toString());
        // The owner sees the "hide my profile" box, unticked while visible, and no call button.
        assertEquals(View.VISIBLE, profile.cbIsVisible.getVisibility());
        assertFalse(profile.cbIsVisible.isChecked());
        assertEquals(View.GONE, profile.fabCall.getVisibility());
        // The services suggestions from v1/services/autocomplete land in the fragment's adapter.
        Field field = ProfileFragment.class.getDeclaredField("adapter");
        field.setAccessible(true);
        ArrayAdapter<?> suggestions = (ArrayAdapter<?>) field.get(page(1));
        waitFor(() -> suggestions.getCount() == 1);
        assertEquals("Manicure", suggestions.getItem(0));
    }

    @Test
    public void saveWritesScheduleAndVisibility() {
        openProfile("09:00", "18:00");
        FragmentCabinetBinding cabinet = cabinetBinding();
        tap(cabinet.editUser);
        // Edit mode shows the spinner; the time fields show later, hence the wait.
        assertEquals(View.VISIBLE, profile.hintedSpinner.getVisibility());
        waitFor(() -> profile.timeRoot.getVisibility() == View.VISIBLE);
        pickTime(profile.startDate, 10);
        pickTime(profile.endDate, 19);
        tap(cabinet.editUser);
        // Picking 10 and 19 makes the first day read "10:00-19:00" on the server.
        waitFor(() -> "10:00-19:00".equals(serverSchedule().get("one").getAsString()));
        waitFor(() -> snackbars().contains(string(R.string.user_edited_success)));
        // The sixth day keeps its empty hours.
        assertEquals("", serverSchedule().get("six").getAsString());
        // The box was left alone, so the master stays visible.
        assertTrue(meOnServer().get("isVisible").getAsBoolean());
        // The local value 1 matches the server's isVisible true; ticking the box later turns it to
        // 0.
        assertEquals(1, component().provideUserInfoLocal().getMasterVisibility(me.getId()));

        // A second edit ticks "hide my profile".
        tap(cabinet.editUser);
        // The first tap re-enters edit mode, the box is ticked, and the second tap saves.
        tap(profile.cbIsVisible);
        tap(cabinet.editUser);
        waitFor(() -> !meOnServer().get("isVisible").getAsBoolean());
        waitFor(() -> component().provideUserInfoLocal().getMasterVisibility(me.getId()) == 0);
    }

    @Test
    public void saveCreatesAMissingSchedule() {
        openProfile(null, null);
        FragmentCabinetBinding cabinet = cabinetBinding();
        tap(cabinet.editUser);
        waitFor(() -> profile.timeRoot.getVisibility() == View.VISIBLE);
        pickTime(profile.startDate, 8);
        pickTime(profile.endDate, 16);
        tap(profile.cbIsVisible);
        tap(cabinet.editUser);
        // Before the schedule exists the read can fail with an AssertionError, which counts here
        // as not yet.
        waitFor(() -> {
            try {
                // The new schedule gives the fifth day "08:00-16:00".
                return "08:00-16:00".equals(serverSchedule().get("five").getAsString());
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // The created schedule is followed by the visibility setting.
        waitFor(() -> component().provideUserInfoLocal().getMasterVisibility(me.getId()) == 0);
    }

    @Test
    public void saveRefusesAnEmptyServicesTitle() {
        openProfile("09:00", "18:00");
        FragmentCabinetBinding cabinet = cabinetBinding();
        tap(cabinet.editUser);
        pickTime(profile.startDate, 10);
        pickTime(profile.endDate, 19);
        // The services title is cleared before saving, so the profile's own save is refused.
        profile.userRole.setText("");
        tap(cabinet.editUser);
        // The profile's save stops at the services title, so the new hours are not sent. (The
        // cabinet's own save of the same user has no such check; its "Profile saved" covers
        // the profile's error at once.)
        waitFor(() -> snackbars().contains(string(R.string.user_edited_success)));
        // The stored hours are unchanged.
        assertEquals("09:00-18:00", serverSchedule().get("one").getAsString());
    }

    @Test
    public void saveRefusesAMissingSchedule() {
        openProfile("09:00", "18:00");
        FragmentCabinetBinding cabinet = cabinetBinding();
        tap(cabinet.editUser);
        waitFor(() -> profile.timeRoot.getVisibility() == View.VISIBLE);
        // Saving without picking any times is refused with the schedule toast, and the server
        // keeps the old hours.
        tap(cabinet.editUser);
        assertEquals(string(R.string.schedule_error), ShadowToast.getTextOfLatestToast());
        assertEquals("09:00-18:00", serverSchedule().get("one").getAsString());
    }

    @Test
    public void saveRefusesAnEndBeforeTheStart() {
        openProfile("09:00", "18:00");
        FragmentCabinetBinding cabinet = cabinetBinding();
        tap(cabinet.editUser);
        waitFor(() -> profile.timeRoot.getVisibility() == View.VISIBLE);
        // A start of 19:00 and an end of 10:00 is refused with the end-too-small toast.
        pickTime(profile.startDate, 19);
        pickTime(profile.endDate, 10);
        tap(cabinet.editUser);
        assertEquals(string(R.string.end_date_too_small_error), ShadowToast.getTextOfLatestToast());
        assertEquals("09:00-18:00", serverSchedule().get("one").getAsString());
    }

    @Test
    public void mapOutsideEditModeOpensTheAddressInAMapsApp() {
        openProfile("09:00", "18:00");
        tap(profile.userAddressMap);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Outside edit mode the map opens a geo URI with six-decimal coordinates, repeated in the
        // query with the user's name as label.
        assertEquals("geo:50.450000,30.520000?q=50.450000,30.520000(Anna Master)", map.getData().toString());
    }

    /** Answers the place picker the profile opened with this place. */
    private void pickPlace(String address, double lat, double lng) {
        // The place picker is started for a result, and its action is checked before it is
        // answered.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The result is RESULT_OK with the address and coordinates as extras, as the profile reads
        // them.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_ADDRESS, address)
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat)
                .putExtra(PlacePicker.EXTRA_LONGITUDE, lng));
        settle();
    }

    @Test
    public void editModePicksTheAddressFromTheMapOrTheAddressLine() {
        openProfile("09:00", "18:00");
        FragmentCabinetBinding cabinet = cabinetBinding();
        tap(cabinet.editUser);
        // In edit mode the map icon opens the place picker instead of a maps app.
        tap(profile.userAddressMap);
        pickPlace("Park avenue 5", 50.40, 30.60);
        assertEquals("Park avenue 5", profile.userAddres.getText().toString());

        // The location permission is granted before tapping the address line, which also opens the
        // picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(profile.userAddres);
        pickPlace("Lake road 7", 50.41, 30.61);
        assertEquals("Lake road 7", profile.userAddres.getText().toString());

        // Times are picked so the save passes the schedule check, which otherwise refuses it.
        pickTime(profile.startDate, 10);
        pickTime(profile.endDate, 19);
        tap(cabinet.editUser);
        waitFor(() -> "Lake road 7".equals(meOnServer().get("address").getAsString()));
        // The coordinates from the last pick are stored, compared within 1e-9.
        assertEquals(50.41, meOnServer().get("lat").getAsDouble(), 1e-9);
        assertEquals(30.61, meOnServer().get("lng").getAsDouble(), 1e-9);
    }

    @Test
    public void callingAnotherMaster() {
        openOtherCabinet(otherMaster());
        profile = binding(page(1).getView());
        assertEquals(View.VISIBLE, profile.fabCall.getVisibility());
        tap(profile.fabCall);
        // With nothing able to handle the dial, the call button shows a toast and starts no
        // activity.
        assertEquals(string(R.string.no_call_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With a phone app on the device the number is dialled.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+380671234567"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        // Registering a resolver for the dial intent makes the phone app available.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        tap(profile.fabCall);
        // Only the dialled number is compared, not the whole intent.
        assertEquals(dial.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
