/*
 * Builds AddNewAppMasterPresenter instances for Dagger. Each get() creates a new presenter from
 * the current UserInteractor and Tracker providers, then runs the members injector over it. The
 * constructor's non-null asserts take effect only when assertions are enabled.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddNewAppMasterPresenter_Factory implements Factory<AddNewAppMasterPresenter> {
  private final MembersInjector<AddNewAppMasterPresenter>
      addNewAppMasterPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AddNewAppMasterPresenter_Factory(
      MembersInjector<AddNewAppMasterPresenter> addNewAppMasterPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    assert addNewAppMasterPresenterMembersInjector != null;
    this.addNewAppMasterPresenterMembersInjector = addNewAppMasterPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AddNewAppMasterPresenter get() {
    // Constructor injection happens first, then field and method injection through
    // MembersInjectors, which returns the same presenter instance.
    return MembersInjectors.injectMembers(
        addNewAppMasterPresenterMembersInjector,
        new AddNewAppMasterPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<AddNewAppMasterPresenter> create(
      MembersInjector<AddNewAppMasterPresenter> addNewAppMasterPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // Static entry point for the component; it is equivalent to calling the constructor with the
    // same three arguments.
    return new AddNewAppMasterPresenter_Factory(
        addNewAppMasterPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
