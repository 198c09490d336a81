/*
 * Drives the news feed end to end under Robolectric. Each test seeds a backend through the base
 * class helpers (remoteUser, signIn, call), sets a location in one of three ways, starts the app
 * from the splash screen and reads the feed rows through their data bindings. The location comes
 * from preferences written by storeLocation, from a simulated device fix, or from a city picked in
 * the chooser dialog after permission is denied. The list helpers share one path: feedList finds
 * the RecyclerView, scrollTo moves to a position and idles the main looper, and row reads the
 * laid-out holder, so every row is read only after a scroll.
 */
package net.garvedex.beautychance.presentation.feed;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListFeedItemBinding;
import net.garvedex.beautychance.presentation.feed.common.FeedNailsViewPager;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed near the user's location, with paging, refresh, points and its errors. */
public class FeedJobsTest extends JobTestBase {

    /** Another master 1.3 km from the stored point posts the given number of news items. */
    private JsonObject authorWithNews(int count) {
        // The author sits 0.01 degrees north and east of the point the tests store. At latitude
        // 50.45 that is about 1.11 km north and 0.71 km east, roughly 1.32 km, which the rows show
        // as 1.3 km.
        JsonObject author = remoteUser("+380501110000", 1, "Olga Nails", 50.46, 30.53);
        // Posts go one at a time with the author's token, so item i is posted i-th. The tests
        // expect the last one posted at the top: News 9 at row 0 and News 0 at row 9.
        for (int i = 0; i < count; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("description", "News " + i);
            news.addProperty("date", "2030-01-15 10:00:00");
            news.addProperty("image", "images/photos/" + i + ".jpg");
            news.addProperty("lat", 50.46);
            news.addProperty("lng", 30.53);
            call("POST", "api/v2/feeds", author.get("token").getAsString(), news);
        }
        return author;
    }

    /**
     * Writes the point as strings under lat and lng, the same form the chooser test later reads
     * back as 50.45. apply() updates the in-memory preferences at once, so a startFromSplash that
     * follows sees the point.
     */
    private static void storeLocation(double lat, double lng) {
        component().provideSharedPreferences().edit()
                .putString("lat", String.valueOf(lat)).putString("lng", String.valueOf(lng)).apply();
    }

