/*
 * Handles the settings menu. Each click handler records a Google Analytics event under the
 * navigation drawer category, then navigates, opens a share or email intent through the View,
 * toggles the push preference, or logs out. The local user is read once, at construction, and
 * decides both the share text and whether logout first asks the server to drop the Firebase token.
 * Every logout path clears the local user, deletes the Firebase instance id on a background
 * thread, opens the splash activity and finishes the host activity. Calls go through getView(), so
 * the View must be set before any click arrives.
 */
package net.garvedex.beautychance.presentation.main.cabinet.settings;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class SettingsPresenter extends BasePresenter<SettingsContract.View, Navigator>
        implements SettingsContract.EventDelegate {

    private Tracker mTracker;
    private Navigator mNavigator;
    private AuthInteractor mAuthInteractor;
    private final UserInteractor mUserInteractor;
    /**
     * A snapshot taken in the constructor; a user saved or removed later is not reflected here.
     */
    private User mLocalUser;

    @Inject
    SettingsPresenter(UserInteractor userInteractor,
                      Tracker tracker, Navigator navigator,
                      AuthInteractor authInteractor) {
        this.mTracker = tracker;
        // All navigation below calls this injected field directly.
        mNavigator = navigator;
        mAuthInteractor = authInteractor;
        mUserInteractor = userInteractor;
        mLocalUser = mUserInteractor.getMe();
    }

    /**
     * No work is tied to start or stop.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTermsClick() {
        mNavigator.launchTermsActivity();
    }

    @Override
    public void onPurchasesClick() {
        // Each analytics event carries value 1, and its category and action texts come from string
        // resources through the View.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getStringRes(R.string.analytics_category_navigation_drawer))
                .setAction(getView().getStringRes(R.string.analytics_action_nav_purchases))
                .setValue(1)
                .build());
        mNavigator.popBackStackToTop();
        mNavigator.setPaymentFragment();
    }


    @Override
    public void onShareClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getStringRes(R.string.analytics_category_navigation_drawer))
                .setAction(getView().getStringRes(R.string.analytics_action_nav_share))
                .setValue(1)
                .build());
        // A null mLocalUser is shared as a client.
        if (mLocalUser != null && mLocalUser.getRole() == Role.MASTER) {
            shareOurAppMaster();
        } else {
            shareOurAppUser();
        }
    }

    /**
     * Reached from onShareClick only for a master user, so the master share text is the one sent.
     */
    private void shareOurAppMaster() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        if (mLocalUser.getRole() == Role.MASTER) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getView().getStringRes(R.string.share_text_master));
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getView().getStringRes(R.string.share_text_client));
        }
        sendIntent.setType("text/plain");
        // If no app can handle a text/plain send, the View shows send_not_supported instead.
        getView().startIntent(sendIntent, R.string.send_not_supported);
    }

    /**
     * Reached for clients and when there is no local user; the null check keeps an absent user
     * from being dereferenced.
     */
    private void shareOurAppUser() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        if (mLocalUser != null && mLocalUser.getRole() == Role.MASTER) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getView().getStringRes(R.string.share_text_master));
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, getView().getStringRes(R.string.share_text_client));
        }
        sendIntent.setType("text/plain");
        getView().startIntent(sendIntent, R.string.send_not_supported);
    }


    @Override
    public void onPushClick() {
        // The View owns the preference storage and flips the push flag itself.
        getView().savePreference(R.string.push_preference);
    }

    @Override
    public void onSupportClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getStringRes(R.string.analytics_category_navigation_drawer))
                .setAction(getView().getStringRes(R.string.analytics_action_nav_support))
                .setValue(1)
                .build());
        sendEmail();
    }

    private void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A mailto: URI with ACTION_SENDTO limits the handlers to email apps; the recipient comes
        // from a string resource.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getView().getStringRes(R.string.beauty_email)});
        getView().startIntent(emailIntent, R.string.email_not_supported);
    }

    @Override
    public void onLogOutClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getStringRes(R.string.analytics_category_navigation_drawer))
                .setAction(getView().getStringRes(R.string.analytics_action_nav_log_out))
                .setValue(1)
                .build());
        logout();
    }

    private void logout() {
        // A user id of -1 is treated like having no user, so no server call is made.
        if (mLocalUser != null && mLocalUser.getId() != -1L) {
            // The server request runs on the io scheduler, and its result is observed on the main
            // thread because the callbacks start activities and touch the view.
            mAuthInteractor.deleteFirebaseToken(FirebaseInstanceId.getInstance().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> {
                                mUserInteractor.removeLocalUser();
                                removeToken();
                                mNavigator.launchSplashActivity();
                                getView().finish();
                            }, throwable -> {
                                mUserInteractor.removeLocalUser();
                                removeToken();
                                mNavigator.launchSplashActivity();
                                getView().finish();
                            }
                    );
        } else {
            // Without a signed-in user the cleanup runs at once, with no network call.
            mUserInteractor.removeLocalUser();
            mNavigator.launchSplashActivity();
            removeToken();
            getView().finish();
        }
    }

    private void removeToken() {
        // deleteInstanceId blocks and may throw an IOException, so it runs on its own thread and a
        // failure is only printed.
        new Thread(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The fragment binds this into the layout; it may be null.
     */
    public User getLocalUser() {
        return mLocalUser;
    }
}
