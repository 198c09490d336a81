/*
 * Dagger factory that creates a new ProfileUserPresenter on each get() call. It passes the user
 * interactor, tour-guide interactor and tracker from their providers to the injected constructor,
 * then runs the members injector on the new instance. The static create method only wraps the four
 * arguments.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ProfileUserPresenter_Factory implements Factory<ProfileUserPresenter> {
  private final MembersInjector<ProfileUserPresenter> profileUserPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public ProfileUserPresenter_Factory(
      MembersInjector<ProfileUserPresenter> profileUserPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts guard against null only when assertions are enabled at runtime.
    assert profileUserPresenterMembersInjector != null;
    this.profileUserPresenterMembersInjector = profileUserPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ProfileUserPresenter get() {
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // presenter, so the constructor arguments are set before any member injection.
    return MembersInjectors.injectMembers(
        profileUserPresenterMembersInjector,
        new ProfileUserPresenter(
            userInteractorProvider.get(), tourGuideInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<ProfileUserPresenter> create(
      MembersInjector<ProfileUserPresenter> profileUserPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new ProfileUserPresenter_Factory(
        profileUserPresenterMembersInjector,
        userInteractorProvider,
        tourGuideInteractorProvider,
        trackerProvider);
  }
}
