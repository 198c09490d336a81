/*
 * Drives the screen for adding an already registered master to a studio, run inside the main
 * activity as a studio owner. openAddExisting signs the owner in, starts from splash, navigates to
 * the screen and stores its binding in b, which search and result then read, so each test must
 * call it first. A search submits a phone number through the toolbar's search view. A tap on a
 * result row attaches that master to the owner's studio. The tests check the studio id on the
 * server and in the local user store, and the toasts shown once the server is stopped.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentAddExistMasterBinding;
import net.garvedex.beautychance.databinding.ListItemAddExistMasterBinding;
import net.garvedex.beautychance.presentation.main.cabinet.masters.StudioTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Adding a registered master found by phone. Nothing in the app opens this screen, so the test
 * opens it through Navigator.setAddExistMasterFragment() of the running MainActivity.
 */
public class AddExistMasterJobsTest extends StudioTestBase {

    /**
     * Binding of the open add screen's root view; openAddExisting sets it, and search and result
     * read it.
     */
    private FragmentAddExistMasterBinding b;

    private void openAddExisting() {
        studioOwner();
        main = startFromSplash();
        main.getComponent().provideNavigator().setAddExistMasterFragment();
        // The binding can only be read once the fragment is current and its view exists, so the
        // lookup waits for both.
        waitFor(() -> current() instanceof AddExistMasterFragment && current().getView() != null);
        b = DataBindingUtil.getBinding(current().getView());
    }

    /** Types the phone into the toolbar's search field and submits it. */
    private void search(String phone) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The search item exists only after the toolbar menu has been built, so the lookup waits
        // for it.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, which starts the search on the screen.
        field.setQuery(phone, true);
        // The hidden progress bar marks the search as finished; idle then lets the list bind its
        // rows before the tests read them.
        waitFor(() -> b.mastersProgressBar.getVisibility() == android.view.View.GONE);
        idle();
    }

    private ListItemAddExistMasterBinding result(int position) {
        // Rows are found by adapter position, and only positions already laid out have a view
        // holder.
        return DataBindingUtil.getBinding(b.existMastersContainer.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void masterFoundByPhoneIsAddedToTheStudio() {
        JsonObject boris = remoteUser("+380501110003", 1, "Boris Master", 50.45, 30.52);
        openAddExisting();
        search("+380501110003");
        assertEquals(1, b.existMastersContainer.getAdapter().getItemCount());
        assertEquals("Boris Master", result(0).nameUser.getText().toString());

        result(0).getRoot().performClick();
        // Leaving the add screen marks the add as done, so the server and local checks run only
        // after it.
        waitFor(() -> !(current() instanceof AddExistMasterFragment));
        long id = boris.get("id").getAsLong();
        assertEquals(owner.getStudioId(), onServer(id).getStudioId());
        assertEquals(owner.getStudioId(), component().provideUserInfoLocal().getUserById(id).blockingGet().getStudioId());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void onlyMastersAreFoundAndFailuresAreReported() {
        remoteUser("+380501110004", 0, "Petro Client", 50.45, 30.52);
        remoteUser("+380501110003", 1, "Boris Master", 50.45, 30.52);
        openAddExisting();
        search("+380501110004");
        // The user created with role 0 instead of 1 is not listed, so a search for that phone
        // returns no rows.
        assertEquals(0, b.existMastersContainer.getAdapter().getItemCount());

        search("+380501110003");
        assertEquals(1, b.existMastersContainer.getAdapter().getItemCount());
        // With the server stopped, the tap's add request fails: the error toast appears and the
        // screen stays open.
        server.stop();
        result(0).getRoot().performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.add_master_error), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof AddExistMasterFragment);

        // The toast is reset so the next wait sees only the toast from the failed search, not the
        // earlier add error.
        ShadowToast.reset();
        search("+380501110003");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.failed_load_masters_list), ShadowToast.getTextOfLatestToast());
        // The earlier result stays on screen.
        assertEquals(1, b.existMastersContainer.getAdapter().getItemCount());
    }
}
