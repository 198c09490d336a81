/*
 * Fills a MastersFragment's presenter, navigator and analytics tracker fields from three Dagger
 * providers. A caller builds it through create or the constructor, then calls injectMembers on
 * each fragment. The static inject methods set a single field from a provider passed on each call.
 * Every injection asks its provider for a value again, so whether fragments share instances
 * depends on the providers.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class MastersFragment_MembersInjector implements MembersInjector<MastersFragment> {
    private final Provider<MastersPresenter> mMastersPresenterProvider;
    private final Provider<Navigator> mNavigatorProvider;
    private final Provider<Tracker> mTrackerProvider;

    public MastersFragment_MembersInjector(Provider<MastersPresenter> mMastersPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
        // With assertions disabled, a null provider is stored as is and throws
        // NullPointerException at its first get().
        assert mMastersPresenterProvider != null;
        this.mMastersPresenterProvider = mMastersPresenterProvider;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    public static MembersInjector<MastersFragment> create(Provider<MastersPresenter> mMastersPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
        return new MastersFragment_MembersInjector(mMastersPresenterProvider, mNavigatorProvider, mTrackerProvider);
    }

    @Override
    public void injectMembers(MastersFragment instance) {
        // A null fragment is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mMastersPresenter = mMastersPresenterProvider.get();
            instance.mNavigator = mNavigatorProvider.get();
            instance.mTracker = mTrackerProvider.get();
        }
    }

    public static void injectMMastersPresenter(MastersFragment instance, Provider<MastersPresenter> mMastersPresenterProvider) {
        instance.mMastersPresenter = mMastersPresenterProvider.get();
    }

    public static void injectMNavigator(MastersFragment instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = mNavigatorProvider.get();
    }

    public static void injectMTracker(MastersFragment instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }
}
