/*
 * Fills a TermsActivity's injected members by delegating to the base activity's injector, which
 * receives the navigator provider held here. The provider is checked once at construction, and the
 * target instance is checked on every call.
 */
package net.garvedex.beautychance.presentation.terms;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.BaseActivity_MembersInjector;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class TermsActivity_MembersInjector implements MembersInjector<TermsActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  public TermsActivity_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<TermsActivity> create(Provider<Navigator> mNavigatorProvider) {
      return new TermsActivity_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(TermsActivity instance) {
    // A null target is rejected here with a NullPointerException carrying its own message, before
    // the base injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider);
  }

}
