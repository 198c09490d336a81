/*
 * Fills the presenter, navigator and tracker fields of a ScheduleStudioFragment from three
 * Providers. injectMembers asks every provider for a value on each call and assigns all three
 * fields. The static inject methods set one field each and leave the others untouched. Because the
 * fields are written directly rather than through setters, they must stay visible to this package.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ScheduleStudioFragment_MembersInjector implements MembersInjector<ScheduleStudioFragment> {
  private final Provider<ScheduleStudioPresenter> mScheduleStudioPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public ScheduleStudioFragment_MembersInjector(
      Provider<ScheduleStudioPresenter> mScheduleStudioPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {  
    // These asserts run only when the JVM has assertions enabled. With them off, a null provider
    // is stored and surfaces as a NullPointerException at get() on the first injection.
    assert mScheduleStudioPresenterProvider != null;
    this.mScheduleStudioPresenterProvider = mScheduleStudioPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<ScheduleStudioFragment> create(
      Provider<ScheduleStudioPresenter> mScheduleStudioPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {  
      return new ScheduleStudioFragment_MembersInjector(mScheduleStudioPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(ScheduleStudioFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider value is
    // requested for an injection that cannot happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScheduleStudioPresenter = mScheduleStudioPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Useful when a single field needs setting again; the provider is asked anew, so it may yield a
   * different object than before.
   */
  public static void injectMScheduleStudioPresenter(ScheduleStudioFragment instance, Provider<ScheduleStudioPresenter> mScheduleStudioPresenterProvider) {
    instance.mScheduleStudioPresenter = mScheduleStudioPresenterProvider.get();
  }

  public static void injectMNavigator(ScheduleStudioFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(ScheduleStudioFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
