// Stand-in for Firebase Authentication (not served by any registry): a plain stand-in, no sign-in
// service is rebuilt.
//
// The "SMS": verifyPhoneNumber checks that the number is in international form ("+" and 7 to 15
// digits; spaces, dashes and brackets are ignored), else onVerificationFailed gets a
// FirebaseAuthInvalidCredentialsException. For a good number it makes a six-digit code, "sends" it
// by writing it to the log (android.util.Log, tag "PhoneAuthProvider", message
// "SMS to <number>: <code>"), keeps it in SENT_CODES under a new verification id, and calls
// onCodeSent(verificationId, token). The log line is the only place the code can be read, as an
// SMS would be. Callbacks run on the main thread, later, as the activity expects. There is no
// automatic SMS retrieval, so onVerificationCompleted is never called.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /**
     * The codes sent, by verification id: {phone number, code}. FirebaseAuth checks credentials
     * against it.
     */
    static final Map<String, String[]> SENT_CODES = new HashMap<>();

    private final SecureRandom mRandom = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        String number = phoneNumber.replaceAll("[\\s()-]", "");
        if (!number.matches("\\+[0-9]{7,15}")) {
            FirebaseException error = new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber);
            mainThread.post(() -> callbacks.onVerificationFailed(error));
            return;
        }
        String code = String.format(Locale.US, "%06d", mRandom.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (SENT_CODES) {
            SENT_CODES.put(verificationId, new String[]{number, code});
        }
        Log.i(TAG, "SMS to " + number + ": " + code);
        mainThread.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }
    }

    public static class ForceResendingToken {

        ForceResendingToken() {
        }
    }
}
