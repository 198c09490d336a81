/*
 * Tests choosing an image for a new feed post from the master's portfolio. A signed-in master
 * opens the add-news dialog on the main screen and picks the portfolio source. Robolectric only
 * records the activity this starts, so ImageLoadActivity is built by hand from the recorded
 * intent. The picker's result is fed back to MainActivity, the post is sent, and the server's feed
 * list is read over HTTP to see which image path it holds. A second test covers an empty portfolio
 * on the server and, with no active network, items read from the device store.
 */
package net.garvedex.beautychance.presentation.imageload;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogFragmentAddFeedBinding;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedDialog;
import net.garvedex.beautychance.presentation.feed.common.FeedNailsViewPager;
import net.garvedex.beautychance.presentation.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a portfolio image for a news post through ImageLoadActivity. */
public class ImageLoadJobsTest extends JobTestBase {

    /**
     * Set by startMaster and read by addPortfolio and by the offline item, so startMaster must run
     * first in each test.
     */
    private User me;

    private MainActivity startMaster() {
        me = signIn("+380501112233", 1, "Anna Master");
        // The same coordinates, 50.45 and 30.52, are used in the feed request at the end of the
        // first test.
        component().provideSharedPreferences().edit().putString("lat", "50.45").putString("lng", "30.52").apply();
        MainActivity main = startFromSplash();
        // The empty-feed view turning visible is taken as the sign that the main screen has loaded
        // with no posts yet.
        waitFor(() -> main.findViewById(R.id.emptyFeed).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Uploads a portfolio item for the signed-in master through the app's repository. */
    private PortfolioItem addPortfolio(String name) throws IOException {
        // The file is placed in the app's cache dir so the repository can read it by its path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Four fixed bytes are enough content here; the test checks the path the server gives
            // back, not the image.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        PortfolioItem item = new PortfolioItem();
        item.setAvatar(photo.getPath());
        item.setDescription("Gel french");
        item.setTags("french gel");
        item.setUserId(me.getId());
        // blockingGet waits for the upload and returns the item as the server stored it, whose
        // avatar is a server path, not the local file path.
        return component().provideUserInfoRemote().addPortfolioItem(item).blockingGet();
    }

    private static AddNewFeedDialog openFeedDialog(MainActivity main) {
        // Idling lets the dialog fragment commit before it is looked up.
        main.findViewById(R.id.addPrice).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.feedNailsPager);
        // The dialog is attached to the fragment manager of pager page 0 under the tag
        // AddNewFeedDialog.
        return (AddNewFeedDialog) ((FeedNailsViewPager) pager.getAdapter()).getItem(0)
                .getFragmentManager().findFragmentByTag("AddNewFeedDialog");
    }

    /** Chooses "portfolio" in the dialog's image sources and opens the picker it starts. */
    private static ShadowActivity.IntentForResult choosePortfolio(MainActivity main, DialogFragmentAddFeedBinding form) {
        // The empty logo opens a list of image sources; item 0 of the latest AlertDialog is taken
        // as the portfolio entry.
        form.profileEmptyLogo.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The start is only recorded; the caller builds ImageLoadActivity from this intent itself.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImageLoadActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private static RecyclerView grid(ImageLoadActivity picker) {
        return picker.findViewById(R.id.gridContainer);
    }

    @Test
    public void portfolioPhotoGoesIntoTheNewsWithoutUpload() throws IOException {
        MainActivity main = startMaster();
        PortfolioItem stored = addPortfolio("french.jpg");
        AddNewFeedDialog dialog = openFeedDialog(main);
        DialogFragmentAddFeedBinding form = DataBindingUtil.getBinding(dialog.getView());

        ShadowActivity.IntentForResult started = choosePortfolio(main, form);
        ImageLoadActivity picker = Robolectric.buildActivity(ImageLoadActivity.class, started.intent).setup().get();
        // The grid fills asynchronously. A count of exactly one means the uploaded item arrived,
        // and idling then lays out the row so findViewHolderForAdapterPosition(0) is not null.
        waitFor(() -> grid(picker).getAdapter() != null && grid(picker).getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid(picker).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row ends the picker with RESULT_OK and the item's avatar path in the "photo"
        // extra.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(stored.getAvatar(), shadowOf(picker).getResultIntent().getStringExtra("photo"));

        // Hands the picker's result to MainActivity as onActivityResult would receive it, keyed by
        // the original request's intent.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The date is given as dd-MM-yyyy; the "Done" toast marks the post as saved.
        form.date.setText("20-01-2030");
        form.etDescription.setText("French set");
        form.btnSend.performClick();
        waitFor(() -> ShadowToast.showedToast("Done"));

        // the feed carries the portfolio path as it is: nothing new was uploaded
        String token = component().provideSharedPreferences().getString("auth_token", null);
        // Reads the feed straight from the server with the stored bearer token, so the app's own
        // caches play no part.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "api/v2/feeds?lat=50.45&lng=30.52").header("Authorization", "Bearer " + token).build()).execute()) {
            JsonArray feeds = new JsonParser().parse(response.body().string()).getAsJsonArray();
            // Index 0 is this post, since the feed was empty when the test started.
            assertEquals(stored.getAvatar(), feeds.get(0).getAsJsonObject().get("image").getAsString());
        }
        // The stored avatar is already a server path under images/portfolio/, so the feed image
        // being equal to it shows no second upload took place.
        assertTrue(stored.getAvatar().startsWith("images/portfolio/"));
    }

    @Test
    public void emptyPortfolioAndOfflineStoredItems() {
        MainActivity main = startMaster();
        AddNewFeedDialog dialog = openFeedDialog(main);
        DialogFragmentAddFeedBinding form = DataBindingUtil.getBinding(dialog.getView());

        // nothing on the server: the empty message
        ImageLoadActivity empty = Robolectric.buildActivity(ImageLoadActivity.class, choosePortfolio(main, form).intent).setup().get();
        // With no items the picker shows emptyPortfolio instead of a grid; finishing it lets the
        // dialog start a second pick.
        waitFor(() -> empty.findViewById(R.id.emptyPortfolio).getVisibility() == View.VISIBLE);
        empty.finish();

        // offline: the portfolio items stored on the device
        PortfolioItem local = new PortfolioItem();
        // Id 77 and its path make the result traceable to this record, which is written only to
        // the device store.
        local.setId(77);
        local.setAvatar("images/portfolio/77.jpg");
        local.setDescription("Stored");
        local.setTags("red");
        local.setUserId(me.getId());
        // blockingGet waits until the local write is done before the picker opens.
        component().provideUserInfoLocal().addPortfolioItem(local).blockingGet();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow report no connection, and the next picker is
        // expected to list the device's stored items.
        shadowOf(network).setActiveNetworkInfo(null);

        ImageLoadActivity offline = Robolectric.buildActivity(ImageLoadActivity.class, choosePortfolio(main, form).intent).setup().get();
        waitFor(() -> grid(offline).getAdapter() != null && grid(offline).getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid(offline).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The "photo" extra carries the local record's path unchanged.
        assertEquals("images/portfolio/77.jpg", shadowOf(offline).getResultIntent().getStringExtra("photo"));
    }
}
