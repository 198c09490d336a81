/*
 * Builds CabinetPresenter instances for the DI graph. get() pulls a UserInteractor, a
 * TourGuideInteractor and a Tracker from their providers and passes them to the @Inject
 * constructor in that order. It then runs the members injector on the new object and returns it.
 * Each get() call creates a new presenter, so any reuse comes from scoping outside this class, and
 * create is the static entry point that wraps the four dependencies.
 */
package net.garvedex.beautychance.presentation.main.cabinet;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class CabinetPresenter_Factory implements Factory<CabinetPresenter> {
  private final MembersInjector<CabinetPresenter> cabinetPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public CabinetPresenter_Factory(
      MembersInjector<CabinetPresenter> cabinetPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // As with the other asserts, these null checks run only when assertions are enabled.
    assert cabinetPresenterMembersInjector != null;
    this.cabinetPresenterMembersInjector = cabinetPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CabinetPresenter get() {
    // injectMembers applies the injector to the constructed presenter and returns that same
    // instance, so field injection happens after constructor injection.
    return MembersInjectors.injectMembers(
        cabinetPresenterMembersInjector,
        new CabinetPresenter(
            userInteractorProvider.get(), tourGuideInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<CabinetPresenter> create(
      MembersInjector<CabinetPresenter> cabinetPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new CabinetPresenter_Factory(
        cabinetPresenterMembersInjector,
        userInteractorProvider,
        tourGuideInteractorProvider,
        trackerProvider);
  }
}
