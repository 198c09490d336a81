/*
 * Builds a new AddFeedbackPresenter on each get call. It passes the current UserInteractor and
 * Tracker from their providers to the constructor, then runs the members injector on the new
 * instance before returning it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddFeedbackPresenter_Factory implements Factory<AddFeedbackPresenter> {
  private final MembersInjector<AddFeedbackPresenter> addFeedbackPresenterMembersInjector;
  private final Provider<UserInteractor> userInteractorProvider;
  private final Provider<Tracker> trackerProvider;

  public AddFeedbackPresenter_Factory(
      MembersInjector<AddFeedbackPresenter> addFeedbackPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // Null checks on the collaborators happen only when Java assertions are enabled.
    assert addFeedbackPresenterMembersInjector != null;
    this.addFeedbackPresenterMembersInjector = addFeedbackPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AddFeedbackPresenter get() {
    // injectMembers receives the newly built presenter and returns it after field injection, so
    // constructor arguments are set first and injected fields second.
    return MembersInjectors.injectMembers(
        addFeedbackPresenterMembersInjector,
        new AddFeedbackPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * The static create method only wraps the constructor with the same three arguments.
   */
  public static Factory<AddFeedbackPresenter> create(
      MembersInjector<AddFeedbackPresenter> addFeedbackPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AddFeedbackPresenter_Factory(
        addFeedbackPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
