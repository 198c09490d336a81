/*
 * Builds WorkTypePresenter for injection. Each get call creates a new presenter from fresh
 * provider values and then runs the members injector on it. create is a static shortcut for the
 * constructor.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class WorkTypePresenter_Factory implements Factory<WorkTypePresenter> {
  /**
   * Runs after construction to fill any field or method injections that the presenter type
   * declares.
   */
  private final MembersInjector<WorkTypePresenter> workTypePresenterMembersInjector;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<ServiceInteractor> serviceInteractorProvider;
  private final Provider<Tracker> trackerProvider;

  public WorkTypePresenter_Factory(
      MembersInjector<WorkTypePresenter> workTypePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts reject null providers only when assertions are enabled; otherwise a null
    // provider fails later inside get.
    assert workTypePresenterMembersInjector != null;
    this.workTypePresenterMembersInjector = workTypePresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert serviceInteractorProvider != null;
    this.serviceInteractorProvider = serviceInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public WorkTypePresenter get() {
    // Constructor arguments go in declaration order: user interactor, service interactor, tracker.
    // The members injector then runs on the new presenter and returns that same instance.
    return MembersInjectors.injectMembers(
        workTypePresenterMembersInjector,
        new WorkTypePresenter(
            userInteractorProvider.get(), serviceInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<WorkTypePresenter> create(
      MembersInjector<WorkTypePresenter> workTypePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new WorkTypePresenter_Factory(
        workTypePresenterMembersInjector,
        userInteractorProvider,
        serviceInteractorProvider,
        trackerProvider);
  }
}
