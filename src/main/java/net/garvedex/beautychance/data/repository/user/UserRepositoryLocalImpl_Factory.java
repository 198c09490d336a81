/*
 * Dagger factory for UserRepositoryLocalImpl. It keeps providers for a Realm and for
 * SharedPreferences, and each get() takes a value from each and passes them to the constructor in
 * that order. create() builds the factory from the two providers.
 */
package net.garvedex.beautychance.data.repository.user;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class UserRepositoryLocalImpl_Factory implements Factory<UserRepositoryLocalImpl> {
  private final Provider<Realm> realmProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserRepositoryLocalImpl_Factory(
      Provider<Realm> realmProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    // Checked only when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserRepositoryLocalImpl get() {
    // No repository is cached here, so each call yields a new UserRepositoryLocalImpl.
    return new UserRepositoryLocalImpl(realmProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<UserRepositoryLocalImpl> create(
      Provider<Realm> realmProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserRepositoryLocalImpl_Factory(realmProvider, sharedPreferencesProvider);
  }
}
