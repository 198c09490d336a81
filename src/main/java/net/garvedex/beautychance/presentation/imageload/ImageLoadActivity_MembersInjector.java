/*
 * Dagger members injector for ImageLoadActivity: it keeps a Navigator provider and, on each
 * injectMembers call, passes it to BaseActivity_MembersInjector, which sets the inherited
 * mNavigator field.
 */
package net.garvedex.beautychance.presentation.imageload;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.BaseActivity_MembersInjector;
import net.garvedex.beautychance.presentation.common.Navigator;

public final class ImageLoadActivity_MembersInjector
    implements MembersInjector<ImageLoadActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  public ImageLoadActivity_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<ImageLoadActivity> create(
      Provider<Navigator> mNavigatorProvider) {
    return new ImageLoadActivity_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(ImageLoadActivity instance) {
    // A null target fails fast with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so whether instances share a navigator depends on the
    // provider's scoping.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider);
  }
}
