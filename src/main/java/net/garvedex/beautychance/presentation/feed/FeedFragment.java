/*
 * Shows a paged, location-based list of feed items, which the presenter fetches in pages of eight
 * for the current latitude and longitude. The location comes from one of three places: the
 * presenter's loadLocation once fine-location permission is granted, a location the presenter
 * already holds, or a place the user picks in a Places autocomplete dialog. Each of these stores
 * lat and lng, passes them to the adapter and asks for the first page. The scroll listener,
 * pull-to-refresh, the event handler and onFeedsLoaded share the paging fields, and each fresh
 * load resets offset and isLastPage before it requests. The GoogleApiClient is built in onCreate
 * and connected from onStart to onStop, and MASTER users also get a points display and a points
 * count download.
 */
package net.garvedex.beautychance.presentation.feed;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentFeedBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.locationdialog.LocationAdapter;
import net.garvedex.beautychance.presentation.events.NewsAddedEvent;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedDialog;
import net.garvedex.beautychance.presentation.feed.common.FeedRecyclerAdapter;
import net.garvedex.beautychance.utils.ConnectionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_feed)
public class FeedFragment extends BaseFragment<FragmentFeedBinding> implements FeedContract.View,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @Inject Navigator mNavigator;
    @Inject FeedPresenter mFeedPresenter;

    /**
     * Created in initView. The view callbacks below only send it change notifications, coordinates
     * and the last-page flag, never new items.
     */
    private FeedRecyclerAdapter adapter;
    /**
     * These hold the current search point, and both at zero means no location yet, which the
     * refresh listener checks before loading.
     */
    private double lat, lng;
    GoogleApiClient mGoogleApiClient;
    /**
     * Holds the start of the last page that has arrived. It is stepped by 8 in onFeedsLoaded, and
     * the scroll listener asks for offset + 8.
     */
    private int offset;
    /**
     * isLastPage is set when a page brings fewer than 8 items, and isLoading mirrors the last
     * showLoading call. Together they gate the scroll listener.
     */
    private boolean isLastPage, isLoading;
    /**
     * Read from the arguments in onActivityCreated and may be null, which the role checks in
     * onStart, onStop and initView allow for.
     */
    private User mUser;

    /**
     * Stores the user under the key user_extra, the same key that onActivityCreated reads back.
     */
    public static FeedFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user_extra", user);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offset = 0;
        // Gives the presenter the navigator before any view callback can route through it.
        mFeedPresenter.setRouter(mNavigator);
        // This call is needed for onCreateOptionsMenu to be invoked at all.
        setHasOptionsMenu(true);
        // The client is created once per fragment instance, with this fragment as its connection
        // listener, and those callbacks do nothing here.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        mUser = getArguments().getParcelable("user_extra");
        super.onActivityCreated(savedInstanceState);
        getBinding().setEvent(mFeedPresenter);
        getBinding().setUser(mUser);
    }

    /**
     * Runs on the main thread when news is added and reloads the first page of 8 at the current
     * coordinates, with the last argument false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsAdded(NewsAddedEvent event) {
        offset = 0;
        isLastPage = false;
        mFeedPresenter.downloadFeeds(lat, lng, 8, offset, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Places lookups in the location chooser use this client, so they only work between
        // onStart and onStop.
        mGoogleApiClient.connect();
        // MASTER users see points only while the fragment is started, and onStop hides them again.
        if (mUser != null && mUser.getRole() == Role.MASTER) {
            mNavigator.showPoints(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
        if (mUser != null && mUser.getRole() == Role.MASTER) {
            mNavigator.showPoints(false);
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mFeedPresenter;
    }

    @Override
    protected void initView() {
        getBinding().setEvent(mFeedPresenter);
        getBinding().executePendingBindings();
        mFeedPresenter.checkUserAuth();
        getBinding().swiperefresh.setEnabled(true);
        // Pull-to-refresh restarts at offset 0 and, unlike the other loads, passes true as the
        // last argument. With no location yet it stops the spinner and shows a toast instead of
        // loading.
        getBinding().swiperefresh.setOnRefreshListener(() -> {
            // Hides the progress bar so the swipe spinner is the only indicator, and clears
            // isLoading so paging is not blocked.
            showLoading(false);
            offset = 0;
            isLastPage = false;
            if (lat != 0 && lng != 0) {
                mFeedPresenter.downloadFeeds(lat, lng, 8, offset, true);
            } else {
                setRefresh(false);
                Toast.makeText(getActivity(), R.string.location_not_ready, Toast.LENGTH_SHORT).show();
            }
        });
        if (mUser != null && mUser.getRole() == Role.MASTER) {
            mFeedPresenter.downloadPointsCount();
        }

        LinearLayoutManager manager;

        // Sets the column count: 4 on large tablets, 2 on other tablets and a single list on
        // phones. GridLayoutManager extends LinearLayoutManager, so one variable type serves all
        // three cases.
        if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            if (getActivity().getResources().getBoolean(R.bool.isLargeTablet)) {
                manager = new GridLayoutManager(getActivity(), 4);
            } else {
                manager = new GridLayoutManager(getActivity(), 2);
            }
        } else {
            manager = new LinearLayoutManager(getActivity());
        }

        // An effectively final copy, so the anonymous scroll listener can capture it.
        final LinearLayoutManager manager1 = manager;

        // Loads the next page once the end of the list becomes visible
        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = manager1.getChildCount();
                int totalItemCount = manager1.getItemCount();
                int firstVisibleItemPosition = manager1.findFirstVisibleItemPosition();
                // Only isLoading and isLastPage stop repeated requests while scrolling. isLoading
                // is set solely through showLoading, so every scroll event asks again for the page
                // after offset, and each request replaces the one before.
                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen and the list holds at least one full
                    // page. Example: 5 items visible from position 3 in a list of 8 gives 5 + 3 >=
                    // 8, so the page at offset + 8 is requested. A position of -1, meaning nothing
                    // is visible, is excluded.
                    if ((visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                            && (firstVisibleItemPosition >= 0)
                            && totalItemCount >= 8) {
                        // offset moves only once that page has loaded.
                        mFeedPresenter.downloadFeeds(lat, lng, 8, offset + 8, false);
                    }
                }
            }
        };

        // lat and lng are usually still zero at this point, and each location path later pushes
        // the real values with setLat and setLng.
        adapter = new FeedRecyclerAdapter(mFeedPresenter.getAllFeeds(), lat, lng, mFeedPresenter, mUser);
        getBinding().containerFeed.setLayoutManager(manager);
        getBinding().containerFeed.addOnScrollListener(recyclerViewOnScrollListener);
        getBinding().containerFeed.setAdapter(adapter);

        // A presenter latitude of zero means nothing is saved, so permission is requested.
        // Otherwise onPermissionDenied goes straight to the saved coordinates without asking.
        if (mFeedPresenter.getLat() == 0) {
            checkLocationPermission();
        } else {
            onPermissionDenied();
        }
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    /**
     * size is the list length after the insert, and countInserted is the number of new items.
     * Example: size 8 with countInserted 8 is a first page, so the list scrolls to the top. Size
     * 16 with countInserted 8 is an appended page, inserted at positions 8 to 15.
     */
    @Override
    public void onFeedsLoaded(int size, int countInserted) {
        showEmptyFeed(false);
        if (size <= countInserted) {
            getBinding().containerFeed.scrollToPosition(0);
        } else {
            // An appended page has arrived, so offset now points at its start.
            offset += 8;
        }
        adapter.notifyItemRangeInserted(size - countInserted, countInserted);
        // A short page, for example 3 items, means there are no more pages, so the flag stops the
        // scroll listener and the adapter is told as well.
        if (countInserted < 8) {
            isLastPage = true;
            adapter.setLastPage(true);
        }
    }

    @Override
    public void setRefresh(boolean refreshing) {
        getBinding().swiperefresh.setRefreshing(refreshing);
    }

    @Override
    public void checkLocationPermission() {
        // Has three outcomes: if permission is already granted the location loads, if Android
        // wants a rationale the explain dialog comes first, and otherwise the system prompt
        // appears. Request code 126 is the one matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                startPermissionExplainDialog(getActivity().getResources()
                        .getString(R.string.needLocationPermission), 126);
            } else {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
                requestPermissions(permissions,
                        126);
            }
        } else {
            mFeedPresenter.loadLocation();
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // This is the only place isLoading changes, so anything that starts or ends a load must go
        // through here for paging to stay gated.
        isLoading = loading;
        getBinding().feedProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            getBinding().feedProgressBar.show();
        } else {
            getBinding().feedProgressBar.hide();
        }
    }

    @Override
    public void startPermissionExplainDialog(String message, int request_code) {

        Log.d("sadasdasd", "Feed");

        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        126))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    onPermissionDenied();
                    showLoading(false);
                    showEmptyFeed(true);
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Runs only while the fragment has a view. The dialog is not cancelable and is dismissed only
     * when a picked place resolves.
     */
    private void showLocationChooser() {
        if (getView() != null) {
            View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.dialog_location_choosing, null, false);
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setTitle(R.string.location_chooser_title)
                    .setCancelable(false)
                    .create();

            LocationAdapter locationAdapter = new LocationAdapter();
            locationAdapter.setListener(locationId -> {
                // Resolves the picked prediction to coordinates. An empty result keeps the dialog
                // open. The buffer is released on both paths, and the LatLng is taken before
                // release.
                Places.GeoDataApi.getPlaceById(mGoogleApiClient, locationId).setResultCallback(places -> {
                    if (places.getCount() == 0) {
                        places.release();
                        return;
                    }
                    alertDialog.dismiss();
                    offset = 0;
                    isLastPage = false;
                    LatLng latLng = places.get(0).getLatLng();
                    places.release();
                    lat = latLng.latitude;
                    lng = latLng.longitude;
                    // Stores the coordinates through the presenter as well as in the fields and
                    // the adapter, then requests the first page from 0.
                    mFeedPresenter.saveLocation(lat, lng);
                    adapter.setLat(lat);
                    adapter.setLng(lng);
                    mFeedPresenter.downloadFeeds(lat, lng, 8, 0, false);
                });
            });

            SearchView searchView = (SearchView) view.findViewById(R.id.location_choosing_search);
            searchView.setIconified(false);
            searchView.requestFocus();
            searchView.setQueryHint(getString(R.string.location_shooser_search_hint));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submission to the SearchView's default handling,
                    // because results already follow each keystroke.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Queries start at two characters, so shorter text leaves the previous
                    // predictions listed. Each result replaces the adapter's buffer, and returning
                    // true marks the change as handled.
                    if (newText.length() >= 2) {
                        PendingResult<AutocompletePredictionBuffer> result =
                                Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, newText, null,
                                        new AutocompleteFilter.Builder()
                                                .setTypeFilter(5)
                                                .build());
                        result.setResultCallback(autocompletePredictions -> {
                            locationAdapter.setBuffer(autocompletePredictions);
                            locationAdapter.notifyDataSetChanged();
                        });
                    }
                    return true;
                }
            });

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.location_choosing_container);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(locationAdapter);
            alertDialog.show();

        }

    }

    @Override
    public void showAddNewFeedDialog() {
        AddNewFeedDialog dialog = AddNewFeedDialog.newInstance();
        dialog.show(getFragmentManager(), "AddNewFeedDialog");
    }

    @Override
    public void hideFloatActionButton() {
        getBinding().addPrice.setVisibility(View.GONE);
    }

    /**
     * A fresh location resets paging. When online it updates the adapter and loads the first page.
     * When offline it hides the progress bar and, only if the list is empty, shows the
     * no-connection text.
     */
    @Override
    public void onLocationLoaded(Location result) {
        lat = result.getLatitude();
        lng = result.getLongitude();
        offset = 0;
        isLastPage = false;
        // If the callback arrives while no activity is attached, the coordinates are still kept
        // but nothing is loaded or shown.
        if (getActivity() != null) {
            if (ConnectionUtils.isConnectionAvailable(getActivity())) {
                adapter.setLat(lat);
                adapter.setLng(lng);
                mFeedPresenter.downloadFeeds(lat, lng, 8, offset, false);
            } else {
                showLoading(false);
                if (adapter.getItemCount() == 0) {
                    getBinding().emptyFeed.setVisibility(View.VISIBLE);
                    getBinding().emptyFeedText.setText(R.string.no_connection_error);
                }
            }
        }
    }

    @Override
    public void onLocationLoadError() {
        showLoading(false);
        showEmptyFeed(true);
        Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFeedsDownloadError() {
        Toast.makeText(getActivity(), R.string.failed_load_feeds, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLimitExceeded() {
        Toast.makeText(getActivity(), R.string.points_limit_exceeded, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyFeed(boolean empty) {
        getBinding().emptyFeed.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The message text is chosen by role even when the view is being hidden.
        getBinding().emptyFeedText.setText(mUser.getRole() == Role.MASTER ? R.string.empty_feed_master
                : R.string.empty_feed_user);
    }

    @Override
    public void notifyFeedsCleared() {
        // Uses a full refresh because after the list is emptied there is no item range to report.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showImage(Feed feed) {
        // Opens a full-screen dialog with a zoomable PhotoView for the feed's image.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_view_layout);
        PhotoView imageDialog = (PhotoView) dialog.findViewById(R.id.imageDialog);
        // A null or empty image name shows a bundled drawable instead of loading from the server
        // path.
        if (feed.getImage() != null && !feed.getImage().isEmpty()) {
            Glide.with(getActivity())
                    .load("http://media.example/beauty/basic/web/" + feed.getImage())
                    .into(imageDialog);
        } else {
            imageDialog.setImageResource(R.drawable.splash2);
        }
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 126: {

                // An empty grantResults array counts as denied, and so does a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mFeedPresenter.loadLocation();
                } else {
                    onPermissionDenied();
                }
                // Returning here keeps code 126 away from the base class handling in the default
                // case.
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Uses the saved location if there is one, otherwise lets the user pick a place
    private void onPermissionDenied() {

        if (mFeedPresenter.getLat() == 0) {
            showLocationChooser();
        } else {
            // Copies the saved coordinates into the fields so that refresh and paging use them as
            // well.
            lat = mFeedPresenter.getLat();
            lng = mFeedPresenter.getLng();
            adapter.setLat(lat);
            adapter.setLng(lng);
            mFeedPresenter.downloadFeeds(lat, lng, 8, 0, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds this fragment's menu items after the base class has set up the menu.
        inflater.inflate(R.menu.menu_feed_fragment, menu);
    }

}
