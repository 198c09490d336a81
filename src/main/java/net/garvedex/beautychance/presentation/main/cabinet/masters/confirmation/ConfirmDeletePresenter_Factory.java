/*
 * Builds a ConfirmDeletePresenter from a UserInteractor and a Tracker taken from providers. It
 * then passes the new presenter through a MembersInjector before returning it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ConfirmDeletePresenter_Factory implements Factory<ConfirmDeletePresenter> {
  private final MembersInjector<ConfirmDeletePresenter> confirmDeletePresenterMembersInjector;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<Tracker> trackerProvider;

  public ConfirmDeletePresenter_Factory(
      MembersInjector<ConfirmDeletePresenter> confirmDeletePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These checks run only when assertions are enabled.
    assert confirmDeletePresenterMembersInjector != null;
    this.confirmDeletePresenterMembersInjector = confirmDeletePresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call constructs a new presenter and asks both providers again, so this factory caches
   * nothing.
   */
  @Override
  public ConfirmDeletePresenter get() {
    return MembersInjectors.injectMembers(
        confirmDeletePresenterMembersInjector,
        new ConfirmDeletePresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same three arguments in the same
   * order.
   */
  public static Factory<ConfirmDeletePresenter> create(
      MembersInjector<ConfirmDeletePresenter> confirmDeletePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new ConfirmDeletePresenter_Factory(
        confirmDeletePresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
