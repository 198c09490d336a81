/*
 * Runs the client's profile screen end to end against the test server that JobTestBase provides.
 * Each test signs in, then calls openProfile, which goes from the splash screen through the bottom
 * menu to ProfileUserFragment and waits for its load to finish. The test then drives the screen
 * through its data binding. Checks cover the screen (fields, snackbars, toasts, dialogs, started
 * activities) and the server copy read back through onServer. openProfile sets the shared field
 * main, so current and lastSnackbar work only after it has run. Photo tests combine CameraApp with
 * Robolectric shadows for dialogs, permissions and activity results.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentUserProfileBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Client profile, edit client profile, client avatar, find masters button. */
public class ProfileUserJobsTest extends JobTestBase {

    /**
     * Set by openProfile and read by the helpers that look at the window or the fragment
     * container; it is null before openProfile runs.
     */
    private MainActivity main;

    /**
     * The fragment switch and the profile load both finish later, so the method waits first for
     * the fragment and then for its progress bar to go, which it takes as the signal that the data
     * is shown.
     */
    private ProfileUserFragment openProfile() {
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> current() instanceof ProfileUserFragment);
        ProfileUserFragment profile = (ProfileUserFragment) current();
        waitFor(() -> binding(profile).profileProgressBar.getVisibility() == View.GONE);
        return profile;
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static FragmentUserProfileBinding binding(ProfileUserFragment profile) {
        return DataBindingUtil.getBinding(profile.getView());
    }

    /** The user as the server has it, read with the signed-in user's token. */
    private static User onServer(User user) {
        // blockingGet turns the remote call into a plain return, so a test can compare server
        // state right after UI actions.
        return component().provideUserInfoRemote().getUserById(user.getId()).blockingGet();
    }

