/*
 * Supplies ServicesRepositoryImpl to Dagger from two providers of ServicesRepository: the first
 * for the remote argument and the second for the local one. Each get() takes one instance from
 * each provider and builds a new ServicesRepositoryImpl, and create() wraps the pair in a factory.
 */
package net.garvedex.beautychance.data.repository.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesRepositoryImpl_Factory implements Factory<ServicesRepositoryImpl> {
  private final Provider<ServicesRepository> mServicesRepositoryRemoteProvider;

  private final Provider<ServicesRepository> mServicesRepositoryLocalProvider;

  public ServicesRepositoryImpl_Factory(
      Provider<ServicesRepository> mServicesRepositoryRemoteProvider,
      Provider<ServicesRepository> mServicesRepositoryLocalProvider) {
    assert mServicesRepositoryRemoteProvider != null;
    this.mServicesRepositoryRemoteProvider = mServicesRepositoryRemoteProvider;
    // Like the one above, this null check runs only when assertions are enabled.
    assert mServicesRepositoryLocalProvider != null;
    this.mServicesRepositoryLocalProvider = mServicesRepositoryLocalProvider;
  }

  @Override
  public ServicesRepositoryImpl get() {
    // Both arguments share one type, so the order matters. Swapping them would still compile, but
    // it would send online autocomplete to the local store and offline autocomplete to the remote
    // one.
    return new ServicesRepositoryImpl(
        mServicesRepositoryRemoteProvider.get(), mServicesRepositoryLocalProvider.get());
  }

  public static Factory<ServicesRepositoryImpl> create(
      Provider<ServicesRepository> mServicesRepositoryRemoteProvider,
      Provider<ServicesRepository> mServicesRepositoryLocalProvider) {
    return new ServicesRepositoryImpl_Factory(
        mServicesRepositoryRemoteProvider, mServicesRepositoryLocalProvider);
  }
}
