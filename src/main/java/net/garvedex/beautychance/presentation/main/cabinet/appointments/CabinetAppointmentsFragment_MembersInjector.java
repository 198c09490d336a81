/*
 * Fills the fragment's three injected fields (presenter, navigator and tracker) from providers.
 * injectMembers sets all three in one call, while each static inject method sets a single field
 * from a provider passed in as an argument.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class CabinetAppointmentsFragment_MembersInjector
    implements MembersInjector<CabinetAppointmentsFragment> {
  private final Provider<CabinetAppointmentsPresenter> mCabinetAppointmentsPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public CabinetAppointmentsFragment_MembersInjector(
      Provider<CabinetAppointmentsPresenter> mCabinetAppointmentsPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These null checks apply only when assertions are enabled.
    assert mCabinetAppointmentsPresenterProvider != null;
    this.mCabinetAppointmentsPresenterProvider = mCabinetAppointmentsPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<CabinetAppointmentsFragment> create(
      Provider<CabinetAppointmentsPresenter> mCabinetAppointmentsPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new CabinetAppointmentsFragment_MembersInjector(
        mCabinetAppointmentsPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(CabinetAppointmentsFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so repeated injection may give the fragment new
    // instances, depending on the providers' scope.
    instance.mCabinetAppointmentsPresenter = mCabinetAppointmentsPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets only the presenter field, using the provider passed as argument rather than this
   * injector's own.
   */
  public static void injectMCabinetAppointmentsPresenter(
      CabinetAppointmentsFragment instance,
      Provider<CabinetAppointmentsPresenter> mCabinetAppointmentsPresenterProvider) {
    instance.mCabinetAppointmentsPresenter = mCabinetAppointmentsPresenterProvider.get();
  }

  public static void injectMNavigator(
      CabinetAppointmentsFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      CabinetAppointmentsFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
