/*
 * Implements Dagger's Factory for ApiManager by holding a Retrofit provider and an AuthTokenHolder
 * provider, then asking both for a value and passing them to a new ApiManager on each get().
 */
package net.garvedex.beautychance.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.common.AuthTokenHolder;

import retrofit2.Retrofit;

public final class ApiManager_Factory implements Factory<ApiManager> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthTokenHolder> tokenHolderProvider;

  public ApiManager_Factory(
      Provider<Retrofit> retrofitProvider, Provider<AuthTokenHolder> tokenHolderProvider) {
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert tokenHolderProvider != null;
    this.tokenHolderProvider = tokenHolderProvider;
  }

  @Override
  public ApiManager get() {
    // The providers are queried here rather than in the constructor, so each get() builds a
    // separate ApiManager from whatever the providers supply at that moment.
    return new ApiManager(retrofitProvider.get(), tokenHolderProvider.get());
  }

  /**
   * This static entry point does the same as calling the constructor with the two providers.
   */
  public static Factory<ApiManager> create(
      Provider<Retrofit> retrofitProvider, Provider<AuthTokenHolder> tokenHolderProvider) {
    return new ApiManager_Factory(retrofitProvider, tokenHolderProvider);
  }
}
