/*
 * Checks posting news from the feed as a master. startMaster signs in, stores a point, grants
 * storage permission and waits for the empty feed, then openDialog taps the add button and looks
 * up the dialog by its tag. pickFromGallery and pickDate fill the form through the same dialogs a
 * user would see, and download reads the backend directly to check what was stored. The tests
 * cover a full post, the gate that blocks posting without coins, and the form staying open after a
 * failed send.
 */
package net.garvedex.beautychance.presentation.feed.addnewfeed;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.DialogFragmentAddFeedBinding;
import net.garvedex.beautychance.presentation.feed.common.FeedNailsViewPager;
import net.garvedex.beautychance.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting news from the feed, with the coin gate, the field check and a failed post. */
public class AddNewFeedJobsTest extends JobTestBase {

    private MainActivity startMaster() {
        signIn("+380501112233", 1, "Anna Master");
        // This stored point is what the post is expected to carry, checked later as lat 50.45.
        component().provideSharedPreferences().edit().putString("lat", "50.45").putString("lng", "30.52").apply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startFromSplash();
        // Waiting for the empty view makes sure the first load has finished before the dialog is
        // opened.
        waitFor(() -> main.findViewById(R.id.emptyFeed).getVisibility() == View.VISIBLE);
        return main;
    }

    private static AddNewFeedDialog openDialog(MainActivity main) {
        // The looper is idled after the click so any transaction adding the dialog runs.
        // findFragmentByTag returns null if no dialog was added, which the no-coins test relies
        // on.
        main.findViewById(R.id.addPrice).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.feedNailsPager);
        return (AddNewFeedDialog) ((FeedNailsViewPager) pager.getAdapter()).getItem(0)
                .getFragmentManager().findFragmentByTag("AddNewFeedDialog");
    }

    /** Picks a photo file from the gallery, as the chooser hands it back. */
    private static void pickFromGallery(MainActivity main, DialogFragmentAddFeedBinding form) throws IOException {
        form.profileEmptyLogo.performClick();
        AlertDialog sources = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses position 1 of the source list, which is expected to start a chooser for a
        // result.
        sources.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Writes a four-byte file to the cache so the upload has real content; its size is checked
        // again after the download.
        File photo = new File(main.getCacheDir(), "spring.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Hands the file Uri back as the result for the chooser's intent, the way the activity
        // would receive it.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static void pickDate(DialogFragmentAddFeedBinding form) {
        form.date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 selects the first month and the form shows 01.
        picker.updateDate(2030, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Sends the stored auth token as a Bearer header and returns the whole response body. It is
     * used both for the feed list and for the uploaded image.
     */
    private byte[] download(String path) throws IOException {
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + component().provideSharedPreferences().getString("auth_token", null)).build()).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void masterPostsNewsWithAGalleryPhoto() throws IOException {
        MainActivity main = startMaster();
        AddNewFeedDialog dialog = openDialog(main);
        DialogFragmentAddFeedBinding form = DataBindingUtil.getBinding(dialog.getView());

        pickFromGallery(main, form);
        pickDate(form);
        assertEquals("20-01-2030", form.date.getText().toString());
        form.etDescription.setText("Spring set, free slots on Friday");
        form.btnSend.performClick();

        waitFor(() -> ShadowToast.showedToast("Done"));
        // A null dialog means the dialog fragment was dismissed after the post.
        assertNull(dialog.getDialog());
        // the photo went up first, then the post at the user's own place
        // (call() reads objects only, so the list is read directly)
        JsonArray feeds = new JsonParser().parse(new String(download("api/v2/feeds?lat=50.45&lng=30.52"))).getAsJsonArray();
        assertEquals(1, feeds.size());
        JsonObject post = feeds.get(0).getAsJsonObject();
        assertEquals("Spring set, free slots on Friday", post.get("description").getAsString());
        assertTrue(post.get("date").getAsString().startsWith("2030-01-20 "));
        assertTrue(post.get("image").getAsString().startsWith("images/photos/"));
        // Four bytes, the size of the file written in pickFromGallery.
        assertEquals(4, download(post.get("image").getAsString()).length);
        assertEquals(50.45, post.get("lat").getAsDouble(), 1e-9);
        // one coin spent, shown in the toolbar; the list reloads with the post
        assertEquals(9, component().provideSharedPreferences().getInt("Money", 10));
        assertEquals("9", ((TextView) main.findViewById(R.id.points)).getText().toString());
        RecyclerView list = main.findViewById(R.id.containerFeed);
        // One post plus one more row once the list reloads.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void noCoinsLeftOpensNoDialog() {
        MainActivity main = startMaster();
        // With zero coins, the dialog must be blocked before it is ever added.
        component().provideSharedPreferences().edit().putInt("Money", 0).apply();
        assertNull(openDialog(main));
        assertEquals("You have no coins left to post news", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldsAndAFailedPost() throws IOException {
        MainActivity main = startMaster();
        AddNewFeedDialog dialog = openDialog(main);
        DialogFragmentAddFeedBinding form = DataBindingUtil.getBinding(dialog.getView());

        // date and photo chosen, no description
        pickFromGallery(main, form);
        pickDate(form);
        // With no description, the send is refused with a toast.
        form.btnSend.performClick();
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());

        form.etDescription.setText("Spring set");
        // With the backend stopped the send fails. The dialog must stay open, the button must be
        // enabled again, and no coin may be taken.
        server.stop();
        form.btnSend.performClick();
        waitFor(() -> ShadowToast.showedToast("Could not post the news"));
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(form.btnSend.isEnabled());
        assertEquals(10, component().provideSharedPreferences().getInt("Money", 10));
    }
}
