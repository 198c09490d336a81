/*
 * Covers a master's portfolio tab, page 0 of the cabinet, both for a visitor of another master and
 * for the owner. showPortfolio must be called after a cabinet is open: it stores the page fragment
 * and its binding, which list, row and dialog read. Items are seeded with postPortfolio and
 * checked on the server through the lists endpoint for me. The owner's add and edit share one
 * dialog, found under the "AddDialog" tag. The tests walk that dialog's checks in order (photo,
 * description, tags, tag length), an edit that keeps the photo, and a delete of items selected by
 * long click and confirmed.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.DialogFragmentAddPortfolioItemBinding;
import net.garvedex.beautychance.databinding.FragmentPortfolioBinding;
import net.garvedex.beautychance.databinding.ListItemPortfolioBinding;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** View a portfolio, add, edit and delete items. */
public class PortfolioJobsTest extends CabinetTestBase {

    /**
     * Portfolio page fragment; its fragment manager holds the add/edit dialog.
     */
    private PortfolioFragment page;
    /**
     * Binding of the page's view, set by showPortfolio.
     */
    private FragmentPortfolioBinding portfolio;

    private void showPortfolio() {
        page = page(0);
        portfolio = binding(page.getView());
    }

    private RecyclerView list() {
        return portfolio.container;
    }

    private ListItemPortfolioBinding row(int i) {
        return rowAt(list(), i);
    }

    private JsonArray serverPortfolio() {
        // The server's copy of the signed-in user's items; me must be set before calling.
        return getArray("api/v2/lists?user_id=" + me.getId());
    }

    /** The add/edit dialog the portfolio opened. */
    private DialogFragmentAddPortfolioItemBinding dialog() {
        // Found in the page's fragment manager under its tag, whether opened by the add button or
        // by the owner tapping an item.
        DialogFragment dialog = (DialogFragment) page.getFragmentManager().findFragmentByTag("AddDialog");
        return binding(dialog.getView());
    }

