/*
 * Presenter for the map screen. The fragment sets the category id, and downloadMastersList asks
 * UserInteractor for masters in that category. The work runs on the computation scheduler and
 * results are delivered on the main thread to the view's onMastersLoaded. onStop disposes the
 * pending subscription, and navigateToProfileFragment opens a master's cabinet through the router.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class MapPresenter extends BasePresenter<MapContract.View, Navigator> implements MapContract.EventDelegate, GoogleMap.OnMapClickListener {

    private final UserInteractor mUserInteractor;
    private DisposableObserver<List<User>> mastersObserver;
    /**
     * Stays 0 until setCategoryId is called; it must be set before downloadMastersList.
     */
    private long categoryId;
    private static final String LOG_TAG = MapPresenter.class.getSimpleName();

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Inject
    MapPresenter(UserInteractor userInteractor) {
        this.mUserInteractor = userInteractor;
    }

    void downloadMastersList() {
        // Each call replaces the stored observer, and onStop disposes the one stored.
        mastersObserver = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> masters) {
                // Runs on the main thread because of observeOn, so the view can be updated
                // directly.
                getView().onMastersLoaded(masters);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the view gets no callback and the map stays without
                // masters.
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Only the category id varies; the other arguments are passed as fixed values.
        mUserInteractor.getMasters(null, null, null, null, Integer.MAX_VALUE, 0, categoryId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mastersObserver);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing stops delivery, so a result arriving after stop does not reach the view.
        if (mastersObserver != null && !mastersObserver.isDisposed()) {
            mastersObserver.dispose();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    public void navigateToProfileFragment(User master) {
        getRouter().launchCabinetFragment(master, false, false);
    }
}
