/*
 * Handles the role choice for a user being registered. The fragment first gives it the navigator
 * as router and the user through init; onRoleSelected then logs an analytics event, writes the
 * role's value into that user and opens the profile setup screen with it. getLocalUser reads the
 * stored user from the user interactor.
 */
package net.garvedex.beautychance.presentation.login.authorization.role;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class RoleSelectionPresenter extends BasePresenter<RoleSelectionContract.View, Navigator> {

    private final UserInteractor mUserInteractor;
    private Tracker mTracker;
    private User mUser;

    @Inject
    public RoleSelectionPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Must run before onRoleSelected, which otherwise calls setRole on a null user.
     */
    public void init(User user) {
        mUser = user;
    }

    public void onRoleSelected(Role role) {

        // Both branches send the same category, action and value of 1; only the label differs,
        // master versus client.
        if (role == Role.MASTER)
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_authorization))
                    .setAction(getView().getResString(R.string.analytics_action_auth_role_select))
                    .setValue(1)
                    .setLabel(getView().getResString(R.string.analytics_label_auth_role_master))
                    .build());
        else
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_authorization))
                    .setAction(getView().getResString(R.string.analytics_action_auth_role_select))
                    .setValue(1)
                    .setLabel(getView().getResString(R.string.analytics_label_auth_role_client))
                    .build());

        // The user object from the fragment's arguments is changed in place and passed on to the
        // next screen.
        mUser.setRole(role.getValue());

        getRouter().launchSetupProfileFragment(mUser, false);
    }

    public User getLocalUser() {
        // Reads through the interactor; the user given to init is not used.
        return mUserInteractor.getMe();
    }

}
