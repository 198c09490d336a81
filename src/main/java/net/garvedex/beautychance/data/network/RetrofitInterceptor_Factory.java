/*
 * Implements Dagger's Factory for RetrofitInterceptor and keeps only an AuthTokenHolder provider,
 * which it reads inside get() so that each call constructs a new interceptor.
 */
package net.garvedex.beautychance.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.common.AuthTokenHolder;

public final class RetrofitInterceptor_Factory implements Factory<RetrofitInterceptor> {
  private final Provider<AuthTokenHolder> authTokenHolderProvider;

  public RetrofitInterceptor_Factory(Provider<AuthTokenHolder> authTokenHolderProvider) {
    assert authTokenHolderProvider != null;
    this.authTokenHolderProvider = authTokenHolderProvider;
  }

  @Override
  public RetrofitInterceptor get() {
    return new RetrofitInterceptor(authTokenHolderProvider.get());
  }

  /**
   * This static shortcut is equivalent to calling the constructor.
   */
  public static Factory<RetrofitInterceptor> create(
      Provider<AuthTokenHolder> authTokenHolderProvider) {
    return new RetrofitInterceptor_Factory(authTokenHolderProvider);
  }
}
