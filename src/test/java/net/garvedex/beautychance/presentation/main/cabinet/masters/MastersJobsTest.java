/*
 * Covers a category's masters list as a client sees it. It checks which masters are shown for the
 * device's place and where that place comes from: a GPS fix, stored coordinates, or a city chosen
 * after the permission is denied. It also covers pull-to-refresh, offline reading of masters
 * already stored on the device, the empty state and paging. Each test seeds the server through
 * MastersTestBase, opens the list with openMasters and waits for rows with waitForRows before
 * reading names or row bindings.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The masters list of a service category. */
public class MastersJobsTest extends MastersTestBase {

    @Test
    public void mastersNearTheDeviceAndATapOpensTheCabinet() {
        JsonObject near = master("+380500000001", "Near Nails", 50.46, 30.53, 1);
        master("+380500000002", "Far Nails", 49.84, 24.03, 1);
        master("+380500000003", "Near Hair", 50.44, 30.51, 3);
        deviceAt(KYIV_LAT, KYIV_LNG);

        RecyclerView list = openMasters(0);
        waitForRows(list, 1);
        // Far Nails is in Lviv and Near Hair is in category 3, so only one row remains.
        assertEquals(List.of("Near Nails"), names(list));
        // The expected text matches the distance from the Kyiv fix. 0.01° of latitude is about
        // 1.11 km and 0.01° of longitude at latitude 50.45 is about 0.71 km, giving about 1.32 km,
        // shown to one decimal as 1.3.
        assertEquals("1.3 " + main.getString(R.string.km), row(list, 0).distance.getText().toString());

        row(list, 0).mainWidget.performClick();
        waitFor(() -> shown() instanceof CabinetFragment);
        User opened = shown().getArguments().getParcelable("user_extra");
        assertEquals(near.get("id").getAsLong(), opened.getId());
        assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void storedLocationIsUsedWithoutAskingAndRefreshReloads() {
        master("+380500000002", "Lviv Nails", 49.84, 24.03, 1);
        // Coordinates stored as strings under "lat" and "lng" are used instead of a fix, and
        // deviceAt is not called, so no permission is granted.
        component().provideSharedPreferences().edit().putString("lat", "49.83").putString("lng", "24.02").apply();

        RecyclerView list = openMasters(0);
        waitForRows(list, 1);
        assertEquals(List.of("Lviv Nails"), names(list));
        // No permission request was made, because the stored place was enough.
        assertNull(shadowOf(main).getLastRequestedPermission());

        // A master added after the first load can only appear through a reload.
        master("+380500000004", "New Lviv Nails", 49.85, 24.04, 1);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swiperefresh);
        // Calling the listener read from the layout's private field acts like a user's swipe;
        // setRefreshing alone would not notify it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitForRows(list, 2);
        assertEquals(List.of("Lviv Nails", "New Lviv Nails"), names(list));
    }

    @Test
    public void offlineTheCategoryFiltersTheMastersStoredOnTheDevice() {
        master("+380500000002", "Lviv Nails", 49.84, 24.03, 1);
        master("+380500000006", "Lviv Pedicure", 49.85, 24.04, 2);
        component().provideSharedPreferences().edit().putString("lat", "49.83").putString("lng", "24.02").apply();
        // Each category once online, so both masters are stored on the device.
        waitForRows(openMasters(1), 1);
        // Back returns to the Services screen, where openCategory expects to find the categories.
        main.onBackPressed();
        waitForRows(openCategory(0), 1);
        main.onBackPressed();

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline for the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView list = openCategory(0);
        waitForRows(list, 1);
        // The pedicure master of the other category is stored too, so the single row shows the
        // offline read still filters by category.
        assertEquals(List.of("Lviv Nails"), names(list));
    }

    @Test
    public void noMastersShowsTheEmptyState() {
        deviceAt(KYIV_LAT, KYIV_LNG);
        openMasters(0);
        View empty = main.findViewById(R.id.empty_masters);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.empty_masters),
                ((TextView) main.findViewById(R.id.empty_masters_text)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        for (int i = 0; i < 25; i++) {
            // Latitudes step by 0.001°, about 111 m, so all 25 masters stay near Kyiv; the
            // two-digit index keeps each phone number distinct.
            master(String.format("+3805000001%02d", i), "Master " + i, 50.45 + i * 0.001, 30.52, 1);
        }
        deviceAt(KYIV_LAT, KYIV_LNG);

        RecyclerView list = openMasters(0);
        // The first page holds 20 rows; showing row 19, the last one, is expected to fetch the
        // remaining 5.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        // After scrolling, row 24 must be bound before row() can read it.
        waitFor(() -> list.findViewHolderForAdapterPosition(24) != null);
        assertEquals("Master 24", row(list, 24).masterName.getText().toString());
    }

    @Test
    @Config(shadows = LvivGeocoder.class)
    public void withoutLocationTheChosenCityIsStoredAndLoaded() {
        master("+380500000002", "Lviv Nails", 49.84, 24.03, 1);
        RecyclerView list = openMasters(0);
        // The location permission request is answered with a denial: the city chooser opens.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial nothing loads until a city is chosen.
        assertEquals(0, list.getAdapter().getItemCount());

        // "Lv" is enough, since LvivGeocoder answers any name beginning with "lv", ignoring case.
        chooseCity("Lv");
        waitForRows(list, 1);
        assertEquals(List.of("Lviv Nails"), names(list));
        // The coordinates LvivGeocoder gave for the chosen city are saved as strings; the "0"
        // default would fail these checks if nothing had been stored.
        assertEquals(49.84, Double.parseDouble(component().provideSharedPreferences().getString("lat", "0")), 1e-4);
        assertEquals(24.03, Double.parseDouble(component().provideSharedPreferences().getString("lng", "0")), 1e-4);
    }
}
