/*
 * Checks the studio roster as its owner sees it. The owner reaches it from the own cabinet's
 * profile page, sees only the studio's masters, can add an existing master or start setting up a
 * new one, and can remove a selection after confirming. StudioTestBase does the setup: it signs
 * the owner in, creates the studio on the server and gives the device a Kyiv fix. Further users
 * are made on the server before openRoster starts the app. Two tests stop the server partway
 * through to check the failure paths: an error toast when adding, and the removed row coming back
 * when removal fails.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentMastersStudioBinding;
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Studio roster, add a master (new / existing), remove masters. */
public class MastersStudioJobsTest extends StudioTestBase {

    @Test
    public void rosterListsTheStudiosMasters() {
        studioOwner();
        studioMaster("+380501110002", "Olga Studio");
        // This master belongs to no studio, so the roster must leave them out.
        remoteUser("+380501110003", 1, "Boris Elsewhere", 50.45, 30.52);
        FragmentMastersStudioBinding b = openRoster();

        assertEquals(Arrays.asList("Anna Owner", "Olga Studio"), names(b));
        assertEquals(View.GONE, b.emptyMasters.getVisibility());
        assertEquals(View.VISIBLE, b.mastersFragmentAddMaster.getVisibility());
        // The remove button stays hidden until a selection begins.
        assertEquals(View.GONE, b.mastersFragmentRemoveMaster.getVisibility());
        // A tap opens the master's cabinet.
        row(b, 1).mainWidget.performClick();
        waitFor(() -> current() instanceof CabinetFragment);
        assertEquals("Olga Studio", ((User) current().getArguments().getParcelable("user_extra")).getName());
    }

    @Test
    public void emptyStudioTellsTheOwnerToAddMasters() {
        studioOwner();
        // the owner has left the studio's roster on the server
        call("GET", "api/v2/studios/del?id=" + owner.getId(), token(), null);
        FragmentMastersStudioBinding b = openRoster();
        assertEquals(Collections.emptyList(), names(b));
        assertEquals(View.VISIBLE, b.emptyMasters.getVisibility());
        assertEquals(main.getString(R.string.empty_studio_for_owner), b.emptyMastersText.getText().toString());
    }

    @Test
    public void onlyAMasterWithAStudioHasTheMastersButton() {
        // A master with no studio, because createStudio is never called here as it is in
        // studioOwner.
        signIn("+380501110001", 1, "Anna Master");
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> current() instanceof CabinetFragment && current().getView() != null);
        FragmentProfileBinding profile = profilePage();
        assertEquals(View.GONE, profile.btnMasters.getVisibility());
    }

    @Test
    public void addExistingMasterFromTheMastersNearby() {
        studioOwner();
        JsonObject boris = remoteUser("+380501110003", 1, "Boris Nearby", 50.45, 30.52);
        FragmentMastersStudioBinding b = openRoster();
        // The add button opens a menu dialog that offers an existing master or a new one.
        b.mastersFragmentAddMaster.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.exist_master).performClick();
        assertFalse(menu.isShowing());

        // All masters nearby, to choose from.
        FragmentMastersStudioBinding choose = roster();
        waitFor(() -> names(choose).contains("Boris Nearby"));
        // The choosing screen is also a MastersFragment, so roster() can read it; on it the add
        // button is hidden.
        assertEquals(View.GONE, choose.mastersFragmentAddMaster.getVisibility());
        // The row is picked by name rather than by position among the masters nearby.
        row(choose, names(choose).indexOf("Boris Nearby")).mainWidget.performClick();

        // Added on the server, and back on the roster that now lists them.
        waitFor(() -> Long.valueOf(owner.getStudioId()).equals(onServer(boris.get("id").getAsLong()).getStudioId()));
        FragmentMastersStudioBinding back = roster();
        waitFor(() -> names(back).contains("Boris Nearby"));
        assertEquals(Arrays.asList("Anna Owner", "Boris Nearby"), names(back));
        // No toast means the add reported no error.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void addingAnExistingMasterThatFailsIsReported() {
        studioOwner();
        JsonObject boris = remoteUser("+380501110003", 1, "Boris Nearby", 50.45, 30.52);
        FragmentMastersStudioBinding b = openRoster();
        b.mastersFragmentAddMaster.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exist_master).performClick();
        FragmentMastersStudioBinding choose = roster();
        waitFor(() -> names(choose).contains("Boris Nearby"));

        // Stopping the server makes the add request fail.
        server.stop();
        row(choose, names(choose).indexOf("Boris Nearby")).mainWidget.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.add_master_error), ShadowToast.getTextOfLatestToast());
        // The choosing screen closes either way.
        waitFor(() -> current() instanceof MastersFragment && !current().getArguments().getBoolean("choose"));
    }

    @Test
    public void newMasterOpensTheStudioMasterSetup() {
        studioOwner();
        FragmentMastersStudioBinding b = openRoster();
        b.mastersFragmentAddMaster.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_master).performClick();
        waitFor(() -> current() instanceof ProfileSetupFragment);
        assertTrue(current().getArguments().getBoolean("fromStudio"));
    }

    @Test
    public void selectedMastersAreRemovedAfterConfirmation() {
        studioOwner();
        JsonObject olga = studioMaster("+380501110002", "Olga Studio");
        JsonObject ira = studioMaster("+380501110004", "Ira Studio");
        FragmentMastersStudioBinding b = openRoster();
        assertEquals(Arrays.asList("Anna Owner", "Olga Studio", "Ira Studio"), names(b));

        // A long press starts the selection; a tap adds another master to it.
        row(b, 1).mainWidget.performLongClick();
        // Selection mode swaps the add button for the remove button.
        assertEquals(View.VISIBLE, b.mastersFragmentRemoveMaster.getVisibility());
        assertEquals(View.GONE, b.mastersFragmentAddMaster.getVisibility());
        row(b, 2).mainWidget.performClick();

        // Cancel keeps everyone.
        b.mastersFragmentRemoveMaster.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_delete_master_title), ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.btnCancel).performClick();
        assertEquals(3, names(b).size());

        b.mastersFragmentRemoveMaster.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnApply).performClick();
        // The rows are expected gone right after Apply, with no wait, while the remove button is
        // hidden only later, hence the wait below.
        assertEquals(Collections.singletonList("Anna Owner"), names(b));
        waitFor(() -> b.mastersFragmentRemoveMaster.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, b.mastersFragmentAddMaster.getVisibility());

        for (JsonObject removed : new JsonObject[]{olga, ira}) {
            long id = removed.get("id").getAsLong();
            // Each removed master has lost the studio id both in the device's store and on the
            // server.
            assertNull(component().provideUserInfoLocal().getUserById(id).blockingGet().getStudioId());
            assertNull(onServer(id).getStudioId());
        }
        // The owner was not selected, so they keep the studio.
        assertEquals(owner.getStudioId(), onServer(owner.getId()).getStudioId());
    }

    @Test
    public void aFailedRemovalPutsTheMasterBack() {
        studioOwner();
        studioMaster("+380501110002", "Olga Studio");
        FragmentMastersStudioBinding b = openRoster();
        row(b, 1).mainWidget.performLongClick();
        b.mastersFragmentRemoveMaster.performClick();
        // The server stops after the dialog opens but before Apply, so only the removal request
        // fails.
        server.stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnApply).performClick();
        waitFor(() -> b.mastersFragmentRemoveMaster.getVisibility() == View.GONE);
        // Once the failure is handled, the removed master's row is back in its old place.
        assertEquals(Arrays.asList("Anna Owner", "Olga Studio"), names(b));
    }
}
