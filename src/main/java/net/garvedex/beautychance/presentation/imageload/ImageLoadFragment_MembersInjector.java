/*
 * Dagger members injector for ImageLoadFragment: it holds providers for the presenter and the
 * navigator and writes both package-visible fields of a fragment when injectMembers runs.
 */
package net.garvedex.beautychance.presentation.imageload;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ImageLoadFragment_MembersInjector
    implements MembersInjector<ImageLoadFragment> {
  private final Provider<ImageLoadPresenter> mPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public ImageLoadFragment_MembersInjector(
      Provider<ImageLoadPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<ImageLoadFragment> create(
      Provider<ImageLoadPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new ImageLoadFragment_MembersInjector(mPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(ImageLoadFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set on every call, presenter first, each taken fresh from its provider, so
    // repeat injection can replace them with new objects if the providers are unscoped.
    instance.mPresenter = mPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * These static helpers set one field on their own, the same way the activity injector calls
   * BaseActivity_MembersInjector.injectMNavigator for its inherited field.
   */
  public static void injectMPresenter(
      ImageLoadFragment instance, Provider<ImageLoadPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMNavigator(
      ImageLoadFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
