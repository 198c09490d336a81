/*
 * Builds an AppointmentsPresenter on each get call. It takes a UserInteractor and a Tracker from
 * its providers and passes them to the constructor, then runs the members injector over the new
 * instance before returning it. The static create method wires the three dependencies in.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AppointmentsPresenter_Factory implements Factory<AppointmentsPresenter> {
  private final MembersInjector<AppointmentsPresenter> appointmentsPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AppointmentsPresenter_Factory(
      MembersInjector<AppointmentsPresenter> appointmentsPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException in get.
    assert appointmentsPresenterMembersInjector != null;
    this.appointmentsPresenterMembersInjector = appointmentsPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AppointmentsPresenter get() {
    // The providers are asked again on every call, so whether presenters share an interactor or
    // tracker depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        appointmentsPresenterMembersInjector,
        new AppointmentsPresenter(
            userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<AppointmentsPresenter> create(
      MembersInjector<AppointmentsPresenter> appointmentsPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AppointmentsPresenter_Factory(
        appointmentsPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
