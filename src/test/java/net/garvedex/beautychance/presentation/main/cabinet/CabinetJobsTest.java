package net.garvedex.beautychance.presentation.main.cabinet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 open a cabinet, J27 edit it, J28 own avatar, J31–J33 the cabinet's buttons. */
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
        assertEquals(1, b.cabinetPager.getCurrentItem());
        assertTrue(page(1) instanceof ProfileFragment);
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
        b.back.performClick();
        waitFor(() -> !(container() instanceof CabinetFragment));
    }

    public static class Events {
        final List<EventOnLocalUserChanged> got = new ArrayList<>();

        @Subscribe
        public void on(EventOnLocalUserChanged e) {
            got.add(e);
        }
    }

    @Test
    public void editingTheNameSavesIt() {
        openOwnCabinet();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            FragmentCabinetBinding b = cabinetBinding();
            b.editUser.performClick();
            assertTrue(b.studioTitle.isEnabled());
            b.studioTitle.setText("Anna Renamed");
            b.editUser.performClick();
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

    @Test
    public void editRefusesAnEmptyName() {
        openOwnCabinet();
        FragmentCabinetBinding b = cabinetBinding();
        b.editUser.performClick();
        b.studioTitle.setText("");
        b.editUser.performClick();
        waitFor(() -> snackbars().contains(string(R.string.error_invalid_user_name)));
        assertEquals("Anna Master", meOnServer().get("name").getAsString());
    }

    @Test
    public void editRefusesABadStoredEmail() {
        User stored = signIn("+380501112233", 1, "Anna Master");
        stored.setEmail("anna-at-mail");
        component().provideUserInfoLocal().updateUserLocal(stored).blockingAwait();
        openSignedInCabinet();
        FragmentCabinetBinding b = cabinetBinding();
        b.editUser.performClick();
        b.studioTitle.setText("Anna Renamed");
        b.editUser.performClick();
        waitFor(() -> snackbars().contains(string(R.string.error_invalid_email)));
        assertEquals("Anna Master", meOnServer().get("name").getAsString());
    }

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
        activity.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> container() instanceof CabinetFragment && container().getView() != null);
        FragmentCabinetBinding b = cabinetBinding();
        b.editUser.performClick();
        assertFalse(b.studioTitle.isEnabled());
        assertEquals(View.VISIBLE, b.editUser.getVisibility());
    }

    @Test
    public void ownAvatarFromTheGallery() throws Exception {
        openOwnCabinet();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentCabinetBinding b = cabinetBinding();
        b.imageUserBig.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        b.editUser.performClick();
        b.imageUserBig.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(chooser.getListView().getChildAt(0), 0, 0);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> meOnServer().has("avatar") && !meOnServer().get("avatar").isJsonNull());
        String path = meOnServer().get("avatar").getAsString();
        assertTrue(path.startsWith("images/avatars/"));
        waitFor(() -> b.imageUserBig.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void appointmentsButtonOpensTheHub() {
        openOwnCabinet();
        FragmentProfileBinding profile = binding(page(1).getView());
        assertEquals(View.VISIBLE, profile.addFeed.getVisibility());
        assertEquals(View.GONE, profile.btnMasters.getVisibility());
        profile.addFeed.performClick();
        waitFor(() -> container() instanceof CabinetAppointmentsFragment);
    }

    @Test
    public void studioMastersButtonOpensTheRoster() {
        openStudioCabinet();
        FragmentProfileBinding profile = binding(page(1).getView());
        assertEquals(View.VISIBLE, profile.btnMasters.getVisibility());
        profile.btnMasters.performClick();
        waitFor(() -> container() instanceof MastersFragment);
    }

    @Test
    public void calendarOpensTheSchedule() {
        openOwnCabinet();
        cabinetBinding().calendar.performClick();
        waitFor(() -> container() instanceof ScheduleFragment);
    }

    @Test
    public void calendarOfAStudioOpensTheStudioSchedule() {
        openStudioCabinet();
        cabinetBinding().calendar.performClick();
        waitFor(() -> container() instanceof ScheduleStudioFragment);
    }

    /** A master who bought the studio upgrade: the server gives them a studio, the app stores the refreshed user. */
    private void openStudioCabinet() {
        User user = signIn("+380501112233", 1, "Anna Master");
        call("POST", "api/v2/purchases", component().provideSharedPreferences().getString("auth_token", null),
                json("type", "upgrade", "studioTitle", "Anna Studio"));
        user = component().provideUserInfoRemote().getUserById(user.getId()).blockingGet();
        component().provideUserInfoLocal().updateUserLocal(user).blockingAwait();
        openSignedInCabinet();
    }
}
