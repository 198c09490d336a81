/*
 * Covers the profile form that a newly registered user fills in. registerNewUser signs in an
 * unknown phone through the real login steps to reach ProfileSetupFragment. It keeps the screen's
 * binding, user and auth token in fields and returns the policy dialog the screen shows on
 * arrival. Helpers then act on the form as a user would, answering date, time, place and
 * permission screens by hand through Robolectric shadows, with settle() running the main looper
 * after each step. Results are checked in field errors and toasts, in the local user, and on the
 * server through call(), where the role stays -1 until a save succeeds and is 1 after.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogWorktypeSelectionBinding;
import net.garvedex.beautychance.databinding.FragmentAuthorizationBinding;
import net.garvedex.beautychance.databinding.FragmentProfileSetupBinding;
import net.garvedex.beautychance.databinding.ListItemScheduleEditSetupBinding;
import net.garvedex.beautychance.databinding.ListItemWorktypeMultiBinding;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.terms.TermsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile setup of a newly registered user (validation, work types, address, schedule, avatar). */
public class ProfileSetupTest extends JobTestBase {

    private static final String PHONE = "+380501112233";

    /**
     * Set by registerNewUser and read by every helper, so each test calls it first.
     */
    private LoginActivity login;
    private FragmentProfileSetupBinding b;
    /**
     * The fragment's bound User, so values picked in the form show up in it directly, as
     * pickTheAddress checks.
     */
    private User user;
    private String token;

    // ---- reaching the screen as a new user does

