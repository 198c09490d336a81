/*
 * Fills SplashActivity's dependencies: injectMembers rejects a null target and then delegates to
 * BaseActivity_MembersInjector, so the only field it sets is the inherited navigator.
 */
package net.garvedex.beautychance.presentation.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.BaseActivity_MembersInjector;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<Navigator> mNavigatorProvider;

    public SplashActivity_MembersInjector(Provider<Navigator> mNavigatorProvider) {
        // Assertions only run when the runtime enables them, so with them off a null provider is
        // accepted here and fails later at injection.
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<Navigator> mNavigatorProvider) {
        return new SplashActivity_MembersInjector(mNavigatorProvider);
    }

    public void injectMembers(SplashActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseActivity_MembersInjector.injectMNavigator(instance, this.mNavigatorProvider);
        }
    }
}
