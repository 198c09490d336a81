/*
 * Hosts the settings screen and acts as the View for SettingsPresenter. Dagger injects the
 * presenter and navigator through the host activity's component, and the binding routes clicks to
 * the presenter. The presenter calls back here to start intents, show toasts, toggle the push
 * preference or finish the activity. The push on/off label is read from private SharedPreferences
 * when the view is created and rewritten on each toggle.
 */
package net.garvedex.beautychance.presentation.main.cabinet.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Toast;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentSettingsBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;

@Layout(id = R.layout.fragment_settings)
public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements SettingsContract.View {

    @Inject
    SettingsPresenter mSettingsPresenter;

    @Inject
    Navigator mNavigator;
    /**
     * True only when onInjectView succeeded; it decides whether onViewCreated attaches this view
     * to the presenter.
     */
    private boolean mIsInjected;

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the navigator to the presenter as its router.
        mSettingsPresenter.setRouter(mNavigator);
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            mIsInjected = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }

        SharedPreferences readPref = getActivity().getSharedPreferences(getString(R.string.preferences_file_name), Context.MODE_PRIVATE);
        // The push flag defaults to false, so with no stored value the label reads off.
        boolean value = readPref.getBoolean(getString(R.string.push_preference), false);
        getBinding().pushState.setText(convertState(value));
    }

    @Override
    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mSettingsPresenter;
    }

    @Override
    protected void initView() {
        // The presenter is the binding's event handler, so clicks in the layout land in its
        // EventDelegate methods.
        getBinding().setEvent(mSettingsPresenter);
        getBinding().executePendingBindings();
        getBinding().setUser(mSettingsPresenter.getLocalUser());
    }

    @Override
    protected void inject() throws IllegalStateException {
        // The host activity must implement HasComponent<ActivityComponent>; any other host fails
        // this cast with a ClassCastException.
        ActivityComponent activityComponent = ((HasComponent<ActivityComponent>) getActivity()).getComponent();
        activityComponent.inject(this);
    }

    /**
     * Finishes the host activity. The presenter calls it at the end of logout.
     */
    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public String getStringRes(@StringRes int res) {
        return getActivity().getString(res);
    }

    @Override
    public void startIntent(Intent intent, @StringRes int errorMessage) {
        // Checking for a handling activity first avoids an ActivityNotFoundException; when there
        // is none, the given error text is shown as a toast instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError() {
        // Always shows the logout-failure text, whatever the caller.
        Toast.makeText(getActivity(), R.string.log_out_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void savePreference(@StringRes int name) {
        SharedPreferences readPref = getActivity().getSharedPreferences(getString(R.string.preferences_file_name), Context.MODE_PRIVATE);
        // The current value is always read from the push key, and onPushClick passes that same
        // key, so each call flips the flag; for example, a stored true becomes false and the label
        // switches to off.
        boolean value = readPref.getBoolean(getString(R.string.push_preference), false);

        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.preferences_file_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(getString(name), !value);
        // apply writes asynchronously, so the label is set from the computed value rather than
        // read back from storage.
        editor.apply();

        getBinding().pushState.setText(convertState(!value));
    }

    /**
     * Maps the flag to the localized on or off label.
     */
    private String convertState(boolean state) {
        if (state) {
            return getResources().getString(R.string.on);
        } else {
            return getResources().getString(R.string.off);
        }
    }
}
