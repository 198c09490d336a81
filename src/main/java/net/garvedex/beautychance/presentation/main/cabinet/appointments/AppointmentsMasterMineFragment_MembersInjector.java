/*
 * Fills the two injected fields of AppointmentsMasterMineFragment, the presenter and the
 * Navigator, from providers given at construction. injectMembers sets both fields, while the
 * static helpers set one field each for callers that hold only one provider.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class AppointmentsMasterMineFragment_MembersInjector implements MembersInjector<AppointmentsMasterMineFragment> {
  /**
   * Each get() call during injection supplies the value; whether it is a new object or a shared
   * one depends on the provider's binding.
   */
  private final Provider<AppointmentMasterMinePresenter> mAppointmentMasterPresenterProvider;
  private final Provider<Navigator> mNavigatorProvider;
  public AppointmentsMasterMineFragment_MembersInjector(
      Provider<AppointmentMasterMinePresenter> mAppointmentMasterPresenterProvider, 
      Provider<Navigator> mNavigatorProvider) {
    // Asserts run only with assertions enabled, so otherwise a null provider may be stored and
    // fail only when injection calls get().
    assert mAppointmentMasterPresenterProvider != null;
    this.mAppointmentMasterPresenterProvider = mAppointmentMasterPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }
  public static MembersInjector<AppointmentsMasterMineFragment> create(
      Provider<AppointmentMasterMinePresenter> mAppointmentMasterPresenterProvider, 
      Provider<Navigator> mNavigatorProvider) {
    return new AppointmentsMasterMineFragment_MembersInjector(mAppointmentMasterPresenterProvider, mNavigatorProvider);
    }
  @Override
  public void injectMembers(AppointmentsMasterMineFragment instance) {
    // A null fragment fails here with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppointmentMasterPresenter = mAppointmentMasterPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }
  /**
   * Sets only the presenter; the navigator field is left unchanged.
   */
  public static void injectMAppointmentMasterPresenter(
      AppointmentsMasterMineFragment instance,
      Provider<AppointmentMasterMinePresenter> mAppointmentMasterPresenterProvider) {
    instance.mAppointmentMasterPresenter = mAppointmentMasterPresenterProvider.get();
  }
  /**
   * Sets only the navigator; the presenter field is left unchanged.
   */
  public static void injectMNavigator(
      AppointmentsMasterMineFragment instance,
      Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
