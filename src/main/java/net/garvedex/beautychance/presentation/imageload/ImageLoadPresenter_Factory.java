/*
 * Dagger factory for ImageLoadPresenter: each get builds a presenter through its injectable
 * constructor with a UserInteractor from the provider, then runs the members injector on the new
 * object.
 */
package net.garvedex.beautychance.presentation.imageload;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ImageLoadPresenter_Factory implements Factory<ImageLoadPresenter> {
  private final MembersInjector<ImageLoadPresenter> imageLoadPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  public ImageLoadPresenter_Factory(
      MembersInjector<ImageLoadPresenter> imageLoadPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    assert imageLoadPresenterMembersInjector != null;
    this.imageLoadPresenterMembersInjector = imageLoadPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public ImageLoadPresenter get() {
    // Nothing is cached here, so each get gives a new presenter with its own interactor lookup;
    // sharing one presenter is left to the component's scoping.
    return MembersInjectors.injectMembers(
        imageLoadPresenterMembersInjector, new ImageLoadPresenter(userInteractorProvider.get()));
  }

  /**
   * Static factory method taking the same two arguments as the constructor; the constructor's
   * asserts reject null for either.
   */
  public static Factory<ImageLoadPresenter> create(
      MembersInjector<ImageLoadPresenter> imageLoadPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    return new ImageLoadPresenter_Factory(imageLoadPresenterMembersInjector, userInteractorProvider);
  }
}
