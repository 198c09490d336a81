/*
 * Handles the user actions of the cabinet (profile) screen. Each handler first sends an analytics
 * event built from view string resources, then routes to a schedule screen, asks the view to act,
 * or runs a UserInteractor call. Avatar uploads and profile saves run on the computation scheduler
 * and report back on the main thread through observers kept in fields. A saved profile is
 * broadcast on the default EventBus so other screens can pick up the changed local user. Most
 * handlers call getView(), so they need a view to be attached.
 */
package net.garvedex.beautychance.presentation.main.cabinet;

import android.net.Uri;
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
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.event.EventOnLocalUserChanged;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.ScheduleGuideShownEvent;
import net.garvedex.beautychance.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class CabinetPresenter extends BasePresenter<CabinetContract.View, Navigator> implements
                                                                                     CabinetContract.EventDelegate {


    /**
     * Observer of the current avatar upload; onAvatarFound replaces it on every call.
     */
    private DisposableCompletableObserver avatarFound;
    /**
     * Observer of the latest profile save started by updateProfile.
     */
    private DisposableSingleObserver<User> updateProfile;
    private TourGuideInteractor mTourGuideInteractor;
    private Tracker mTracker;
    private final UserInteractor mUserInteractor;

    @Inject
    public CabinetPresenter(UserInteractor userInteractor, TourGuideInteractor tourGuideInteractor, Tracker tracker) {

        mTourGuideInteractor = tourGuideInteractor;
        mTracker = tracker;
        mUserInteractor = userInteractor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public boolean isMasterProfileVisited() {
        return mTourGuideInteractor.isMasterProfileVisited();
    }

    /**
     * Posts a ScheduleGuideShownEvent on the default EventBus; the boolean argument does not
     * change what is posted.
     */
    public void setUserProfileVisited(boolean isShowSchedule) {
        EventBus.getDefault().post(new ScheduleGuideShownEvent());
    }

    @Override
    public void onCalendarClick(User user, boolean isMe) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_cabinet))
                .setAction(getView().getResString(R.string.analytics_action_cab_calendar_master))
                .setValue(1)
                .build());
        // A studio id of null or -1 both mean no studio. For example, a studio id of 7 opens the
        // studio schedule with that id, while -1 opens the schedule keyed by the user id alone.
        if (user.getStudioId() != null && user.getStudioId() != -1) {
            getRouter().setScheduleStudioFragment(user.getId(), user.getStudioId(), isMe);
        } else {
            getRouter().setScheduleFragment(user.getId(), isMe);
        }
    }

    @Override
    public void onBackClick() {
        getView().back();
    }

    @Override
    public void onEditClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_client_edit))
                .setValue(1)
                .build());
        getView().onEdit();
    }

    @Override
    public void onUserImageClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_client_image_choose))
                .setValue(1)
                .build());
        getView().uploadImage();

    }

    public void onAvatarFound(Uri photoUri) {
        // Disposing the previous observer cancels an upload still in flight, so only the latest
        // photo's result is observed.
        if (avatarFound != null) {
            avatarFound.dispose();
        }
        avatarFound = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Upload failures are only logged; the view already shows the new image and is not
                // reverted.
                Log.e("myLog", e.getMessage(), e);
            }
        };
        mUserInteractor.uploadImage(photoUri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatarFound);
        // The avatar is shown right after subscribing, without waiting for the upload to finish.
        getView().updateUserAvatar(photoUri);
    }

    public void updateProfile(User user) {
        // The event is sent before validation, so rejected saves are counted too.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_ser_save_changes))
                .setValue(1)
                .build());
        // The name is checked before the email, so when both are invalid only the name error
        // appears and nothing is sent to the interactor.
        if (TextUtils.isEmpty(user.getName())) {
            getView().showErrorMsg(R.string.error_invalid_user_name);
        } else if (!StringUtils.isValidEmail(user.getEmail())) {
            getView().showErrorMsg(R.string.error_invalid_email);
        } else {
            getView().showLoading(true);
            updateProfile = new DisposableSingleObserver<User>() {
                @Override
                public void onSuccess(User user) {
                    getView().showSuccessMessage(R.string.user_edited_success);
                    getView().showLoading(false);
                    EventBus.getDefault().post(new EventOnLocalUserChanged(user));
                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure only the loading state is cleared; no error message is shown.
                    getView().showLoading(false);
                }
            };
            mUserInteractor.updateUserAndSave(user)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateProfile);
        }
    }

    public User getMe() {
        return mUserInteractor.getMe();
    }
}
