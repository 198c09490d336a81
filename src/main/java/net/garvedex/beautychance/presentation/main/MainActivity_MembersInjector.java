/*
 * Fills MainActivity's injected fields from three providers. injectMembers first sets the base
 * class's navigator through BaseActivity's injector, then this class's own navigator, presenter
 * and user interactor. Each static inject method sets one field from its provider.
 */
package net.garvedex.beautychance.presentation.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BaseActivity_MembersInjector;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public MainActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UserInteractor> userInteractorProvider) {
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider fails later, at its first get().
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mainPresenterProvider != null;
    this.mainPresenterProvider = mainPresenterProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new MainActivity_MembersInjector(
        mNavigatorProvider, mainPresenterProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field takes its own get() call, so the navigator provider is asked twice; whether both
    // calls return one instance depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider);
    instance.mNavigator = mNavigatorProvider.get();
    instance.mainPresenter = mainPresenterProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectMNavigator(MainActivity instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMainPresenter(MainActivity instance, Provider<MainPresenter> mainPresenterProvider) {
    instance.mainPresenter = mainPresenterProvider.get();
  }

  public static void injectUserInteractor(MainActivity instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
