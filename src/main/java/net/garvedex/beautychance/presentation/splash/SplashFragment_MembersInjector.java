/*
 * Sets SplashFragment's three @Inject fields from providers. injectMembers rejects a null target,
 * then takes one value from each provider in the order navigator, presenter, tracker. The static
 * injectM methods each set a single field. Writing the fields directly works because they are
 * package-private and this class is in the same package.
 */
package net.garvedex.beautychance.presentation.splash;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
    private final Provider<Navigator> mNavigatorProvider;
    private final Provider<SplashPresenter> mSplashPresenterProvider;
    private final Provider<Tracker> mTrackerProvider;

    public SplashFragment_MembersInjector(Provider<Navigator> mNavigatorProvider, Provider<SplashPresenter> mSplashPresenterProvider, Provider<Tracker> mTrackerProvider) {
        // Assertions only run when they are enabled, so with them off a null provider is accepted
        // here and fails only when injectMembers calls it.
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mSplashPresenterProvider != null;
        this.mSplashPresenterProvider = mSplashPresenterProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    public static MembersInjector<SplashFragment> create(Provider<Navigator> mNavigatorProvider, Provider<SplashPresenter> mSplashPresenterProvider, Provider<Tracker> mTrackerProvider) {
        return new SplashFragment_MembersInjector(mNavigatorProvider, mSplashPresenterProvider, mTrackerProvider);
    }

    public void injectMembers(SplashFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Whether the instances are shared or new on each call depends on how each provider is
            // bound.
            instance.mNavigator = (Navigator)this.mNavigatorProvider.get();
            instance.mSplashPresenter = (SplashPresenter)this.mSplashPresenterProvider.get();
            instance.mTracker = (Tracker)this.mTrackerProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these helpers do no null check on the instance; a null target throws
     * NullPointerException at the field write.
     */
    public static void injectMNavigator(SplashFragment instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = (Navigator)mNavigatorProvider.get();
    }

    public static void injectMSplashPresenter(SplashFragment instance, Provider<SplashPresenter> mSplashPresenterProvider) {
        instance.mSplashPresenter = (SplashPresenter)mSplashPresenterProvider.get();
    }

    public static void injectMTracker(SplashFragment instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = (Tracker)mTrackerProvider.get();
    }
}
