/*
 * Turns DataModule.provieUserLocal into a Factory. Each get() asks managerProvider for a
 * UserRepositoryLocalImpl, routes it through the module method and returns it as a UserRepository.
 * A null result becomes a NullPointerException. Instances are built through the static create.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.data.repository.user.UserRepositoryLocalImpl;

public final class DataModule_ProvieUserLocalFactory
    implements Factory<UserRepository> {
  private final DataModule module;

  private final Provider<UserRepositoryLocalImpl> managerProvider;

  public DataModule_ProvieUserLocalFactory(
      DataModule module, Provider<UserRepositoryLocalImpl> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.provieUserLocal(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      DataModule module, Provider<UserRepositoryLocalImpl> managerProvider) {
    return new DataModule_ProvieUserLocalFactory(module, managerProvider);
  }
}
