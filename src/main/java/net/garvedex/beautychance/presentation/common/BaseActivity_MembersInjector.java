/*
 * Fills the Navigator field of any BaseActivity from a provider given at construction. The
 * instance method rejects a null activity with NullPointerException. The static helper skips that
 * check and takes its provider as an argument on each call.
 */
package net.garvedex.beautychance.presentation.common;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the navigator field declared on BaseActivity. The subclasses' injectors call
 * injectMNavigator before setting their own fields.
 */
public final class BaseActivity_MembersInjector<B extends ViewDataBinding, A extends Activity>
    implements MembersInjector<BaseActivity<B, A>> {
  private final Provider<Navigator> mNavigatorProvider;

  public BaseActivity_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static <B extends ViewDataBinding, A extends Activity>
      MembersInjector<BaseActivity<B, A>> create(Provider<Navigator> mNavigatorProvider) {
    return new BaseActivity_MembersInjector<B, A>(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseActivity<B, A> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is one provider get per injection. If the provider is scoped, every activity injected
    // with it receives the same Navigator.
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static <B extends ViewDataBinding, A extends Activity> void injectMNavigator(
      BaseActivity<B, A> instance, Provider<Navigator> mNavigatorProvider) {
    // A null instance fails here, on the field write, with a plain NullPointerException.
    instance.mNavigator = mNavigatorProvider.get();
  }
}
