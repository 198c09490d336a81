/*
 * Fills the two @Inject fields of AddNewPriceDialog, the presenter and the analytics tracker, from
 * providers given at construction. injectMembers sets both at once, while the static helpers set
 * one field each from a provider passed in per call. Every call asks the providers anew for
 * values.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNewPriceDialog_MembersInjector implements MembersInjector<AddNewPriceDialog> {
  private final Provider<AddNewPricePresenter> addNewPricePresenterProvider;

  private final Provider<Tracker> mTrackerProvider;

  public AddNewPriceDialog_MembersInjector(
      Provider<AddNewPricePresenter> addNewPricePresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    // The asserts check for null only when assertions are enabled; otherwise a null provider is
    // stored and fails later on get().
    assert addNewPricePresenterProvider != null;
    this.addNewPricePresenterProvider = addNewPricePresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<AddNewPriceDialog> create(
      Provider<AddNewPricePresenter> addNewPricePresenterProvider,
      Provider<Tracker> mTrackerProvider) {
    return new AddNewPriceDialog_MembersInjector(addNewPricePresenterProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(AddNewPriceDialog instance) {
    // A null target is rejected with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the package-private fields directly, which is why this class lives in the dialog's
    // package.
    instance.addNewPricePresenter = addNewPricePresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectAddNewPricePresenter(
      AddNewPriceDialog instance, Provider<AddNewPricePresenter> addNewPricePresenterProvider) {
    instance.addNewPricePresenter = addNewPricePresenterProvider.get();
  }

  public static void injectMTracker(AddNewPriceDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
