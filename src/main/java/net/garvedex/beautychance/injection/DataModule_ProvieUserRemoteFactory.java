/*
 * Turns DataModule.provieUserRemote into a Factory. Each get() pulls an ApiManager from
 * managerProvider, passes it through the module and returns it as a UserRepository, rejecting a
 * null result with NullPointerException. Instances are built through create.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.ApiManager;
import net.garvedex.beautychance.data.repository.user.UserRepository;

public final class DataModule_ProvieUserRemoteFactory
    implements Factory<UserRepository> {
  private final DataModule module;

  private final Provider<ApiManager> managerProvider;

  public DataModule_ProvieUserRemoteFactory(
      DataModule module, Provider<ApiManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.provieUserRemote(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      DataModule module, Provider<ApiManager> managerProvider) {
    return new DataModule_ProvieUserRemoteFactory(module, managerProvider);
  }
}
