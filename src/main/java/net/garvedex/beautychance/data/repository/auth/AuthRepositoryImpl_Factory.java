/*
 * Dagger factory for AuthRepositoryImpl. It keeps a provider of AuthRepository; each get() takes
 * an instance from that provider and wraps it in a new AuthRepositoryImpl, and create() builds the
 * factory from the provider.
 */
package net.garvedex.beautychance.data.repository.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthRepository> authRepositoryRemoteProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthRepository> authRepositoryRemoteProvider) {
    // Checked only when assertions are enabled.
    assert authRepositoryRemoteProvider != null;
    this.authRepositoryRemoteProvider = authRepositoryRemoteProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // No instance is cached here, so each call returns a new wrapper.
    return new AuthRepositoryImpl(authRepositoryRemoteProvider.get());
  }

  public static Factory<AuthRepositoryImpl> create(
      Provider<AuthRepository> authRepositoryRemoteProvider) {
    return new AuthRepositoryImpl_Factory(authRepositoryRemoteProvider);
  }
}
