/*
 * Implements dagger's Factory for ServicesPresenter. Each get builds a new presenter from fresh
 * values of the five constructor providers, then runs the members injector on it. create and the
 * constructor just store those six collaborators.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class ServicesPresenter_Factory implements Factory<ServicesPresenter> {
  private final MembersInjector<ServicesPresenter> servicesPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ServiceInteractor> serviceInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Navigator> navigatorProvider;

  public ServicesPresenter_Factory(
      MembersInjector<ServicesPresenter> servicesPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider,
      Provider<Navigator> navigatorProvider) {
    // These asserts only run when assertions are enabled, so nulls are not otherwise rejected
    // here.
    assert servicesPresenterMembersInjector != null;
    this.servicesPresenterMembersInjector = servicesPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert serviceInteractorProvider != null;
    this.serviceInteractorProvider = serviceInteractorProvider;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ServicesPresenter get() {
    // Constructor injection comes first and member injection second, so the presenter is fully
    // built before its members are set.
    return MembersInjectors.injectMembers(
        servicesPresenterMembersInjector,
        new ServicesPresenter(
            userInteractorProvider.get(),
            serviceInteractorProvider.get(),
            tourGuideInteractorProvider.get(),
            trackerProvider.get(),
            navigatorProvider.get()));
  }

  /**
   * Same as the constructor; offered as a static entry point.
   */
  public static Factory<ServicesPresenter> create(
      MembersInjector<ServicesPresenter> servicesPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider,
      Provider<Navigator> navigatorProvider) {
    return new ServicesPresenter_Factory(
        servicesPresenterMembersInjector,
        userInteractorProvider,
        serviceInteractorProvider,
        tourGuideInteractorProvider,
        trackerProvider,
        navigatorProvider);
  }
}
