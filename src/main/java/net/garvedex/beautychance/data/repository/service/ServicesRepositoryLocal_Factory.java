/*
 * Dagger factory for ServicesRepositoryLocal. Each get() asks the Realm provider for an instance
 * and passes it to a new repository, and create() builds the factory from that provider.
 */
package net.garvedex.beautychance.data.repository.service;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ServicesRepositoryLocal_Factory implements Factory<ServicesRepositoryLocal> {
  private final Provider<Realm> realmProvider;

  public ServicesRepositoryLocal_Factory(Provider<Realm> realmProvider) {
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public ServicesRepositoryLocal get() {
    // The factory keeps no instance, so every call creates a new repository.
    return new ServicesRepositoryLocal(realmProvider.get());
  }

  public static Factory<ServicesRepositoryLocal> create(Provider<Realm> realmProvider) {
    return new ServicesRepositoryLocal_Factory(realmProvider);
  }
}
