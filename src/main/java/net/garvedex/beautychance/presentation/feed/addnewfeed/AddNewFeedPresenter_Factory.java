/*
 * Builds AddNewFeedPresenter instances for dependency injection. Each get call pulls a
 * UserInteractor and a Tracker from their providers, passes them to the presenter's constructor,
 * then runs the members injector on the new object. create is a static entry point that wraps the
 * same three arguments.
 */
package net.garvedex.beautychance.presentation.feed.addnewfeed;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddNewFeedPresenter_Factory implements Factory<AddNewFeedPresenter> {
  private final MembersInjector<AddNewFeedPresenter>
      addNewFeedPresenterMembersInjector;
  private final Provider<UserInteractor>
      userInteractorProvider;
private final Provider<Tracker> trackerProvider;

  public AddNewFeedPresenter_Factory(
      MembersInjector<AddNewFeedPresenter>
          addNewFeedPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider, Provider<Tracker> trackerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null passes through
    // until get is called.
    assert addNewFeedPresenterMembersInjector != null;
    this.addNewFeedPresenterMembersInjector = addNewFeedPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AddNewFeedPresenter get() {
    // Every call builds a new presenter, and members injection runs after the constructor has set
    // the interactor and tracker.
    return MembersInjectors.injectMembers(
        addNewFeedPresenterMembersInjector,
        new AddNewFeedPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<AddNewFeedPresenter> create(
      MembersInjector<AddNewFeedPresenter>
          addNewFeedPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider, Provider<Tracker> trackerProvider) {
    return new AddNewFeedPresenter_Factory(
        addNewFeedPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
