/*
 * Supplies ServiceInteractor instances to Dagger, making a new one on each get() from the services
 * repository that the held provider returns.
 */
package net.garvedex.beautychance.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvedex.beautychance.data.repository.service.ServicesRepositoryImpl;

public final class ServiceInteractor_Factory implements Factory<ServiceInteractor> {
  private final Provider<ServicesRepositoryImpl> mServicesRepositoryProvider;

  public ServiceInteractor_Factory(Provider<ServicesRepositoryImpl> mServicesRepositoryProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails with a
    // NullPointerException at the first get().
    assert mServicesRepositoryProvider != null;
    this.mServicesRepositoryProvider = mServicesRepositoryProvider;
  }

  @Override
  public ServiceInteractor get() {
    return new ServiceInteractor(mServicesRepositoryProvider.get());
  }

  public static Factory<ServiceInteractor> create(Provider<ServicesRepositoryImpl> mServicesRepositoryProvider) {
    return new ServiceInteractor_Factory(mServicesRepositoryProvider);
  }
}
