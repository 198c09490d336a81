/*
 * Creates ProfilePresenter instances for Dagger: get asks each provider for a dependency, calls
 * the injected constructor, then runs the members injector over the new object before returning
 * it. create is a static entry point that builds the factory from the same five arguments.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ServiceInteractor> serviceInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // The asserts reject null arguments only when Java assertions are enabled; otherwise nulls are
    // stored as given.
    assert profilePresenterMembersInjector != null;
    this.profilePresenterMembersInjector = profilePresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert serviceInteractorProvider != null;
    this.serviceInteractorProvider = serviceInteractorProvider;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Providers are asked on each call, so whether instances are shared depends on their bindings;
    // member injection runs after construction.
    return MembersInjectors.injectMembers(
        profilePresenterMembersInjector,
        new ProfilePresenter(
            userInteractorProvider.get(),
            serviceInteractorProvider.get(),
            tourGuideInteractorProvider.get(),
            trackerProvider.get()));
  }

  /**
   * Static wrapper around the constructor, taking the same arguments in the same order.
   */
  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new ProfilePresenter_Factory(
        profilePresenterMembersInjector,
        userInteractorProvider,
        serviceInteractorProvider,
        tourGuideInteractorProvider,
        trackerProvider);
  }
}
