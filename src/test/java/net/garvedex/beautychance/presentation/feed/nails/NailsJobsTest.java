/*
 * Checks the nail works page. addWork uploads portfolio works through the app's own remote
 * component, and openWorks switches the root pager to its second tab. The list helpers mirror
 * those of the feed test, scrolling before each row is read. One test pages through the works,
 * filters by a tag tapped in a row, clears that filter, zooms an image and opens the master's
 * cabinet; the other covers the empty page and a failed refresh.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListNailWorksItemBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.gujun.android.taggroup.TagGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nail works page with paging, the tag filter, zoom and the master's cabinet. */
public class NailsJobsTest extends JobTestBase {

    /** A portfolio work of the given master, uploaded through the app's repository. */
    private static void addWork(long masterId, int n, String tags) throws IOException {
        // Each work gets its own four-byte cached file named by n, so the uploads never share a
        // file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        PortfolioItem item = new PortfolioItem();
        item.setAvatar(photo.getPath());
        item.setDescription("Work " + n);
        item.setTags(tags);
        item.setUserId(masterId);
        // blockingGet waits for each upload, so works are stored in order from n = 0 to 9 before
        // the page opens.
        component().provideUserInfoRemote().addPortfolioItem(item).blockingGet();
    }

    private MainActivity openWorks() {
        MainActivity main = startFromSplash();
        TabLayout tabs = main.findViewById(R.id.feedNailsTabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Waits for the pager to settle on page 1 before any list lookup.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.feedNailsPager)).getCurrentItem() == 1);
        return main;
    }

    private static RecyclerView works(MainActivity main) {
        return main.findViewById(R.id.nails_recycler);
    }

    private static int items(MainActivity main) {
        RecyclerView list = works(main);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void scrollTo(MainActivity main, int position) {
        works(main).scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static ListNailWorksItemBinding row(MainActivity main, int position) {
        scrollTo(main, position);
        return DataBindingUtil.getBinding(works(main).findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void worksPageFilterByTagZoomAndOpenTheMaster() throws IOException {
        signIn("+380501112233", 1, "Anna Master");
        JsonObject olga = remoteUser("+380501110000", 1, "Olga Nails", 50.46, 30.53);
        for (int n = 0; n < 10; n++) {
            // Even n get the tags red gel and odd n get french, so 5 of the 10 works carry red.
            addWork(olga.get("id").getAsLong(), n, n % 2 == 0 ? "red gel" : "french");
        }
        MainActivity main = openWorks();

        // the newest eight, then the paging row
        waitFor(() -> items(main) == 9);
        ListNailWorksItemBinding first = row(main, 0);
        assertEquals("Olga Nails", first.feedUserName.getText().toString());
        // Row 0 is the newest work, 9, an odd n, so its first tag is french, shown with a leading
        // #.
        assertEquals("#french", first.tags.getTags()[0]);
        assertEquals("1.3 km", first.distance.getText().toString());
        scrollTo(main, 8);
        // All ten works plus the paging row.
        waitFor(() -> items(main) == 11);

        // tapping a work's tag filters by it
        row(main, 1).tags.getChildAt(0).performClick();
        // Row 1 is work 8, tagged red gel. Tapping its first tag should show #red in the selected
        // tag group.
        TagGroup selected = main.findViewById(R.id.nails_selected_tags);
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals("#red", selected.getTags()[0]);
        // The five red works plus the paging row.
        waitFor(() -> items(main) == 6);
        for (int i = 0; i < 5; i++) {
            assertEquals("#red", row(main, i).tags.getTags()[0]);
        }
        // deleting the chosen tag (tap to mark it, tap again) lifts the filter
        selected.getChildAt(0).performClick();
        // The second tap on the marked tag deletes it, which brings back the unfiltered first page
        // of 8 plus the paging row.
        selected.getChildAt(0).performClick();
        waitFor(() -> items(main) == 9);
        assertEquals(View.GONE, selected.getVisibility());

        // the work's image zooms, the master opens the master's cabinet
        row(main, 0).nailsWorkImage.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.imageDialog));
        zoom.dismiss();
        // Tapping the master's image opens the cabinet of the work's owner, passed as a User under
        // user_extra.
        row(main, 0).nailMasterImage.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CabinetFragment);
        Fragment cabinet = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(olga.get("id").getAsLong(), ((User) cabinet.getArguments().getParcelable("user_extra")).getId());
    }

    @Test
    public void noWorksAndLoadFailure() {
        signIn("+380501112233", 0, "Ira Client");
        MainActivity main = openWorks();
        // A client with no works to show sees the empty view.
        waitFor(() -> main.findViewById(R.id.empty_nails).getVisibility() == View.VISIBLE);
        assertEquals("No works found", ((TextView) main.findViewById(R.id.empty_nails_text)).getText().toString());

        // With the backend stopped, the refresh listener, reached through mListener as in the feed
        // test, must end in the error toast.
        server.stop();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_to_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> ShadowToast.showedToast("Could not load the works"));
    }
}
