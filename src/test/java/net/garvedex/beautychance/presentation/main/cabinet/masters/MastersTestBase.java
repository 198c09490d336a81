/*
 * Helpers for tests that open a category's masters as a client would. They create masters on the
 * server with a category and place the device. They walk from the splash screen to the Services
 * screen and into a category, then read rows, names, the filter dialog and the city chooser.
 * openMasters must run first, because it sets main, which shown(), openCategory and openFilter
 * read. Row readers need bound rows, which waitForRows ensures. LvivGeocoder replaces the platform
 * geocoder only in tests that list it in @Config.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemMastersBinding;
import net.garvedex.beautychance.databinding.ListItemServicesBinding;
import net.garvedex.beautychance.presentation.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opens the masters of a category as a client would, with masters on the server. */
public abstract class MastersTestBase extends JobTestBase {

    /**
     * The device's place in most tests; masters are placed near to it or far from it.
     */
    protected static final double KYIV_LAT = 50.45, KYIV_LNG = 30.52;

    /**
     * Set by openMasters; null before that call.
     */
    protected MainActivity main;

    /** A visible master on the server in the category. */
    protected JsonObject master(String phone, String name, double lat, double lng, long category) {
        // The returned JSON carries the user's id and token, and the PUT below uses them to assign
        // the single category as that user.
        JsonObject m = remoteUser(phone, 1, name, lat, lng);
        JsonObject change = new JsonObject();
        JsonArray categories = new JsonArray();
        categories.add(category);
        change.add("categories", categories);
        call("PUT", "api/v2/users/" + m.get("id").getAsLong(), m.get("token").getAsString(), change);
        return m;
    }

    /** Location permission granted and the device's last fix. */
    public static void deviceAt(double lat, double lng) {
        // With the permission granted, the app reads the fix without asking, unlike the tests that
        // skip deviceAt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    protected Fragment shown() {
        // The fragment in the main container, that is, the screen on top.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A client opens Services and taps the category at this position (Manicure is 0, id 1). */
    protected RecyclerView openMasters(int position) {
        // Signing in and starting from the splash screen replace main, so later category visits in
        // the same test go through openCategory instead.
        signIn("+380501110000", 0, "Olga Client");
        main = startFromSplash();
        main.findViewById(R.id.menu_bottom_list).performClick();
        return openCategory(position);
    }

    /** Taps the category at this position on the Services screen. */
    protected RecyclerView openCategory(int position) {
        waitFor(() -> main.findViewById(R.id.containerServices) != null);
        RecyclerView categories = main.findViewById(R.id.containerServices);
        // The category row must be bound before its binding can be read.
        waitFor(() -> categories.findViewHolderForAdapterPosition(position) != null);
        ListItemServicesBinding category = DataBindingUtil.getBinding(categories.findViewHolderForAdapterPosition(position).itemView);
        category.servicesIcon.performClick();
        // The list is looked up only once the masters fragment is on top, so the returned
        // RecyclerView is the masters list.
        waitFor(() -> shown() instanceof MastersFragment && main.findViewById(R.id.containerMasters) != null);
        return main.findViewById(R.id.containerMasters);
    }

    protected static ListItemMastersBinding row(RecyclerView list, int position) {
        // Reads the binding of a bound row; an unbound position has no holder, so callers wait
        // first, for example with waitForRows.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Reads every adapter position in order, and each must be bound, as row() requires.
     */
    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(row(list, i).masterName.getText().toString());
        }
        return names;
    }

    protected static void waitForRows(RecyclerView list, int count) {
        waitFor(() -> list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
    }

    /** Taps the filter button in the toolbar; answers the dialog it opened. */
    protected Dialog openFilter() {
        main.findViewById(R.id.filter_button).performClick();
        // Returns the latest dialog, which the offline test expects to be null when the click
        // opened none.
        return ShadowDialog.getLatestDialog();
    }

    /** The Geocoder behind the places stand-in: it knows one city, Lviv. */
    @Implements(Geocoder.class)
    public static class LvivGeocoder {
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address lviv = new Address(Locale.US);
            lviv.setLocality("Lviv");
            lviv.setAdminArea("Lviv Oblast");
            lviv.setCountryName("Ukraine");
            lviv.setLatitude(49.84);
            lviv.setLongitude(24.03);
            listener.onGeocode(name.toLowerCase(Locale.US).startsWith("lv") ? List.of(lviv) : List.of());
        }
    }

    /** Types the text into the open city chooser and taps the first city it offers. */
    protected void chooseCity(String text) {
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((SearchView) chooser.findViewById(R.id.location_choosing_search)).setQuery(text, false);
        RecyclerView cities = chooser.findViewById(R.id.location_choosing_container);
        waitFor(() -> cities.findViewHolderForAdapterPosition(0) != null);
        View city = cities.findViewHolderForAdapterPosition(0).itemView;
        // The first row's first child shows locality, region and country joined by commas, as set
        // in LvivGeocoder.
        assertEquals("Lviv, Lviv Oblast, Ukraine", ((TextView) ((ViewGroup) city).getChildAt(0)).getText().toString());
        city.performClick();
        // Waiting for the chooser to close makes sure the city was taken before the caller goes
        // on.
        waitFor(() -> !chooser.isShowing());
    }
}
