package net.garvedex.beautychance.data.network.models;

import com.google.gson.annotations.Expose;

import net.garvedex.beautychance.data.db.profile.User;

/**
 * Answer to sign-in: the auth token for later requests and the signed-in user.
 */
public class AuthResponce {

    @Expose
    private String token;

    @Expose
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
