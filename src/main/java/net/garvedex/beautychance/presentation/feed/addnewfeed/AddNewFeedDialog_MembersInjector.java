/*
 * Fills the four injected fields of AddNewFeedDialog from Providers received at construction.
 * injectMembers sets all four fields in one call, and the static methods each set a single field
 * from a Provider passed in directly. Every fill calls get() on the Provider, so whether the
 * dialog receives a shared or a fresh instance depends on how that Provider is scoped.
 */
package net.garvedex.beautychance.presentation.feed.addnewfeed;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.utils.ImageUtils;

public final class AddNewFeedDialog_MembersInjector implements MembersInjector<AddNewFeedDialog> {
    private final Provider<AddNewFeedPresenter> addNewFeedPresenterProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Tracker> mTrackerProvider;
    private final Provider<ImageUtils> mImageUtilsProvider;

    public AddNewFeedDialog_MembersInjector(Provider<AddNewFeedPresenter> addNewFeedPresenterProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> mTrackerProvider, Provider<ImageUtils> mImageUtilsProvider) {
        // These asserts check for null only when Java assertions are enabled; otherwise a null
        // Provider is stored and fails at its first get().
        assert addNewFeedPresenterProvider != null;
        this.addNewFeedPresenterProvider = addNewFeedPresenterProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
        assert mImageUtilsProvider != null;
        this.mImageUtilsProvider = mImageUtilsProvider;
    }

    public static MembersInjector<AddNewFeedDialog> create(Provider<AddNewFeedPresenter> addNewFeedPresenterProvider, Provider<Navigator> navigatorProvider, Provider<Tracker> mTrackerProvider, Provider<ImageUtils> mImageUtilsProvider) {
        return new AddNewFeedDialog_MembersInjector(addNewFeedPresenterProvider, navigatorProvider, mTrackerProvider, mImageUtilsProvider);
    }

    /**
     * A null dialog fails with NullPointerException before any field is touched; each later call
     * draws new values from the Providers.
     */
    @Override
    public void injectMembers(AddNewFeedDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.addNewFeedPresenter = addNewFeedPresenterProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.mTracker = mTrackerProvider.get();
        instance.mImageUtils = mImageUtilsProvider.get();
    }

    /**
     * Sets one field without the null check that injectMembers makes, so a null instance fails on
     * the field write.
     */
    public static void injectAddNewFeedPresenter(AddNewFeedDialog instance, Provider<AddNewFeedPresenter> addNewFeedPresenterProvider) {
        instance.addNewFeedPresenter = addNewFeedPresenterProvider.get();
    }

    public static void injectNavigator(AddNewFeedDialog instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }

    public static void injectMTracker(AddNewFeedDialog instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }

    public static void injectMImageUtils(AddNewFeedDialog instance, Provider<ImageUtils> mImageUtilsProvider) {
        instance.mImageUtils = mImageUtilsProvider.get();
    }
}
