/*
 * Shows the service categories in a RecyclerView and lets ServicesPresenter drive it. initView
 * wires an adapter to the presenter's list and starts a download when a connection is available.
 * The presenter then calls back showLoading, onServicesLoaded and showEmpty. mServicesPresenter
 * must already be injected when onCreate calls setRouter. The hosting activity has to implement
 * both BottomMenuListener and HasComponent, because both are cast from getActivity().
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentServicesBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.BottomMenuListener;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.services.common.ServicesAdapter;
import net.garvedex.beautychance.utils.ConnectionUtils;

@Layout(id = R.layout.fragment_services)
public class ServicesFragment extends BaseFragment<FragmentServicesBinding> implements
        ServicesContract.View, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private ServicesAdapter mAdapter;
    /**
     * Mirrors the last argument given to showLoading.
     */
    private boolean isLoading;
    /**
     * Set once a loaded batch is shorter than 20 items, and cleared again on connection failure.
     */
    private boolean isLastPage;

    @Inject
    ServicesPresenter mServicesPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    private int offset;
    private BottomMenuListener mBottomMenuListener;

    public static ServicesFragment newInstance() {
        return new ServicesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mServicesPresenter.setRouter(mNavigator);
        // Throws ClassCastException if the activity does not implement BottomMenuListener.
        mBottomMenuListener = (BottomMenuListener) getActivity();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection resets offset and the last-page flag, so the next load starts from
        // the beginning.
        offset = 0;
        isLastPage = false;
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mServicesPresenter;
    }

    @Override
    protected void initView() {
        mServicesPresenter.changeActionBarTitle(getActivity().getResources().getString(R.string.services));
        getBinding().setEvent(mServicesPresenter);
        // Applies the event binding now rather than on the next frame.
        getBinding().executePendingBindings();
        getBinding().containerServices.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter serves as the adapter's data source and also fills its two handler
        // arguments.
        mAdapter = new ServicesAdapter(mServicesPresenter.getServices(), mServicesPresenter, mServicesPresenter);
        getBinding().containerServices.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // When offline no download starts; onResume then shows the no-connection message instead.
        if (ConnectionUtils.isConnectionAvailable(getActivity())) {
            mServicesPresenter.downloadServicesList();
        }
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName(getString(R.string.services));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Offline, the spinner is hidden, and the empty panel with no_connection_error appears
        // only when the adapter holds no services; a list already filled stays visible.
        if (!ConnectionUtils.isConnectionAvailable(getActivity())) {
            showLoading(false);
            if (mAdapter.getServicesList().isEmpty()) {
                getBinding().emptyMasters.setVisibility(android.view.View.VISIBLE);
                getBinding().emptyMastersText.setText(R.string.no_connection_error);
            }
        }
    }

    @Override
    public void finish() {
        getActivity().onBackPressed();
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        getBinding().emptyMasters.setVisibility(isEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
        // The text is always reset to empty_masters, which replaces any no-connection text set in
        // onResume.
        getBinding().emptyMastersText.setText(R.string.empty_masters);
    }

    @Override
    public void showLoading(boolean show) {
        isLoading = show;
        // The list is made INVISIBLE rather than GONE while loading, so it keeps its space in the
        // layout.
        getBinding().mastersProgressBar.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        if (show) {
            getBinding().containerServices.setVisibility(android.view.View.INVISIBLE);
            getBinding().mastersProgressBar.show();
        } else {
            getBinding().containerServices.setVisibility(android.view.View.VISIBLE);
            getBinding().mastersProgressBar.hide();
        }
    }

    @Override
    public String getResString(int resId) {
        // getString needs an attached fragment, so callers get null while it is detached.
        return isAdded() ? getString(resId) : null;
    }

    @Override
    public void notifyMastersCleared() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onServicesLoaded(int newTotal, int newCount) {
        // The presenter passes the list size as both values, so this holds on every load. For
        // example, 12 items scroll to the top and insert the range 0 to 11.
        if (newTotal <= newCount) {
            ((FragmentServicesBinding) getBinding())
                    .containerServices.scrollToPosition(0);
        }

        mAdapter.notifyItemRangeInserted(newTotal - newCount, newCount);
        // With fewer than 20 new items (12, for example), both the fragment and the adapter are
        // told there is nothing more to load.
        if (newCount < 20) {
            isLastPage = true;
            mAdapter.setLastPage(true);
        }

        // Hands the adapter the presenter's current list after the insert notification.
        mAdapter.updateItems(mServicesPresenter.getServices());
    }

    @Override
    public void onItemClicked() {
        mBottomMenuListener.onDeselect();
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }
}