    /** The text of the newest snackbar on screen. */
    private String lastSnackbar() {
        // Gathers every snackbar text in depth-first tree order and takes the last one as the
        // newest; it returns null when no snackbar is on screen.
        List<String> all = new ArrayList<>();
        collect(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_text, all);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static void collect(View view, int id, List<String> out) {
        // An id of 0 matches every TextView; texts uses it to gather all the labels of a row.
        // Otherwise only views with the given id are kept.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, 0, out);
        return out;
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, so work posted by clicks is done before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an entry of the photo source chooser (0 gallery, 1 camera, 2 cancel). */
    private static void chooseItem(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if no dialog has been shown yet, rather than clicking into nothing.
        assertNotNull(dialog);
        ((AlertDialog) dialog).getListView().performItemClick(null, index, index);
        idle();
    }

    @Test
    public void clientProfileShowsOwnDataAndBookings() {
        JsonObject master = remoteUser("+380501110002", 1, "Irina Master", 50.45, 30.52);
        signIn("+380501110001", 0, "Olga Client");
        AppointmentItem booking = new AppointmentItem();
        booking.setDate_start("2030-05-01 10:00:00");
        booking.setMaster_id(master.get("id").getAsLong());
        booking.setDescription("Gel polish");
        // The booking is made through the remote API as the signed-in client, so it already exists
        // when the profile loads.
        component().provideUserInfoRemote().addAppointmentUser(booking).blockingGet();

        FragmentUserProfileBinding b = binding(openProfile());
        assertEquals("Olga Client", b.userName.getText().toString());
        assertEquals("+380501110001", b.userPhone.getText().toString());
        assertEquals("olga.client@mail.example", b.userEmail.getText().toString());
        // The bookings list fills after the profile itself, so the test waits for exactly one row
        // before reading it.
        waitFor(() -> b.containerAppUser.getChildCount() == 1);
        assertEquals(View.GONE, b.emptyUserApp.getVisibility());
        View row = b.containerAppUser.getChildAt(0);
        assertTrue(texts(row).toString(), texts(row).contains("Irina Master"));

        row.performClick();
        // Commits the dialog transaction at once, so findFragmentByTag can see the dialog the row
        // tap opened.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("addNewAppointmentUserDialog") instanceof ConfirmUserDialog);
    }

    @Test
    public void clientWithoutBookingsSeesTheEmptyState() {
        signIn("+380501110001", 0, "Olga Client");
        FragmentUserProfileBinding b = binding(openProfile());
        assertEquals(View.VISIBLE, b.emptyUserApp.getVisibility());
        assertEquals(View.GONE, b.containerAppUser.getVisibility());
    }

    @Test
    public void editedProfileIsSavedOnTheServer() {
        User me = signIn("+380501110001", 0, "Olga Client");
        FragmentUserProfileBinding b = binding(openProfile());

        // The first tap on editUser enters edit mode, which shows empyPhoto and makes the fields
        // editable; the second tap saves.
        b.editUser.performClick();
        assertEquals(View.VISIBLE, b.empyPhoto.getVisibility());
        assertTrue(b.userName.isEnabled() && b.userName.isFocusable() && b.userEmail.isFocusable());
        b.userName.setText("Olga Petrenko");
        b.userEmail.setText("olga@mail.example");
        b.editUser.performClick();
        waitFor(() -> main.getString(R.string.user_edited_success).equals(lastSnackbar()));

        User onServer = onServer(me);
        assertEquals("Olga Petrenko", onServer.getName());
        assertEquals("olga@mail.example", onServer.getEmail());
        // The saved name must also reach the locally stored copy of the signed-in user, not only
        // the server.
        assertEquals("Olga Petrenko", component().provideUserInfoLocal().getMeLocal().getName());
        assertEquals(View.GONE, b.empyPhoto.getVisibility());

        // A save the server does not take is reported.
        server.stop();
        b.editUser.performClick();
        b.userName.setText("Olga P.");
        b.editUser.performClick();
        waitFor(() -> main.getString(R.string.failed_update_user).equals(lastSnackbar()));
    }

    @Test
    public void invalidNameOrEmailIsRejectedAndNothingIsSent() {
        User me = signIn("+380501110001", 0, "Olga Client");
        FragmentUserProfileBinding b = binding(openProfile());

        b.editUser.performClick();
        // An empty name is caught before any request; idle lets the error snackbar appear before
        // it is read.
        b.userName.setText("");
        b.editUser.performClick();
        idle();
        assertEquals(main.getString(R.string.error_invalid_user_name), lastSnackbar());

        // The error puts the screen back into edit mode, so the next tap saves again.
        b.userName.setText("Olga");
        b.userEmail.setText("olga-at-mail");
        b.editUser.performClick();
        idle();
        assertEquals(main.getString(R.string.error_invalid_email), lastSnackbar());

        // The server still has the original name and email, which shows that neither rejected save
        // was sent.
        User onServer = onServer(me);
        assertEquals("Olga Client", onServer.getName());
        assertEquals("olga.client@mail.example", onServer.getEmail());
    }

    @Test
    public void cameraPhotoIsUploadedAsTheAvatar() throws IOException {
        User me = signIn("+380501110001", 0, "Olga Client");
        // Built before the profile opens, so the fake camera and permissions are in place when the
        // screen asks for them.
        CameraApp camera = new CameraApp();
        FragmentUserProfileBinding b = binding(openProfile());

        b.editUser.performClick();
        b.imageUserBig.performClick();
        // Entry 1 of the source chooser is the camera, so the screen starts the capture intent
        // that takePhoto answers.
        chooseItem(1);
        camera.takePhoto(main);

        // Waits for the server to report an uploaded avatar path, which shows that the photo
        // written by takePhoto was sent.
        waitFor(() -> onServer(me).getAvatar().startsWith("images/avatars/"));
        // The camera result also ends edit mode through a save.
        waitFor(() -> main.getString(R.string.user_edited_success).equals(lastSnackbar()));
    }

    @Test
    public void cameraAskedForAgainAfterARefusalOpensOnceGranted() {
        signIn("+380501110001", 0, "Olga Client");
        new CameraApp();
        // Withdraws the permissions that CameraApp's constructor granted, so choosing the camera
        // has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentUserProfileBinding b = binding(openProfile());
        // With rationale on for CAMERA, the latest dialog after choosing the camera is treated as
        // the explanation; its positive button leads to the permission request read back below.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);

        b.editUser.performClick();
        b.imageUserBig.performClick();
        chooseItem(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main).grantPermissions(asked.requestedPermissions);
        // Delivers the result straight to the fragment; a new int array is all zeros, and 0 is
        // PERMISSION_GRANTED, so every asked permission reads as granted.
        current().onRequestPermissionsResult(125, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // Robolectric records permission requests as started activities too, so the loop skips
        // them until it reaches the capture intent; running out of starts fails with a null.
        Intent started;
        do started = shadowOf(main).getNextStartedActivityForResult().intent;
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction()));
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
    }

    @Test
    public void galleryPickIsOnlyPreviewedAndTheAvatarIsReadBack() throws IOException {
        User me = signIn("+380501110001", 0, "Olga Client");
        // Only storage is granted and no CameraApp is built, because this test uses the gallery
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentUserProfileBinding b = binding(openProfile());
        // Meanwhile the avatar was changed from another device.
        File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "other.png");
        try (FileOutputStream out = new FileOutputStream(other)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uploading through the remote API stands for the avatar change made on another device;
        // the profile loaded earlier still holds an empty avatar.
        component().provideUserInfoRemote().uploadImage(Uri.fromFile(other)).blockingAwait();
        String serverAvatar = onServer(me).getAvatar();
        assertEquals("", b.getUser().getAvatar());

        b.editUser.performClick();
        b.imageUserBig.performClick();
        chooseItem(0);
        // Choosing the gallery starts a chooser intent for a result, not a direct pick.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // A gallery result carries the picked item as the intent's data Uri.
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, picked);

        // The picked picture is not uploaded: the profile takes the avatar read back from the server.
        waitFor(() -> serverAvatar.equals(b.getUser().getAvatar()));
        assertEquals(serverAvatar, onServer(me).getAvatar());
        // A successful read-back shows no toast, so the failure toast checked below can only come
        // from the later attempt.
        assertNull(ShadowToast.getLatestToast());

        // When the avatar cannot be read back, failed_load_photo is shown.
        server.stop();
        b.imageUserBig.performClick();
        chooseItem(0);
        chooser = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.failed_load_photo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findMastersButtonOpensAllMastersWithFilter() {
        signIn("+380501110001", 0, "Olga Client");
        remoteUser("+380501110002", 1, "Anna Master", 50.45, 30.52);
        // Places the device at the master's coordinates, so she counts as near.
        MastersTestBase.deviceAt(50.45, 30.52);
        FragmentUserProfileBinding b = binding(openProfile());
        b.btnFindMasters.performClick();
        waitFor(() -> current() instanceof MastersFragment);
        MastersFragment masters = (MastersFragment) current();
        // The masters list opens with no studio, filter set and choose cleared, which means every
        // nearby master of any category.
        assertFalse(masters.getArguments().containsKey("studio_id"));
        assertTrue(masters.getArguments().getBoolean("filter"));
        assertFalse(masters.getArguments().getBoolean("choose"));
        // the masters near, of every category
        RecyclerView list = main.findViewById(R.id.containerMasters);
        // Waits until the adapter exists and holds just the one master created above.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
