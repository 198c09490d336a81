/*
 * Builds MastersPresenter objects for Dagger. Each get() call takes one fresh value from each of
 * five providers and passes them to the presenter's constructor. It then hands the new object to a
 * members injector and returns it. The injector and providers are fixed once, either through the
 * constructor or through the static create method, and every presenter this factory makes shares
 * them.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class MastersPresenter_Factory implements Factory<MastersPresenter> {
  private final MembersInjector<MastersPresenter> mastersPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ServiceInteractor> serviceInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Navigator> navigatorProvider;

  public MastersPresenter_Factory(
      MembersInjector<MastersPresenter> mastersPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider,
      Provider<Navigator> navigatorProvider) {
    // Each null check is a Java assert, so it runs only when the JVM has assertions enabled;
    // otherwise a null is stored as is and only surfaces when get() dereferences it.
    assert mastersPresenterMembersInjector != null;
    this.mastersPresenterMembersInjector = mastersPresenterMembersInjector;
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
  public MastersPresenter get() {
    // Constructor injection happens first and members injection second, so members set by the
    // injector are not yet filled while MastersPresenter's constructor runs. The arguments are
    // positional and follow the order UserInteractor, ServiceInteractor, TourGuideInteractor,
    // Tracker, Navigator.
    return MembersInjectors.injectMembers(
        mastersPresenterMembersInjector,
        new MastersPresenter(
            userInteractorProvider.get(),
            serviceInteractorProvider.get(),
            tourGuideInteractorProvider.get(),
            trackerProvider.get(),
            navigatorProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and returns the result typed as Factory, so
   * callers depend on nothing but get().
   */
  public static Factory<MastersPresenter> create(
      MembersInjector<MastersPresenter> mastersPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider,
      Provider<Navigator> navigatorProvider) {
    return new MastersPresenter_Factory(
        mastersPresenterMembersInjector,
        userInteractorProvider,
        serviceInteractorProvider,
        tourGuideInteractorProvider,
        trackerProvider,
        navigatorProvider);
  }
}
