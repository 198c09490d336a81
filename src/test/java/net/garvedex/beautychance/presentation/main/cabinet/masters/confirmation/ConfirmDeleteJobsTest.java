/*
 * Checks the confirmation dialog for removing one master from a studio. The dialog is opened by
 * calling showConfirmDialog on the roster fragment with the master bound to a roster row.
 * rosterWithOlga must run first: it creates the owner, adds a second master on the server, opens
 * the roster and keeps its binding and that master's id. Confirming should clear the master's
 * studio id on the server and locally and drop the row. Declining, or confirming while the server
 * is stopped, leaves both rows in place.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogConfirmDeleteBinding;
import net.garvedex.beautychance.databinding.FragmentMastersStudioBinding;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.StudioTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The one-master delete confirmation. Nothing in the app calls MastersFragment.showConfirmDialog,
 * so the test opens it through that public call on the studio's roster.
 */
public class ConfirmDeleteJobsTest extends StudioTestBase {

    /**
     * Roster binding from openRoster; row and names read from it.
     */
    private FragmentMastersStudioBinding roster;
    /**
     * Server id of the added master, used for the server and local store lookups.
     */
    private long olgaId;

    private DialogConfirmDeleteBinding confirmFor(int position) {
        User master = row(roster, position).getMaster();
        ((MastersFragment) current()).showConfirmDialog(master);
        // Pending transactions are run so the dialog fragment is added before it is looked up by
        // tag.
        main.getSupportFragmentManager().executePendingTransactions();
        ConfirmDeleteDialog dialog = (ConfirmDeleteDialog) main.getSupportFragmentManager().findFragmentByTag("ConfirmDeleteDialog");
        // Idling lets the dialog build its view before its binding is read.
        idle();
        return DataBindingUtil.getBinding(dialog.getView());
    }

    private boolean dialogOpen() {
        // Pending transactions are run first so a dismissal that was only just posted shows up in
        // the lookup.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag("ConfirmDeleteDialog") != null;
    }

    private void rosterWithOlga() {
        studioOwner();
        JsonObject olga = studioMaster("+380501110002", "Olga Studio");
        olgaId = olga.get("id").getAsLong();
        roster = openRoster();
        // The owner is listed first and the added master second, so position 1 is the master the
        // tests remove.
        assertEquals(Arrays.asList("Anna Owner", "Olga Studio"), names(roster));
    }

    @Test
    public void confirmingRemovesTheMasterFromTheStudio() {
        rosterWithOlga();
        DialogConfirmDeleteBinding confirm = confirmFor(1);
        assertEquals(main.getString(R.string.confirm_delete_master_title), confirm.confirmDeleteTitle.getText().toString());

        confirm.confirmDeleteYes.performClick();
        waitFor(() -> !dialogOpen());
        // MasterRemovedEvent takes the row off the roster.
        assertEquals(Collections.singletonList("Anna Owner"), names(roster));
        assertNull(onServer(olgaId).getStudioId());
        assertNull(component().provideUserInfoLocal().getUserById(olgaId).blockingGet().getStudioId());
    }

    @Test
    public void noKeepsTheMasterAndAFailedRemovalIsReported() {
        rosterWithOlga();
        confirmFor(1).confirmDeleteNo.performClick();
        waitFor(() -> !dialogOpen());
        assertEquals(Arrays.asList("Anna Owner", "Olga Studio"), names(roster));
        assertEquals(owner.getStudioId(), onServer(olgaId).getStudioId());

        DialogConfirmDeleteBinding confirm = confirmFor(1);
        // The server is stopped after the dialog opens but before Yes. The removal request then
        // fails, yet the dialog still closes, the failure toast shows and both rows remain.
        server.stop();
        confirm.confirmDeleteYes.performClick();
        waitFor(() -> !dialogOpen());
        assertEquals(main.getString(R.string.failed_remove_master), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Anna Owner", "Olga Studio"), names(roster));
    }
}
