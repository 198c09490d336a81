/*
 * Contract for auth operations: registering by role and phone number, which yields the User as an
 * Observable, and sending or deleting a Firebase token, which yield only Completable success or
 * failure.
 */
package net.garvedex.beautychance.data.repository.auth;

import io.reactivex.Completable;
import io.reactivex.Observable;

import net.garvedex.beautychance.data.db.profile.User;

public interface AuthRepository {

    Observable<User> register(String role, String phoneNumber);

    Completable sendFirebaseToken(String refreshedToken);

    Completable deleteFirebaseToken(String instanceId);
}
