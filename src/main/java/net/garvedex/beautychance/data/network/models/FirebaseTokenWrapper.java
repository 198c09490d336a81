package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

/**
 * Body that registers the device's push token for the signed-in user.
 */
public class FirebaseTokenWrapper {

    @Expose
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
