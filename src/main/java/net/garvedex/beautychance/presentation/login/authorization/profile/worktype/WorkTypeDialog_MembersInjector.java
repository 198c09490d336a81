/*
 * Fills WorkTypeDialog's three injected fields from providers. injectMembers sets all three, with
 * one get call per provider, and each static method sets a single field. Direct field access works
 * because those fields are package-private and this class is in the same package.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class WorkTypeDialog_MembersInjector implements MembersInjector<WorkTypeDialog> {
  private final Provider<WorkTypePresenter> workTypePresenterProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Tracker> mTrackerProvider;

  public WorkTypeDialog_MembersInjector(
      Provider<WorkTypePresenter> workTypePresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled.
    assert workTypePresenterProvider != null;
    this.workTypePresenterProvider = workTypePresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<WorkTypeDialog> create(
      Provider<WorkTypePresenter> workTypePresenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new WorkTypeDialog_MembersInjector(
        workTypePresenterProvider, navigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(WorkTypeDialog instance) {
    // A null dialog fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the dialog gets a shared or a new presenter
    // depends on the provider's scope.
    instance.workTypePresenter = workTypePresenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectWorkTypePresenter(
      WorkTypeDialog instance, Provider<WorkTypePresenter> workTypePresenterProvider) {
    instance.workTypePresenter = workTypePresenterProvider.get();
  }

  public static void injectNavigator(
      WorkTypeDialog instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectMTracker(
      WorkTypeDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
