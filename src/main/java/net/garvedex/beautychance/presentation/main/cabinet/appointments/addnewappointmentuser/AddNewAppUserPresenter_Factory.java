/*
 * Dagger factory that builds AddNewAppUserPresenter. Each call to get() takes a UserInteractor and
 * a Tracker from their providers, constructs a new presenter, then runs the members injector on
 * it. No instance is cached, so every get() returns a new presenter; create is a static wrapper
 * around the constructor.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddNewAppUserPresenter_Factory implements Factory<AddNewAppUserPresenter> {
  private final MembersInjector<AddNewAppUserPresenter> addNewAppUserPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AddNewAppUserPresenter_Factory(
      MembersInjector<AddNewAppUserPresenter> addNewAppUserPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without complaint.
    assert addNewAppUserPresenterMembersInjector != null;
    this.addNewAppUserPresenterMembersInjector = addNewAppUserPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AddNewAppUserPresenter get() {
    // Members are injected after the constructor has run, so constructor code cannot rely on
    // injected fields.
    return MembersInjectors.injectMembers(
        addNewAppUserPresenterMembersInjector,
        new AddNewAppUserPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<AddNewAppUserPresenter> create(
      MembersInjector<AddNewAppUserPresenter> addNewAppUserPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AddNewAppUserPresenter_Factory(
        addNewAppUserPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
