/*
 * Fills the presenter and Tracker fields of an AddFeedbackDialog by reading a value from each
 * provider; the fields are assigned directly, so they must stay visible within this package.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFeedbackDialog_MembersInjector
    implements MembersInjector<AddFeedbackDialog> {
  private final Provider<AddFeedbackPresenter> mAddFeedbackPresenterProvider;
  private final Provider<Tracker> mTrackerProvider;

  public AddFeedbackDialog_MembersInjector(
      Provider<AddFeedbackPresenter> mAddFeedbackPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts check the providers only when Java assertions are enabled.
    assert mAddFeedbackPresenterProvider != null;
    this.mAddFeedbackPresenterProvider = mAddFeedbackPresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<AddFeedbackDialog> create(
      Provider<AddFeedbackPresenter> mAddFeedbackPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    return new AddFeedbackDialog_MembersInjector(
        mAddFeedbackPresenterProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(AddFeedbackDialog instance) {
    // A null dialog is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the same presenter is reused depends on how
    // the provider is scoped.
    instance.mAddFeedbackPresenter = mAddFeedbackPresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * The static helpers set a single field from a given provider, for callers that inject fields
   * one at a time.
   */
  public static void injectMAddFeedbackPresenter(
      AddFeedbackDialog instance, Provider<AddFeedbackPresenter> mAddFeedbackPresenterProvider) {
    instance.mAddFeedbackPresenter = mAddFeedbackPresenterProvider.get();
  }

  public static void injectMTracker(
      AddFeedbackDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
