/*
 * Creates AddExistMasterPresenter for Dagger. get() builds a new presenter around a UserInteractor
 * taken from its provider, runs the members injector on that instance and returns it. The injector
 * and provider are fixed at construction and shared by every presenter made.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AddExistMasterPresenter_Factory implements Factory<AddExistMasterPresenter> {
  private final MembersInjector<AddExistMasterPresenter> addExistMasterPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  public AddExistMasterPresenter_Factory(
      MembersInjector<AddExistMasterPresenter> addExistMasterPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    assert addExistMasterPresenterMembersInjector != null;
    this.addExistMasterPresenterMembersInjector = addExistMasterPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public AddExistMasterPresenter get() {
    // Each call constructs a new presenter, so any sharing of one instance has to come from
    // scoping around this factory.
    return MembersInjectors.injectMembers(
        addExistMasterPresenterMembersInjector,
        new AddExistMasterPresenter(userInteractorProvider.get()));
  }

  public static Factory<AddExistMasterPresenter> create(
      MembersInjector<AddExistMasterPresenter> addExistMasterPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    return new AddExistMasterPresenter_Factory(
        addExistMasterPresenterMembersInjector, userInteractorProvider);
  }
}
