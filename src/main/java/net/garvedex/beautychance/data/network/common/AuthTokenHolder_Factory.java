/*
 * Builds AuthTokenHolder instances for Dagger. Each get() asks the stored provider for
 * SharedPreferences and passes it to the constructor, and the static create() is a shortcut for
 * making such a factory.
 */
package net.garvedex.beautychance.data.network.common;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenHolder_Factory implements Factory<AuthTokenHolder> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthTokenHolder_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // This check runs only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, inside get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthTokenHolder get() {
    // The factory keeps no instance, so each call constructs a new holder.
    return new AuthTokenHolder(sharedPreferencesProvider.get());
  }

  public static Factory<AuthTokenHolder> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthTokenHolder_Factory(sharedPreferencesProvider);
  }
}
