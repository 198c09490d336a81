/*
 * Tests the feedback list reached from a cabinet. openFeedback calls the profile page's
 * ProfilePresenter.onRatingClick and keeps the FeedbackFragment's binding in the feedback field,
 * which list, rows and the assertions read. The cases are the owner's own list with adding hidden,
 * an empty list then a load error, a visitor's rating that appears in the list and on the server,
 * and a failed send that keeps the dialog open. Ratings are seeded straight on the server by rate,
 * and dialog finds the add dialog by its addRatingDialog tag.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.DialogFragmentAddFeedbackBinding;
import net.garvedex.beautychance.databinding.FragmentFeedbackBinding;
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.databinding.ListItemFeedbackBinding;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetTestBase;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfilePresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cabinet's rating handler, the feedback list, add feedback. No view of the
 * profile binds ProfilePresenter.onRatingClick, so the list is opened through that public call.
 */
public class FeedbackJobsTest extends CabinetTestBase {

    /**
     * Replaced by each openFeedback call, so after reopening the tests read the new screen.
     */
    private FragmentFeedbackBinding feedback;

    /** Calls the profile tab's rating handler, as a rating view would, and waits for the list screen. */
    private void openFeedback(long userId, boolean isMe) {
        // The cast assumes the view at page 1 is the profile layout, whose event variable holds
        // the ProfilePresenter.
        FragmentProfileBinding profile = binding(page(1).getView());
        ((ProfilePresenter) profile.getEvent()).onRatingClick(userId, isMe);
        waitFor(() -> container() instanceof FeedbackFragment && container().getView() != null);
        settle();
        feedback = binding(container().getView());
    }

    private RecyclerView list() {
        return feedback.containerFeedbacktList;
    }

    private int rows() {
        // Zero until an adapter is set, so polling before the data arrives does not throw.
        return list().getAdapter() == null ? 0 : list().getAdapter().getItemCount();
    }

    private void rate(String token, long masterId, int rating, String text) {
        // The rating is posted with the given token, so that user becomes its author.
        call("POST", "api/v2/ratings", token, json("master_id", masterId, "rating", rating, "description", text));
    }

    private DialogFragmentAddFeedbackBinding dialog() {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addRatingDialog");
        // Null once the dialog fragment is gone, which is how the tests see that it closed.
        return dialog == null ? null : binding(dialog.getView());
    }

    @Test
    public void ownFeedbackList() {
        me = signIn("+380501112233", 1, "Anna Master");
        JsonObject client = remoteUser("+380931112233", 0, "Kate Client", 50.45, 30.52);
        rate(client.get("token").getAsString(), me.getId(), 5, "Great work");
        openSignedInCabinet();
        openFeedback(me.getId(), true);
        waitFor(() -> rows() == 1);
        ListItemFeedbackBinding row = rowAt(list(), 0);
        assertEquals("Great work", row.textFeedback.getText().toString());
        // Compared with zero tolerance, so a rating of 5 must show exactly 5.
        assertEquals(5f, row.ratingBar.getRating(), 0f);
        // The owner cannot rate themselves.
        assertEquals(View.GONE, feedback.addFeedback.getVisibility());
    }

    @Test
    public void emptyFeedbackAndLoadError() {
        JsonObject other = otherMaster();
        openOtherCabinet(other);
        openFeedback(other.get("id").getAsLong(), false);
        waitFor(() -> feedback.emptyFeedback.getVisibility() == View.VISIBLE);

        // Going back and waiting for another fragment before the server stops means the reopened
        // screen loads from a server that no longer answers.
        activity.onBackPressed();
        waitFor(() -> !(container() instanceof FeedbackFragment));
        settle();
        server.stop();
        openFeedback(other.get("id").getAsLong(), false);
        waitFor(() -> ShadowToast.showedToast(string(R.string.failed_load_feedback)));
    }

    @Test
    public void visitorAddsFeedback() {
        JsonObject other = otherMaster();
        openOtherCabinet(other);
        openFeedback(other.get("id").getAsLong(), false);
        assertEquals(View.VISIBLE, feedback.addFeedback.getVisibility());
        tap(feedback.addFeedback);
        DialogFragmentAddFeedbackBinding d = dialog();
        d.rating.setRating(4);
        d.etDescription.setText("Neat and quick");
        tap(d.btnSend);
        waitFor(() -> ShadowToast.showedToast(string(R.string.success_message)));
        waitFor(() -> rows() == 1);
        assertEquals("Neat and quick", ((ListItemFeedbackBinding) rowAt(list(), 0)).textFeedback.getText().toString());
        assertNull(dialog());
        // Reads the master's ratings from the server; the first holds the chosen 4 and the
        // visitor's own id as author.
        JsonObject stored = getArray("api/v2/ratings?user_id=" + other.get("id").getAsLong()).get(0).getAsJsonObject();
        assertEquals(4, stored.get("rating").getAsInt());
        assertEquals(me.getId(), stored.get("user_id").getAsLong());
    }

    @Test
    public void failedFeedbackKeepsTheDialogOpen() {
        JsonObject other = otherMaster();
        openOtherCabinet(other);
        openFeedback(other.get("id").getAsLong(), false);
        tap(feedback.addFeedback);
        DialogFragmentAddFeedbackBinding d = dialog();
        // Only the text is filled in; no rating is set before sending.
        d.etDescription.setText("Neat and quick");
        server.stop();
        tap(d.btnSend);
        waitFor(() -> ShadowToast.showedToast(string(R.string.add_feedback_failed)));
        assertNotNull(dialog());
        // The failed send re-enables the button, so the visitor can try again.
        assertTrue(d.btnSend.isEnabled());
    }
}
