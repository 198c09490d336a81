/*
 * Fills PricesFragment's injected presenter and tracker fields from Dagger providers.
 * injectMembers pulls a fresh value from each provider on every call and writes the
 * package-visible fields directly, which is why those fields are not private; the static helpers
 * each set just one field.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PricesFragment_MembersInjector
    implements MembersInjector<PricesFragment> {
  private final Provider<PricesPresenter> mPricesPresenterProvider;
  private final Provider<Tracker> mTrackerProvider;
  public PricesFragment_MembersInjector(
      Provider<PricesPresenter> mPricesPresenterProvider,
      Provider<Tracker> mTrackerProvider) {  
    // These asserts only run when the JVM has assertions enabled, so otherwise a null provider
    // fails later, at injection time.
    assert mPricesPresenterProvider != null;
    this.mPricesPresenterProvider = mPricesPresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }  
  public static MembersInjector<PricesFragment> create(
      Provider<PricesPresenter> mPricesPresenterProvider,
      Provider<Tracker> mTrackerProvider) {  
    return new PricesFragment_MembersInjector(
        mPricesPresenterProvider,
        mTrackerProvider);
  }  
  @Override
  public void injectMembers(PricesFragment instance) {  
    // A null target is rejected up front with an explicit message.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPricesPresenter = mPricesPresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }
  public static void injectMPricesPresenter(PricesFragment instance, Provider<PricesPresenter> mPricesPresenterProvider) {  
    instance.mPricesPresenter = mPricesPresenterProvider.get();
  }
  public static void injectMTracker(PricesFragment instance, Provider<Tracker> mTrackerProvider) {  
    instance.mTracker = mTrackerProvider.get();
  }
}
