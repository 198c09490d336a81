/*
 * Builds a MasterConfirmPresenter for injection. get() pulls a UserInteractor and a Tracker from
 * their providers and passes them to the constructor. It then runs the members injector on the new
 * object and returns it. Each get() call builds a new presenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class MasterConfirmPresenter_Factory implements Factory<MasterConfirmPresenter> {
  private final MembersInjector<MasterConfirmPresenter> masterConfirmPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public MasterConfirmPresenter_Factory(
      MembersInjector<MasterConfirmPresenter> masterConfirmPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {  
    // These checks apply only with assertions enabled; otherwise a null provider fails when get()
    // is first called.
    assert masterConfirmPresenterMembersInjector != null;
    this.masterConfirmPresenterMembersInjector = masterConfirmPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MasterConfirmPresenter get() {  
    // The constructor runs first and field injection second, so fields set by the injector are not
    // yet filled inside the constructor.
    return MembersInjectors.injectMembers(
        masterConfirmPresenterMembersInjector,
        new MasterConfirmPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor, taking the same three arguments.
   */
  public static Factory<MasterConfirmPresenter> create(
      MembersInjector<MasterConfirmPresenter> masterConfirmPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {  
    return new MasterConfirmPresenter_Factory(
        masterConfirmPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
