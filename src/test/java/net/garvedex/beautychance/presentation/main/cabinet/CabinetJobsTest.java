/*
 * Covers the cabinet screen for a signed-in master or studio. The tests check which tabs and
 * buttons appear in one's own cabinet compared with another master's, and in-place name editing,
 * where the edit icon works as a toggle. They also cover validation that keeps edit mode on, a
 * placeholder user who cannot edit, a new avatar from the gallery, and the buttons that open
 * appointments, the roster and the schedules. Helpers from CabinetTestBase open the cabinet and
 * read bindings, pages, snackbars and the server's copy of the user. Edit tests compare the name
 * on the server, in local storage and, where one is registered, in an EventBus subscriber.
 */
package net.garvedex.beautychance.presentation.main.cabinet;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.event.EventOnLocalUserChanged;
import net.garvedex.beautychance.databinding.FragmentCabinetBinding;
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open a cabinet, edit it, own avatar, the cabinet's buttons. */
public class CabinetJobsTest extends CabinetTestBase {

    @Test
    public void ownCabinetOpensOnTheProfileTab() {
        openOwnCabinet();
        FragmentCabinetBinding b = cabinetBinding();
        assertEquals("Anna Master", b.studioTitle.getText().toString());
        assertEquals(3, b.cabinetTabs.getTabCount());
        assertEquals("Portfolio", b.cabinetTabs.getTabAt(0).getText().toString());
        assertEquals("Profile", b.cabinetTabs.getTabAt(1).getText().toString());
        assertEquals("Prices", b.cabinetTabs.getTabAt(2).getText().toString());
        // The cabinet opens on page 1, Profile, not on page 0, Portfolio.
        assertEquals(1, b.cabinetPager.getCurrentItem());
        assertTrue(page(1) instanceof ProfileFragment);
        // In one's own cabinet the edit button shows and back is hidden; the next test expects the
        // reverse for another master's cabinet.
        assertEquals(View.VISIBLE, b.editUser.getVisibility());
        assertEquals(View.GONE, b.back.getVisibility());
    }

    @Test
    public void anotherMastersCabinetHasABackButton() {
        openOtherCabinet(otherMaster());
        FragmentCabinetBinding b = cabinetBinding();
        assertEquals("Olga Other", b.studioTitle.getText().toString());
        assertEquals(1, b.cabinetPager.getCurrentItem());
        assertEquals(View.GONE, b.editUser.getVisibility());
        assertEquals(View.VISIBLE, b.back.getVisibility());
        tap(b.back);
        waitFor(() -> !(container() instanceof CabinetFragment));
    }

    /**
     * Collects, in arrival order, each EventOnLocalUserChanged posted on the default EventBus. Its
     * subscriber method is public, as EventBus requires.
     */
    public static class Events {
        final List<EventOnLocalUserChanged> got = new ArrayList<>();

        @Subscribe
        public void on(EventOnLocalUserChanged e) {
            got.add(e);
        }
    }

