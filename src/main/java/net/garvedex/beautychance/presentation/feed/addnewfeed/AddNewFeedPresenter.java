/*
 * Handles the add-feed dialog, logging an analytics event to the tracker on each click before
 * acting on the view. Saving checks that the date, description and image are non-empty and copies
 * the local user's coordinates onto the feed. It then either posts the feed directly, when the
 * view reports it was opened from the portfolio, or first uploads the image and swaps in the
 * uploaded result. Posting a feed broadcasts NewsAddedEvent, closes the dialog, takes one point
 * off and pushes the new local count to the router. onStop disposes whichever of the two request
 * observers are still live, so no callback reaches a stopped view.
 */
package net.garvedex.beautychance.presentation.feed.addnewfeed;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.ImageResult;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.NewsAddedEvent;

import org.greenrobot.eventbus.EventBus;

public class AddNewFeedPresenter extends BasePresenter<AddNewFeedContract.View, Navigator> implements AddNewFeedContract.EventDelegate {

    private static final String LOG_TAG = AddNewFeedPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    /**
     * Observer for the addFeed request, created anew by each sendNews call and disposed in onStop.
     */
    private DisposableCompletableObserver newFeedObserver;
    /**
     * Observer for the image upload, set only on the non-portfolio save path and disposed in
     * onStop.
     */
    private DisposableSingleObserver<ImageResult> photoUploadObserver;
    private Tracker mTracker;

    @Inject
    public AddNewFeedPresenter(UserInteractor userInteractor, Tracker tracker) {
        mTracker = tracker;
        this.mUserInteractor = userInteractor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Disposing cuts off the success and error callbacks, which would otherwise call getView()
        // after the screen has stopped.
        if (newFeedObserver != null && !newFeedObserver.isDisposed()) newFeedObserver.dispose();
        if (photoUploadObserver != null && !photoUploadObserver.isDisposed())
            photoUploadObserver.dispose();
    }

    @Override
    public void onSaveClick(Feed feed) {
        // Send event: creating the new feed
        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getView().getResString(R.string.analytics_category_feed))
            .setAction(getView().getResString(R.string.analytics_action_save_feed))
            .setValue(1)
            .build());

        // The analytics event above is sent before this check, so it counts every save click,
        // including ones rejected for empty fields.
        if (!TextUtils.isEmpty(feed.getDate()) && !TextUtils.isEmpty(feed.getDescription()) && !TextUtils.isEmpty(feed.getImage())) {
            // The buttons stay disabled until a success or error callback re-enables them, which
            // blocks a second save while one is in flight.
            getView().showLoading(true);
            getView().setButtonsEnabled(false);
            User user = getLocalUser();
            // The feed takes the coordinates of the local user, not any location chosen in the
            // dialog.
            feed.setLat(user.getLat());
            feed.setLng(user.getLng());
            // On the portfolio path the image value is posted as it stands, with no upload.
            if (getView().isFromPortfolio()) sendNews(feed);
            else {
                photoUploadObserver = new DisposableSingleObserver<ImageResult>() {
                    @Override
                    public void onSuccess(ImageResult photo) {
                        // The upload result's success value replaces the feed's image field before
                        // the feed is posted.
                        feed.setImage(photo.getSuccess());
                        sendNews(feed);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On upload failure the UI is restored so the user can retry, and sendNews
                        // is never reached.
                        getView().showLoading(false);
                        getView().setButtonsEnabled(true);
                        Log.e(LOG_TAG, e.getMessage(), e);
                        getView().showErrorMessage();
                    }
                };

                // The upload runs on the io scheduler, and results are delivered on the main
                // thread because both callbacks touch the view.
                mUserInteractor.uploadPhoto(feed.getImage()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(photoUploadObserver);

            }
        } else {
            getView().showEmptyFieldsError();
        }
    }

    private void sendNews(Feed feed) {
        // Assigning the field here lets onStop dispose the request started by the most recent
        // save.
        newFeedObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                EventBus.getDefault().post(new NewsAddedEvent());
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                getView().showSuccessMessage();
                getView().dismissDialog();
                // A point is deducted only after the feed is stored; the router then gets the
                // locally held count rather than a server value.
                mUserInteractor.decreasePointsByOne();
                getRouter().setPoints(mUserInteractor.getPointsCountLocal());
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showErrorMessage();
            }
        };

        // addFeed is subscribed on the computation scheduler, and completion is observed on the
        // main thread for the view updates.
        mUserInteractor
            .addFeed(feed)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(newFeedObserver);
    }

    @Override
    public void onChoseImageClick() {
        // Send event: select an image for the new feed
        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getView().getResString(R.string.analytics_category_feed))
            .setAction(getView().getResString(R.string.analytics_action_add_feed_choose_photo))
            .setValue(1)
            .build());

        getView().uploadImage();
    }

    @Override
    public void onCancelButtonClick() {
        // Send event: cancel dialog for creating the new feed
        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getView().getResString(R.string.analytics_category_feed))
            .setAction(getView().getResString(R.string.analytics_action_create_feed_cancel))
            .setValue(1)
            .build());
        getView().dismissDialog();
    }

    @Override
    public void onDateChoseClick() {
        // Send event: open a date chooser from the new feed dialog
        mTracker.send(new HitBuilders.EventBuilder()
            .setCategory(getView().getResString(R.string.analytics_category_feed))
            .setAction(getView().getResString(R.string.analytics_action_create_feed_choose_date))
            .setValue(1)
            .build());
        getView().showDatePickerDialog();
    }

    //region helpers

    public User getLocalUser() {
        // Supplies the coordinates that onSaveClick copies onto the feed.
        User user = mUserInteractor.getMe();
        return user;
    }

    //endregion
}
