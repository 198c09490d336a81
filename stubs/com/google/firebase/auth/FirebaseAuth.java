// Stand-in for Firebase Authentication (not served by any registry): a plain stand-in, no sign-in
// service is rebuilt. signInWithCredential succeeds only for the code
// PhoneAuthProvider sent under the credential's verification id (its Task then holds the user of
// that phone number); anything else fails with FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
            String[] sent;
            synchronized (PhoneAuthProvider.SENT_CODES) {
                sent = PhoneAuthProvider.SENT_CODES.get(phoneCredential.getVerificationId());
            }
            if (sent != null && sent[1].equals(phoneCredential.getSmsCode())) {
                FirebaseUser user = new FirebaseUser(sent[0]);
                mCurrentUser = user;
                AuthResult result = () -> user;
                return Tasks.forResult(result);
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The sms verification code used to create the phone auth credential is invalid."));
    }

    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized void signOut() {
        mCurrentUser = null;
    }
}