    /**
     * The first edit tap enables the title, and the second saves and disables it. The wait lasts
     * until the server holds the new name and at least one event has arrived. After that, the
     * first event and the local store must carry the same name.
     */
    @Test
    public void editingTheNameSavesIt() {
        openOwnCabinet();
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Unregistering in finally removes the subscriber from the default bus even when an
        // assertion fails, so later tests do not collect events into it.
        try {
            FragmentCabinetBinding b = cabinetBinding();
            tap(b.editUser);
            assertTrue(b.studioTitle.isEnabled());
            b.studioTitle.setText("Anna Renamed");
            tap(b.editUser);
            assertFalse(b.studioTitle.isEnabled());
            waitFor(() -> "Anna Renamed".equals(meOnServer().get("name").getAsString())
                    && !events.got.isEmpty());
            waitFor(() -> snackbars().contains(string(R.string.user_edited_success)));
            assertEquals("Anna Renamed", events.got.get(0).getUser().getName());
            assertEquals("Anna Renamed", component().provideUserInfoLocal().getMeLocal().getName());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * An empty name is refused with a snackbar, and the server keeps the old name. Edit mode stays
     * on, so one more tap saves the corrected name and ends editing.
     */
    @Test
    public void editRefusesAnEmptyName() {
        openOwnCabinet();
        FragmentCabinetBinding b = cabinetBinding();
        tap(b.editUser);
        b.studioTitle.setText("");
        tap(b.editUser);
        waitFor(() -> snackbars().contains(string(R.string.error_invalid_user_name)));
        assertEquals("Anna Master", meOnServer().get("name").getAsString());
        // Still editing, as the title and the done icon show: the next tap saves the fixed name.
        assertTrue(b.studioTitle.isEnabled());
        assertEquals(R.drawable.ic_done, shadowOf(b.editUser.getDrawable()).getCreatedFromResId());
        b.studioTitle.setText("Anna Fixed");
        tap(b.editUser);
        waitFor(() -> "Anna Fixed".equals(meOnServer().get("name").getAsString()));
        assertFalse(b.studioTitle.isEnabled());
    }

    /**
     * The stored user gets an email without an at sign before the cabinet opens. The rename is
     * then refused with the invalid email message even though only the name changed, and the
     * server keeps "Anna Master".
     */
    @Test
    public void editRefusesABadStoredEmail() {
        User stored = signIn("+380501112233", 1, "Anna Master");
        stored.setEmail("anna-at-mail");
        component().provideUserInfoLocal().updateUserLocal(stored).blockingAwait();
        openSignedInCabinet();
        FragmentCabinetBinding b = cabinetBinding();
        tap(b.editUser);
        b.studioTitle.setText("Anna Renamed");
        tap(b.editUser);
        waitFor(() -> snackbars().contains(string(R.string.error_invalid_email)));
        assertEquals("Anna Master", meOnServer().get("name").getAsString());
    }

    /**
     * A user with id -1 and role UNKNOWN is stored, and MainActivity is built directly with that
     * user. Tapping edit leaves the title disabled, while the edit icon stays visible.
     */
    @Test
    public void thePlaceholderUserCannotEdit() {
        // The placeholder the left drawer stores when nobody is signed in (id -1).
        User placeholder = new User();
        placeholder.setId(-1L);
        placeholder.setName("test");
        placeholder.setAvatar("");
        placeholder.setPhone_number("+123456789");
        placeholder.setEmail("test@test.com");
        placeholder.setRole(Role.UNKNOWN.getValue());
        component().provideUserInfoLocal().updateUserLocal(placeholder).blockingAwait();
        // The splash sends an UNKNOWN role to the login, so the main screen is opened with it the way launchMain does.
        activity = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(component().provideContext(), placeholder)).setup().get();
        tap(activity.findViewById(R.id.menu_bottom_user));
        waitFor(() -> container() instanceof CabinetFragment && container().getView() != null);
        FragmentCabinetBinding b = cabinetBinding();
        tap(b.editUser);
        assertFalse(b.studioTitle.isEnabled());
        assertEquals(View.VISIBLE, b.editUser.getVisibility());
    }

    /**
     * Storage write permission is granted before any chooser opens. The picture is tapped once
     * outside edit mode, where no dialog may appear, and once inside it. Item 0 of the chooser is
     * then answered through answerGallery with a test photo. The test ends when the server's
     * avatar path and a Glide bitmap on the view both show the upload.
     */
    @Test
    public void ownAvatarFromTheGallery() {
        openOwnCabinet();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentCabinetBinding b = cabinetBinding();
        // Outside edit mode the picture does not react.
        tap(b.imageUserBig);
        assertNull(ShadowDialog.getLatestDialog());
        tap(b.editUser);
        tap(b.imageUserBig);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(0), 0, 0);
        answerGallery(photoFile("me.png"));
        // The picked photo is uploaded and shows at once.
        waitFor(() -> meOnServer().has("avatar") && meOnServer().get("avatar").getAsString().startsWith("images/avatars/"));
        waitFor(() -> b.imageUserBig.getDrawable() instanceof GlideBitmapDrawable);
    }

    /**
     * For a plain master the profile page shows addFeed and hides btnMasters; the studio test
     * below expects btnMasters to be visible.
     */
    @Test
    public void appointmentsButtonOpensTheHub() {
        openOwnCabinet();
        FragmentProfileBinding profile = binding(page(1).getView());
        assertEquals(View.VISIBLE, profile.addFeed.getVisibility());
        assertEquals(View.GONE, profile.btnMasters.getVisibility());
        tap(profile.addFeed);
        waitFor(() -> container() instanceof CabinetAppointmentsFragment);
    }

    @Test
    public void studioMastersButtonOpensTheRoster() {
        openStudioCabinet();
        FragmentProfileBinding profile = binding(page(1).getView());
        assertEquals(View.VISIBLE, profile.btnMasters.getVisibility());
        tap(profile.btnMasters);
        waitFor(() -> container() instanceof MastersFragment);
    }

    /**
     * The calendar's target depends on the account: a plain master gets ScheduleFragment, and a
     * studio gets ScheduleStudioFragment in the next test.
     */
    @Test
    public void calendarOpensTheSchedule() {
        openOwnCabinet();
        tap(cabinetBinding().calendar);
        waitFor(() -> container() instanceof ScheduleFragment);
    }

    @Test
    public void calendarOfAStudioOpensTheStudioSchedule() {
        openStudioCabinet();
        tap(cabinetBinding().calendar);
        waitFor(() -> container() instanceof ScheduleStudioFragment);
    }

    /** A master who bought the studio upgrade: the server gives them a studio, the app stores the refreshed user. */
    private void openStudioCabinet() {
        User user = signIn("+380501112233", 1, "Anna Master");
        call("POST", "api/v2/purchases", myToken(),
                json("type", "upgrade", "studioTitle", "Anna Studio"));
        // The user is fetched again after the purchase and stored locally before the cabinet
        // opens, so the cabinet reads the refreshed user rather than the one signIn returned.
        user = component().provideUserInfoRemote().getUserById(user.getId()).blockingGet();
        component().provideUserInfoLocal().updateUserLocal(user).blockingAwait();
        openSignedInCabinet();
    }
}
