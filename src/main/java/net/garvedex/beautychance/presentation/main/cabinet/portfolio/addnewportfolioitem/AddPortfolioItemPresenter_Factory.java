/*
 * Builds AddPortfolioItemPresenter instances for dependency injection. get() pulls a
 * UserInteractor and a Tracker from their providers, constructs the presenter with them, and then
 * runs the members injector on it. create() is a static shortcut for the constructor.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddPortfolioItemPresenter_Factory implements Factory<AddPortfolioItemPresenter> {
  private final MembersInjector<AddPortfolioItemPresenter> addPortfolioItemPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public AddPortfolioItemPresenter_Factory(
      MembersInjector<AddPortfolioItemPresenter> addPortfolioItemPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider fails
    // later, when get() is called.
    assert addPortfolioItemPresenterMembersInjector != null;
    this.addPortfolioItemPresenterMembersInjector = addPortfolioItemPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AddPortfolioItemPresenter get() {
    // Each call asks the providers again, so whether the interactor and tracker are shared depends
    // on how those providers are scoped; the presenter itself is new every time.
    return MembersInjectors.injectMembers(
        addPortfolioItemPresenterMembersInjector,
        new AddPortfolioItemPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<AddPortfolioItemPresenter> create(
      MembersInjector<AddPortfolioItemPresenter> addPortfolioItemPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new AddPortfolioItemPresenter_Factory(
        addPortfolioItemPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
