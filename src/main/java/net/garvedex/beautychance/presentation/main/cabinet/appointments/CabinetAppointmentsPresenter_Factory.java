/*
 * Creates a CabinetAppointmentsPresenter on each get call from a TourGuideInteractor provider,
 * then applies the members injector to the new instance before returning it. create is the static
 * way to build the factory.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;

public final class CabinetAppointmentsPresenter_Factory implements Factory<CabinetAppointmentsPresenter> {
  private final MembersInjector<CabinetAppointmentsPresenter>
      cabinetAppointmentsPresenterMembersInjector;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  public CabinetAppointmentsPresenter_Factory(
      MembersInjector<CabinetAppointmentsPresenter>
          cabinetAppointmentsPresenterMembersInjector,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {
    // Checked only when assertions are enabled, so a null argument otherwise fails later inside
    // get.
    assert cabinetAppointmentsPresenterMembersInjector != null;
    this.cabinetAppointmentsPresenterMembersInjector = cabinetAppointmentsPresenterMembersInjector;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
  }

  @Override
  public CabinetAppointmentsPresenter get() {
    // Every call constructs a new presenter and asks the provider again for its interactor.
    return MembersInjectors.injectMembers(
        cabinetAppointmentsPresenterMembersInjector,
        new CabinetAppointmentsPresenter(tourGuideInteractorProvider.get()));
  }

  public static Factory<CabinetAppointmentsPresenter> create(
      MembersInjector<CabinetAppointmentsPresenter>
          cabinetAppointmentsPresenterMembersInjector,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {
    return new CabinetAppointmentsPresenter_Factory(
        cabinetAppointmentsPresenterMembersInjector, tourGuideInteractorProvider);
  }
}
