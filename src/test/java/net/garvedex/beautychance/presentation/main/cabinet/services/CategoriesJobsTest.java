/*
 * Exercises the services tab as a signed-in client. Online, the category list loads six items, and
 * tapping the icon of the second item pushes the masters screen with that category's title and id.
 * Offline, the empty view shows the connection error text.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemServicesBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Service categories (ServicesFragment). */
public class CategoriesJobsTest extends JobTestBase {

    @Test
    public void categoriesLoadAndATapOpensItsMasters() {
        signIn("+380501112233", 0, "Olga Client");
        MainActivity main = startFromSplash();
        main.findViewById(R.id.menu_bottom_list).performClick();
        waitFor(() -> main.findViewById(R.id.containerServices) != null);
        RecyclerView list = main.findViewById(R.id.containerServices);
        // The test waits for both the item count and the view holder at position 1, because the
        // next lines read that item's laid-out view.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.findViewHolderForAdapterPosition(1) != null);

        View pedicure = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Pedicure", ((TextView) pedicure.findViewById(R.id.services_title)).getText().toString());
        ((ListItemServicesBinding) DataBindingUtil.getBinding(pedicure)).servicesIcon.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MastersFragment);

        Fragment masters = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Pedicure", masters.getArguments().getString("serviceTitle"));
        // The category at position 1 is expected to carry id 2 in the arguments passed to the
        // masters screen.
        assertEquals(2L, masters.getArguments().getLong("serviceId"));
        // One back-stack entry means Back returns to the category list, and the bottom tab is no
        // longer marked as selected.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.findViewById(R.id.menu_bottom_list).isSelected());
    }

    @Test
    public void offlineShowsTheConnectionError() {
        signIn("+380501112233", 0, "Olga Client");
        MainActivity main = startFromSplash();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network after the app starts but before the tab is opened makes the
        // tab's first load run offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.menu_bottom_list).performClick();
        waitFor(() -> main.findViewById(R.id.empty_masters_text) != null);

        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_masters).getVisibility());
        assertEquals(main.getString(R.string.no_connection_error),
                ((TextView) main.findViewById(R.id.empty_masters_text)).getText().toString());
    }
}
