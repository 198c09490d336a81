/*
 * Fills the three injectable fields of a ConfirmDeleteDialog, the presenter, the navigator and the
 * analytics tracker, by calling get() on one Provider for each. It can fill all of them at once
 * through injectMembers or one at a time through the static helpers.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ConfirmDeleteDialog_MembersInjector implements MembersInjector<ConfirmDeleteDialog> {
  private final Provider<ConfirmDeletePresenter> confirmDeletePresenterProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Tracker> mTrackerProvider;

  public ConfirmDeleteDialog_MembersInjector(
      Provider<ConfirmDeletePresenter> confirmDeletePresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later inside get().
    assert confirmDeletePresenterProvider != null;
    this.confirmDeletePresenterProvider = confirmDeletePresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<ConfirmDeleteDialog> create(
      Provider<ConfirmDeletePresenter> confirmDeletePresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new ConfirmDeleteDialog_MembersInjector(
        confirmDeletePresenterProvider, navigatorProvider, mTrackerProvider);
  }

  /**
   * Asks every provider again on each call, so whether two dialogs share one presenter depends on
   * how that provider is scoped.
   */
  @Override
  public void injectMembers(ConfirmDeleteDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.confirmDeletePresenter = confirmDeletePresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * The single-field helpers skip the null check that injectMembers does, so a null instance
   * throws when the field is assigned.
   */
  public static void injectConfirmDeletePresenter(
      ConfirmDeleteDialog instance, Provider<ConfirmDeletePresenter> confirmDeletePresenterProvider) {
    instance.confirmDeletePresenter = confirmDeletePresenterProvider.get();
  }

  public static void injectNavigator(
      ConfirmDeleteDialog instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectMTracker(
      ConfirmDeleteDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
