/*
 * Exercises the filter dialog over a category's masters list. A wider distance and a chosen city
 * each change the list only once Apply is pressed, "select on map" opens the map for the category
 * shown, and without a network the filter does not open at all. Masters are created on the server
 * through MastersTestBase before the screen opens, and each test places the device in Kyiv.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.discrete_seek_bar.DiscreteSeekBar;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The filter dialog of the masters list. */
public class MastersFilterJobsTest extends MastersTestBase {

    @Test
    public void aWiderDistanceReloadsOnApply() {
        master("+380500000001", "Near Nails", 50.46, 30.53, 1);
        master("+380500000005", "Bila Tserkva Nails", 49.80, 30.11, 1);
        deviceAt(KYIV_LAT, KYIV_LNG);
        RecyclerView list = openMasters(0);
        // At first only the master about 1.3 km away is listed, so the starting radius leaves out
        // the one near Bila Tserkva, roughly 78 km south-west.
        waitForRows(list, 1);

        Dialog filter = openFilter();
        ((DiscreteSeekBar) filter.findViewById(R.id.filter_distance)).setProgress(100);
        filter.findViewById(R.id.btnApply).performClick();
        assertFalse(filter.isShowing());
        waitForRows(list, 2);
        assertEquals(List.of("Near Nails", "Bila Tserkva Nails"), names(list));
    }

    @Test
    @Config(shadows = LvivGeocoder.class)
    public void aCityFromThePlacesStandInAppliesOnApply() {
        master("+380500000001", "Near Nails", 50.46, 30.53, 1);
        master("+380500000002", "Lviv Nails", 49.84, 24.03, 1);
        deviceAt(KYIV_LAT, KYIV_LNG);
        RecyclerView list = openMasters(0);
        waitForRows(list, 1);

        Dialog filter = openFilter();
        filter.findViewById(R.id.filter_city).performClick();
        chooseCity("Lviv");
        assertEquals("Lviv", ((TextView) filter.findViewById(R.id.filter_city)).getText().toString());
        // Choosing a city only updates the dialog's field; the list keeps its old row until Apply.
        assertEquals(List.of("Near Nails"), names(list));

        filter.findViewById(R.id.btnApply).performClick();
        // Checking the bound name as well as the count waits past the moment when the old single
        // row is still displayed.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null
                && names(list).equals(List.of("Lviv Nails")));
    }

    @Test
    public void selectOnMapOpensTheMapOfTheCategory() {
        deviceAt(KYIV_LAT, KYIV_LNG);
        openMasters(1);
        Dialog filter = openFilter();
        filter.findViewById(R.id.select_on_map).performClick();
        assertFalse(filter.isShowing());
        waitFor(() -> shown() instanceof MapFragment);
        // Category position 1 on the Services screen is expected to carry id 2, just as position 0
        // carries id 1.
        assertEquals(2L, shown().getArguments().getLong("category_id"));
    }

    @Test
    public void offlineTheFilterShowsTheConnectionError() {
        deviceAt(KYIV_LAT, KYIV_LNG);
        openMasters(0);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the filter button shows the connection toast and opens no
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.filter_button).performClick();
        assertEquals(main.getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
