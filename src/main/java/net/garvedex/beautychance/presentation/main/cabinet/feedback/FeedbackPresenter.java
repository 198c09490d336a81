/*
 * Loads the ratings for one user through UserInteractor and drives the feedback View with the
 * result. It also sends an analytics event when the user asks to add a rating. At most one ratings
 * request is tracked at a time: masterRatingObserver holds it, getMasterRating disposes it before
 * starting another, and onStop disposes it. A non-empty result fills the list, an empty one shows
 * the empty label, and an error hides the progress bar, shows the error message and is logged.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View, Navigator> implements FeedbackContract.EventDelegate {

    private static final String LOG_TAG = FeedbackPresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    /**
     * The observer of the latest ratings request, replaced on each getMasterRating call. Keeping
     * it here lets onStop cancel that request.
     */
    private DisposableObserver<List<Rating>> masterRatingObserver;
    private Tracker mTracker;

    @Inject
    public FeedbackPresenter(UserInteractor mUserInteractor, Tracker mTracker) {
        this.mUserInteractor = mUserInteractor;
        this.mTracker = mTracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing here stops callbacks from reaching the View after the screen has stopped.
        if (masterRatingObserver != null && !masterRatingObserver.isDisposed()) {
            masterRatingObserver.dispose();
        }
    }

    public void changeActionBarTitle(String title) {
    }

    /**
     * The work runs on the computation scheduler, and results come back on the main thread because
     * every callback touches views. Each call disposes the previous request before replacing
     * masterRatingObserver, so onStop only needs to dispose the latest request.
     */
    public void getMasterRating(long user_id) {
        if (masterRatingObserver != null && !masterRatingObserver.isDisposed()) {
            masterRatingObserver.dispose();
        }
        // The progress bar is shown before subscribing, and both onNext and onError hide it again.
        getView().showLoading(true);
        masterRatingObserver = new DisposableObserver<List<Rating>>() {
            @Override
            public void onNext(List<Rating> ratings) {
                getView().showLoading(false);
                getView().showSuccessMessage();

                // An empty result only shows the empty label; initMasterRatingList is not called
                // in that case.
                if (ratings.isEmpty()) {
                    getView().showEmptyFeedback(true);
                } else {
                    getView().initMasterRatingList(ratings);
                }

            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showErrorMessage();
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };
        mUserInteractor.getRating(user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(masterRatingObserver);
    }

    @Override
    public void addRating() {

        // The event uses category and action strings taken from the View's resources, with a value
        // of 1 for each request to add feedback.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_feedback))
                .setAction(getView().getResString(R.string.analytics_action_show_add_feedback))
                .setValue(1L)
                .build());
        // The dialog opens only after the analytics hit has been handed to the tracker.
        getView().openRatingDialog();
    }
}
