/*
 * Fills AppointmentsOfflineService's injected UserInteractor field from a Provider. create wraps
 * the provider. injectMembers rejects a null instance and then assigns the provider's current
 * value.
 */
package net.garvedex.beautychance.presentation.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class AppointmentsOfflineService_MembersInjector
    implements MembersInjector<AppointmentsOfflineService> {
  private final Provider<UserInteractor> mUserInteractorProvider;

  public AppointmentsOfflineService_MembersInjector(Provider<UserInteractor> mUserInteractorProvider) {
    // The assert checks only when Java assertions are enabled.
    assert mUserInteractorProvider != null;
    this.mUserInteractorProvider = mUserInteractorProvider;
  }

  public static MembersInjector<AppointmentsOfflineService> create(Provider<UserInteractor> mUserInteractorProvider) {
    return new AppointmentsOfflineService_MembersInjector(mUserInteractorProvider);
  }

  @Override
  public void injectMembers(AppointmentsOfflineService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether instances share one interactor depends on how
    // the provider is scoped.
    instance.mUserInteractor = mUserInteractorProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does not check for a null instance.
   */
  public static void injectMUserInteractor(AppointmentsOfflineService instance, Provider<UserInteractor> mUserInteractorProvider) {
    instance.mUserInteractor = mUserInteractorProvider.get();
  }
}
