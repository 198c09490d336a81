/*
 * Builds PricesPresenter instances for Dagger: each get() call constructs a new presenter from the
 * current UserInteractor and Tracker provider values. It then runs the members injector over that
 * presenter before returning it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class PricesPresenter_Factory implements Factory<PricesPresenter> {
  private final MembersInjector<PricesPresenter> pricesPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public PricesPresenter_Factory(
      MembersInjector<PricesPresenter> pricesPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts only check anything when assertions are enabled.
    assert pricesPresenterMembersInjector != null;
    this.pricesPresenterMembersInjector = pricesPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PricesPresenter get() {
    // MembersInjectors.injectMembers applies the injector to the new instance and returns that
    // same instance, so constructor and member injection both happen on every call.
    return MembersInjectors.injectMembers(
        pricesPresenterMembersInjector,
        new PricesPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<PricesPresenter> create(
      MembersInjector<PricesPresenter> pricesPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new PricesPresenter_Factory(
        pricesPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
