/*
 * Drives the masters map end to end: a client opens a category's masters, picks the map from the
 * filter dialog, and the map is reached through the child SupportMapFragment. Call openMap before
 * map(), since map() waits for the fragment that openMap brings up. One test checks the markers,
 * the camera and the info window that leads to a cabinet. The other checks that without location
 * permission the map hands back to the masters list and no error reaches RxJava's global handler.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ViewMasterMapInfoWindowBinding;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;

/** The masters map of a category (filter → "select on map"). */
public class MapJobsTest extends MastersTestBase {

    private void openMap() {
        openMasters(0);
        Dialog filter = openFilter();
        filter.findViewById(R.id.select_on_map).performClick();
        waitFor(() -> shown() instanceof MapFragment);
    }

    private GoogleMap map() {
        // A one-element array lets the getMapAsync callback hand the map back, because a lambda
        // may only capture effectively final locals; waitFor then polls until the slot is set.
        GoogleMap[] map = new GoogleMap[1];
        waitFor(() -> shown().getChildFragmentManager().findFragmentByTag("SupportMapFragment") != null);
        ((SupportMapFragment) shown().getChildFragmentManager().findFragmentByTag("SupportMapFragment")).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    @Test
    public void categoryMastersAreClusteredMarkersAndTheInfoWindowOpensTheCabinet() {
        master("+380500000001", "Kyiv Nails", 50.4501, 30.5201, 1);
        master("+380500000002", "Kyiv Nails Too", 50.4502, 30.5202, 1);
        JsonObject lviv = master("+380500000003", "Lviv Nails", 49.84, 24.03, 1);
        master("+380500000004", "Kyiv Hair", 50.45, 30.52, 3);
        deviceAt(KYIV_LAT, KYIV_LNG);
        openMap();

        GoogleMap map = map();
        // Three masters are in category id 1 and one is in category 3. The two Kyiv ones differ by
        // 0.0001° in each coordinate, so two markers means they share one cluster, Lviv has its
        // own marker, and the category-3 master has none.
        waitFor(() -> map.getMarkers().size() == 2);
        List<Marker> markers = map.getMarkers();
        // Lviv is at latitude 49.84 and the Kyiv cluster near 50.45, so a latitude below 50 picks
        // the Lviv marker whatever the list order.
        Marker lvivMarker = markers.get(0).getPosition().latitude < 50 ? markers.get(0) : markers.get(1);
        // The camera starts on the device's fix from deviceAt, not on a master.
        assertEquals(KYIV_LAT, map.getCameraPosition().target.latitude, 1e-6);

        View window = map.clickMarker(lvivMarker);
        ViewMasterMapInfoWindowBinding info = DataBindingUtil.getBinding(window);
        assertEquals("Lviv Nails", info.tvMasterName.getText().toString());
        map.clickInfoWindow(lvivMarker);
        waitFor(() -> shown() instanceof CabinetFragment);
        assertEquals(lviv.get("id").getAsLong(), shown().getArguments().<User>getParcelable("user_extra").getId());
    }

    @Test
    public void withoutLocationPermissionTheMapGoesBack() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here instead of going to the default handler,
        // so the test can assert there were none; the finally block restores the default.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            openMasters(0);
            ShadowDialog.getLatestDialog().dismiss();
            Dialog filter = openFilter();
            filter.findViewById(R.id.select_on_map).performClick();
            // deviceAt was never called, so the permission is missing. The map is expected to
            // remove itself, leaving the masters list on top with a single back-stack entry.
            waitFor(() -> shown() instanceof MastersFragment && main.getSupportFragmentManager().getBackStackEntryCount() == 1);
            assertEquals(List.of(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
