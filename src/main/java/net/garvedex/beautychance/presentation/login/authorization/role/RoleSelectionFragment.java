/*
 * Shows the role choice screen and forwards the user's pick to its presenter. The user to update
 * arrives as a parcelable argument set by newInstance, and is handed to the presenter in
 * onActivityCreated, after the navigator is set as the presenter's router. The fragment is also
 * the binding's event delegate, so a role click calls onRoleSelected, which turns the boolean into
 * a Role. Each resume reports a screen view to the analytics tracker.
 */
package net.garvedex.beautychance.presentation.login.authorization.role;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentRoleSelectionBinding;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.login.LoginActivity;

@Layout(id = R.layout.fragment_role_selection)
public class RoleSelectionFragment extends BaseFragment<FragmentRoleSelectionBinding> implements RoleSelectionContract.View, RoleSelectionContract.EventDelegate {

    @Inject
    RoleSelectionPresenter mRoleSelectionPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    /**
     * The "user_extra" key must match the one read in onActivityCreated; a fragment made without
     * this method has no arguments, and that read fails.
     */
    public static RoleSelectionFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user_extra", user);

        RoleSelectionFragment fragment = new RoleSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen counts as another screen view.
        mTracker.setScreenName(getString(R.string.analytics_screen_role));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the layout's event handler, which is how onRoleSelected is
        // reached.
        getBinding().setEvent(this);

        // The router must be set before any role is picked, because the presenter's onRoleSelected
        // navigates through it.
        mRoleSelectionPresenter.setRouter(mNavigator);

        User data = getArguments().getParcelable("user_extra");
        mRoleSelectionPresenter.init(data);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mRoleSelectionPresenter;
    }

    @Override
    protected void initView() {

    }

    /**
     * The cast throws ClassCastException if the host activity is not a LoginActivity.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((LoginActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public void onRoleSelected(boolean isMaster) {

        // true maps to Role.MASTER and false to Role.USER.
        if (isMaster){
            mRoleSelectionPresenter.onRoleSelected(Role.MASTER);
        } else {
            mRoleSelectionPresenter.onRoleSelected(Role.USER);
        }
    }

    @Override
    public String getResString(int id) {
    return getString(id);
}
}
