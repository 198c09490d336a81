package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.Manifest;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemMastersBinding;
import net.garvedex.beautychance.databinding.ListItemServicesBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J22 the masters list of a service category. */
public class MastersJobsTest extends JobTestBase {

    static final double KYIV_LAT = 50.45, KYIV_LNG = 30.52;

    MainActivity main;

    /** A visible master on the server in the category. */
    JsonObject master(String phone, String name, double lat, double lng, long category) {
        JsonObject m = remoteUser(phone, 1, name, lat, lng);
        JsonObject change = new JsonObject();
        JsonArray categories = new JsonArray();
        categories.add(category);
        change.add("categories", categories);
        call("PUT", "api/v2/users/" + m.get("id").getAsLong(), m.get("token").getAsString(), change);
        return m;
    }

    /** Location permission granted and the device's last fix. */
    static void deviceAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A client opens Services and taps the category at this position (Manicure is 0, id 1). */
    RecyclerView openMasters(int position) {
        signIn("+380501110000", 0, "Olga Client");
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_list).performClick();
        waitFor(() -> main.findViewById(R.id.containerServices) != null);
        RecyclerView categories = main.findViewById(R.id.containerServices);
        waitFor(() -> categories.findViewHolderForAdapterPosition(position) != null);
        ListItemServicesBinding category = DataBindingUtil.getBinding(categories.findViewHolderForAdapterPosition(position).itemView);
        category.servicesIcon.performClick();
        waitFor(() -> shown() instanceof MastersFragment && main.findViewById(R.id.containerMasters) != null);
        return main.findViewById(R.id.containerMasters);
    }

    static ListItemMastersBinding row(RecyclerView list, int position) {
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(row(list, i).masterName.getText().toString());
        }
        return names;
    }

    static void waitForRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
    }

    @Test
    public void mastersNearTheDeviceAndATapOpensTheCabinet() {
        JsonObject near = master("+380500000001", "Near Nails", 50.46, 30.53, 1);
        master("+380500000002", "Far Nails", 49.84, 24.03, 1);
        master("+380500000003", "Near Hair", 50.44, 30.51, 3);
        deviceAt(KYIV_LAT, KYIV_LNG);

        RecyclerView list = openMasters(0);
        waitForRows(list, 1);
        assertEquals(List.of("Near Nails"), names(list));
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
        component().provideSharedPreferences().edit().putString("lat", "49.83").putString("lng", "24.02").apply();

        RecyclerView list = openMasters(0);
        waitForRows(list, 1);
        assertEquals(List.of("Lviv Nails"), names(list));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        master("+380500000004", "New Lviv Nails", 49.85, 24.04, 1);
        SwipeRefreshLayout refresh = main.findViewById(R.id.swiperefresh);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitForRows(list, 2);
        assertEquals(List.of("Lviv Nails", "New Lviv Nails"), names(list));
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
            master(String.format("+3805000001%02d", i), "Master " + i, 50.45 + i * 0.001, 30.52, 1);
        }
        deviceAt(KYIV_LAT, KYIV_LNG);

        RecyclerView list = openMasters(0);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        waitFor(() -> list.findViewHolderForAdapterPosition(24) != null);
        assertEquals("Master 24", row(list, 24).masterName.getText().toString());
    }

    @Test
    public void withoutLocationTheCityChooserOpens() {
        RecyclerView list = openMasters(0);
        // The permission request is answered with a denial.
        shown().onRequestPermissionsResult(126, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.location_choosing_search));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
