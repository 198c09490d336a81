/*
 * Turns DataModule.provieAuthRemote into a Factory. Each get() obtains an ApiManager from
 * managerProvider and returns the module's result as an AuthRepository, throwing
 * NullPointerException with a message if that result is null. Instances are built through create.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.ApiManager;
import net.garvedex.beautychance.data.repository.auth.AuthRepository;

public final class DataModule_ProvieAuthRemoteFactory
    implements Factory<AuthRepository> {
  private final DataModule module;

  private final Provider<ApiManager> managerProvider;

  public DataModule_ProvieAuthRemoteFactory(
      DataModule module, Provider<ApiManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public AuthRepository get() {
    return Preconditions.checkNotNull(
        module.provieAuthRemote(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRepository> create(
      DataModule module, Provider<ApiManager> managerProvider) {
    return new DataModule_ProvieAuthRemoteFactory(module, managerProvider);
  }
}
