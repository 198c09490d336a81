/*
 * Creates SplashPresenter instances on request. Each get call takes values from the interactor and
 * tracker providers, passes them to the constructor, then runs the members injector over the new
 * object before returning it. Nothing is cached, so every call yields a separate presenter. create
 * is a static shortcut to the constructor.
 */
package net.garvedex.beautychance.presentation.splash;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<Tracker> trackerProvider;

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> splashPresenterMembersInjector, Provider<UserInteractor> userInteractorProvider, Provider<Tracker> trackerProvider) {
        // These asserts check for null only when assertions are enabled; otherwise a null argument
        // shows up on the first get call.
        assert splashPresenterMembersInjector != null;
        this.splashPresenterMembersInjector = splashPresenterMembersInjector;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public SplashPresenter get() {
        return (SplashPresenter)MembersInjectors.injectMembers(this.splashPresenterMembersInjector, new SplashPresenter((UserInteractor)this.userInteractorProvider.get(), (Tracker)this.trackerProvider.get()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> splashPresenterMembersInjector, Provider<UserInteractor> userInteractorProvider, Provider<Tracker> trackerProvider) {
        return new SplashPresenter_Factory(splashPresenterMembersInjector, userInteractorProvider, trackerProvider);
    }
}
