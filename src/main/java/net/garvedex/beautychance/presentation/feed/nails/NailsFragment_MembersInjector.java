/*
 * Fills the fragment's two injected fields from their providers. injectMembers sets both fields at
 * once, and the static methods set one field each. Every call asks its provider again, so the
 * provider alone decides whether instances are shared.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class NailsFragment_MembersInjector implements MembersInjector<NailsFragment> {
  private final Provider<NailsPresenter> mNailsPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public NailsFragment_MembersInjector(
      Provider<NailsPresenter> mNailsPresenterProvider, Provider<Navigator> mNavigatorProvider) {
    // These checks run only when Java assertions are enabled, and otherwise a null provider is
    // accepted here and fails with a NullPointerException at injection time.
    assert mNailsPresenterProvider != null;
    this.mNailsPresenterProvider = mNailsPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<NailsFragment> create(
      Provider<NailsPresenter> mNailsPresenterProvider, Provider<Navigator> mNavigatorProvider) {
    return new NailsFragment_MembersInjector(mNailsPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(NailsFragment instance) {
    // A null target is rejected with a descriptive exception before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNailsPresenter = mNailsPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMNailsPresenter(
      NailsFragment instance, Provider<NailsPresenter> mNailsPresenterProvider) {
    instance.mNailsPresenter = mNailsPresenterProvider.get();;
  }

  public static void injectMNavigator(
      NailsFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();;
  }
}
