/*
 * Fills the injected fields of AddNewAppointmentMasterDialog: the presenter, the Navigator and the
 * analytics Tracker. injectMembers sets all three from their providers, while each static inject
 * method sets a single field. A value is fetched from its provider on every call, so whether
 * dialogs share a presenter depends on that provider.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class AddNewAppointmentMasterDialog_MembersInjector implements MembersInjector<AddNewAppointmentMasterDialog> {
  private final Provider<AddNewAppMasterPresenter> addNewAppMasterPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public AddNewAppointmentMasterDialog_MembersInjector(Provider<AddNewAppMasterPresenter> addNewAppMasterPresenterProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> mTrackerProvider) {
    assert addNewAppMasterPresenterProvider != null;
    this.addNewAppMasterPresenterProvider = addNewAppMasterPresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<AddNewAppointmentMasterDialog> create(Provider<AddNewAppMasterPresenter> addNewAppMasterPresenterProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> mTrackerProvider) {
    return new AddNewAppointmentMasterDialog_MembersInjector(addNewAppMasterPresenterProvider, navigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(AddNewAppointmentMasterDialog instance) {
    // A null dialog raises NullPointerException before any provider is touched. The fields are
    // then assigned in the order presenter, navigator, tracker.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addNewAppMasterPresenter = addNewAppMasterPresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectAddNewAppMasterPresenter(AddNewAppointmentMasterDialog instance, Provider<AddNewAppMasterPresenter> addNewAppMasterPresenterProvider) {
    // Sets only the presenter field, for callers that inject one member without the others. No
    // null check is made here, so the dialog must be non-null.
    instance.addNewAppMasterPresenter = addNewAppMasterPresenterProvider.get();
  }

  public static void injectNavigator(AddNewAppointmentMasterDialog instance, Provider<Navigator> navigatorProvider) {
    // Same single-field pattern as the presenter method, applied to the navigator.
    instance.navigator = navigatorProvider.get();
  }

  public static void injectMTracker(AddNewAppointmentMasterDialog instance, Provider<Tracker> mTrackerProvider) {
    // Same single-field pattern, applied to the analytics tracker field.
    instance.mTracker = mTrackerProvider.get();
  }
}
