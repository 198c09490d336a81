/*
 * Fills the three injected fields of FeedNailsRootFragment from providers. injectMembers sets the
 * presenter, the navigator and the tracker in that order, calling get() on each provider. Each
 * static inject method sets just one field from the provider it is given. The providers are kept
 * from construction and reused for every fragment this object injects.
 */
package net.garvedex.beautychance.presentation.feed.root;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class FeedNailsRootFragment_MembersInjector implements MembersInjector<FeedNailsRootFragment> {
  private final Provider<FeedNailsPresenter> mFeedNailsPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public FeedNailsRootFragment_MembersInjector(
      Provider<FeedNailsPresenter> mFeedNailsPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
    // A null provider is caught here only when assertions are enabled.
    assert mFeedNailsPresenterProvider != null;
    this.mFeedNailsPresenterProvider = mFeedNailsPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<FeedNailsRootFragment> create(Provider<FeedNailsPresenter> mFeedNailsPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<Tracker> mTrackerProvider) {
    return new FeedNailsRootFragment_MembersInjector(mFeedNailsPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(FeedNailsRootFragment instance) {
    // A null fragment is rejected before any field is written, with an explicit
    // NullPointerException message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFeedNailsPresenter = mFeedNailsPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * The static setters let a caller fill a single field without creating an instance of this
   * injector.
   */
  public static void injectMFeedNailsPresenter(FeedNailsRootFragment instance, Provider<FeedNailsPresenter> mFeedNailsPresenterProvider) {
    instance.mFeedNailsPresenter = mFeedNailsPresenterProvider.get();
  }

  public static void injectMNavigator(FeedNailsRootFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(FeedNailsRootFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
