/*
 * Fills the four injected fields of a ProfileSetupFragment (presenter, image helper, navigator and
 * analytics tracker) from Dagger providers. The instance method sets all four in one pass, while
 * each static injectX method sets a single field from a provider passed in. Fields are written
 * directly, so they must stay visible to this package.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.utils.ImageUtils;

public final class ProfileSetupFragment_MembersInjector implements MembersInjector<ProfileSetupFragment> {
    private final Provider<ProfileSetupPresenter> mProfileSetupPresenterProvider;

    private final Provider<ImageUtils> mImageUtilsProvider;

    private final Provider<Navigator> mNavigatorProvider;

    private final Provider<Tracker> mTrackerProvider;


    public ProfileSetupFragment_MembersInjector(Provider<ProfileSetupPresenter> mProfileSetupPresenterProvider, Provider<ImageUtils> mImageUtilsProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider){
        // The asserts reject null providers only when the JVM runs with assertions enabled;
        // otherwise a null provider fails later, at get().
        assert mProfileSetupPresenterProvider != null;
        this.mProfileSetupPresenterProvider = mProfileSetupPresenterProvider;
        assert mImageUtilsProvider != null;
        this.mImageUtilsProvider = mImageUtilsProvider;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    public static MembersInjector<ProfileSetupFragment> create(Provider<ProfileSetupPresenter> mProfileSetupPresenterProvider, Provider<ImageUtils> mImageUtilsProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
        return new ProfileSetupFragment_MembersInjector(mProfileSetupPresenterProvider, mImageUtilsProvider, mNavigatorProvider, mTrackerProvider);
    }

    @Override
    public void injectMembers(ProfileSetupFragment instance) {
        // A null fragment is rejected up front with an explicit message rather than failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks every provider again, so whether the fragment shares a presenter with
        // other holders depends on the provider's scope.
        instance.mProfileSetupPresenter = mProfileSetupPresenterProvider.get();
        instance.mImageUtils = mImageUtilsProvider.get();
        instance.mNavigator = mNavigatorProvider.get();
        instance.mTracker = mTrackerProvider.get();
    }

    /**
     * Same as the matching line of injectMembers, for callers that inject one field alone; there
     * is no null check here.
     */
    public static void injectMProfileSetupPresenter(ProfileSetupFragment instance, Provider<ProfileSetupPresenter> mProfileSetupPresenterProvider) {
        instance.mProfileSetupPresenter = mProfileSetupPresenterProvider.get();
    }

    public static void injectMImageUtils(ProfileSetupFragment instance, Provider<ImageUtils> mImageUtilsProvider) {
        instance.mImageUtils = mImageUtilsProvider.get();
    }

    public static void injectMNavigator(ProfileSetupFragment instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = mNavigatorProvider.get();
    }

    public static void injectMTracker(ProfileSetupFragment instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }
}
