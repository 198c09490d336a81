/*
 * Fills the presenter and navigator fields of a SettingsFragment from two providers, following
 * Dagger's MembersInjector contract. Both fields are package-private, which lets this class in the
 * same package assign them directly.
 */
package net.garvedex.beautychance.presentation.main.cabinet.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> mSettingsPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> mSettingsPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert mSettingsPresenterProvider != null;
    this.mSettingsPresenterProvider = mSettingsPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> mSettingsPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new SettingsFragment_MembersInjector(mSettingsPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so whether fragments share a presenter depends on how that
    // provider is bound.
    instance.mSettingsPresenter = mSettingsPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * These static setters inject a single field without building an injector.
   */
  public static void injectMSettingsPresenter(
      SettingsFragment instance, Provider<SettingsPresenter> mSettingsPresenterProvider) {
    instance.mSettingsPresenter = mSettingsPresenterProvider.get();
  }

  public static void injectMNavigator(
      SettingsFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
