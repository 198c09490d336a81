/*
 * Builds RoleSelectionPresenter instances for injection. Each get constructs a presenter from the
 * current user interactor and tracker providers, then runs the members injector over it before
 * returning it. The static create method builds the factory from the same three inputs.
 */
package net.garvedex.beautychance.presentation.login.authorization.role;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class RoleSelectionPresenter_Factory implements Factory<RoleSelectionPresenter> {
  private final MembersInjector<RoleSelectionPresenter> roleSelectionPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public RoleSelectionPresenter_Factory(
      MembersInjector<RoleSelectionPresenter> roleSelectionPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {  
    // Only checked when JVM assertions are enabled.
    assert roleSelectionPresenterMembersInjector != null;
    this.roleSelectionPresenterMembersInjector = roleSelectionPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RoleSelectionPresenter get() {  
    // Constructor injection happens first, then field injection on the new object, so every call
    // returns a fresh presenter.
    return MembersInjectors.injectMembers(
        roleSelectionPresenterMembersInjector,
        new RoleSelectionPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<RoleSelectionPresenter> create(
      MembersInjector<RoleSelectionPresenter> roleSelectionPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {  
    return new RoleSelectionPresenter_Factory(roleSelectionPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
