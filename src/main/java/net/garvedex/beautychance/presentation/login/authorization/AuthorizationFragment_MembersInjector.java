/*
 * Fills the three @Inject fields of AuthorizationFragment from Dagger providers. The providers are
 * stored once at construction. injectMembers pulls a value from each provider on every call and
 * writes it into the fragment. The static inject methods set a single field the same way.
 */
package net.garvedex.beautychance.presentation.login.authorization;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class AuthorizationFragment_MembersInjector
        implements MembersInjector<AuthorizationFragment> {
    private final Provider<AuthorizationPresenter> mAuthorizationPresenterProvider;

    private final Provider<Navigator> mNavigatorProvider;

    private final Provider<Tracker> mTrackerProvider;

    public AuthorizationFragment_MembersInjector(
            Provider<AuthorizationPresenter> mAuthorizationPresenterProvider,
            Provider<Navigator> mNavigatorProvider,
            Provider<Tracker> mTrackerProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled.
        assert mAuthorizationPresenterProvider != null;
        this.mAuthorizationPresenterProvider = mAuthorizationPresenterProvider;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    public static MembersInjector<AuthorizationFragment> create(
            Provider<AuthorizationPresenter> mAuthorizationPresenterProvider,
            Provider<Navigator> mNavigatorProvider,
            Provider<Tracker> mTrackerProvider) {
        return new AuthorizationFragment_MembersInjector(
                mAuthorizationPresenterProvider, mNavigatorProvider, mTrackerProvider);
    }

    @Override
    public void injectMembers(AuthorizationFragment instance) {
        // A null fragment fails fast with a message instead of a bare NullPointerException on a
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether instances are shared depends on each
        // provider's scope.
        instance.mAuthorizationPresenter = mAuthorizationPresenterProvider.get();
        instance.mNavigator = mNavigatorProvider.get();
        instance.mTracker = mTrackerProvider.get();
    }

    public static void injectMAuthorizationPresenter(
            AuthorizationFragment instance, Provider<AuthorizationPresenter> mAuthorizationPresenterProvider) {
        instance.mAuthorizationPresenter = mAuthorizationPresenterProvider.get();
    }

    public static void injectMNavigator(
            AuthorizationFragment instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = mNavigatorProvider.get();
    }

    public static void injectMTracker(AuthorizationFragment instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }
}
