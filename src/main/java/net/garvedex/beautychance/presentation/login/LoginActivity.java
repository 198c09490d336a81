/*
 * Hosts the login flow. On creation it locks the orientation to landscape on tablets and to
 * portrait otherwise, then has the navigator show the authorization fragment. Its Dagger component
 * is built on first request and reused, and initComponent injects the shared preferences through
 * it. A back press with an empty back stack while the smsShow flag is set posts an
 * SmsCodeHideEvent instead of leaving. Work-type selections are passed on to the profile setup
 * fragment in the container.
 */
package net.garvedex.beautychance.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.databinding.ActivityLoginBinding;
import net.garvedex.beautychance.injection.DaggerLoginActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.injection.LoginActivityComponent;
import net.garvedex.beautychance.presentation.common.BaseActivity;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.events.SmsCodeHideEvent;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.WorkTypeListener;

import org.greenrobot.eventbus.EventBus;

@Layout(id = R.layout.activity_login)
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginActivity> implements HasComponent<LoginActivityComponent>, WorkTypeListener {
    private LoginActivityComponent mLoginActivityComponent;

    @Inject
    SharedPreferences mSharedPreferences;

    @Override
    public void initComponent() {
        getComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mNavigator.setAuthorizationFragment();
    }

    @Override
    public LoginActivity getActivity() {
        return this;
    }

    @Override
    public LoginActivityComponent getComponent() {
        // The component is built only once, so every caller, initComponent included, gets the same
        // instance.
        if (mLoginActivityComponent == null) {
            mLoginActivityComponent = DaggerLoginActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .build();
        }
        return mLoginActivityComponent;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onBackPressed() {
        // While fragments remain on the back stack, normal back handling pops them. Only at the
        // root, with the smsShow preference true (false when unset), is the event posted, and the
        // activity is then not finished.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && mSharedPreferences.getBoolean("smsShow", false)) {
            EventBus.getDefault().post(new SmsCodeHideEvent());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWorkTypeSelected(ArrayList<Categorie> workTypes) {
        // Whatever fragment is in R.id.container must be a ProfileSetupFragment when this runs.
        // Any other fragment makes the cast throw a ClassCastException, and an empty container
        // leads to a NullPointerException on the next line.
        ProfileSetupFragment fragment = (ProfileSetupFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onWorkTypeSelected(workTypes);
    }
}
