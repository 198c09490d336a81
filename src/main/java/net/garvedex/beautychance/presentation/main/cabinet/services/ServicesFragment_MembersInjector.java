/*
 * Implements dagger's MembersInjector for ServicesFragment. It assigns the presenter, navigator
 * and tracker fields from three providers, fetching a fresh value from each provider every time it
 * injects. The static helpers set one field at a time.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ServicesFragment_MembersInjector implements MembersInjector<ServicesFragment> {
  private final Provider<ServicesPresenter> mServicesPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public ServicesFragment_MembersInjector(
      Provider<ServicesPresenter> mServicesPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider fails
    // later, at injection time.
    assert mServicesPresenterProvider != null;
    this.mServicesPresenterProvider = mServicesPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<ServicesFragment> create(
      Provider<ServicesPresenter> mServicesPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new ServicesFragment_MembersInjector(
        mServicesPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // Rejects a null target up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order: presenter, then navigator, then tracker.
    instance.mServicesPresenter = mServicesPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets only the presenter field, leaving the other two unchanged.
   */
  public static void injectMServicesPresenter(
      ServicesFragment instance, Provider<ServicesPresenter> mServicesPresenterProvider) {
    instance.mServicesPresenter = mServicesPresenterProvider.get();
  }

  public static void injectMNavigator(
      ServicesFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      ServicesFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