    /** A later launch and the SMS sign-in of an unknown phone; answers the policy pop-up of the setup screen. */
    private Dialog registerNewUser() {
        component().provideUserInfoLocal().setFirstLaunch(false);
        login = startFromSplash();
        // At this point the container holds the authorization fragment.
        FragmentAuthorizationBinding auth = DataBindingUtil.getBinding(container().getView());
        auth.phone.setText(PHONE);
        auth.button2.performClick();
        waitFor(() -> auth.smsRoot.getVisibility() == View.VISIBLE);
        settle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String sms = logs.get(logs.size() - 1).msg;
        // The code is the text after the last space of the newest PhoneAuthProvider log line.
        auth.sms.setText(sms.substring(sms.lastIndexOf(' ') + 1));
        auth.button3.performClick();
        waitFor(() -> container() instanceof ProfileSetupFragment);
        settle();
        // mBinding is read straight from the fragment.
        b = ((ProfileSetupFragment) container()).mBinding;
        user = b.getUser();
        // Kept for the server calls in serverUser() and the schedule checks.
        token = component().provideSharedPreferences().getString("auth_token", null);
        // Forget the launches so far, so each check below sees only what the setup screen starts.
        while (shadowOf(login).getNextStartedActivityForResult() != null) {
            // drained
        }
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drained
        }
        // The latest dialog now is the policy pop-up.
        return ShadowDialog.getLatestDialog();
    }

    private static void closePolicy(Dialog policy) {
        policy.findViewById(R.id.btnApply).performClick();
        assertFalse(policy.isShowing());
    }

    private Fragment container() {
        return login.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /**
     * Toasts are reset first, so a toast left from an earlier save cannot pass as this one's, and
     * a null toast after a save means none was shown.
     */
    private void save() {
        ShadowToast.reset();
        b.btnSave.performClick();
        settle();
    }

    private JsonObject serverUser() {
        return call("GET", "api/v2/users/" + user.getId(), token, null);
    }

    // ---- filling the form as the user does

    private void pickAddress(String address, double lat, double lng) {
        // With the permission granted up front, the tap goes straight to the place picker instead
        // of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        b.location.performClick();
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // The result is built as the place picker returns it: name, address and coordinates as
        // extras.
        Intent place = new Intent().putExtra(PlacePicker.EXTRA_NAME, "Home").putExtra(PlacePicker.EXTRA_ADDRESS, address)
                .putExtra(PlacePicker.EXTRA_LATITUDE, lat).putExtra(PlacePicker.EXTRA_LONGITUDE, lng);
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, place);
        settle();
    }

    private DialogWorktypeSelectionBinding openWorkTypes() {
        b.tiWorkType.performClick();
        settle();
        // The work-type dialog is attached under the tag "dialog".
        WorkTypeDialog dialog = (WorkTypeDialog) login.getSupportFragmentManager().findFragmentByTag("dialog");
        DialogWorktypeSelectionBinding list = DataBindingUtil.getBinding(dialog.getView());
        // The list loads asynchronously; six rows are the types offered, Manicure first and
        // Massage last.
        waitFor(() -> list.recyclerView.getAdapter().getItemCount() == 6);
        // Settling lays out the rows so their view holders exist.
        settle();
        return list;
    }

    private static ListItemWorktypeMultiBinding row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so callers
        // settle first.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private void chooseWorkTypes(int... positions) {
        DialogWorktypeSelectionBinding list = openWorkTypes();
        for (int p : positions) {
            // Each tap toggles a row, so a position given twice ends up unchecked.
            row(list.recyclerView, p).getRoot().performClick();
            settle();
        }
        // Apply writes the choice back to the form.
        list.btnApply.performClick();
        settle();
    }

    private static void answerTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button delivers the time to the form's
        // listener.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A fixed type: the start date, then the hours of the first working day; each field unlocks the next. */
    private String setDateAndHours(int startHour, int startMinute, int endHour) {
        assertFalse(b.startDate.isEnabled());
        b.date.performClick();
        // Three days from today, so the start date is in the future whenever the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(b.startDate.isEnabled());
        assertFalse(b.endDate.isEnabled());
        b.startDate.performClick();
        answerTime(startHour, startMinute);
        assertTrue(b.endDate.isEnabled());
        b.endDate.performClick();
        answerTime(endHour, 0);
        // Returns the date in the same dd-MM-yyyy form the field and the server use.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(day.getTime());
    }

    private void selectWorkHours(String type) {
        String[] types = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.work_hours);
        // Robolectric otherwise reports the selection at once without the row view the listener reads.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // indexOf gives -1 if the name is not in R.array.work_hours.
            b.hintedSpinner.setSelection(Arrays.asList(types).indexOf(type));
            settle();
        } finally {
            // Cleared in finally so the property cannot leak into later selections.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Custom type: checks the day in the day row, then sets its times in its edit row (-1: left empty). */
    private void setDay(int day, int startHour, int endHour) {
        // Position is the weekday, 0 for Monday; checking a day appends an edit row, so the last
        // row of the edit list belongs to this day.
        b.checkableScheduleMenuRoot.findViewHolderForAdapterPosition(day).itemView.performClick();
        settle();
        RecyclerView rows = b.checkableScheduleEditRoot;
        ListItemScheduleEditSetupBinding row = DataBindingUtil.getBinding(
                rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView);
        row.etScheduleStartTime.performClick();
        answerTime(startHour, 0);
        // An endHour below 0 leaves the end time empty.
        if (endHour >= 0) {
            row.etScheduleEndTime.performClick();
            answerTime(endHour, 0);
        }
    }

    private void fillValidMaster() {
        b.etName.setText("Anna Master");
        b.etEmail.setText("anna@mail.example");
        pickAddress("Main street 1, Kyiv", 50.45, 30.52);
        b.etAction.setText("Manicure and pedicure");
        // Positions 0 and 1 are the first two types, which the server stores as categories [1,2].
        chooseWorkTypes(0, 1);
    }

    @Test
    public void completeTheProfile() {
        closePolicy(registerNewUser());
        fillValidMaster();
        // 5/2 is the spinner's selection when nothing was chosen.
        assertEquals("5/2", b.hintedSpinner.getSelectedItem());
        String date = setDateAndHours(10, 0, 18);
        assertEquals(date, b.date.getText().toString());
        // The button is checked straight after the tap, before any wait, so it must be disabled
        // while the request is in flight.
        b.btnSave.performClick();
        // no second tap while the profile is being sent
        assertFalse(b.btnSave.isEnabled());
        waitFor(login::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        JsonObject saved = serverUser();
        assertEquals("Anna Master", saved.get("name").getAsString());
        assertEquals("anna@mail.example", saved.get("email").getAsString());
        assertEquals("Main street 1, Kyiv", saved.get("address").getAsString());
        assertEquals("Manicure and pedicure", saved.get("servicesTitle").getAsString());
        assertEquals(1, saved.get("role").getAsLong());
        assertEquals("[1,2]", saved.get("categories").toString());
        JsonObject schedule = call("GET", "api/v2/schedules?user_id=" + user.getId(), token, null);
        assertEquals("5/2", schedule.get("type").getAsString());
        // date_start is the chosen date followed by a single space.
        assertEquals(date + " ", schedule.get("date_start").getAsString());
        // A 5/2 schedule gives days one to five the same 10:00-18:00 hours and leaves six and
        // seven empty.
        for (String day : new String[]{"one", "two", "three", "four", "five"}) {
            assertEquals("10:00-18:00", schedule.get(day).getAsString());
        }
        assertEquals("", schedule.get("six").getAsString());
        assertEquals("", schedule.get("seven").getAsString());
        User me = component().provideUserInfoLocal().getMeLocal();
        assertEquals(user.getId(), me.getId());
        assertEquals("Anna Master", me.getName());
        assertEquals(Role.MASTER, me.getRole());
    }

    @Test
    public void profileValidations() {
        Dialog policy = registerNewUser();
        assertTrue(policy.isShowing());
        // Cancel opens the terms screen but leaves the policy showing; it is then closed with
        // apply.
        policy.findViewById(R.id.btnCancel).performClick();
        assertEquals(TermsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        closePolicy(policy);

        // Each save below fails on the first missing or wrong item in this order: name, email,
        // address, services title, work type, schedule, then hours order.
        save();
        assertEquals(text(R.string.error_invalid_user_name), b.tiName.getError().toString());

        b.etName.setText("Anna Master");
        // Typing a name clears its error at once, without a save.
        assertNull(b.tiName.getError());
        b.etEmail.setText("anna@");
        save();
        assertEquals(text(R.string.error_invalid_email), b.tiEmail.getError().toString());

        b.etEmail.setText("anna@mail.example");
        save();
        assertEquals(text(R.string.empty_address), ShadowToast.getTextOfLatestToast());

        pickAddress("Main street 1, Kyiv", 50.45, 30.52);
        save();
        // A missing services title stops the save with its field's message.
        assertEquals(text(R.string.error_invalid_service_title), b.tiAction.getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The failed save sent nothing: the server role is still -1.
        assertEquals(-1, serverUser().get("role").getAsLong());

        b.etAction.setText("Manicure");
        save();
        assertEquals(text(R.string.empty_worktype), ShadowToast.getTextOfLatestToast());

        chooseWorkTypes(0);
        save();
        assertEquals(text(R.string.schedule_error), ShadowToast.getTextOfLatestToast());

        // A start of 18:00 after an end of 10:00 gives the end-too-small message.
        setDateAndHours(18, 0, 10);
        save();
        assertEquals(text(R.string.end_date_too_small_error), ShadowToast.getTextOfLatestToast());

        // With the custom type and no day set, the schedule error returns.
        selectWorkHours("custom");
        save();
        assertEquals(text(R.string.schedule_error), ShadowToast.getTextOfLatestToast());

        // Monday filled, Tuesday with a start time only.
        setDay(0, 9, 17);
        setDay(1, 9, -1);
        save();
        // A day with a start but no end still makes the schedule invalid.
        assertEquals(text(R.string.schedule_error), ShadowToast.getTextOfLatestToast());

        // None of the failed saves left the screen or changed the server role.
        assertFalse(login.isFinishing());
        assertEquals(-1, serverUser().get("role").getAsLong());
    }

    @Test
    public void chooseWorkTypes() {
        closePolicy(registerNewUser());
        // Before any choice the field shows its hint.
        assertEquals(text(R.string.work_type_hint), b.specText.getText().toString());

        DialogWorktypeSelectionBinding list = openWorkTypes();
        assertEquals("Manicure", row(list.recyclerView, 0).worktypeTitle.getText().toString());
        assertEquals("Massage", row(list.recyclerView, 5).worktypeTitle.getText().toString());
        // Taps 0, 5, 1, 1: row 1 is checked and unchecked again, leaving Manicure and Massage.
        for (int p : new int[]{0, 5, 1, 1}) {
            row(list.recyclerView, p).getRoot().performClick();
            settle();
        }
        assertEquals(View.VISIBLE, row(list.recyclerView, 0).worktypeIconPink.getVisibility());
        assertEquals(View.GONE, row(list.recyclerView, 1).worktypeIconPink.getVisibility());
        list.btnApply.performClick();
        settle();
        // Chosen names are joined with ", " in list order.
        assertEquals("Manicure, Massage", b.specText.getText().toString());

        // Opened again, the dialog shows the choice made.
        list = openWorkTypes();
        assertEquals(View.VISIBLE, row(list.recyclerView, 5).worktypeIconPink.getVisibility());
        assertEquals(View.GONE, row(list.recyclerView, 1).worktypeIconPink.getVisibility());
        // and a choice is taken off there
        row(list.recyclerView, 0).getRoot().performClick();
        settle();
        list.btnApply.performClick();
        settle();
        assertEquals("Massage", b.specText.getText().toString());
    }

    /** Answers the system's permission request as the user would. */
    private void answerPermission(int result) {
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // The permission request arrives as a started activity whose intent lists the names asked
        // for; fine location must be first.
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, names[0]);
        // The permission is granted only when answering granted; the result intent then returns
        // the names with a matching results array, as the system would.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        settle();
    }

    @Test
    public void pickTheAddress() {
        closePolicy(registerNewUser());
        b.location.performClick();
        // A denial shows a toast and starts no place picker.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(text(R.string.permission_denied_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivityForResult());

        b.location.performClick();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        Intent place = new Intent().putExtra(PlacePicker.EXTRA_NAME, "Salon").putExtra(PlacePicker.EXTRA_ADDRESS, "Side street 2, Lviv")
                .putExtra(PlacePicker.EXTRA_LATITUDE, 49.84).putExtra(PlacePicker.EXTRA_LONGITUDE, 24.03);
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, place);
        settle();
        assertEquals("Side street 2, Lviv", b.location.getText().toString());
        // The chosen address and coordinates are written into the bound user as well as the field.
        assertEquals("Side street 2, Lviv", user.getAddress());
        assertEquals(49.84, user.getLat(), 1e-9);
        assertEquals(24.03, user.getLng(), 1e-9);
    }

    @Test
    public void setTheWorkSchedule() {
        closePolicy(registerNewUser());
        fillValidMaster();

        // A fixed type: start date and hours, the start time rounded to the half hour.
        assertEquals(View.VISIBLE, b.timeRoot.getVisibility());
        assertEquals(View.GONE, b.dateRoot.getVisibility());
        // 9:20 is shown as 09:30.
        String date = setDateAndHours(9, 20, 17);
        assertEquals("09:30", b.startDate.getText().toString());

        // Custom: one row per checked day; unchecking removes the row and its times.
        selectWorkHours("custom");
        // Custom swaps the time row for the date row.
        assertEquals(View.GONE, b.timeRoot.getVisibility());
        assertEquals(View.VISIBLE, b.dateRoot.getVisibility());
        setDay(0, 9, 17);
        setDay(2, 12, 20);
        setDay(5, 10, 14);
        // Three checked days give three edit rows; unchecking position 5, Saturday, leaves two.
        assertEquals(3, b.checkableScheduleEditRoot.getAdapter().getItemCount());
        b.checkableScheduleMenuRoot.findViewHolderForAdapterPosition(5).itemView.performClick();
        settle();
        assertEquals(2, b.checkableScheduleEditRoot.getAdapter().getItemCount());
        save();
        waitFor(login::isFinishing);

        JsonObject schedule = call("GET", "api/v2/schedules?user_id=" + user.getId(), token, null);
        assertEquals("custom", schedule.get("type").getAsString());
        // The start date set under the fixed type carries over into the custom schedule.
        assertEquals(date + " ", schedule.get("date_start").getAsString());
        assertEquals("09:00-17:00", schedule.get("one").getAsString());
        assertEquals("12:00-20:00", schedule.get("three").getAsString());
        // Saturday was unchecked before saving, so "six" is empty along with the days never
        // checked.
        for (String off : new String[]{"two", "four", "five", "six", "seven"}) {
            assertEquals("", schedule.get(off).getAsString());
        }
    }

    /** What the camera or gallery app stores: a small JPEG file. */
    private static File writeJpeg(File file) throws IOException {
        // mkdirs creates the folders of the gallery path before writing.
        file.getParentFile().mkdirs();
        // A blank 16 by 16 RGB image written with ImageIO; its bytes are compared with what the
        // server returns.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    private byte[] serverAvatar(String previous) throws IOException {
        // Polls until the avatar path differs from previous, so an earlier upload is not mistaken
        // for this one.
        waitFor(() -> !serverUser().get("avatar").getAsString().equals(previous));
        String avatar = serverUser().get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith("images/avatars/"));
        // The avatar is fetched by its server path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + avatar).build()).execute()) {
            return response.body().bytes();
        }
    }

    private void chooseUploadItem(int item) {
        b.profileLogo.performClick();
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the gallery and item 1 the camera, as the test below uses them.
        choice.getListView().performItemClick(null, item, item);
        settle();
    }

    @Test
    public void avatarFromCameraAndGallery() throws Exception {
        closePolicy(registerNewUser());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions and a mounted external storage let the app prepare a gallery entry for the
        // photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        // Registering a camera app makes the capture intent resolvable, so the app can start it.
        shadowOf(login.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);

        // Camera: the camera app writes the photo into the gallery entry the app prepared.
        chooseUploadItem(1);
        Intent camera = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app passes a MediaStore entry as EXTRA_OUTPUT; its DATA column gives the file path
        // the camera is to write.
        Uri entry = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File taken;
        try (Cursor row = login.getContentResolver().query(entry, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            taken = new File(row.getString(0));
        }
        // The test writes the image at that path itself, playing the camera app's part, before
        // reporting RESULT_OK.
        writeJpeg(taken);
        shadowOf(login).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(View.VISIBLE, b.profileLogo.getVisibility());
        // The server's avatar bytes must equal the file's bytes exactly, so the upload sends the
        // file unchanged.
        assertArrayEquals(Files.readAllBytes(taken.toPath()), serverAvatar(""));
        // Kept so the gallery upload below can be told apart from this one.
        String cameraAvatar = serverUser().get("avatar").getAsString();

        // Gallery: the picked image is uploaded as well.
        chooseUploadItem(0);
        Intent gallery = shadowOf(login).getNextStartedActivityForResult().intent;
        // The gallery is opened as a chooser wrapping an ACTION_PICK intent.
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        assertEquals(Intent.ACTION_PICK, ((Intent) gallery.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picked = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        // The picked image comes back as the result's data URI pointing at a cache file.
        shadowOf(login).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        assertArrayEquals(Files.readAllBytes(picked.toPath()), serverAvatar(cameraAvatar));
    }
}
