// Stand-in for Firebase (not served by any registry): a plain stand-in. The base of the Firebase
// exceptions.
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
