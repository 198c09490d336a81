/*
 * Sets AddExistMasterFragment's injected fields. injectMembers reads one value from each of its
 * two providers and writes them into the fragment's package-private mPresenter and mNavigator. The
 * static injectMPresenter and injectMNavigator helpers each set a single field from a provider the
 * caller supplies.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class AddExistMasterFragment_MembersInjector
    implements MembersInjector<AddExistMasterFragment> {
  private final Provider<AddExistMasterPresenter> mPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public AddExistMasterFragment_MembersInjector(
      Provider<AddExistMasterPresenter> mPresenterProvider, Provider<Navigator> mNavigatorProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<AddExistMasterFragment> create(
      Provider<AddExistMasterPresenter> mPresenterProvider, Provider<Navigator> mNavigatorProvider) {
    return new AddExistMasterFragment_MembersInjector(mPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(AddExistMasterFragment instance) {
    // A null fragment is rejected with NullPointerException before either provider is queried, so
    // no provider value is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Unlike injectMembers, these two helpers do no null check on the instance.
   */
  public static void injectMPresenter(
      AddExistMasterFragment instance, Provider<AddExistMasterPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNavigator(
      AddExistMasterFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
