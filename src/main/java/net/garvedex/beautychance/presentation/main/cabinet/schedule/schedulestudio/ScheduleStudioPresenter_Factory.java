/*
 * Builds ScheduleStudioPresenter instances for dependency injection. get() constructs a presenter
 * from the current values of the two interactor providers and then passes it through the members
 * injector. Constructor arguments are therefore resolved first, and any field injection runs
 * afterwards on the new object. create() is a static shortcut to the constructor.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ScheduleStudioPresenter_Factory implements Factory<ScheduleStudioPresenter> {
  private final MembersInjector<ScheduleStudioPresenter>
      scheduleStudioPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  /**
   * Providers are held rather than resolved here, so interactor lookup waits until get() runs.
   */
  public ScheduleStudioPresenter_Factory(
      MembersInjector<ScheduleStudioPresenter> scheduleStudioPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {  
    // These checks apply only when assertions are enabled.
    assert scheduleStudioPresenterMembersInjector != null;
    this.scheduleStudioPresenterMembersInjector = scheduleStudioPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
  }

  @Override
  public ScheduleStudioPresenter get() {  
    // Each call builds a new presenter and asks both providers again.
    return MembersInjectors.injectMembers(
        scheduleStudioPresenterMembersInjector,
        new ScheduleStudioPresenter(
            userInteractorProvider.get(), tourGuideInteractorProvider.get()));
  }

  public static Factory<ScheduleStudioPresenter> create(
      MembersInjector<ScheduleStudioPresenter> scheduleStudioPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {  
    return new ScheduleStudioPresenter_Factory(
        scheduleStudioPresenterMembersInjector,
        userInteractorProvider,
        tourGuideInteractorProvider);
  }
}
