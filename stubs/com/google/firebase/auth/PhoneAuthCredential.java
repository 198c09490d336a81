// Stand-in for Firebase Authentication (not served by any registry): a plain stand-in, no sign-in
// service is rebuilt. A verification id with the SMS code the user
// entered for it; FirebaseAuth checks the pair.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    private final String mVerificationId;
    private final String mSmsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        mVerificationId = verificationId;
        mSmsCode = smsCode;
    }

    String getVerificationId() {
        return mVerificationId;
    }

    public String getSmsCode() {
        return mSmsCode;
    }
}
