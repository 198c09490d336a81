/*
 * Fills a FeedFragment's presenter and navigator fields from two providers, calling get() on each
 * provider again for every injection. injectMembers sets both fields and rejects a null fragment,
 * while each static helper sets a single field from a provider passed in at call time.
 */
package net.garvedex.beautychance.presentation.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class FeedFragment_MembersInjector
    implements MembersInjector<FeedFragment> {
  private final Provider<FeedPresenter> mFeedPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public FeedFragment_MembersInjector(
      Provider<FeedPresenter> mFeedPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert mFeedPresenterProvider != null;
    this.mFeedPresenterProvider = mFeedPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<FeedPresenter> mFeedPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new FeedFragment_MembersInjector(mFeedPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set before the navigator, and each get() may return a new or a shared
    // object depending on the provider.
    instance.mFeedPresenter = mFeedPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Unlike injectMembers, neither static helper checks instance for null before writing the field.
   */
  public static void injectMFeedPresenter(FeedFragment instance,
      Provider<FeedPresenter> mFeedPresenterProvider) {
    instance.mFeedPresenter = mFeedPresenterProvider.get();
  }

  public static void injectMNavigator(FeedFragment instance,
      Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
