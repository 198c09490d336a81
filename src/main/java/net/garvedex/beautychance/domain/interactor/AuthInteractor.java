/*
 * Exposes authentication calls to callers: registration and the two Firebase token operations go
 * straight to the injected auth repository, and its Rx streams come back unchanged. One
 * SMS-related flag is written to the injected shared preferences.
 */
package net.garvedex.beautychance.domain.interactor;

import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Observable;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.repository.auth.AuthRepositoryImpl;

public class AuthInteractor {
    private AuthRepositoryImpl mAuthRepository;
    private SharedPreferences mSharedPreferences;

    @Inject
    public AuthInteractor(AuthRepositoryImpl authRepository, SharedPreferences sharedPreferences) {
        mAuthRepository = authRepository;
        mSharedPreferences = sharedPreferences;
    }

    public Observable<User> register(String role, String phone) {
        return mAuthRepository.register(role, phone);
    }

    public Completable sendFirebaseToken(String firebaseToken) {
        return mAuthRepository.sendFirebaseToken(firebaseToken);
    }

    public Completable deleteFirebaseToken(String firebaseId) {
        return mAuthRepository.deleteFirebaseToken(firebaseId);
    }

    /**
     * Stores the flag under the key "smsShow". apply() writes to disk asynchronously, so this
     * returns before the change is persisted.
     */
    public void updateSmsFlag(boolean show) {
        mSharedPreferences.edit().putBoolean("smsShow", show).apply();
    }
}
