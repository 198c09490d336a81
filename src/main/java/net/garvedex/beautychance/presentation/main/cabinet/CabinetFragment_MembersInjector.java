/*
 * Fills the three injected fields of a CabinetFragment (presenter, navigator, analytics tracker)
 * from providers held since construction. The DI component builds this injector through create and
 * calls injectMembers once the fragment exists. Each field gets its own get() from its provider,
 * so provider scoping decides whether instances are shared. The static inject methods set one
 * field at a time from a provider passed in on each call.
 */
package net.garvedex.beautychance.presentation.main.cabinet;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class CabinetFragment_MembersInjector implements MembersInjector<CabinetFragment> {
  private final Provider<CabinetPresenter> mCabinetPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public CabinetFragment_MembersInjector(
      Provider<CabinetPresenter> mCabinetPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // The assert checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert mCabinetPresenterProvider != null;
    this.mCabinetPresenterProvider = mCabinetPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<CabinetFragment> create(
      Provider<CabinetPresenter> mCabinetPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new CabinetFragment_MembersInjector(
        mCabinetPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(CabinetFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so CabinetFragment must keep them non-private to this
    // package.
    instance.mCabinetPresenter = mCabinetPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMCabinetPresenter(
      CabinetFragment instance, Provider<CabinetPresenter> mCabinetPresenterProvider) {
    instance.mCabinetPresenter = mCabinetPresenterProvider.get();
  }

  public static void injectMNavigator(
      CabinetFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      CabinetFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
