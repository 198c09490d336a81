/*
 * Builds ConfirmUserPresenter objects. get() calls the constructor with a UserInteractor and a
 * Tracker from the providers, passes the new object through the MembersInjector, and returns the
 * result. Each get() creates a new presenter. create wraps the members injector and the two
 * providers into a factory.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ConfirmUserPresenter_Factory implements Factory<ConfirmUserPresenter> {
    private final MembersInjector<ConfirmUserPresenter> confirmUserPresenterMembersInjector;

    private final Provider<UserInteractor> userInteractorProvider;

    private final Provider<Tracker> trackerProvider;

    public ConfirmUserPresenter_Factory(
            MembersInjector<ConfirmUserPresenter> confirmUserPresenterMembersInjector,
            Provider<UserInteractor> userInteractorProvider,
            Provider<Tracker> trackerProvider) {
        // Like the dialog's injector, these null checks are asserts and do nothing unless
        // assertions are enabled.
        assert confirmUserPresenterMembersInjector != null;
        this.confirmUserPresenterMembersInjector = confirmUserPresenterMembersInjector;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public ConfirmUserPresenter get() {
        // The constructor runs first and field injection second, so the constructor cannot rely on
        // injected fields.
        return MembersInjectors.injectMembers(
                confirmUserPresenterMembersInjector,
                new ConfirmUserPresenter(userInteractorProvider.get(), trackerProvider.get()));
    }

    public static Factory<ConfirmUserPresenter> create(
            MembersInjector<ConfirmUserPresenter> confirmUserPresenterMembersInjector,
            Provider<UserInteractor> userInteractorProvider,
            Provider<Tracker> trackerProvider) {
        return new ConfirmUserPresenter_Factory(
                confirmUserPresenterMembersInjector, userInteractorProvider, trackerProvider);
    }
}
