/*
 * Dagger members injector that fills three fields of ProfileFragment, the presenter, the Navigator
 * and the analytics Tracker, from their providers. create builds one from the three providers.
 * injectMembers asks each provider for a value at call time and writes it straight into the
 * fragment's fields, so those fields must stay reachable from this package. The static inject
 * methods set a single field each.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider gets
    // through here and fails only later, at injection time.
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfilePresenter> mProfilePresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new ProfileFragment_MembersInjector(
        mProfilePresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; whether the provider hands back a new or a shared instance
    // depends on its binding.
    instance.mProfilePresenter = mProfilePresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMProfilePresenter(
      ProfileFragment instance, Provider<ProfilePresenter> mProfilePresenterProvider) {
    instance.mProfilePresenter = mProfilePresenterProvider.get();
  }

  public static void injectMNavigator(
      ProfileFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      ProfileFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
