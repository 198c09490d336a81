// Stand-in for Firebase Authentication (not served by any registry): a plain stand-in, no sign-in
// service is rebuilt. The signed-in user: the phone number that
// received the code.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mPhoneNumber;

    FirebaseUser(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
