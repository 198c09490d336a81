/*
 * Dagger members injector that fills the three injected fields of ProfileUserFragment from their
 * providers. The static create method builds one from providers. injectMembers sets all three
 * fields at once, and the static inject methods each set one field from a given provider.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ProfileUserFragment_MembersInjector implements MembersInjector<ProfileUserFragment> {
  private final Provider<ProfileUserPresenter> profileUserPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public ProfileUserFragment_MembersInjector(
      Provider<ProfileUserPresenter> profileUserPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, on get().
    assert profileUserPresenterProvider != null;
    this.profileUserPresenterProvider = profileUserPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<ProfileUserFragment> create(
      Provider<ProfileUserPresenter> profileUserPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new ProfileUserFragment_MembersInjector(
        profileUserPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(ProfileUserFragment instance) {
    // Fails fast on a null fragment instead of letting the first field assignment throw.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks the provider anew, so whether the fragment shares an instance with others
    // depends on that provider's scope.
    instance.profileUserPresenter = profileUserPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectProfileUserPresenter(
      ProfileUserFragment instance, Provider<ProfileUserPresenter> profileUserPresenterProvider) {
    instance.profileUserPresenter = profileUserPresenterProvider.get();
  }

  public static void injectMNavigator(
      ProfileUserFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      ProfileUserFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
