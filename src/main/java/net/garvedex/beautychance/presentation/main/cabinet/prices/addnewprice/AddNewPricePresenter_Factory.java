/*
 * Builds AddNewPricePresenter instances: get() takes a UserInteractor and a Tracker from its
 * providers, calls the presenter's constructor with them, then runs the members injector over the
 * new object. Every get() constructs a new presenter rather than reusing an earlier one.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddNewPricePresenter_Factory implements Factory<AddNewPricePresenter> {
  private final MembersInjector<AddNewPricePresenter> addNewPricePresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AddNewPricePresenter_Factory(
      MembersInjector<AddNewPricePresenter> addNewPricePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These null checks run only when assertions are enabled; otherwise a null dependency surfaces
    // later in get().
    assert addNewPricePresenterMembersInjector != null;
    this.addNewPricePresenterMembersInjector = addNewPricePresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AddNewPricePresenter get() {
    // The constructor arguments are resolved first, then members injection is applied to the
    // constructed object, and that same object is returned.
    return MembersInjectors.injectMembers(
        addNewPricePresenterMembersInjector,
        new AddNewPricePresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor with the same three dependencies.
   */
  public static Factory<AddNewPricePresenter> create(
      MembersInjector<AddNewPricePresenter> addNewPricePresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AddNewPricePresenter_Factory(
        addNewPricePresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
