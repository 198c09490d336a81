/*
 * Defines the two sides of the authorization screen. View lists what the screen can be told to do,
 * such as showing field errors, a loading state and animations. EventDelegate lists the user
 * actions the screen forwards, with login and enterSms each receiving an AuthViewModel.
 */
package net.garvedex.beautychance.presentation.login.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel;

public interface AuthorizationContract {
    interface View {
        void startEnterAnimation();
        void startExitAnimation();
        /**
         * Phone and SMS errors are passed as string resource ids, so the view resolves the text
         * itself.
         */
        void setPhoneError(@StringRes int message);
        void setSmsError(@StringRes int message);
        void showRoleError();
        void showFailedAuth();
        void showWrongSms();
        void setButtonSendEnabled(boolean enabled);
        void showLoading(boolean isLoad);
        void defaultState();
        String getResString(int message);
        void sendEmailToUs();
        Context getContextFragment();
        @SuppressLint("MissingPermission")
        void getMyPhoneNumber();
        void hideSoftInputFromWindow();
        Activity getActivity();
    }

    interface EventDelegate {
        void login(AuthViewModel viewModel);
        void enterSms(AuthViewModel viewModel);
        void onContactClick();
        void onPrivacyPolicyClick();
        void onAboutClick();
    }
}
