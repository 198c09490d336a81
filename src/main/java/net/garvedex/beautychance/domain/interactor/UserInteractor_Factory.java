/*
 * Builds a UserInteractor on each get() call from two Providers, one for the repository
 * implementation and one for SharedPreferences. Values are requested from the providers at that
 * moment, so any sharing depends on the providers' own scoping.
 */
package net.garvedex.beautychance.domain.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl;

public final class UserInteractor_Factory implements Factory<UserInteractor> {
  private final Provider<UserRepositoryImpl> userRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserInteractor_Factory(
      Provider<UserRepositoryImpl> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // assert runs only when Java assertions are enabled; otherwise a null provider is kept and
    // fails later inside get().
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserInteractor get() {
    // No caching here, so two calls yield two separate interactors.
    return new UserInteractor(userRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<UserInteractor> create(
      Provider<UserRepositoryImpl> userRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserInteractor_Factory(userRepositoryProvider, sharedPreferencesProvider);
  }
}
