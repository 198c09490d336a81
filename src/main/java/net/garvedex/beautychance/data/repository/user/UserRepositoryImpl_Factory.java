/*
 * Dagger factory for UserRepositoryImpl that holds two providers of UserRepository: the first for
 * the remote argument and the second for the local one. Each get() takes one instance from each
 * and constructs a new UserRepositoryImpl, and create() builds the factory from the pair.
 */
package net.garvedex.beautychance.data.repository.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserRepository> userRepositoryRemoteProvider;

  private final Provider<UserRepository> userRepositoryLocalProvider;

  public UserRepositoryImpl_Factory(
      Provider<UserRepository> userRepositoryRemoteProvider,
      Provider<UserRepository> userRepositoryLocalProvider) {
    assert userRepositoryRemoteProvider != null;
    this.userRepositoryRemoteProvider = userRepositoryRemoteProvider;
    // Both null checks apply only when assertions are enabled.
    assert userRepositoryLocalProvider != null;
    this.userRepositoryLocalProvider = userRepositoryLocalProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Both providers share one type, so passing them in reverse order would still compile. The
    // order must match the constructor's remote-then-local parameters.
    return new UserRepositoryImpl(
        userRepositoryRemoteProvider.get(), userRepositoryLocalProvider.get());
  }

  public static Factory<UserRepositoryImpl> create(
      Provider<UserRepository> userRepositoryRemoteProvider,
      Provider<UserRepository> userRepositoryLocalProvider) {
    return new UserRepositoryImpl_Factory(
        userRepositoryRemoteProvider, userRepositoryLocalProvider);
  }
}
