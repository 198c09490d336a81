/*
 * Drives phone-number sign-in: login asks Firebase PhoneAuthProvider to verify the entered number
 * and keeps the verification id from onCodeSent, and enterSms builds a credential from that id and
 * the typed code, then signs in with FirebaseAuth. The automatic-verification callback and a
 * successful manual sign-in both call register with the phone stored by login. register posts that
 * phone to the auth interactor on an io thread and routes by the returned user's role. USER and
 * MASTER users are saved locally and sent to the main screen, while an UNKNOWN role is changed to
 * MASTER and sent to profile setup; each of these paths also sends the Firebase instance token.
 */
package net.garvedex.beautychance.presentation.login.authorization;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.common.RetrofitException;
import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.login.authorization.common.AuthViewModel;

public class AuthorizationPresenter extends BasePresenter<AuthorizationContract.View, Navigator> implements
        AuthorizationContract.EventDelegate {

    private static final String LOG_TAG = AuthorizationPresenter.class.getSimpleName();


    private AuthInteractor mAuthInteractor;
    private UserInteractor mUserInteractor;
    private Tracker mTracker;

    /**
     * Set in onCodeSent and read by enterSms, so enterSms depends on login having reached
     * onCodeSent first; until then it is null.
     */
    private String authorizationId;
    /**
     * Kept from login so the verification callbacks and enterSms register the number that was
     * verified, rather than re-reading the model.
     */
    private String phone;

    /**
     * Held so onStop can dispose a register request still in flight; each register call replaces
     * it.
     */
    private DisposableObserver<User> registerObserver;
    /**
     * Replaced on every sendFirebaseClientToken call.
     */
    private DisposableCompletableObserver tokenObserver;


    /**
     * Built by AuthorizationPresenter_Factory, which supplies all three collaborators.
     */
    @Inject
    public AuthorizationPresenter(AuthInteractor authInteractor, UserInteractor userInteractor, Tracker tracker) {
        mAuthInteractor = authInteractor;
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Disposing keeps onNext and onError from touching the view after the screen stops; the
        // null check covers a stop before any register call.
        if (registerObserver != null && !registerObserver.isDisposed()) {
            registerObserver.dispose();
        }
    }

    @Override
    public void onAboutClick() {
        // Each click handler follows the same order: send an analytics event with category and
        // action strings from view resources and value 1, then act.
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_about))
                        .setValue( 1)
                        .build()
        );

        getRouter().showWebView("http://about.example/");
    }

    @Override
    public void onPrivacyPolicyClick() {
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_policy))
                        .setValue( 1)
                        .build()
        );

        getRouter().launchTermsActivity();
    }

    @Override
    public void onContactClick() {
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_contact))
                        .setValue( 1)
                        .build()
        );

        getView().sendEmailToUs();
    }


    @Override
    public void login(AuthViewModel model) {

        // track action
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_login))
                        .setValue( 1)
                        .build()
        );

        // -1 is passed in place of a string resource id before the new check runs.
        getView().setPhoneError(-1);

        getView().hideSoftInputFromWindow();

        phone = model.phone.get();
        // Only an empty or null number is rejected here; any other bad input is left to
        // verifyPhoneNumber, whose failure shows the same error.
        if (TextUtils.isEmpty(phone)) {

            getView().setPhoneError(R.string.error_invalid_phone_number);

        } else {

            // The button stays disabled and loading stays visible until one of the three callbacks
            // below resets them.
            getView().setButtonSendEnabled(false);
            getView().showLoading(true);
            // Verification uses a 60-second timeout.
            PhoneAuthProvider.getInstance()
                    .verifyPhoneNumber(phone, 60, TimeUnit.SECONDS, getView().getActivity(),
                            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                                // Called when the number is verified without the user typing a
                                // code; registration then runs directly with the stored phone and
                                // enterSms is skipped.
                                @Override
                                public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                                    // automatic sms verification
                                    getView().setButtonSendEnabled(true);
                                    getView().showLoading(false);
                                    register(phone);
                                }

                                @Override
                                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                                    super.onCodeSent(verificationId, forceResendingToken);
                                    getView().setButtonSendEnabled(true);
                                    getView().showLoading(false);
                                    getView().startEnterAnimation();
                                    // Saved for enterSms, which needs it to build the credential.
                                    authorizationId = verificationId;
                                }

                                // Every failure type is reported to the user as an invalid phone
                                // number.
                                @Override
                                public void onVerificationFailed(FirebaseException e) {
                                    getView().showLoading(false);
                                    getView().setButtonSendEnabled(true);
                                    getView().setPhoneError(R.string.error_invalid_phone_number);
                                }
                            });
        }
    }

    @Override
    public void enterSms(AuthViewModel model) {

        String sms = model.sms.get();
        getView().setSmsError(-1);

        getView().hideSoftInputFromWindow();

        if (TextUtils.isEmpty(sms)) {
            //show sms error
            getView().setSmsError(R.string.error_invalid_sms);

        } else {

            getView().setButtonSendEnabled(false);
            getView().showLoading(true);
            // Relies on authorizationId from onCodeSent; calling enterSms before a code was sent
            // passes a null id.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(authorizationId, sms);
            FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnCompleteListener(task -> {
                        getView().setButtonSendEnabled(true);
                        getView().showLoading(false);
                        // On success the backend registration runs with the stored phone and the
                        // Firebase session is then signed out, so Firebase serves only to confirm
                        // the code.
                        if (task.isSuccessful()) {

                            register(phone);
                            task.getResult().getUser();
                            FirebaseAuth.getInstance().signOut();

                        } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            //show error sms not correct
                            getView().setSmsError(R.string.wrong_sms);
                            // Wrong or expired codes arrive as invalid-credential exceptions and
                            // get the SMS-specific error.
                            getView().showWrongSms();
                        } else {
                            // Any other sign-in failure shows the generic auth failure.
                            getView().showFailedAuth();
                        }
                    });
        }
    }


    /**
     * Always registers with the fixed role string "master"; the role on the returned user decides
     * routing in onNext.
     */
    private void register(String phone) {
        registerObserver = new DisposableObserver<User>() {
            @Override
            public void onNext(User user) {

                // Resets the SMS flag through the interactor once the backend returns a user.
                updateSmsFlag(false);

                Role role = user.getRole();

                getView().setButtonSendEnabled(true);

                // Masters also store their visibility as a number: getIsVisible() true stores 1,
                // false stores 0.
                if (role == Role.MASTER) {
                    // save master visibility
                    mUserInteractor.saveMasterVisibility(user.getId(), user.getIsVisible() ? 1 : 0);
                }


                if (role == Role.USER || role == Role.MASTER) {

                    mUserInteractor.updateUserLocal(user);

                    // A user with a studio id goes through getStudioTitle and returns early, so
                    // the keyboard hiding and loading reset at the end of onNext are skipped on
                    // that path.
                    if (user.getStudioId() != null) {
                        getStudioTitle(user);
                        return;
                    }

                    sendFirebaseClientToken();
                    getRouter().launchMain(user);

                } else if (role == Role.UNKNOWN) {

                    sendFirebaseClientToken();
                    //track result of action
                    mTracker.send(
                            new HitBuilders.EventBuilder()
                                    .setCategory(getView().getResString(R.string.analytics_category_authorization))
                                    .setAction(getView().getResString(R.string.analytics_action_auth_role_select))
                                    .setValue( 1)
                                    .setLabel(getView().getResString(R.string.analytics_label_auth_role_master))
                                    .build()
                    );

                    // The role is changed to MASTER before the user is passed to profile setup.
                    user.setRole(Role.MASTER.getValue());
                    // no user role - show master setup
                    getRouter().launchSetupProfileFragment(user, false);
                    getView().defaultState();
                }

                // Reached by every path except the studio one, which returned earlier.
                getView().hideSoftInputFromWindow();
                getView().showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                getView().setButtonSendEnabled(true);
                getView().showLoading(false);
                // A 401 from the backend shows the role error; any other HTTP error, or a
                // non-Retrofit error, shows the generic auth failure, and all three branches set
                // the same phone error.
                if (e instanceof RetrofitException) {
                    if (((RetrofitException) e).getResponse().code() == 401) {
                        getView().showRoleError();
                        getView().setPhoneError(R.string.auth_error_message);
                    } else {
                        getView().showFailedAuth();
                        getView().setPhoneError(R.string.auth_error_message);
                    }
                } else {
                    getView().showFailedAuth();
                    getView().setPhoneError(R.string.auth_error_message);
                }
                Log.e("myLog", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
            }
        };

        // Network work runs on the io scheduler and results arrive on the main thread, so the
        // observer can update the view.
        mAuthInteractor.register("master", phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerObserver);
    }

    /**
     * Sends the token and opens the main screen, the same steps as the path for users without a
     * studio id.
     */
    private void getStudioTitle(User user) {

        sendFirebaseClientToken();
        getRouter().launchMain(user);
    }

    /**
     * Reads the current instance token and sends it on the computation scheduler; errors are only
     * logged, so a failed send does not stop navigation.
     */
    private void sendFirebaseClientToken() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        tokenObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mAuthInteractor.sendFirebaseToken(refreshedToken)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokenObserver);
    }

    /**
     * Public pass-through to the interactor; register calls it with false after each successful
     * response.
     */
    public void updateSmsFlag(boolean show) {
        mAuthInteractor.updateSmsFlag(show);
    }
}
