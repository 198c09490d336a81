/*
 * Drives the add-feedback dialog: a save click logs an Analytics event, locks the send button,
 * shows progress and saves the rating through UserInteractor off the main thread. The result comes
 * back on the main thread. Success posts a FeedbackAddedEvent on the default EventBus, shows a
 * toast and dismisses the dialog; failure restores the controls and shows an error toast. The
 * observer of the running save is kept so that onStop can dispose it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.FeedbackAddedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter class for feedback operations.
 */
public class AddFeedbackPresenter extends BasePresenter<AddFeedbackContract.View, Navigator> implements AddFeedbackContract.EventDelegate {

    private final UserInteractor mUserInteractor;
    /**
     * Holds only the latest save subscription; each save click replaces it.
     */
    private DisposableCompletableObserver addFeedbackObserver;
    private Tracker mTracker;

    /**
     * Constructor that initializes feedback presenter with interactor and tracker instances
     *
     * @param userInteractor interactor instance for feedback operations
     * @param tracker        tracker instance for collecting information
     */
    @Inject
    public AddFeedbackPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Disposing stops the completion and error callbacks from touching a view that has
        // stopped; a save that has already finished is left alone.
        if (addFeedbackObserver != null && !addFeedbackObserver.isDisposed()) {
            addFeedbackObserver.dispose();
        }
    }

    @Override
    public void onSaveClick(Rating rating) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_feedback))
                .setAction(getView().getResString(R.string.analytics_action_add_feedback_save))
                .setValue(1)
                .build());
        // The send button stays disabled until the save ends, which keeps a second save from
        // starting while one is pending.
        getView().setButtonsEnabled(false);
        getView().showLoading(true);
        addFeedbackObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                EventBus.getDefault().post(new FeedbackAddedEvent());
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
                getView().showSuccessMessage();
                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog stays open with the send button enabled again, so the user
                // can retry.
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
                getView().showErrorMessage();
            }
        };
        // The save runs on the computation scheduler, and observeOn moves both callbacks to the
        // main thread, where the view may be touched.
        mUserInteractor.addRating(rating)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addFeedbackObserver);
    }

    @Override
    public void onCancelButtonClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_feedback))
                .setAction(getView().getResString(R.string.analytics_action_add_feedback_cancel))
                .setValue(1)
                .build());
        // Controls are reset before dismissing, whatever state a pending save left them in.
        getView().setButtonsEnabled(true);
        getView().showLoading(false);
        getView().dismissDialog();
    }
}
