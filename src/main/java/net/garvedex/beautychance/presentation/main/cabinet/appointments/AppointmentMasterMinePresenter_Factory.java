/*
 * Creates AppointmentMasterMinePresenter instances for the DI graph. get() takes a UserInteractor
 * and a Tracker from their providers and calls the @Inject constructor. It then applies the
 * members injector and returns the same object, and every get() yields a new presenter. create
 * wraps the three dependencies in a new factory.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AppointmentMasterMinePresenter_Factory implements
    Factory<AppointmentMasterMinePresenter> {
  private final MembersInjector<AppointmentMasterMinePresenter>
      appointmentMasterMinePresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AppointmentMasterMinePresenter_Factory(
      MembersInjector<AppointmentMasterMinePresenter>
          appointmentMasterMinePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These assertions are skipped unless the JVM runs with assertions enabled, so a null argument
    // is otherwise stored and fails only at get().
    assert appointmentMasterMinePresenterMembersInjector != null;
    this.appointmentMasterMinePresenterMembersInjector =
        appointmentMasterMinePresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AppointmentMasterMinePresenter get() {
    // Constructor arguments come first and field injection second, so the injected fields are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        appointmentMasterMinePresenterMembersInjector,
        new AppointmentMasterMinePresenter(
            userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<AppointmentMasterMinePresenter> create(
      MembersInjector<AppointmentMasterMinePresenter>
          appointmentMasterMinePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AppointmentMasterMinePresenter_Factory(
        appointmentMasterMinePresenterMembersInjector,
        userInteractorProvider,
        trackerProvider);
  }
}
