/*
 * Creates a new MainPresenter on every get() call from fresh provider values for its two
 * interactors. It then runs the members injector over the new object before returning it, so that
 * both constructor and field injection apply.
 */
package net.garvedex.beautychance.presentation.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    // Null arguments are rejected here only when Java assertions are enabled.
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert authInteractorProvider != null;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(userInteractorProvider.get(), authInteractorProvider.get()));
  }

  /**
   * Forwards its three arguments unchanged to the constructor.
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector, userInteractorProvider, authInteractorProvider);
  }
}
