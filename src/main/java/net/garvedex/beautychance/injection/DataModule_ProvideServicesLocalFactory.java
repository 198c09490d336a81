/*
 * Turns DataModule.provideServicesLocal into a Factory. Each get() asks managerProvider for a
 * ServicesRepositoryLocal, passes it through the module method and returns the result as a
 * ServicesRepository. A null result is rejected with NullPointerException. Instances are built
 * through the static create.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvedex.beautychance.data.repository.service.ServicesRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryLocal;

public final class DataModule_ProvideServicesLocalFactory
    implements Factory<ServicesRepository> {
  private final DataModule module;

  private final Provider<ServicesRepositoryLocal> managerProvider;

  public DataModule_ProvideServicesLocalFactory(
      DataModule module, Provider<ServicesRepositoryLocal> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ServicesRepository get() {
    return Preconditions.checkNotNull(
        module.provideServicesLocal(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServicesRepository> create(
      DataModule module, Provider<ServicesRepositoryLocal> managerProvider) {
    return new DataModule_ProvideServicesLocalFactory(module, managerProvider);
  }
}
