/*
 * Drives the phone-and-SMS login screen. It binds the injected presenter and an AuthViewModel to
 * the layout, keeps a "+" in the phone field, and may pre-fill the field with the device's number
 * once READ_PHONE_STATE is granted. The presenter calls back through the view methods to show
 * progress, errors and toasts, to enable the send buttons and to slide between the phone panel
 * (phoneRoot) and the SMS panel (smsRoot). The presenter's SMS flag is set true when the SMS panel
 * finishes sliding in. It is set false when an SmsCodeHideEvent arrives and when the fragment is
 * destroyed.
 */
package net.garvedex.beautychance.presentation.login.authorization;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentAuthorizationBinding;
import net.garvedex.beautychance.injection.LoginActivityComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.SmsCodeHideEvent;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_authorization)
public class AuthorizationFragment extends BaseFragment<FragmentAuthorizationBinding> implements AuthorizationContract.View {

    /**
     * These three fields are filled by inject(), through LoginActivityComponent, before
     * onActivityCreated uses them.
     */
    @Inject AuthorizationPresenter mAuthorizationPresenter;
    @Inject Navigator mNavigator;
    @Inject Tracker mTracker;

    public static AuthorizationFragment newInstance() {
        // The arguments bundle stays empty, so the fragment carries no start-up parameters.
        Bundle args = new Bundle();
        AuthorizationFragment fragment = new AuthorizationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter becomes the binding's event handler, so layout clicks reach it directly.
        getBinding().setEvent(mAuthorizationPresenter);
        final AuthViewModel model = new AuthViewModel();
        // The phone field starts as "+" so the user types only digits after the country prefix.
        model.phone.set("+");
        getBinding().setAuth(model);

        mAuthorizationPresenter.setRouter(mNavigator);
        // Pending bindings are flushed first so the EditText already holds "+" when
        // setSelection(1) runs. Without this, position 1 would be past the end of an empty field.
        getBinding().executePendingBindings();

        getBinding().phone.requestFocus();
        getBinding().phone.setSelection(1);

        // The watcher is added only after the initial "+" is bound.
        getBinding().phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep the leading "+" of the phone number and move the cursor to the end
                if (!s.toString().contains("+")) {
                    // setText fires this watcher again, but the new text then contains "+", so the
                    // branch does not repeat.
                    getBinding().phone.setText(String.format("+%s", s));
                    int pos = getBinding().phone.length();
                    Editable etext = getBinding().phone.getText();
                    Selection.setSelection(etext, pos);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This may overwrite the "+" prefill with the SIM's number, asynchronously, once
        // permission is answered.
        getMyPhoneNumber();
    }

    /**
     * EventBus delivers this on the main thread, so the views can be animated here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsCodeHide(SmsCodeHideEvent event) {
        mAuthorizationPresenter.updateSmsFlag(false);
        startExitAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen-view hit is sent on each resume, so returning to this screen counts again.
        mTracker.setScreenName(getString(R.string.analytics_screen_authorization));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mAuthorizationPresenter;
    }

    @Override
    protected void initView() {
        getBinding().authProgressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        // mutate() gives the phone field its own background drawable, so the white tint does not
        // spread to other views sharing that drawable.
        getBinding().phone.getBackground()
                .mutate()
                .setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void inject() throws IllegalStateException {
        // The cast requires the host to be LoginActivity; a null component aborts with
        // IllegalStateException.
        LoginActivityComponent mainActivityComponent = ((LoginActivity) getActivity()).getComponent();

        if (mainActivityComponent == null) {
            throw new IllegalStateException();
        }

        mainActivityComponent.inject(this);
    }


    @Override
    public Context getContextFragment() {
        // This returns the application context, not the activity, so holders of it do not keep the
        // activity alive.
        return getActivity().getApplicationContext();
    }

    @Override
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getBinding().getRoot().getWindowToken(), 0);
    }

    final void showSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, 0);
    }

    @Override
    public void showLoading(boolean show) {
        getBinding().authProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFailedAuth() {
        Toast.makeText(getActivity(), R.string.failed_auth_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRoleError() {
        Toast.makeText(getActivity(), R.string.failed_role_message, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void getMyPhoneNumber() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The result arrives asynchronously, so the activity is rechecked for null before use.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
            if (granted) {
                TelephonyManager mTelephonyMgr = null;
                if (getActivity() != null) {
                    mTelephonyMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                }
                if (mTelephonyMgr != null) {
                    String phone = mTelephonyMgr.getLine1Number();
                    if (!TextUtils.isEmpty(phone)) {
                        // A number that is empty or contains "?" is ignored, and the field keeps
                        // its current text.
                        if (!phone.contains("?")) {
                            getBinding().phone.setText(mTelephonyMgr.getLine1Number());
                            getBinding().phone.setSelection(phone.length());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setButtonSendEnabled(boolean sendEnabled) {
        // Both send buttons always share one enabled state.
        getBinding().button2.setEnabled(sendEnabled);
        getBinding().button3.setEnabled(sendEnabled);
    }

    @Override
    public String getResString(int resId) {
        // This returns "" when the fragment is detached, because getString would throw without an
        // attached activity.
        return getActivity() == null ? "" : getString(resId);
    }

    @Override
    public void sendEmailToUs() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // The ACTION_SENDTO intent with a "mailto:" URI limits handlers to email apps. The address
        // comes from resources.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.beauty_email)});

        // If no app can take the intent, a toast is shown instead, so startActivity is never
        // called without a handler.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.email_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showWrongSms() {
        Toast.makeText(getActivity(), R.string.wrong_sms, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPhoneError(@StringRes final int strRes) {
        String errString = null;
        // A resource id of 0 or less clears the error: setPhoneError(0) passes null to setError.
        if (strRes > 0) {
            errString = getString(strRes);
        }
        getBinding().tiPhone.setError(errString);
    }

    @Override
    public void setSmsError(@StringRes final int strRes) {
        String errString = null;
        if (strRes > 0) {
            errString = getString(strRes);
        }
        getBinding().tiSms.setError(errString);
    }

    @Override
    public void startEnterAnimation() {
        // The SMS field is cleared on every entry, so a code from an earlier attempt is not
        // reused.
        getBinding().sms.setText("");
        // The SMS panel is parked 2000 px to the right before it slides in.
        getBinding().smsRoot.setTranslationX(2000.0f);
        // This slide-in runs only as the end action of the phone panel's slide-out, so the two 300
        // ms moves run one after the other: 600 ms in total.
        Runnable endAction = () -> getBinding().smsRoot.animate().translationX(0.0f).setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animator.removeAllListeners();
                        // The SMS flag turns true only once the panel is fully in place, and then
                        // focus and the keyboard move to the code field.
                        mAuthorizationPresenter.updateSmsFlag(true);
                        getBinding().sms.requestFocus();
                        showSoftInputFromWindow(getBinding().sms);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        getBinding().smsRoot.setVisibility(View.VISIBLE);
                    }
                }).start();
        // The phone panel slides 2000 px left and is then set GONE.
        getBinding().phoneRoot.animate().translationX(-2000.0f).setDuration(300).withEndAction(endAction)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animator.removeAllListeners();
                        getBinding().phoneRoot.setVisibility(View.GONE);
                    }
                }).start();
    }

    @Override
    public void defaultState() {
        // This snaps both panels to their starting positions with no animation: phone panel
        // visible at 0, SMS panel hidden at +2000.
        getBinding().phoneRoot.setTranslationX(0.0f);
        getBinding().phoneRoot.setVisibility(View.VISIBLE);
        getBinding().smsRoot.setTranslationX(2000.0f);
        getBinding().smsRoot.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before teardown, so the presenter does not keep the SMS step active
        // after the view is gone.
        mAuthorizationPresenter.updateSmsFlag(false);
        super.onDestroy();
    }

    @Override
    public void startExitAnimation() {
        // This runs after the SMS panel leaves. The fresh listener replaces the one from
        // startEnterAnimation on phoneRoot's animator, so that earlier listener cannot hide the
        // panel again.
        Runnable endAction = () -> getBinding().phoneRoot.animate().translationX(0.0f).setDuration(300).setListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        getBinding().phoneRoot.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animator.removeAllListeners();
                    }
                }).start();
        // The SMS panel slides back to +2000 and is set GONE, the reverse of startEnterAnimation.
        getBinding().smsRoot.animate().translationX(2000.0f).setDuration(300)
                .withEndAction(endAction)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animator.removeAllListeners();
                        getBinding().smsRoot.setVisibility(View.GONE);
                    }
                }).start();
    }
}
