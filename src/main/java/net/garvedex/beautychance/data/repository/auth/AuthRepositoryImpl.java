/*
 * Implements AuthRepository by handing every call unchanged to the AuthRepository injected under
 * the name "REMOTE". Registration and Firebase token changes therefore have one source, with no
 * local copy or fallback.
 */
package net.garvedex.beautychance.data.repository.auth;

import io.reactivex.Completable;
import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Named;

import net.garvedex.beautychance.data.db.profile.User;

public class AuthRepositoryImpl implements AuthRepository {

    /**
     * Remote delegate, set once in the constructor and used by all three methods.
     */
    private AuthRepository mAuthRepositoryRemote;

    @Inject
    public AuthRepositoryImpl(@Named("REMOTE") AuthRepository authRepositoryRemote) {
        mAuthRepositoryRemote = authRepositoryRemote;
    }

    @Override
    public Observable<User> register(String role, String phoneNumber) {
        return mAuthRepositoryRemote.register(role, phoneNumber);
    }

    @Override
    public Completable sendFirebaseToken(String refreshedToken) {
        return mAuthRepositoryRemote.sendFirebaseToken(refreshedToken);
    }

    @Override
    public Completable deleteFirebaseToken(String token) {
        return mAuthRepositoryRemote.deleteFirebaseToken(token);
    }
}
