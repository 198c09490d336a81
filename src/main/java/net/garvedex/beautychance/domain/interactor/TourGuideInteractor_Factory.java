/*
 * Hands Dagger a new TourGuideInteractor on each get(), built from the SharedPreferences the held
 * provider supplies. create() is a static shortcut to the constructor.
 */
package net.garvedex.beautychance.domain.interactor;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourGuideInteractor_Factory implements Factory<TourGuideInteractor> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TourGuideInteractor_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Runs only with assertions enabled; a null provider otherwise fails at get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TourGuideInteractor get() {
    return new TourGuideInteractor(sharedPreferencesProvider.get());
  }

  public static Factory<TourGuideInteractor> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TourGuideInteractor_Factory(sharedPreferencesProvider);
  }
}
