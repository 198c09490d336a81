package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the dialog's two injected fields, the presenter and the analytics tracker, from providers.
 * injectMembers fills both in one call and rejects a null target, while each static method fills a
 * single field.
 */
public final class AddNewAppUserDialog_MembersInjector implements MembersInjector<AddNewAppUserDialog> {
  private final Provider<AddNewAppUserPresenter> addNewAppUserPresenterProvider;

  private final Provider<Tracker> mTrackerProvider;

  public AddNewAppUserDialog_MembersInjector(
      Provider<AddNewAppUserPresenter> addNewAppUserPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    // These checks run only when Java assertions are enabled.
    assert addNewAppUserPresenterProvider != null;
    this.addNewAppUserPresenterProvider = addNewAppUserPresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<AddNewAppUserDialog> create(
      Provider<AddNewAppUserPresenter> addNewAppUserPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    return new AddNewAppUserDialog_MembersInjector(
        addNewAppUserPresenterProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(AddNewAppUserDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider's get() returns, so whether instances are shared
    // depends on how each provider is scoped.
    instance.addNewAppUserPresenter = addNewAppUserPresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectAddNewAppUserPresenter(
      AddNewAppUserDialog instance, Provider<AddNewAppUserPresenter> addNewAppUserPresenterProvider) {
    instance.addNewAppUserPresenter = addNewAppUserPresenterProvider.get();
  }

  public static void injectMTracker(AddNewAppUserDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
