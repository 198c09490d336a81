/*
 * Map screen that shows masters of one category as clustered markers. initView passes the category
 * id to the presenter, connects a GoogleApiClient and asks for fine-location permission.
 * onConnected adds a SupportMapFragment, and onMapReady then sets up clustering, asks the
 * presenter for masters, applies the permission state and places the camera. The presenter
 * delivers masters to onMastersLoaded as cluster items. A marker tap fills the info window, and a
 * tap on that window opens the master's profile. mGeoPermissionGranted is shared by the permission
 * callback and the location code.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentMapBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.map.common.Master;
import net.garvedex.beautychance.presentation.main.cabinet.map.common.MasterInfoAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.map.common.MasterRenderer;

@Layout(id = R.layout.fragment_map)
public class MapFragment extends BaseFragment<FragmentMapBinding> implements MapContract.View, OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        ClusterManager.OnClusterClickListener<Master>,
        ClusterManager.OnClusterInfoWindowClickListener<Master>,
        ClusterManager.OnClusterItemClickListener<Master>,
        ClusterManager.OnClusterItemInfoWindowClickListener<Master> {

    /**
     * Zoom level for both the last-location and the default-location camera moves.
     */
    private static final float DEFAULT_ZOOM = 15;
    /**
     * Bundle key that newInstance writes the category id under and initView reads it back from.
     */
    private static final String CATEGORY_ID = "category_id";

    /**
     * Filled from the fused location provider only while permission is granted, and cleared in
     * updateLocationUI when it is not.
     */
    private Location mLastKnownLocation;
    /**
     * Written by the permission callback and read by updateLocationUI and getDeviceLocation, which
     * branch on it.
     */
    private boolean mGeoPermissionGranted;
    private RxPermissions mRxPermissions;
    private GoogleMap mMap;
    /**
     * Camera target used when there is neither a saved camera position nor a last known location.
     */
    private LatLng mDefaultLocation;
    /**
     * getDeviceLocation checks it first; when non-null it overrides any device location.
     */
    private CameraPosition mCameraPosition;
    private boolean isMapLoaded;
    private GoogleApiClient mGoogleApiClient;

    @Inject
    MapPresenter mMapPresenter;
    @Inject
    Navigator mNavigator;
    /**
     * Null until onMapReady; onMastersLoaded ignores results that arrive before then.
     */
    private ClusterManager<Master> mClusterManager;
    /**
     * Draws marker info windows; onClusterItemClick tells it which master to show.
     */
    private MasterInfoAdapter mMasterInfoAdapter;

    /**
     * The id goes through the arguments Bundle because arguments survive the fragment being
     * recreated.
     */
    public static MapFragment newInstance(long categoryId) {

        Bundle args = new Bundle();
        args.putLong(CATEGORY_ID, categoryId);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mMapPresenter;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // Fallback camera target for getDeviceLocation.
        mDefaultLocation = new LatLng(50.401699, 30.252512);
        mRxPermissions = new RxPermissions(getActivity());
        getBinding().setEvent(mMapPresenter);
        mMapPresenter.setRouter(mNavigator);
        // Falls back to 0 when no id was passed. The presenter needs the id before onMapReady
        // starts the download.
        long categoryId = getArguments().getLong(CATEGORY_ID, 0L);
        mMapPresenter.setCategoryId(categoryId);
        // enableAutoManage ties the client to the activity's lifecycle and sends connection
        // failures to this fragment's onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
        mGoogleApiClient.connect();
        // Runs alongside the connection. If permission arrives before the map exists,
        // updateLocationUI returns early and onMapReady applies the result later.
        requestGeoPermission();
    }

    @SuppressLint("CheckResult")
    private void requestGeoPermission() {
        mRxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    // Stored before branching so that onMapReady, if it runs later, sees the
                    // answer.
                    this.mGeoPermissionGranted = granted;
                    if (granted) {
                        updateLocationUI();
                    } else if (isAdded()) {
                        // A second denial (the re-ask from onMapReady) can arrive after the first
                        // one has already left this screen.
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the auto-manage registration lets another auto-managed client be built on the
        // same activity without clashing with this one.
        mGoogleApiClient.stopAutoManage(getActivity());
        mGoogleApiClient.disconnect();
    }

    private void updateLocationUI() {
        // Permission answers can arrive before the map exists; onMapReady calls this again once
        // mMap is set.
        if (mMap == null) {
            return;
        }
        try {
            if (mGeoPermissionGranted) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);
            } else {
                mMap.setMyLocationEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                mLastKnownLocation = null;
                // Asks again whenever the layer is off. A second denial then leaves the screen
                // through the callback.
                requestGeoPermission();
            }
        } catch (SecurityException e) {
            // setMyLocationEnabled throws SecurityException if the permission is missing when it
            // runs.
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void loadMap() {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The callback is registered before the commit; onMapReady fires once the added fragment
        // has its map.
        mapFragment.getMapAsync(this);
        // getFragmentManager returns null while the fragment is detached, so the transaction is
        // skipped then.
        if (getFragmentManager() != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.mapFrameLayout, mapFragment, SupportMapFragment.class.getSimpleName())
                    .commit();
            isMapLoaded = true;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void inject()
            throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The order matters: the cluster manager must exist before the map's camera, marker and
        // info-window listeners are routed to it.
        mMap.setOnMapClickListener(mMapPresenter);
        mClusterManager = new ClusterManager<>(getActivity(), mMap);
        mClusterManager.setRenderer(new MasterRenderer(getActivity(), mMap, mClusterManager, null));
        // Camera-idle events make the cluster manager recompute clusters for the new zoom.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);
        // The marker manager forwards info-window requests to the adapter of each marker
        // collection, set below.
        mMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());

        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        mMasterInfoAdapter = new MasterInfoAdapter(getActivity());
        mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(mMasterInfoAdapter);
        // Started only once mClusterManager exists, so onMastersLoaded has somewhere to add items.
        mMapPresenter.downloadMastersList();

        // Reapplies the permission state now that mMap is set; an earlier grant found mMap null.
        updateLocationUI();
        getDeviceLocation();
    }

    /**
     * Places the camera by priority: a saved camera position, then the last known location at zoom
     * 15, then the default location with the my-location button hidden. getLastLocation may return
     * null, for example when there is no fix yet, and then the default branch is taken.
     */
    private void getDeviceLocation() {

        if (mGeoPermissionGranted) {
            mLastKnownLocation = LocationServices.FusedLocationApi
                    .getLastLocation(mGoogleApiClient);
        }

        if (mCameraPosition != null) {
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
        } else if (mLastKnownLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mLastKnownLocation.getLatitude(),
                            mLastKnownLocation.getLongitude()), DEFAULT_ZOOM));
        } else {
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(mDefaultLocation, DEFAULT_ZOOM));
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The map is added only once the client is connected, because getDeviceLocation reads the
        // last location through this client.
        loadMap();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Wraps each User in a Master and adds it, then calls cluster() once after the whole batch.
     * Items are added, not replaced.
     */
    @Override
    public void onMastersLoaded(List<User> masters) {
        if (mClusterManager != null) {
            for (User master : masters) {
                mClusterManager.addItem(new Master(master));
            }
            mClusterManager.cluster();
        }
    }

    @Override
    public boolean onClusterClick(Cluster cluster) {
        // Returning false leaves the default cluster-click handling in place.
        return false;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Master> cluster) {

    }

    @Override
    public boolean onClusterItemClick(Master user) {
        // The master is set before the map draws the info window. Returning false lets the window
        // open, and the adapter then renders this master.
        mMasterInfoAdapter.setMaster(user);
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(Master user) {
        // Tapping the info window hands the wrapped User to the presenter, which opens the profile
        // screen.
        mMapPresenter.navigateToProfileFragment(user.getMaster());
    }
}
