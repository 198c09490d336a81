/*
 * Builds PortfolioPresenter instances for Dagger. get() asks both providers for a UserInteractor
 * and a Tracker and passes them to the constructor. It then runs the members injector on the new
 * object before returning it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class PortfolioPresenter_Factory implements Factory<PortfolioPresenter> {
  private final MembersInjector<PortfolioPresenter> portfolioPresenterMembersInjector;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<Tracker> trackerProvider;

  public PortfolioPresenter_Factory(
      MembersInjector<PortfolioPresenter> portfolioPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails only once get() calls it.
    assert portfolioPresenterMembersInjector != null;
    this.portfolioPresenterMembersInjector = portfolioPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public PortfolioPresenter get() {
    // Every call creates a fresh presenter, so any reuse must be arranged outside this factory.
    return MembersInjectors.injectMembers(
        portfolioPresenterMembersInjector,
        new PortfolioPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<PortfolioPresenter> create(
      MembersInjector<PortfolioPresenter> portfolioPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new PortfolioPresenter_Factory(
        portfolioPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