    /**
     * Taps OK and expects the given message as the latest toast, which is how each refused check
     * shows up.
     */
    private void toastAfterOk(DialogFragmentAddPortfolioItemBinding d, int message) {
        tap(d.btnOk);
        assertEquals(string(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorSeesThePortfolioAndZoomsAnImage() {
        JsonObject other = otherMaster();
        postPortfolio(other, "French manicure", "nails french");
        openOtherCabinet(other);
        showPortfolio();
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
        assertEquals("French manicure", row(0).portfolioDescr.getText().toString());
        // A visitor gets no add button.
        assertEquals(View.GONE, portfolio.addPrice.getVisibility());
        // A visitor's tap on an image opens a zoomable image dialog rather than the editor.
        tap(row(0).portfolioImage);
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.findViewById(R.id.imageDialog) instanceof PhotoView);
        assertTrue(zoom.isShowing());
    }

    @Test
    public void emptyPortfolioAndLoadError() {
        me = signIn("+380501112233", 1, "Anna Master");
        activity = startFromSplash();
        tap(activity.findViewById(R.id.menu_bottom_user));
        showPortfolio();
        waitFor(() -> portfolio.emptyPortfolio.getVisibility() == View.VISIBLE);

        // With the server gone, opening the cabinet again reports the failed load.
        server.stop();
        // Switching to another tab and back opens the cabinet again, so the portfolio is loaded
        // again and fails.
        tap(activity.findViewById(R.id.menu_bottom_photo));
        tap(activity.findViewById(R.id.menu_bottom_user));
        waitFor(() -> ShadowToast.showedToast(string(R.string.failed_load_portfolio)));
    }

    @Test
    public void addAnItemWithItsChecks() {
        openOwnCabinet();
        showPortfolio();
        // The storage permission is granted before the photo source is opened.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(portfolio.addPrice);
        DialogFragmentAddPortfolioItemBinding d = dialog();
        toastAfterOk(d, R.string.empty_photo);

        tap(d.profileEmptyLogo);
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the source list is chosen; answerGallery then returns the picked file
        // and the image preview becomes visible.
        source.getListView().performItemClick(source.getListView().getChildAt(0), 0, 0);
        answerGallery(photoFile("new-work.png"));
        assertEquals(View.VISIBLE, d.backgroundImage.getVisibility());
        toastAfterOk(d, R.string.empty_description);

        d.etDescription.setText("Spring nails");
        toastAfterOk(d, R.string.empty_tags);
        d.etTags.setText("spring ab");
        // The tag "ab" fails the length check on add; the next value, with two longer tags,
        // passes.
        toastAfterOk(d, R.string.tag_too_short);

        d.etTags.setText("spring pastel");
        tap(d.btnOk);
        waitFor(() -> ShadowToast.showedToast(string(R.string.success_message)));
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
        assertEquals("Spring nails", row(0).portfolioDescr.getText().toString());
        JsonObject stored = serverPortfolio().get(0).getAsJsonObject();
        assertEquals("spring pastel", stored.get("tags").getAsString());
        // The saved item keeps the tags as typed and has a photo path under images/portfolio/.
        assertTrue(stored.get("photo").getAsString().startsWith("images/portfolio/"));
    }

    @Test
    public void ownerEditsAnItem() {
        me = signIn("+380501112233", 1, "Anna Master");
        // Built with the same id and token keys as the object otherMaster returns, so
        // postPortfolio posts as the signed-in user.
        JsonObject self = json("id", me.getId(), "token", myToken());
        String photo = postPortfolio(self, "Old text", "nails").get("photo").getAsString();
        openSignedInCabinet();
        showPortfolio();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitFor(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
        // The owner's tap on an own image opens the editor, prefilled with the item's text.
        tap(row(0).portfolioImage);
        DialogFragmentAddPortfolioItemBinding d = dialog();
        assertEquals("Old text", d.etDescription.getText().toString());
        d.etDescription.setText("");
        toastAfterOk(d, R.string.empty_description);
        d.etDescription.setText("New text");
        d.etTags.setText("ab");
        tap(d.btnOk);
        // The save is asynchronous, so the test waits for the server's description to change.
        waitFor(() -> "New text".equals(serverPortfolio().get(0).getAsJsonObject().get("description").getAsString()));
        JsonObject stored = serverPortfolio().get(0).getAsJsonObject();
        // No new photo was picked, so the stored one stays; the edit has no tag length check.
        assertEquals(photo, stored.get("photo").getAsString());
        assertEquals("ab", stored.get("tags").getAsString());
        waitFor(() -> "New text".equals(row(0).portfolioDescr.getText().toString()));
    }

    @Test
    public void ownerDeletesSelectedItemsAfterConfirming() {
        me = signIn("+380501112233", 1, "Anna Master");
        JsonObject self = json("id", me.getId(), "token", myToken());
        postPortfolio(self, "First", "nails");
        postPortfolio(self, "Second", "nails");
        postPortfolio(self, "Third", "nails");
        openSignedInCabinet();
        showPortfolio();
        waitFor(() -> list().getAdapter().getItemCount() == 3);
        // A long click starts selection with row 0; settling first lets the selection show before
        // the tap adds row 2, and the remove button appears.
        row(0).portfolioImage.performLongClick();
        settle();
        tap(row(2).portfolioImage);
        assertEquals(View.VISIBLE, portfolio.removePrice.getVisibility());
        tap(portfolio.removePrice);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.confirm_delete_portfolio_title), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        tap(confirm.findViewById(R.id.btnApply));
        // Two of the three items go, leaving the middle one.
        waitFor(() -> serverPortfolio().size() == 1);
        assertEquals("Second", serverPortfolio().get(0).getAsJsonObject().get("description").getAsString());
        // Once the selection is gone the add button is visible again and one row remains.
        waitFor(() -> portfolio.addPrice.getVisibility() == View.VISIBLE && list().getAdapter().getItemCount() == 1);
    }
}
