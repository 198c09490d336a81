// Stand-in for Firebase Authentication (not served by any registry): a plain stand-in, no sign-in
// service is rebuilt. Thrown for a malformed phone number or a wrong SMS code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
