/*
 * Builds an OkHttpClient from the NetworkModule, taking the interceptor and the Context from two
 * providers handed in at construction. Each get resolves both providers and calls
 * provideOkHttpClient, so a new client and a new Cache object come back unless a scoped provider
 * wraps this factory.
 */
package net.garvedex.beautychance.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.RetrofitInterceptor;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<RetrofitInterceptor> interceptorProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<RetrofitInterceptor> interceptorProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(interceptorProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<RetrofitInterceptor> interceptorProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, interceptorProvider, contextProvider);
  }
}
