/*
 * Shows a paged list of masters, either every master near a location or the masters of one studio,
 * and hosts the dialogs for adding, removing, filtering and choosing a city. The construction
 * arguments pick the mode in onCreate. A Google API client built there connects in onStart and
 * disconnects in onStop. onConnected, the permission flow or the city chooser supply the
 * coordinates for the first request. Requests go to the presenter, which answers through the view
 * methods, with onMastersLoaded advancing offset and marking the last page. The scroll listener,
 * the refresh gesture and the filter dialog share offset, isLastPage, isLoading, lat, lng and
 * currentDistance.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentMastersStudioBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.discrete_seek_bar.DiscreteSeekBar;
import net.garvedex.beautychance.presentation.common.locationdialog.LocationAdapter;
import net.garvedex.beautychance.presentation.events.MasterRemovedEvent;
import net.garvedex.beautychance.presentation.main.cabinet.masters.common.MastersAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteDialog;
import net.garvedex.beautychance.utils.ActionBarUtils;
import net.garvedex.beautychance.utils.ConnectionUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_masters_studio)
public class MastersFragment extends BaseFragment<FragmentMastersStudioBinding> implements MastersContract.View, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    MastersPresenter mMastersPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    AlertDialog alertDialog;

    /**
     * Name of the city picked in the chooser, shown again the next time the filter dialog opens;
     * null until a place is picked while a filter dialog exists.
     */
    private String lastChosenCityName;
    /**
     * Studio whose masters are shown; null selects the nearby-masters mode, which enables refresh,
     * paging and the location lookup.
     */
    private Long studio_id;
    /**
     * Mirrors the last showLoading call and keeps the scroll listener from requesting another page
     * while it is true.
     */
    private boolean isLoading;
    private boolean isLastPage;
    private boolean isMe;
    private User user;
    private boolean userChoosing;
    private boolean showFilter;
    /**
     * Search radius set by the filter seek bar, starting at 50; getDistance turns 0 into null.
     */
    private int currentDistance;
    private ArrayAdapter adapter;

    private MastersAdapter mAdapter;

    private TextView mapCity;
    private TextView dialogCity;
    /**
     * Coordinates used for requests; both at 0 means no location is known yet, which the refresh
     * and scroll paths test before sending them.
     */
    private float lat;
    private float lng;
    GoogleApiClient googleApiClient;
    /**
     * Start of the most recently loaded page of 20; reset to 0 before each fresh request and
     * raised by 20 in onMastersLoaded when a page is appended.
     */
    private int offset;

    /**
     * Limits the rationale dialog to one showing per fragment instance.
     */
    private boolean permissionDialogShown = false;

    /**
     * Builds the fragment without a service, so onCreate reads serviceId as 0 and the selected
     * service title as an empty string. A null studio_id is left out of the bundle so that
     * onCreate's -1 default maps it back to null.
     */
    public static MastersFragment newInstance(Long studio_id, boolean isMe, User user, boolean userChoosing, boolean showFilter) {
        Bundle bundle = new Bundle();
        if (studio_id != null)
            bundle.putLong("studio_id", studio_id);
        bundle.putBoolean("isMe", isMe);
        bundle.putParcelable("user", user);
        bundle.putBoolean("choose", userChoosing);
        bundle.putBoolean("filter", showFilter);
        bundle.putString("serviceTitle", "");
        MastersFragment mastersFragment = new MastersFragment();
        mastersFragment.setArguments(bundle);

        return mastersFragment;
    }

    /**
     * Same as the other factory but also carries a service title and id, which are passed to the
     * nearby-masters requests and to the map screen.
     */
    public static MastersFragment newInstance(Long studio_id, boolean isMe, User user, boolean userChoosing, boolean showFilter, String serviceTitle, long serviceId) {
        Bundle bundle = new Bundle();
        if (studio_id != null)
            bundle.putLong("studio_id", studio_id);
        bundle.putBoolean("isMe", isMe);
        bundle.putParcelable("user", user);
        bundle.putBoolean("choose", userChoosing);
        bundle.putBoolean("filter", showFilter);
        bundle.putString("serviceTitle", serviceTitle);
        bundle.putLong("serviceId", serviceId);
        MastersFragment mastersFragment = new MastersFragment();
        mastersFragment.setArguments(bundle);

        return mastersFragment;
    }

    private long serviceId;

    private String serviceTitle;

    /**
     * The arguments are read before super.onCreate, and the presenter gets the navigator and the
     * service title afterwards. A studio_id stored as -1 can't be told apart from an absent one,
     * so it also becomes null. The API client is built only once per instance, with place lookup,
     * place detection and fused location.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        studio_id = getArguments().getLong("studio_id", -1);
        if (studio_id == -1) {
            studio_id = null;
        }
        isMe = getArguments().getBoolean("isMe");
        user = getArguments().getParcelable("user");
        userChoosing = getArguments().getBoolean("choose");
        showFilter = getArguments().getBoolean("filter");
        currentDistance = 50;
        serviceTitle = getArguments().getString("serviceTitle");
        serviceId = getArguments().getLong("serviceId");
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        mMastersPresenter.setRouter(mNavigator);
        mMastersPresenter.setSelectedServiceTitle(serviceTitle);
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    /**
     * Disconnects the client that onStart connects, and turns off the up arrow and the filter
     * action that initView and onResume turned on.
     */
    @Override
    public void onStop() {
        googleApiClient.disconnect();
        super.onStop();
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), false);
        ActionBarUtils.setDisplayFilterEnabled(getActivity(), false, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    /**
     * Runs after each successful connect or reconnect. With a last known location, it stores the
     * coordinates. It then either starts the nearby list at offset 0 (online, no studio) or, for a
     * studio in choosing mode, loads from offset 0 with no service id. Without a location it only
     * resets paging, leaving the permission flow or the city chooser to trigger the load.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (mLastLocation != null) {
            lng = (float) mLastLocation.getLongitude();
            lat = (float) mLastLocation.getLatitude();
            if (ConnectionUtils.isConnectionAvailable(getActivity()) && studio_id == null) {
                offset = 0;
                isLastPage = false;
                mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, offset, serviceId);
            } else if(studio_id != null && userChoosing){
                    mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, 0, null);
            }
            // The adapter gets the coordinates even when neither request branch ran.
            mAdapter.setLat(mLastLocation.getLatitude());
            mAdapter.setLng(mLastLocation.getLongitude());
        } else {
            offset = 0;
            isLastPage = false;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Without the client the nearby list is still loaded, but with null coordinates and distance,
     * so the request carries no location.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        offset = 0;
        isLastPage = false;
        mMastersPresenter.downloadMastersList(null, null, null, false, 20, offset, serviceId);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mMastersPresenter;
    }

    /**
     * Binds the presenter and the mode flags, wires up refresh and paging, and creates the adapter
     * from the presenter's masters. It then starts the first loads and the location flow.
     */
    @Override
    protected void initView() {
        getBinding().setEvent(mMastersPresenter);
        getBinding().setIsMe(isMe);
        getBinding().setStudioId(studio_id);
        mMastersPresenter.setChoosing(userChoosing);
        getBinding().executePendingBindings();
        // Studio lists are a single page, so refresh and the scroll listener are active only for
        // the nearby list.
        getBinding().swiperefresh.setEnabled(studio_id == null);
        // A refresh always restarts from offset 0 and passes true in the flag that the other calls
        // leave false; offline it just stops the spinner. Coordinates are sent only when both are
        // non-zero.
        getBinding().swiperefresh.setOnRefreshListener(() -> {
            if (ConnectionUtils.isConnectionAvailable(getActivity())) {
                showLoading(false);
                offset = 0;
                isLastPage = false;
                if (lat != 0 && lng != 0) {
                    mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), true, 20, offset, serviceId);
                } else {
                    mMastersPresenter.downloadMastersList(null, null, null, true, 20, offset, serviceId);
                }
            } else {
                setRefresh(false);
            }
        });

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                // Loads the next page when the last item is visible, no load is running and at
                // least one full page is held. Example: with 20 items, first visible 14 and 6
                // visible, 14 + 6 = 20 >= 20, so offset + 20 is requested. With only 12 items, the
                // totalItemCount >= 20 test stops any request.
                if (!isLoading
                        && !isLastPage
                        && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= 20) {
                    // Each scroll-triggered load asks for the next 20 after those already held.
                    // offset itself moves only once that page has loaded.
                    if (lat != 0 && lng != 0) {
                        mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, offset + 20, serviceId);
                    } else {
                        mMastersPresenter.downloadMastersList(null, null, null, false, 20, offset + 20, serviceId);
                    }
                }
            }
        };

        getBinding().containerMasters.setLayoutManager(manager);
        mAdapter = new MastersAdapter(mMastersPresenter.getMasters(), mMastersPresenter, user, userChoosing, isMe, !showFilter);
        getBinding().containerMasters.setAdapter(mAdapter);

        if (studio_id == null) {
            getBinding().containerMasters.addOnScrollListener(recyclerViewOnScrollListener);
        }


        // Only when online: it loads the autocomplete services, then one of two lists. The
        // choosing list is sent with whatever lat and lng hold at this point (0 if nothing is
        // known yet) and no service id. Otherwise the studio's masters are loaded by its id.
        if (ConnectionUtils.isConnectionAvailable(getActivity())) {
            mMastersPresenter.downloadAutoComplete();
            if (userChoosing) {
                mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, 0, null);
            } else if (studio_id != null)
                mMastersPresenter.downloadMastersList(studio_id);

        }
        // For the nearby list, a stored presenter latitude of 0 means no saved location, so the
        // permission is checked. Otherwise onPermissionDenied reuses the stored coordinates
        // without asking.
        if (studio_id == null && mMastersPresenter.getLat() == 0) {
            checkLocationPermission();
        } else if (studio_id == null) {
            onPermissionDenied();
        }
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), true);
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    /**
     * Logs the screen for the current mode. For the nearby list while offline, it hides the
     * spinner and, if nothing is held yet, shows the empty view with the no-connection text. The
     * filter action is turned on at every resume and removed in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (studio_id != null) {
            mTracker.setScreenName(getString(R.string.analytics_screen_studio_masters));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else {
            mTracker.setScreenName(getString(R.string.analytics_screen_all_masters));
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            if (!ConnectionUtils.isConnectionAvailable(getActivity())) {
                showLoading(false);
                if (mAdapter.getMasterList().isEmpty()) {
                    getBinding().emptyMasters.setVisibility(View.VISIBLE);
                    getBinding().emptyMastersText.setText(R.string.no_connection_error);
                }
            }
        }
        ActionBarUtils.setDisplayFilterEnabled(getActivity(), true, view -> showFilter());
    }

    @Override
    public void setRefresh(boolean refreshing) {
        getBinding().swiperefresh.setRefreshing(refreshing);
    }

    @Override
    public void showErrorAddMaster() {
        Toast.makeText(getActivity(), R.string.add_master_error, Toast.LENGTH_SHORT).show();

    }

    /**
     * Closes this screen through the activity's back handling.
     */
    @Override
    public void finish() {
        getActivity().onBackPressed();
    }

    /**
     * Offers adding a new master or an existing one to the studio. Each choice logs an analytics
     * event with value 1, hands off to the presenter and closes the dialog.
     */
    @Override
    public void showAddDialog(long studioId, User user) {
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_master, null, false);
        View newMaster = menuView.findViewById(R.id.new_master);
        View existMaster = menuView.findViewById(R.id.exist_master);

        AlertDialog dialogAddMaster = new AlertDialog.Builder(getActivity()).setView(menuView).create();


        newMaster.setOnClickListener((v) -> {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytics_category_masters))
                    .setAction(getString(R.string.analytics_action_show_add_new_master))
                    .setValue(1).build());
            mMastersPresenter.showAddNewMaster();
            dialogAddMaster.dismiss();
        });

        existMaster.setOnClickListener((v) -> {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.analytics_category_masters))
                    .setAction(getString(R.string.analytics_action_show_add_exist_master))
                    .setValue(1).build());
            mMastersPresenter.showAddExistMaster(studioId, false, user);
            dialogAddMaster.dismiss();
        });
        // The transparent window background leaves the dialog's look to the inflated layout, as
        // with the other dialogs here.
        dialogAddMaster.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogAddMaster.show();
    }

    /**
     * Deletion is confirmed in a separate dialog fragment that receives this fragment's studio id
     * and the chosen user.
     */
    @Override
    public void showConfirmDialog(User user) {
        ConfirmDeleteDialog dialog = ConfirmDeleteDialog.newInstance(studio_id, user);
        dialog.show(getFragmentManager(), "ConfirmDeleteDialog");
    }

    /**
     * Unlike showStudioEmpty, this sets the empty-list text even when hiding the view.
     */
    @Override
    public void showEmpty(boolean empty) {
        getBinding().emptyMasters.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().emptyMastersText.setText(R.string.empty_masters);
    }

    /**
     * Besides driving the progress bar, this flag is what blocks overlapping page requests from
     * the scroll listener.
     */
    @Override
    public void showLoading(boolean flag) {
        isLoading = flag;
        getBinding().mastersProgressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
        if (flag)
            getBinding().mastersProgressBar.show();
        else
            getBinding().mastersProgressBar.hide();
    }

    /**
     * A radius of 0 from the seek bar is sent as null; the default 50 goes out as 50.0.
     */
    @Override
    public Float getDistance() {
        return currentDistance == 0 ? null : (float) currentDistance;
    }

    /**
     * Never null here: an unknown location goes out as 0.0, so callers test lat and lng against 0
     * before choosing between these and null.
     */
    @Override
    public Float getLat() {
        return lat;
    }

    @Override
    public Float getLng() {
        return lng;
    }

    /**
     * Creates the dropdown adapter only on the first call made while an activity is attached;
     * later lists are ignored.
     */
    @Override
    public void initAutoComplete(List<String> services) {
        if (adapter == null && getActivity() != null) {
            adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, services);
        }
    }

    /**
     * If the permission is granted, it reconnects so that onConnected reads a fresh last location.
     * If not, it shows the rationale dialog when the platform asks for one. Otherwise it requests
     * the permission under code 126, which onRequestPermissionsResult answers.
     */
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                startPermissionExplainDialog();
            } else {
                final String[] permissions = new String[1];
                permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                requestPermissions(permissions, 126);
            }
        } else {
            proceedAfterLocationPermission();
        }
    }

    /**
     * Reconnecting makes the client call onConnected again, which loads the list if a last
     * location is known.
     */
    private void proceedAfterLocationPermission() {
        googleApiClient.reconnect();
    }

    /**
     * Only code 126 is handled. A grant goes on to reconnect, and any other result falls back to a
     * stored or manually chosen location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 126: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterLocationPermission();
                } else
                    onPermissionDenied();
                return;
            }
        }
    }

    /**
     * With no stored latitude, the user must pick a city. Otherwise the coordinates saved by the
     * presenter are copied into lat, lng and the adapter, and the first page is loaded from offset
     * 0.
     */
    private void onPermissionDenied() {
        if (mMastersPresenter.getLat() == 0) {
            showLocationChooser();
        } else {
            lat = (float) mMastersPresenter.getLat();
            lng = (float) mMastersPresenter.getLng();
            mAdapter.setLat(lat);
            mAdapter.setLng(lng);
            offset = 0;
            isLastPage = false;
            mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, offset, serviceId);
        }
    }

    /**
     * Not cancelable, so the dialog ends through one of its two buttons. OK requests the
     * permission again if the fragment is still attached; Cancel takes the denied path.
     */
    private void startPermissionExplainDialog() {
        if (!permissionDialogShown) {
            permissionDialogShown = true;
            AlertDialog.Builder albuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
            albuilder.setTitle(getString(R.string.need_permission_title))
                    .setMessage(getString(R.string.needLocationPermission))
                    .setPositiveButton(getString(R.string.ok), (dialog, arg1) -> {
                        if (isAdded()) {
                            final String[] permissions = new String[1];
                            permissions[0] = Manifest.permission.ACCESS_FINE_LOCATION;
                            requestPermissions(permissions, 126);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, arg1) -> onPermissionDenied())
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    /**
     * Offline, only a toast is shown. Otherwise a new dialog is built each time. Apply restarts
     * the list from offset 0 with the current lat, lng and radius; Cancel just closes it.
     */
    private void showFilter() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_masters))
                .setAction(getString(R.string.analytics_action_masters_show_filter))
                .setValue(1).build());
        if (!ConnectionUtils.isConnectionAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filter, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            alertDialog = builder.setView(view).create();

            Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(e -> {
                alertDialog.dismiss();
            });
            Button btnApply = (Button) view.findViewById(R.id.btnApply);
            btnApply.setOnClickListener(e -> {
                // The labels come from getResString, which yields null if the fragment is detached
                // by the time Apply is pressed.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getResString(R.string.analytics_category_masters))
                        .setAction(getResString(R.string.analytics_action_apply_filter))
                        .setValue(1).build());
                offset = 0;
                isLastPage = false;
                mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, offset, serviceId);
                alertDialog.dismiss();
            });
            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));

            DiscreteSeekBar dialogDistance = (DiscreteSeekBar) view.findViewById(R.id.filter_distance);
            // The radius changes as soon as the bar moves, stays changed if the dialog is
            // cancelled, and is used by the next request.
            dialogDistance.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {
                    currentDistance = i;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                }
            });
            dialogDistance.setProgress(currentDistance);
            mapCity = (TextView) view.findViewById(R.id.select_on_map);
            // Opens the map screen with the current service id instead of picking a city here.
            mapCity.setOnClickListener((v) -> {
                mNavigator.setMapFragment(serviceId);
                alertDialog.dismiss();
            });
            // Holding this view in a field is what tells showLocationChooser to only fill in the
            // city name. The field is never cleared, so after the first filter dialog the chooser
            // no longer reloads the list by itself.
            dialogCity = (TextView) view.findViewById(R.id.filter_city);
            dialogCity.setOnClickListener((element -> showLocationChooser()));
            if (lastChosenCityName != null)
                dialogCity.setText(lastChosenCityName);
            alertDialog.show();
        }
    }

    /**
     * Returns null instead of calling getString, which throws when the fragment is not attached.
     */
    @Override
    public String getResString(int res) {
        return isAdded() ? getString(res) : null;
    }

    /**
     * Needs the fragment's view to inflate the dialog; without it nothing happens. Typing searches
     * city predictions, and tapping one looks up the place by id to get its coordinates.
     */
    private void showLocationChooser() {
        if (getView() != null) {
            View rootView = LayoutInflater.from(getView().getContext()).inflate(R.layout.dialog_location_choosing, null, false);
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(rootView).setCancelable(true).create();
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            final LocationAdapter locationAdapter = new LocationAdapter();
            locationAdapter.setListener(placeId -> {
                Places.GeoDataApi.getPlaceById(googleApiClient, placeId).setResultCallback(places -> {
                    dialog.dismiss();
                    // The dialog closes on any result; an empty buffer is released and ignored,
                    // leaving lat and lng unchanged.
                    if (places.getCount() == 0) {
                        places.release();
                        return;
                    }
                    LatLng latLng = places.get(0).getLatLng();
                    lat = (float) latLng.latitude;
                    lng = (float) latLng.longitude;
                    // Once a filter dialog has been shown, a pick only updates lat, lng and the
                    // label, and the list reloads when Apply is pressed. Otherwise the location is
                    // saved through the presenter, where initView and onPermissionDenied look for
                    // it, and the first page is loaded.
                    if (dialogCity != null) {
                        lastChosenCityName = places.get(0).getName().toString();
                        dialogCity.setText(lastChosenCityName);
                    } else {
                        mAdapter.setLat(lat);
                        mAdapter.setLng(lng);
                        mMastersPresenter.saveLocation(lat, lng);
                        offset = 0;
                        isLastPage = false;
                        mMastersPresenter.downloadMastersList(getLat(), getLng(), getDistance(), false, 20, 0, serviceId);
                    }
                    // The place buffer is released on both remaining paths after its values have
                    // been copied out.
                    places.release();
                });
            });

            SearchView locationSearch = (SearchView) rootView.findViewById(R.id.location_choosing_search);
            locationSearch.setIconified(false);
            locationSearch.requestFocus();
            locationSearch.setQueryHint(getString(R.string.location_shooser_search_hint));
            // Closing the search view closes the dialog; returning false keeps the default close
            // handling.
            locationSearch.setOnCloseListener(() -> {
                dialog.dismiss();
                return false;
            });
            locationSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Queries shorter than two characters send no request and leave the previous
                    // predictions shown. Longer ones ask for cities only and hand the answer to
                    // the adapter when it arrives.
                    if (newText.length() >= 2) {
                        PendingResult<AutocompletePredictionBuffer> results =
                                Places.GeoDataApi
                                        .getAutocompletePredictions(googleApiClient, newText, null,
                                                new AutocompleteFilter.Builder().setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES).build());
                        results.setResultCallback(autocompletePredictions -> {
                            locationAdapter.setBuffer(autocompletePredictions);
                            locationAdapter.notifyDataSetChanged();
                        });
                    }
                    return true;
                }
            });

            RecyclerView locations = (RecyclerView) rootView.findViewById(R.id.location_choosing_container);
            locations.setLayoutManager(new LinearLayoutManager(getActivity()));
            locations.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            locations.setAdapter(locationAdapter);
            dialog.show();
        }
    }

    @Override
    public void notifyMastersCleared() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * totalItems is the list size after the load and itemsInserted the number of new rows at its
     * end, as the range notification assumes. When every item is new, it is a first page and the
     * list scrolls to the top. Example: a fresh page of 20 gives 20 <= 20, so offset stays 0. The
     * next page gives 40 > 20, offset becomes 20, and rows 20 to 39 are announced.
     */
    @Override
    public void onMastersLoaded(int totalItems, int itemsInserted) {
        if (totalItems <= itemsInserted) {
            getBinding().containerMasters.scrollToPosition(0);
        } else {
            // An appended page has arrived, so offset now points at its start.
            offset += 20;
        }
        mAdapter.notifyItemRangeInserted(totalItems - itemsInserted, itemsInserted);
        // Fewer than 20 new rows, including none, or any studio list ends paging for both the
        // scroll listener and the adapter.
        if (itemsInserted < 20 || studio_id != null) {
            isLastPage = true;
            mAdapter.setLastPage(true);
        }
    }

    @Override
    public void onMastersRemoved() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showStudioEmpty(boolean empty) {
        getBinding().emptyMasters.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) getBinding().emptyMastersText.setText(isMe ? R.string.empty_studio_for_owner : R.string.empty_masters);
    }

    /**
     * Shows exactly one of the remove and add buttons; showDeleteButton is the reverse.
     */
    @Override
    public void hideDeleteButton() {
        getBinding().mastersFragmentRemoveMaster.setVisibility(View.GONE);
        getBinding().mastersFragmentAddMaster.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeleteButton() {
        getBinding().mastersFragmentRemoveMaster.setVisibility(View.VISIBLE);
        getBinding().mastersFragmentAddMaster.setVisibility(View.GONE);
    }

    @Override
    public void showConfirmationDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_rejection, null);
        Button ok = (Button) v.findViewById(R.id.btnApply);
        Button cancel = (Button) v.findViewById(R.id.btnCancel);
        TextView message = (TextView) v.findViewById(R.id.title);

        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(v).create();

        message.setText(R.string.confirm_delete_master_title);
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Confirming hands the deletion to the presenter and closes the dialog; cancelling only
        // closes it.
        ok.setOnClickListener(view -> {
            mMastersPresenter.delete();
            dialog.dismiss();
        });
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the empty view once the last row is gone, without changing its text.
     */
    @Override
    public void removeFromList(List<User> selectedItems) {
        mAdapter.removeItems(selectedItems);
        if (mAdapter.getItemCount() == 0) {
            getBinding().emptyMasters.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it changes the adapter; the event's user is taken out of the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRemoved(MasterRemovedEvent event) {
        mAdapter.removeUser(event.getUser());
    }
}
