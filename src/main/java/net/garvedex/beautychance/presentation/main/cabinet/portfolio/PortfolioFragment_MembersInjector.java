/*
 * Sets the fragment's presenter and tracker fields from two providers, calling get() on each at
 * injection time. The instance method rejects a null fragment with NullPointerException. The
 * static helpers each set one field and skip that null check.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PortfolioFragment_MembersInjector implements MembersInjector<PortfolioFragment> {
  private final Provider<PortfolioPresenter> mPortfolioPresenterProvider;

  private final Provider<Tracker> mTrackerProvider;

  public PortfolioFragment_MembersInjector(
      Provider<PortfolioPresenter> mPortfolioPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get().
    assert mPortfolioPresenterProvider != null;
    this.mPortfolioPresenterProvider = mPortfolioPresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<PortfolioFragment> create(
      Provider<PortfolioPresenter> mPortfolioPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    return new PortfolioFragment_MembersInjector(mPortfolioPresenterProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(PortfolioFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so whether the same presenter comes back depends on the
    // provider's scope.
    instance.mPortfolioPresenter = mPortfolioPresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMPortfolioPresenter(
      PortfolioFragment instance, Provider<PortfolioPresenter> mPortfolioPresenterProvider) {
    instance.mPortfolioPresenter = mPortfolioPresenterProvider.get();
  }

  public static void injectMTracker(PortfolioFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
