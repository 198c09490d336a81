/*
 * Presenter for the client profile screen. It reports taps to Google Analytics, drives the View
 * through ProfileUserContract, and runs UserInteractor calls as RxJava streams on the computation
 * scheduler, with results delivered on the Android main thread. Each running request is kept in
 * its own observer field so that onStop can dispose it, which stops callbacks from reaching a
 * stopped view. In onStart the tour-guide flag decides whether the edit-button guide is shown, and
 * setUserProfileVisited writes that flag. Profile saves are validated before any network work and,
 * on success, broadcast through EventBus.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.event.EventOnLocalUserChanged;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ProfileUserPresenter extends BasePresenter<ProfileUserContract.View, Navigator>
        implements ProfileUserContract.EventDelegate{

    private static final String LOG_TAG = ProfileUserPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private final TourGuideInteractor mTourGuideInteractor;

    private final Tracker mTracker;

    /**
     * Each field holds the most recent subscription of one request kind; a new call replaces the
     * reference, and onStop disposes whatever is still live.
     */
    private DisposableSingleObserver<AppointmentItem> deleteAppointment;
    private DisposableSingleObserver<User> updatedAvatar;
    private DisposableCompletableObserver avatarFound;
    private DisposableSingleObserver<User> updateProfile;
    private DisposableObserver<List<AppointmentItem>> downloadAppointments;

    @Inject
    ProfileUserPresenter(UserInteractor userInteractor, TourGuideInteractor tourGuideInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTourGuideInteractor = tourGuideInteractor;
        mTracker = tracker;
    }
    @Override
    public void onStart() {
        // The guide appears on every start until the tour-guide flag reports the profile as
        // visited.
        if (!mTourGuideInteractor.isUserProfileVisited()) {
            getView().showEditButtonGuide();
        }
    }
    @Override
    public void onStop() {
        // The null checks cover requests that were never started; disposing here means no later
        // onSuccess, onNext or onError calls getView() after the screen stops.
        if (deleteAppointment != null && !deleteAppointment.isDisposed()) {
            deleteAppointment.dispose();
        }
        if (updatedAvatar != null && !updatedAvatar.isDisposed()) {
            updatedAvatar.dispose();
        }
        if (updateProfile != null && !updateProfile.isDisposed()) {
            updateProfile.dispose();
        }
        if (avatarFound != null && !avatarFound.isDisposed()) {
            avatarFound.dispose();
        }
        if (downloadAppointments != null && !downloadAppointments.isDisposed()) {
            downloadAppointments.dispose();
        }
    }

    @Override
    public void onEditClick() {
        // The analytics event is sent before the view switches to edit mode, with a fixed value of
        // 1 like the other events here.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_client_edit)).setValue(1)
                .build());
        getView().onEdit(true);
    }

    @Override
    public void onUserImageClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_client_image_choose)).setValue(1)
                .build());
        getView().uploadImage();
    }

    @Override
    public void onSettingsClick() {
        getView().showNavigationDrawer();
    }

    @Override
    public void onItemClick(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_user_app_show)).setValue(1)
                .build());
        // Opens the appointment dialog for the tapped item; this screen always passes 2 as the
        // second argument.
        getView().showAddAppointmentUserDialog(appointmentItem, 2);
    }

    @Override
    public void findMasters(User user) {
        // Every argument except the user is fixed here: null, false, false, true, an empty string
        // and 0.
        getRouter().setMastersFragmentWithBackStack(null,
                false, user, false, true, "", 0);
    }
    void downloadAppointments(long user_id) {
        // Loading is shown before subscribing and hidden in both onNext and onError.
        getView().showLoading(true);
        downloadAppointments = new DisposableObserver<List<AppointmentItem>>() {
            @Override
            public void onNext(List<AppointmentItem> appointmentItems) {
                getView().showLoading(false);
                // An empty list only switches on the empty state and never calls initList; a
                // non-empty list goes to initList and the empty state is hidden.
                if (appointmentItems.isEmpty()) {
                    getView().showEmptyState(true);
                } else {
                    getView().initList(appointmentItems);
                    getView().showEmptyState(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the user sees the spinner disappear with no message.
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Work runs on the computation scheduler and results come back on the main thread, so the
        // View calls above happen on the UI thread.
        mUserInteractor.getAppointments(user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadAppointments);
    }
    void onAvatarFound(Uri uri) {
        // A successful upload triggers no view change here, and a failure is only logged.
        avatarFound = new DisposableCompletableObserver() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.uploadImage(uri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatarFound);
    }
    void updateProfile(User user) {
        // The save event is tracked before validation, so rejected attempts are counted too.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_client_profile))
                .setAction(getView().getResString(R.string.analytics_action_ser_save_changes)).setValue(1)
                .build());
        // Checks run in order: an empty or null name is reported first, and the email is checked
        // only when a name is present, so at most one error shows per attempt.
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
                    // Posts to the default EventBus the user returned by the save, not the one
                    // that was passed in.
                    EventBus.getDefault().post(new EventOnLocalUserChanged(user));
                    Log.d(LOG_TAG, " " + user.getAvatar());
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failure hides loading, logs the error and reports it; showErrorMsg puts the
                    // screen back into edit mode, so the user can save again.
                    getView().showLoading(false);
                    Log.e(LOG_TAG, throwable.getMessage(), throwable);
                    getView().showErrorMsg(R.string.failed_update_user);
                }
            };

            mUserInteractor.updateUserAndSave(user)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateProfile);
        }
    }
    void getUpdatedAvatar(long id) {
        updatedAvatar = new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                Log.d(LOG_TAG, String.valueOf(user.getAvatar()));
                // On success the view gets the avatar value from the freshly loaded user; on
                // failure it shows the avatar load error.
                getView().updateAvatar(user.getAvatar());
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showAvatarLoadError();
            }
        };
        // subscribeWith returns the same observer already stored in updatedAvatar, so ignoring its
        // result changes nothing.
        mUserInteractor.getUserById(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updatedAvatar);
    }
    private void requestDeleteAppointment(AppointmentItem appointmentItem) {
        // The passed item is changed in place before the request, so the caller's object keeps
        // approve set to 1 even if the request fails.
        appointmentItem.setApprove(1);
        deleteAppointment = new DisposableSingleObserver<AppointmentItem>() {
            @Override
            public void onSuccess(AppointmentItem item) {
                // Only success is shown to the user; errors are logged without a message.
                getView().showCancelAppointmentToast();
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.changeAppointment(appointmentItem, null)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteAppointment);
    }
    User getLocalUser() {
        // Returns whatever the interactor holds as the current user, synchronously on the calling
        // thread.
        return mUserInteractor.getMe();
    }
    void setUserProfileVisited(boolean userProfileVisited) {
        mTourGuideInteractor.setUserProfileVisited(userProfileVisited);
    }
}
