/*
 * Builds a new SettingsPresenter on each get() call, pulling the user interactor, tracker,
 * navigator and auth interactor from their providers in the constructor's parameter order. The
 * presenter is then passed through the members injector, so any injected fields or methods on it
 * are filled after construction and before it is returned.
 */
package net.garvedex.beautychance.presentation.main.cabinet.settings;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * Applies field and method injection to each newly built presenter.
   */
  private final MembersInjector<SettingsPresenter> settingsPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  public SettingsPresenter_Factory(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    // These null checks are Java asserts and run only when assertions are enabled.
    assert settingsPresenterMembersInjector != null;
    this.settingsPresenterMembersInjector = settingsPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert authInteractorProvider != null;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Constructing the presenter calls UserInteractor.getMe(), so the local user is read again on
    // every get().
    return MembersInjectors.injectMembers(
        settingsPresenterMembersInjector,
        new SettingsPresenter(
            userInteractorProvider.get(),
            trackerProvider.get(),
            navigatorProvider.get(),
            authInteractorProvider.get()));
  }

  /**
   * A static entry point that wraps the same five arguments in a new factory.
   */
  public static Factory<SettingsPresenter> create(
      MembersInjector<SettingsPresenter> settingsPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    return new SettingsPresenter_Factory(
        settingsPresenterMembersInjector,
        userInteractorProvider,
        trackerProvider,
        navigatorProvider,
        authInteractorProvider);
  }
}
