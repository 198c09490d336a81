/*
 * Checks the bottom navigation of MainActivity. Each tab view is clicked, and the fragment in
 * R.id.container is compared with the expected screen. A master's user tab opens the cabinet,
 * while a client's opens the client profile. The master test also shows that opening a service
 * category adds one back stack entry and that the next tab switch clears it. The two tests differ
 * in signIn's middle argument, 1 for the master and 0 for the client.
 */
package net.garvedex.beautychance.presentation.main;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemServicesBinding;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsRootFragment;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserFragment;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen and its bottom tabs. */
public class MainActivityTest extends JobTestBase {

    /**
     * Clicks the tab view and calls waitFor with a condition that already holds. It then returns
     * the fragment in R.id.container.
     */
    private static Fragment tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void masterSwitchesTheBottomTabs() {
        signIn("+380501112233", 1, "Anna Master");
        MainActivity main = startFromSplash();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FeedNailsRootFragment);
        // The photo tab starts selected, matching the feed fragment shown first.
        assertTrue(main.findViewById(R.id.menu_bottom_photo).isSelected());

        assertTrue(tap(main, R.id.menu_bottom_list) instanceof ServicesFragment);
        assertTrue(tap(main, R.id.menu_bottom_user) instanceof CabinetFragment);
        assertTrue(tap(main, R.id.menu_bottom_contacts) instanceof ContactsFragment);
        assertTrue(tap(main, R.id.menu_bottom_settings) instanceof SettingsFragment);
        // Selection follows the last tab tapped: settings is now selected and photo is not.
        assertTrue(main.findViewById(R.id.menu_bottom_settings).isSelected());
        assertFalse(main.findViewById(R.id.menu_bottom_photo).isSelected());

        // A category opens its masters on the back stack; the next tab switch clears it.
        tap(main, R.id.menu_bottom_list);
        RecyclerView categories = main.findViewById(R.id.containerServices);
        // Waits until the first category row is laid out before reading its binding, since
        // findViewHolderForAdapterPosition returns null until then.
        waitFor(() -> categories.findViewHolderForAdapterPosition(0) != null);
        ListItemServicesBinding manicure = DataBindingUtil.getBinding(categories.findViewHolderForAdapterPosition(0).itemView);
        manicure.servicesIcon.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MastersFragment);
        // Exactly one back stack entry exists: the masters list pushed over the services tab.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(tap(main, R.id.menu_bottom_photo) instanceof FeedNailsRootFragment);
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void clientUserTabOpensTheClientProfile() {
        signIn("+380501112244", 0, "Olga Client");
        MainActivity main = startFromSplash();
        assertTrue(tap(main, R.id.menu_bottom_user) instanceof ProfileUserFragment);
    }
}
