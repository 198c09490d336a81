/*
 * Builds ProfileSetupPresenter instances for Dagger. get() pulls a user interactor, a service
 * interactor and a tracker from their providers, passes them to the constructor, then hands the
 * new object to the members injector before returning it. The static create method only wraps the
 * four arguments in a new factory.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ProfileSetupPresenter_Factory implements Factory<ProfileSetupPresenter> {
    private final MembersInjector<ProfileSetupPresenter> profileSetupPresenterMembersInjector;

    private final Provider<UserInteractor> userInteractorProvider;

    private final Provider<ServiceInteractor> serviceInteractorProvider;

    private final Provider<Tracker> trackerProvider;

    public ProfileSetupPresenter_Factory(MembersInjector<ProfileSetupPresenter> profileSetupPresenterMembersInjector, Provider<UserInteractor> userInteractorProvider, Provider<ServiceInteractor> serviceInteractorProvider, Provider<Tracker> trackerProvider){
        // Null inputs are caught here only when assertions are enabled at runtime.
        assert profileSetupPresenterMembersInjector != null;
        this.profileSetupPresenterMembersInjector = profileSetupPresenterMembersInjector;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert serviceInteractorProvider != null;
        this.serviceInteractorProvider = serviceInteractorProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ProfileSetupPresenter get() {
        // Each call builds a fresh presenter and asks every provider again; field injection runs
        // after construction, so injected members are unset inside the constructor.
        return MembersInjectors.injectMembers(profileSetupPresenterMembersInjector, new ProfileSetupPresenter(userInteractorProvider.get(), serviceInteractorProvider.get(), trackerProvider.get()));
    }

    public static Factory<ProfileSetupPresenter> create(MembersInjector<ProfileSetupPresenter> profileSetupPresenterMembersInjector, Provider<UserInteractor> userInteractorProvider, Provider<ServiceInteractor> serviceInteractorProvider, Provider<Tracker> trackerProvider) {
        return new ProfileSetupPresenter_Factory(profileSetupPresenterMembersInjector, userInteractorProvider, serviceInteractorProvider, trackerProvider);
    }
}
