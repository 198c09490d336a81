/*
 * Builds FeedPresenter instances: each get() call takes a UserInteractor and an Activity from
 * their providers, constructs a new presenter, and then passes it through the members injector
 * before returning it. The static create method wraps the three dependencies in a new factory.
 */
package net.garvedex.beautychance.presentation.feed;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  private final MembersInjector<FeedPresenter> feedPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Activity> activityProvider;

  public FeedPresenter_Factory(
      MembersInjector<FeedPresenter> feedPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Activity> activityProvider) {
    // These null checks run only when assertions are enabled.
    assert feedPresenterMembersInjector != null;
    this.feedPresenterMembersInjector = feedPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public FeedPresenter get() {
    // This factory caches nothing, so every call constructs a separate presenter with its own feed
    // list and location client.
    return MembersInjectors.injectMembers(
        feedPresenterMembersInjector,
        new FeedPresenter(userInteractorProvider.get(), activityProvider.get()));
  }

  public static Factory<FeedPresenter> create(
      MembersInjector<FeedPresenter> feedPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Activity> activityProvider) {
    return new FeedPresenter_Factory(
        feedPresenterMembersInjector, userInteractorProvider, activityProvider);
  }
}
