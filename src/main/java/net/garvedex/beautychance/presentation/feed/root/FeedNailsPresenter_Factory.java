/*
 * Builds FeedNailsPresenter objects for the injection graph. Each get() call takes a
 * TourGuideInteractor from its provider, passes it to a new presenter's constructor, and then runs
 * the members injector over that presenter before returning it. The injector and the provider are
 * set once, through create() or the constructor, and are reused for every later get().
 */
package net.garvedex.beautychance.presentation.feed.root;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;

public final class FeedNailsPresenter_Factory implements Factory<FeedNailsPresenter> {
  private final MembersInjector<FeedNailsPresenter> feedNailsPresenterMembersInjector;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  public FeedNailsPresenter_Factory(
      MembersInjector<FeedNailsPresenter> feedNailsPresenterMembersInjector,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {
    // These asserts reject a null collaborator only when the JVM runs with assertions enabled;
    // otherwise the null is stored as given.
    assert feedNailsPresenterMembersInjector != null;
    this.feedNailsPresenterMembersInjector = feedNailsPresenterMembersInjector;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
  }

  @Override
  public FeedNailsPresenter get() {
    return MembersInjectors.injectMembers(
        feedNailsPresenterMembersInjector,
        new FeedNailsPresenter(tourGuideInteractorProvider.get()));
  }

  public static Factory<FeedNailsPresenter> create(
      MembersInjector<FeedNailsPresenter> feedNailsPresenterMembersInjector,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {
    return new FeedNailsPresenter_Factory(feedNailsPresenterMembersInjector, tourGuideInteractorProvider);
  }
}
