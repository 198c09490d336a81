/*
 * Builds PaymentPresenter instances for Dagger. Each get() constructs a new presenter with a
 * freshly provided UserInteractor and then runs the members injector over it. Nothing is cached
 * here, so any single-instance behaviour has to come from a scoped provider that wraps this
 * factory.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class PaymentPresenter_Factory
    implements Factory<PaymentPresenter> {
  private final MembersInjector<PaymentPresenter> paymentPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  public PaymentPresenter_Factory(
      MembersInjector<PaymentPresenter> paymentPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    assert paymentPresenterMembersInjector != null;
    this.paymentPresenterMembersInjector = paymentPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Constructor injection comes first; member injection then runs on the finished object, which
    // is returned.
    return MembersInjectors.injectMembers(
        paymentPresenterMembersInjector,
        new PaymentPresenter(
            userInteractorProvider.get()));
  }

  /**
   * Static entry point that is the same as calling the constructor, typed as Factory.
   */
  public static Factory<PaymentPresenter> create(
      MembersInjector<PaymentPresenter> paymentPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    return new PaymentPresenter_Factory(
        paymentPresenterMembersInjector, userInteractorProvider);
  }
}
