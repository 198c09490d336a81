/*
 * Fills LoginActivity's injected fields from two providers. The navigator field declared in
 * BaseActivity is set through BaseActivity's injector. mSharedPreferences is then assigned
 * directly, which works because that field is package-private. Each injectMembers call asks the
 * providers again, so whether instances are shared depends on the providers' scopes.
 */
package net.garvedex.beautychance.presentation.login;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.BaseActivity_MembersInjector;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public LoginActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed
    // until get() is called on it.
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new LoginActivity_MembersInjector(mNavigatorProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider);
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  /**
   * Sets only the preferences field and leaves the navigator untouched.
   */
  public static void injectMSharedPreferences(
      LoginActivity instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }
}
