/*
 * Builds a SchedulePresenter on each get call. Fresh values are taken from the user-interactor and
 * tour-guide providers and passed to the constructor, and the result then goes through the stored
 * members injector. The static create is a shorthand for the constructor.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
    private final MembersInjector<SchedulePresenter> schedulePresenterMembersInjector;
    private final Provider<UserInteractor> userInteractorProvider;
    private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

    /**
     * These asserts only take effect when assertions are enabled, so a null argument may only
     * surface on the first get call.
     */
    public SchedulePresenter_Factory(MembersInjector<SchedulePresenter> schedulePresenterMembersInjector, Provider<UserInteractor> userInteractorProvider, Provider<TourGuideInteractor> tourGuideInteractorProvider) {
        assert schedulePresenterMembersInjector != null;
        this.schedulePresenterMembersInjector = schedulePresenterMembersInjector;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert tourGuideInteractorProvider != null;
        this.tourGuideInteractorProvider = tourGuideInteractorProvider;
    }

    @Override
    public SchedulePresenter get() {
        // Members are injected after construction, so any injected fields are set only once the
        // constructor has returned.
        return MembersInjectors.injectMembers(this.schedulePresenterMembersInjector, new SchedulePresenter(this.userInteractorProvider.get(), this.tourGuideInteractorProvider.get()));
    }

    public static Factory<SchedulePresenter> create(MembersInjector<SchedulePresenter> schedulePresenterMembersInjector, Provider<UserInteractor> userInteractorProvider, Provider<TourGuideInteractor> tourGuideInteractorProvider) {
        return new SchedulePresenter_Factory(schedulePresenterMembersInjector, userInteractorProvider, tourGuideInteractorProvider);
    }
}
