// Stand-in for Firebase Instance ID (not served by any registry): a plain stand-in, no push service
// is rebuilt. getToken() answers this install's token, made on first use; deleteInstanceId() drops
// it, so the next getToken() makes a new one. The stand-in has no context to store the token in,
// so it lasts as long as the process.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String mToken;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString();
        }
        return mToken;
    }

    public synchronized void deleteInstanceId() throws IOException {
        mToken = null;
    }
}
