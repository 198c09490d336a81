/*
 * Opens the city map through the Navigator from the activity's component, since no screen leads
 * there. It checks that CityMapFragment replaces the container with no back stack entry and hosts
 * a Google map that has no markers.
 */
package net.garvedex.beautychance.presentation.main.cabinet.citymap;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The city map: nothing in the app calls it, so it is opened through Navigator.showMap(). */
public class CityMapJobsTest extends JobTestBase {

    @Test
    public void showMapOpensAnEmptyCityMap() {
        signIn("+380501112233", 0, "Olga Client");
        MainActivity main = startFromSplash();
        main.getComponent().provideNavigator().showMap();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CityMapFragment);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The map is a child fragment, found by its tag once the city map fragment has added it.
        waitFor(() -> shown.getChildFragmentManager().findFragmentByTag("SupportMapFragment") != null);

        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        Fragment map = shown.getChildFragmentManager().findFragmentByTag("SupportMapFragment");
        // The map fragment's view sits directly inside the layout's R.id.map view.
        assertEquals(R.id.map, ((View) map.getView().getParent()).getId());
        // A one-element array lets the callback lambda store the map, since a lambda cannot assign
        // a local variable.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) map).getMapAsync(m -> ready[0] = m);
        waitFor(() -> ready[0] != null);
        assertEquals(0, ready[0].getMarkers().size());
    }
}
