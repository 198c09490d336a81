/*
 * Fills the three injected fields of RoleSelectionFragment (presenter, navigator, tracker) from
 * providers held by this injector. The providers are given once at construction, and each
 * injection pulls a value from each of them, so whether the values are new or shared is up to the
 * providers. Static helpers set one field at a time from a given provider.
 */
package net.garvedex.beautychance.presentation.login.authorization.role;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class RoleSelectionFragment_MembersInjector implements MembersInjector<RoleSelectionFragment> {
  private final Provider<RoleSelectionPresenter> mRoleSelectionPresenterProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<Tracker> mTrackerProvider;

  public RoleSelectionFragment_MembersInjector(Provider<RoleSelectionPresenter> mRoleSelectionPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, at injection.
    assert mRoleSelectionPresenterProvider != null;
    this.mRoleSelectionPresenterProvider = mRoleSelectionPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<RoleSelectionFragment> create(Provider<RoleSelectionPresenter> mRoleSelectionPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {  
      return new RoleSelectionFragment_MembersInjector(mRoleSelectionPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(RoleSelectionFragment instance) {  
    // A null fragment is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order presenter, navigator, tracker, and get is called once per field for
    // each injection.
    instance.mRoleSelectionPresenter = mRoleSelectionPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets just the presenter field, without the null check that injectMembers does.
   */
  public static void injectMRoleSelectionPresenter(RoleSelectionFragment instance, Provider<RoleSelectionPresenter> mRoleSelectionPresenterProvider) {
    instance.mRoleSelectionPresenter = mRoleSelectionPresenterProvider.get();
  }

  public static void injectMNavigator(RoleSelectionFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(RoleSelectionFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
