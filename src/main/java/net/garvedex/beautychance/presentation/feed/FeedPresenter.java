/*
 * Drives the feed screen: it finds the device location, pages feed entries near a point into a
 * list handed out by getAllFeeds, fetches the user's point count for the navigator, and reacts to
 * clicks. Location comes from one high-accuracy update bounded by a ten-second timer, falling back
 * to the last known fix. Once a first page is requested, allFeeds ends in a null placeholder, and
 * each later page is inserted before it. Each request runs through an RxJava observer kept in a
 * field so that onStop can dispose of it.
 */
package net.garvedex.beautychance.presentation.feed;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class FeedPresenter extends BasePresenter<FeedContract.View, Navigator>
        implements FeedContract.EventDelegate {
    private static final String LOG_TAG = FeedPresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    /**
     * getAllFeeds returns this list itself, not a copy; after any offset-0 request its last
     * element is null.
     */
    private List<Feed> allFeeds;
    private Activity mActivity;
    /**
     * Built from the activity and used both for the live update request and for the
     * last-known-location fallback.
     */
    private FusedLocationProviderClient mClient;
    /**
     * The three observers are kept so that onStop can cancel pending work, and downloadFeeds also
     * disposes of the previous feedsObserver before starting a new one.
     */
    private DisposableObserver<Location> mObserver;
    private DisposableObserver<List<Feed>> feedsObserver;
    private DisposableSingleObserver<Integer> pointsCountObserver;

    @Inject
    FeedPresenter(UserInteractor userInteractor, Activity activity) {
        mUserInteractor = userInteractor;
        mActivity = activity;
        allFeeds = new ArrayList<>();
        mClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing stops results from reaching the view; for the location stream it also runs the
        // cancellable that removes the location callback.
        if (mObserver != null && !mObserver.isDisposed()) {
            mObserver.dispose();
        }
        if (feedsObserver != null && !feedsObserver.isDisposed()) {
            feedsObserver.dispose();
        }
        if (pointsCountObserver != null && !pointsCountObserver.isDisposed()) {
            pointsCountObserver.dispose();
        }
    }

    void checkUserAuth() {
        User me = mUserInteractor.getMe();
        // A missing user or a user whose role is UNKNOWN loses the add button; this method never
        // shows the button again.
        if (me == null || me.getRole() == Role.UNKNOWN) {
            getView().hideFloatActionButton();
        }
    }

    @Override
    public void onItemClick(User user, User me) {
        // Tapping your own entry does nothing; any other user opens their cabinet with both flags
        // false.
        if (user.getId() != me.getId()) {
            getRouter().launchCabinetFragment(user, false, false);
        }
    }

    @Override
    public void onImageClick(Feed feed) {
        getView().showImage(feed);
    }

    @Override
    public void onFloatActionButtonClick() {
        // Reads the locally stored count, so only exactly zero blocks adding.
        if (mUserInteractor.getPointsCountLocal() == 0) {
            getView().showLimitExceeded();
        } else {
            getView().showAddNewFeedDialog();
        }
    }

    /**
     * Loads one page of feeds near lat/lng. Offset 0 starts over and a later offset appends. A
     * refresh shows the refresh indicator, a first page shows the loading spinner, and a later
     * non-refresh page shows neither.
     */
    void downloadFeeds(double lat, double lng, int limit, int offset, boolean refresh) {
        if (!refresh) {
            if (offset == 0) {
                getView().showLoading(true);
            }
        } else {
            getView().setRefresh(true);
        }

        // Drops any page still in flight so its results cannot land after this request's results.
        if (feedsObserver != null && !feedsObserver.isDisposed()) {
            feedsObserver.dispose();
        }
        // Starting over leaves a single null tail element that every later page is inserted
        // before.
        if (offset == 0) {
            allFeeds.clear();
            allFeeds.add(null);
            getView().notifyFeedsCleared();
        }

        feedsObserver = new DisposableObserver<List<Feed>>() {
            @Override
            public void onNext(List<Feed> feeds) {
                getView().showLoading(false);
                getView().setRefresh(false);
                // Size 1 means only the null tail is present, so an empty first page shows the
                // empty state. Otherwise, with [a, b, null] and a page [c, d], the items go in at
                // index 2, giving [a, b, c, d, null], and the view gets (4, 2): the real item
                // count and the number just added.
                if (allFeeds.size() == 1 && feeds.isEmpty()) {
                    getView().showEmptyFeed(true);
                } else {
                    // This relies on the null tail from an offset-0 call; on an empty list the
                    // insert index would be -1.
                    allFeeds.addAll(allFeeds.size() - 1, feeds);
                    getView().onFeedsLoaded(allFeeds.size() - 1, feeds.size());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showLoading(false);
                getView().setRefresh(false);
                getView().onFeedsDownloadError();
            }

            @Override
            public void onComplete() {

            }
        };

        // The request is subscribed on the io scheduler, and the observer's callbacks run on the
        // main thread, where the view is touched.
        mUserInteractor.getFeeds(lat, lng, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(feedsObserver);
    }

    /**
     * Passes the fetched point count to the navigator through setPoints; in this method only the
     * error path hides the loading indicator.
     */
    void downloadPointsCount() {
        getView().showLoading(true);
        pointsCountObserver = new DisposableSingleObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                getRouter().setPoints(integer);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showLoading(false);
            }
        };

        // Subscribes on the computation scheduler and delivers the result on the main thread.
        mUserInteractor.getPointsCount()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pointsCountObserver);
    }

    @SuppressLint("MissingPermission")
    void loadLocation() {
        getView().showLoading(true);
        // Asks for a single high-accuracy fix with zero interval.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setNumUpdates(1);
        request.setInterval(0);
        // Either permission is enough to continue, because the error branch is taken only when
        // both are missing.
        if (ActivityCompat.checkSelfPermission(mActivity, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mActivity, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            getView().onLocationLoadError();
            getView().showLoading(false);
        } else {
            mObserver = new DisposableObserver<Location>() {
                // Set per request, so onComplete can tell a timeout that got no fix from one that
                // followed a delivered fix.
                private boolean mIsLoaded = false;

                @Override
                public void onNext(Location location) {
                    mIsLoaded = true;
                    getView().onLocationLoaded(location);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Any failure in the live request falls back to the last known location.
                    throwable.printStackTrace();
                    loadLastLocation();
                }

                @Override
                public void onComplete() {
                    // No fresh fix arrived before the timeout, fall back to the last known one
                    if (!mIsLoaded) {
                        loadLastLocation();
                    }
                }
            };

            // Wraps the callback API in an Observable that emits each result's latest fix and
            // registers removal of the callback as the cancellable. The source never completes on
            // its own, so the stream ends when the ten-second timer fires. onComplete therefore
            // arrives at the timeout, and mIsLoaded decides whether the fallback runs.
            Observable.create((ObservableOnSubscribe<Location>) emitter -> {
                LocationCallback callback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        emitter.onNext(locationResult.getLastLocation());
                    }
                };
                emitter.setCancellable(() -> mClient.removeLocationUpdates(callback));
                // Location updates are delivered on the main looper, even though the request is
                // made on the single scheduler's thread.
                mClient.requestLocationUpdates(request, callback, Looper.getMainLooper());
            })
                    .takeUntil(Observable.timer(10, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }

    /**
     * Fallback after a failed or timed-out live request; a failed lookup only hides the loading
     * indicator and reports no error to the view.
     */
    @SuppressLint("MissingPermission")
    private void loadLastLocation() {
        mClient.getLastLocation()
                .addOnSuccessListener(location -> {
                    // A null last location is reported to the view as a load error.
                    if (location != null) {
                        getView().onLocationLoaded(location);
                    } else {
                        getView().onLocationLoadError();
                        getView().showLoading(false);
                    }
                })
                .addOnFailureListener(e -> getView().showLoading(false));
    }

    /**
     * The returned list includes the null tail once any page has been requested.
     */
    List<Feed> getAllFeeds() {
        return allFeeds;
    }

    void saveLocation(double lat, double lng) {
        mUserInteractor.saveLocation(lat, lng);
    }

    /**
     * getLat reads index 0 and getLng reads index 1 of the stored location array, fetching it
     * afresh on each call.
     */
    public double getLat() {
        return mUserInteractor.getLocation()[0];
    }

    public double getLng() {
        return mUserInteractor.getLocation()[1];
    }
}
