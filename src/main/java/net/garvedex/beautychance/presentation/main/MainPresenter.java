/*
 * Drives its view through MainContract.View: it loads an appointment, then that appointment's
 * client, and hands the completed item to the view. It also opens the feed for the stored user and
 * logs out. Loads run on the computation scheduler and report on the main thread, and their
 * observers are kept in fields so that onStop can dispose them. Logout either clears the stored
 * user at once or first deletes the device's Firebase token on the server and then clears it.
 */
package net.garvedex.beautychance.presentation.main;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.common.RetrofitException;
import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class MainPresenter extends BasePresenter<MainContract.View,Navigator> {
    private static final String LOG_TAG = MainPresenter.class.getSimpleName();
    /**
     * These hold only the latest subscriptions; each request replaces its field, so onStop
     * disposes just the most recent one of each kind.
     */
    private DisposableObserver<AppointmentItem> appointmentItemObserver;
    private UserInteractor userInteractor;
    private AuthInteractor mAuthInteractor;
    private DisposableSingleObserver<User> userSingleObserver;

    @Inject
    public MainPresenter(UserInteractor userInteractor,AuthInteractor authInteractor) {
        this.userInteractor = userInteractor;
       mAuthInteractor=authInteractor;
    }

    public void requestAppointment(long appointmentId) {
        appointmentItemObserver = new DisposableObserver<AppointmentItem>() {
            @Override
            public void onNext(AppointmentItem o) {
                // Each appointment emitted starts its own client lookup, which replaces the
                // previous user observer.
                requestUser(o);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the view is not told about them.
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };
        userInteractor.getAppointmentById(appointmentId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointmentItemObserver);

    }

    public void showFeed() {
        // The stored user may be null, and it is passed to the view unchanged.
        User user = userInteractor.getMe();
        getView().launchFeed(user);
    }

    private void requestUser(AppointmentItem item) {
        userSingleObserver = new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                // The fetched user becomes the appointment's client before the view sees the item.
                item.setClient(user);
                getView().showAppointmentCreateDialog(item);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };

        userInteractor.getUserById(item.getUser_id())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userSingleObserver);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (appointmentItemObserver != null && !appointmentItemObserver.isDisposed()) {
            appointmentItemObserver.dispose();
        }
        if (userSingleObserver != null && !userSingleObserver.isDisposed()) {
            userSingleObserver.dispose();
        }
    }

    public void logout(User mLocalUser, Navigator navigator) {
        // A user whose id is -1 is cleared locally without any server call.
        if (mLocalUser.getId() == -1) {
            userInteractor.removeLocalUser();
            navigator.launchSplashActivity();
        } else {
            // The token deletion runs on the io scheduler; the stored user is removed and the
            // splash screen opened only on success or on an HTTP 500 or 401 failure.
            mAuthInteractor.deleteFirebaseToken(FirebaseInstanceId.getInstance().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(  new Action() {
                        @Override
                        public void run() throws Exception {
                            userInteractor.removeLocalUser();
                            navigator.launchSplashActivity();
                        }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (throwable instanceof RetrofitException) {
                        // Any other failure, including errors that are not RetrofitException,
                        // leaves the stored user in place and changes nothing on screen.
                        if (((RetrofitException) throwable).getResponse().code() == 500||((RetrofitException) throwable).getResponse().code() == 401) {
                            userInteractor.removeLocalUser();
                            navigator.launchSplashActivity();
                        }
                    }
                }
            });
        }
    }
}
