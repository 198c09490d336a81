/*
 * Lets Dagger build AuthInteractor instances. Each get() call pulls one auth repository and one
 * SharedPreferences from the two held providers and passes them to the constructor. The static
 * create() and the constructor do the same wiring.
 */
package net.garvedex.beautychance.domain.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvedex.beautychance.data.repository.auth.AuthRepositoryImpl;

public final class AuthInteractor_Factory implements Factory<AuthInteractor> {
  private final Provider<AuthRepositoryImpl> authRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthInteractor_Factory(
      Provider<AuthRepositoryImpl> authRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null provider
    // surfaces as a NullPointerException once get() calls it.
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthInteractor get() {
    // A new AuthInteractor is made per call; whether its dependencies are shared depends on what
    // the providers return.
    return new AuthInteractor(authRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<AuthInteractor> create(
      Provider<AuthRepositoryImpl> authRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthInteractor_Factory(authRepositoryProvider, sharedPreferencesProvider);
  }
}
