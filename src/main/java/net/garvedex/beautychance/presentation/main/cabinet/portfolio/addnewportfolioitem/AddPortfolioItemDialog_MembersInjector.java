/*
 * Fills the dialog's three injected fields from Dagger providers. The constructor and create only
 * store the providers, and nothing is resolved until injection. injectMembers sets all three
 * fields in one call, while each static inject method sets a single field from the provider it is
 * given.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.utils.ImageUtils;

public final class AddPortfolioItemDialog_MembersInjector implements MembersInjector<AddPortfolioItemDialog> {
  private final Provider<ImageUtils> mImageUtilsProvider;
  private final Provider<AddPortfolioItemPresenter> addPortfolioItemPresenterProvider;
  private final Provider<Tracker> mTrackerProvider;

  public AddPortfolioItemDialog_MembersInjector(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<AddPortfolioItemPresenter> addPortfolioItemPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at get.
    assert mImageUtilsProvider != null;
    this.mImageUtilsProvider = mImageUtilsProvider;
    assert addPortfolioItemPresenterProvider != null;
    this.addPortfolioItemPresenterProvider = addPortfolioItemPresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<AddPortfolioItemDialog> create(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<AddPortfolioItemPresenter> addPortfolioItemPresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    return new AddPortfolioItemDialog_MembersInjector(
        mImageUtilsProvider, addPortfolioItemPresenterProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(AddPortfolioItemDialog instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives the value its provider returns at the moment of this call.
    instance.mImageUtils = mImageUtilsProvider.get();
    instance.addPortfolioItemPresenter = addPortfolioItemPresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMImageUtils(
      AddPortfolioItemDialog instance, Provider<ImageUtils> mImageUtilsProvider) {
    instance.mImageUtils = mImageUtilsProvider.get();
  }

  public static void injectAddPortfolioItemPresenter(
      AddPortfolioItemDialog instance,
      Provider<AddPortfolioItemPresenter> addPortfolioItemPresenterProvider) {
    instance.addPortfolioItemPresenter = addPortfolioItemPresenterProvider.get();
  }

  public static void injectMTracker(
      AddPortfolioItemDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
