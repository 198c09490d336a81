/*
 * Decides where the splash screen leads and handles its skip action. onStart sends a known user
 * straight to the main screen, sends anyone else who is not on a first launch to authorization
 * through signIn, and on a first launch does nothing, leaving the pager on screen. signIn logs an
 * analytics event, clears the first-launch flag and then routes to authorization.
 */
package net.garvedex.beautychance.presentation.splash;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class SplashPresenter extends BasePresenter<SplashContract.View, Navigator> implements SplashContract.EventDelegate {
    private UserInteractor mUserInteractor;
    private Tracker mTracker;

    @Inject
    public SplashPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        this.mTracker = tracker;
    }

    @Override
    public void onStart() {
        User user = mUserInteractor.getMe();
        // A stored user whose role is UNKNOWN is handled the same as no user.
        if (user != null && user.getRole() != Role.UNKNOWN) {
            getRouter().launchMain(user);
        } else {
            if (!mUserInteractor.isFirstLaunch()) {
                signIn();
            }
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void signIn() {
        // Reads strings through getView(), so a view must be attached whenever signIn runs,
        // including the call from onStart.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_splash))
                .setAction(getView().getResString(R.string.analytics_action_skip))
                .setValue(1)
                .build());
        mUserInteractor.setFirstLaunch(false);
        getRouter().launchAuthorization();
    }
}
