/*
 * Creates AuthorizationPresenter instances for Dagger: get takes one instance from each provider,
 * passes them to the constructor, then runs the new object through the members injector before
 * returning it. create is a static entry point that builds the factory from the same four
 * arguments.
 */
package net.garvedex.beautychance.presentation.login.authorization;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AuthorizationPresenter_Factory implements Factory<AuthorizationPresenter> {
  private final MembersInjector<AuthorizationPresenter> authorizationPresenterMembersInjector;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AuthorizationPresenter_Factory(
      MembersInjector<AuthorizationPresenter> authorizationPresenterMembersInjector,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // The asserts reject a null injector or provider only when assertions are enabled; otherwise a
    // null is stored and fails later in get.
    assert authorizationPresenterMembersInjector != null;
    this.authorizationPresenterMembersInjector = authorizationPresenterMembersInjector;
    assert authInteractorProvider != null;
    this.authInteractorProvider = authInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AuthorizationPresenter get() {
    // Every call builds a new presenter and queries each provider again, so any sharing of
    // interactors or tracker depends on the providers.
    return MembersInjectors.injectMembers(
        authorizationPresenterMembersInjector,
        new AuthorizationPresenter(
            authInteractorProvider.get(), userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static shorthand for the constructor, taking the same four arguments in the same order.
   */
  public static Factory<AuthorizationPresenter> create(
      MembersInjector<AuthorizationPresenter> authorizationPresenterMembersInjector,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AuthorizationPresenter_Factory(
        authorizationPresenterMembersInjector,
        authInteractorProvider,
        userInteractorProvider,
        trackerProvider);
  }
}
