/*
 * Turns DataModule.provideServicesRemote into a Factory. Each get() pulls an ApiManager from
 * managerProvider, hands it to the module and returns it typed as ServicesRepository, throwing
 * NullPointerException if the module returns null. Instances are built through the static create.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.ApiManager;
import net.garvedex.beautychance.data.repository.service.ServicesRepository;

public final class DataModule_ProvideServicesRemoteFactory
    implements Factory<ServicesRepository> {
  private final DataModule module;

  private final Provider<ApiManager> managerProvider;

  public DataModule_ProvideServicesRemoteFactory(
      DataModule module, Provider<ApiManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ServicesRepository get() {
    return Preconditions.checkNotNull(
        module.provideServicesRemote(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServicesRepository> create(
      DataModule module, Provider<ApiManager> managerProvider) {
    return new DataModule_ProvideServicesRemoteFactory(module, managerProvider);
  }
}
