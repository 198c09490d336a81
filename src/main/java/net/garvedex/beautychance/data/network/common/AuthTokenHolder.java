/*
 * Stores the authentication token in SharedPreferences under the "auth_token" key, so every read
 * and write goes through that one stored value. The Singleton annotation gives one holder per
 * injecting component.
 */
package net.garvedex.beautychance.data.network.common;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthTokenHolder {

    private SharedPreferences mSharedPreferences;

    @Inject
    public AuthTokenHolder(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @Nullable
    public String getToken() {
        // Returns null until a token has been stored under this key.
        return mSharedPreferences.getString("auth_token", null);
    }

    public void setToken(String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getToken call right after this sees the new token.
        mSharedPreferences.edit().putString("auth_token", token).apply();
    }
}
