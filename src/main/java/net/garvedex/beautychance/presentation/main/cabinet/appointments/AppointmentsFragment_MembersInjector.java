/*
 * Injects the presenter into AppointmentsFragment for Dagger: injectMembers, or the static helper,
 * takes a value from the provider given at construction and writes it into the fragment's
 * package-visible field.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentsFragment_MembersInjector implements MembersInjector<AppointmentsFragment> {
  private final Provider<AppointmentsPresenter> mAppointmentPresenterProvider;
  public AppointmentsFragment_MembersInjector(
      Provider<AppointmentsPresenter> mAppointmentPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert mAppointmentPresenterProvider != null;
    this.mAppointmentPresenterProvider = mAppointmentPresenterProvider;
  }
  public static MembersInjector<AppointmentsFragment> create(
      Provider<AppointmentsPresenter> mAppointmentPresenterProvider) {
    return new AppointmentsFragment_MembersInjector(mAppointmentPresenterProvider);
    }
  @Override
  public void injectMembers(AppointmentsFragment instance) {
    // A null fragment fails fast with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppointmentPresenter = mAppointmentPresenterProvider.get();
  }
  public static void injectMAppointmentPresenter(
      AppointmentsFragment instance,
      Provider<AppointmentsPresenter> mAppointmentPresenterProvider) {
    instance.mAppointmentPresenter = mAppointmentPresenterProvider.get();
  }
}
