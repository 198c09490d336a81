// Stand-in for Firebase Authentication (not served by any registry): a plain stand-in, no sign-in
// service is rebuilt.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
