/*
 * Fills a ScheduleFragment's presenter, navigator and analytics tracker fields from three
 * providers held since construction. injectMembers sets all three at once from the stored
 * providers, while the static inject methods each set one field from a provider passed in by the
 * caller.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
    private final Provider<SchedulePresenter> mSchedulePresenterProvider;
    private final Provider<Navigator> mNavigatorProvider;
    private final Provider<Tracker> mTrackerProvider;

    /**
     * The asserts only check for null when assertions are enabled, as they usually are not on
     * Android, so a null provider would fail later, at injectMembers.
     */
    public ScheduleFragment_MembersInjector(Provider<SchedulePresenter> mSchedulePresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
        assert mSchedulePresenterProvider != null;
        this.mSchedulePresenterProvider = mSchedulePresenterProvider;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    public static MembersInjector<ScheduleFragment> create(Provider<SchedulePresenter> mSchedulePresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
        return new ScheduleFragment_MembersInjector(mSchedulePresenterProvider, mNavigatorProvider, mTrackerProvider);
    }

    @Override
    public void injectMembers(ScheduleFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mSchedulePresenter = this.mSchedulePresenterProvider.get();
            instance.mNavigator = this.mNavigatorProvider.get();
            instance.mTracker = this.mTrackerProvider.get();
        }
    }

    /**
     * Sets only this one field, ignoring the stored providers, for callers that wire fields one at
     * a time.
     */
    public static void injectMSchedulePresenter(ScheduleFragment instance, Provider<SchedulePresenter> mSchedulePresenterProvider) {
        instance.mSchedulePresenter = mSchedulePresenterProvider.get();
    }

    public static void injectMNavigator(ScheduleFragment instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = mNavigatorProvider.get();
    }

    public static void injectMTracker(ScheduleFragment instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }
}