    /**
     * Reaches the feed fragment through page 0 of the root pager's adapter.
     */
    private static FeedFragment feedFragment(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.feedNailsPager);
        return (FeedFragment) ((FeedNailsViewPager) pager.getAdapter()).getItem(0);
    }

    private static RecyclerView feedList(MainActivity main) {
        return main.findViewById(R.id.containerFeed);
    }

    /**
     * Counts adapter rows, including the paging row. Before the first load sets an adapter, the
     * count is 0 instead of a null dereference.
     */
    private static int items(MainActivity main) {
        RecyclerView list = feedList(main);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Idling the main looper lets the RecyclerView lay out the new position and run whatever
     * reaching it triggers, such as loading the next page.
     */
    private static void scrollTo(MainActivity main, int position) {
        feedList(main).scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that are laid out, hence the scroll
     * first.
     */
    private static ListFeedItemBinding row(MainActivity main, int position) {
        scrollTo(main, position);
        return DataBindingUtil.getBinding(feedList(main).findViewHolderForAdapterPosition(position).itemView);
    }

    /** Pulls the list down as far as the refresh listener is concerned. */
    private static void pullToRefresh(MainActivity main) {
        // Reads the refresh listener from the support library's private mListener field and calls
        // it directly, so no touch gesture is needed. If that field were renamed, every refresh in
        // these tests would fail.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swiperefresh);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(swipe, "mListener");
        listener.onRefresh();
    }

    @Test
    public void masterSeesNewsNearStoredLocationPagesAndOpensAuthorAndImage() {
        // Ten news items make one full page of 8 plus a second page of 2.
        JsonObject author = authorWithNews(10);
        signIn("+380501112233", 1, "Anna Master");
        JsonObject refill = new JsonObject();
        refill.addProperty("type", "refill");
        refill.addProperty("count", 5);
        // Must follow signIn, because the refill is bought with the auth token that signIn stored.
        // The assertions below expect it to bring the shown points to 15.
        call("POST", "api/v2/purchases", component().provideSharedPreferences().getString("auth_token", null), refill);
        // Stored before startFromSplash so the feed's first load already has a point to measure
        // from.
        storeLocation(50.45, 30.52);

        MainActivity main = startFromSplash();
        // first page of 8 plus the paging row
        waitFor(() -> items(main) == 9);
        ListFeedItemBinding first = row(main, 0);
        assertEquals("Olga Nails", first.feedUserName.getText().toString());
        assertEquals("News 9", first.feedDescription.getText().toString());
        // This is the 1.3 km worked out at authorWithNews.
        assertEquals("1.3 km", first.distance.getText().toString());
        // masters see their points from purchases/points, also stored as Money
        TextView points = main.findViewById(R.id.points);
        waitFor(() -> "15".equals(points.getText().toString()));
        assertEquals(View.VISIBLE, points.getVisibility());
        // The points are mirrored into preferences under Money. The default of 10 in getInt
        // applies only if nothing was stored.
        assertEquals(15, component().provideSharedPreferences().getInt("Money", 10));

        // scrolling to the end loads the next page (the last two)
        scrollTo(main, 8);
        // Ten news rows plus the paging row; the oldest, News 0, is at row 9.
        waitFor(() -> items(main) == 11);
        assertEquals("News 0", row(main, 9).feedDescription.getText().toString());

        // the image opens full screen
        row(main, 0).feedImage.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertNotNull(zoom.findViewById(R.id.imageDialog));
        zoom.dismiss();

        // the author opens the author's cabinet
        row(main, 0).feedUserImage.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CabinetFragment);
        Fragment cabinet = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The cabinet receives the tapped author as a User parcelable under user_extra, and its id
        // must match the one the backend returned.
        assertEquals(author.get("id").getAsLong(),
                ((User) cabinet.getArguments().getParcelable("user_extra")).getId());
    }

    @Test
    public void fusedLocationFromTheDeviceLoadsNewsNearIt() {
        authorWithNews(1);
        signIn("+380501112233", 0, "Ira Client");
        // With the permission granted, the fragment is expected to use the device's fix instead of
        // a stored or chosen place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.50);
        fix.setLongitude(30.53);
        // The fix lies 0.04 degrees of latitude north of the author, about 111.2 km per degree
        // times 0.04, or 4.45 km, shown as 4.4 km.
        fix.setTime(System.currentTimeMillis());

        MainActivity main = startFromSplash();
        // The fix is simulated again on every poll because the test cannot tell when the fragment
        // registers its location listener. A single early call could be lost.
        waitFor(() -> {
            shadowOf(manager).simulateLocation(fix);
            return items(main) == 2;
        });
        // distance counted from the device's fix: 0.04 degrees of latitude
        assertEquals("4.4 km", row(main, 0).distance.getText().toString());
        // a client sees no points
        assertEquals(View.GONE, main.findViewById(R.id.points).getVisibility());
    }

    /** Types "Kyiv" into the location chooser and taps the one place it offers. */
    private static void chooseKyiv(AlertDialog chooser) {
        ((SearchView) chooser.findViewById(R.id.location_choosing_search)).setQuery("Kyiv", false);
        // Setting the query without submitting is expected to fill the place list as the name is
        // typed. The wait holds until exactly one place is offered.
        RecyclerView places = chooser.findViewById(R.id.location_choosing_container);
        waitFor(() -> places.getAdapter().getItemCount() == 1);
        // The dialog's list is given a fixed 1000 by 1000 size and laid out so it has a child
        // view. Without this, getChildAt(0) would return null.
        places.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 1000, 1000);
        places.getChildAt(0).performClick();
    }

    /** The device's geocoder, finding Kyiv for any name (Robolectric's own finds nothing). */
    @Implements(Geocoder.class)
    public static class KyivGeocoder {
        /**
         * Ignores name and max and answers through the listener form of getFromLocationName. It
         * returns a single Kyiv address at 50.45, 30.52, the same point storeLocation writes in
         * the other tests.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address kyiv = new Address(Locale.US);
            kyiv.setLocality("Kyiv");
            kyiv.setCountryName("Ukraine");
            kyiv.setLatitude(50.45);
            kyiv.setLongitude(30.52);
            listener.onGeocode(Collections.singletonList(kyiv));
        }
    }

    @Test
    @Config(shadows = KyivGeocoder.class)
    public void withoutPermissionTheChosenCityIsUsedAndRefreshWaitsForALocation() {
        // A single news item near the city, so the list shows two rows once the place is chosen.
        JsonObject author = authorWithNews(1);
        signIn("+380501112233", 1, "Anna Master");

        MainActivity main = startFromSplash();
        FeedFragment feed = feedFragment(main);
        // Delivers a denied location permission straight to the fragment, which is expected to
        // open the location chooser in response.
        feed.onRequestPermissionsResult(126, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());

        // no location yet: refresh only says so
        pullToRefresh(main);
        assertEquals("Your location is not known yet", ShadowToast.getTextOfLatestToast());

        chooseKyiv(chooser);
        waitFor(() -> items(main) == 2);
        assertFalse(chooser.isShowing());
        // Choosing the place stores its latitude through String.valueOf, hence the text 50.45.
        assertEquals("50.45", component().provideSharedPreferences().getString("lat", null));
        assertEquals("1.3 km", row(main, 0).distance.getText().toString());

        // a pull now reloads from the first page, with the news posted meanwhile
        JsonObject news = new JsonObject();
        news.addProperty("description", "Fresh");
        news.addProperty("date", "2030-01-16 10:00:00");
        news.addProperty("lat", 50.46);
        news.addProperty("lng", 30.53);
        // Posted after the first load, so only a reload from page one can put it at the top,
        // making three rows.
        call("POST", "api/v2/feeds", author.get("token").getAsString(), news);
        pullToRefresh(main);
        waitFor(() -> items(main) == 3);
        assertEquals("Fresh", row(main, 0).feedDescription.getText().toString());
        // The refreshing indicator must be cleared once the reload completes.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swiperefresh)).isRefreshing());
    }

    /** The device's geocoder, offering Kyiv while the name is typed but finding no place for the chosen one. */
    @Implements(Geocoder.class)
    public static class LostPlaceGeocoder {
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // Only the exact query Kyiv gets a result; any other name gets an empty list. The test
            // expects the lookup for the chosen place to come back empty this way.
            if (name.equals("Kyiv")) {
                new KyivGeocoder().getFromLocationName(name, max, listener);
            } else {
                listener.onGeocode(Collections.emptyList());
            }
        }
    }

    @Test
    @Config(shadows = LostPlaceGeocoder.class)
    public void aChosenCityThatIsNotFoundLeavesTheChooserOpen() {
        signIn("+380501112233", 0, "Ira Client");
        MainActivity main = startFromSplash();
        feedFragment(main).onRequestPermissionsResult(126, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooseKyiv(chooser);
        // Lets pending work settle before checking that nothing was stored.
        waitForIdle();

        assertTrue(chooser.isShowing());
        // An absent lat shows that the failed lookup stored no location.
        assertNull(component().provideSharedPreferences().getString("lat", null));
    }

    @Test
    public void emptyFeedAndLoadFailure() {
        signIn("+380501112233", 0, "Ira Client");
        storeLocation(50.45, 30.52);
        MainActivity main = startFromSplash();
        // nothing near: the empty text for a client
        waitFor(() -> main.findViewById(R.id.emptyFeed).getVisibility() == View.VISIBLE);
        assertEquals("No news near you yet", ((TextView) main.findViewById(R.id.emptyFeedText)).getText().toString());

        // Stopping the backend makes the next load fail. That failure must show the error toast
        // and end the refresh state.
        server.stop();
        pullToRefresh(main);
        waitFor(() -> ShadowToast.showedToast("Could not load the news"));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swiperefresh)).isRefreshing());
    }
}
