/*
 * Implements ApplicationComponent by wiring Provider chains once, in initialize, from the modules
 * collected by Builder. Providers wrapped in ScopedProvider keep the first object they produce for
 * the component's lifetime, while the rest call their factory on every get(). Network objects flow
 * from Context to SharedPreferences, the auth token holder, an interceptor, OkHttpClient, Retrofit
 * and ApiManager, which backs the REMOTE repositories; Realm and SharedPreferences back the LOCAL
 * ones. Each interface method returns get() of the matching provider, so callers see a kept object
 * or a fresh one according to that wrapping.
 */
package net.garvedex.beautychance.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import io.realm.Realm;

import javax.inject.Provider;

import net.garvedex.beautychance.data.network.ApiManager;
import net.garvedex.beautychance.data.network.ApiManager_Factory;
import net.garvedex.beautychance.data.network.RetrofitInterceptor;
import net.garvedex.beautychance.data.network.RetrofitInterceptor_Factory;
import net.garvedex.beautychance.data.network.common.AuthTokenHolder;
import net.garvedex.beautychance.data.network.common.AuthTokenHolder_Factory;
import net.garvedex.beautychance.data.repository.auth.AuthRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryLocal;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryLocal_Factory;
import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl;
import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl_Factory;
import net.garvedex.beautychance.data.repository.user.UserRepositoryLocalImpl;
import net.garvedex.beautychance.data.repository.user.UserRepositoryLocalImpl_Factory;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor_Factory;
import net.garvedex.beautychance.presentation.services.AppointmentsOfflineService;
import net.garvedex.beautychance.presentation.services.AppointmentsOfflineService_MembersInjector;
import net.garvedex.beautychance.utils.ImageUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Cached: the same Context goes to SharedPreferences, OkHttpClient and every caller.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * One scoped instance reaches both the interceptor and ApiManager, so both read the same holder.
   */
  private Provider<AuthTokenHolder> authTokenHolderProvider;

  private Provider<RetrofitInterceptor> retrofitInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiManager> apiManagerProvider;

  private Provider<AuthRepository> provieAuthRemoteProvider;

  private Provider<UserRepository> provieUserRemoteProvider;

  /**
   * Unscoped: each local repository built from it triggers a fresh DataModule call for a Realm.
   */
  private Provider<Realm> provideRealmProvider;

  private Provider<UserRepositoryLocalImpl> userRepositoryLocalImplProvider;

  private Provider<UserRepository> provieUserLocalProvider;

  private Provider<ServicesRepository> provideServicesRemoteProvider;

  private Provider<ServicesRepositoryLocal> servicesRepositoryLocalProvider;

  private Provider<ServicesRepository> provideServicesLocalProvider;

  private Provider<ImageUtils> provideImageUtilsProvider;

  private Provider<Tracker> provideAnalyticsTrackerProvider;

  /**
   * Combines the REMOTE and LOCAL user repositories; used only to build UserInteractor.
   */
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  private Provider<UserInteractor> userInteractorProvider;

  /**
   * Fills AppointmentsOfflineService fields with a UserInteractor on each inject call.
   */
  private MembersInjector<AppointmentsOfflineService> appointmentsOfflineServiceMembersInjector;

  /**
   * Private: instances come only from Builder.build(), which has already checked or defaulted
   * every module that initialize reads.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at this moment, so a
   * field assigned after its first use would be captured as null and fail only at the first get().
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideSharedPreferencesProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSharedPreferencesFactory.create(
                builder.applicationModule, provideContextProvider));

    this.authTokenHolderProvider =
        ScopedProvider.create(
            AuthTokenHolder_Factory.create(provideSharedPreferencesProvider));

    // Left unscoped; since the OkHttpClient below is cached, its factory asks for an interceptor
    // only once.
    this.retrofitInterceptorProvider =
        RetrofitInterceptor_Factory.create(authTokenHolderProvider);

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, retrofitInterceptorProvider, provideContextProvider));

    this.provideGsonProvider =
        ScopedProvider.create(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.provideRetrofitProvider =
        ScopedProvider.create(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideOkHttpClientProvider, provideGsonProvider));

    // ApiManager takes the token holder directly as well as reaching the network through the
    // cached Retrofit.
    this.apiManagerProvider =
        ScopedProvider.create(
            ApiManager_Factory.create(provideRetrofitProvider, authTokenHolderProvider));

    this.provieAuthRemoteProvider =
        DataModule_ProvieAuthRemoteFactory.create(builder.dataModule, apiManagerProvider);

    this.provieUserRemoteProvider =
        DataModule_ProvieUserRemoteFactory.create(builder.dataModule, apiManagerProvider);

    this.provideRealmProvider = DataModule_ProvideRealmFactory.create(builder.dataModule);

    // Example: two provideUserInfoLocal() calls run this factory twice, giving two
    // UserRepositoryLocalImpl objects and two Realm requests, while both share the cached
    // SharedPreferences.
    this.userRepositoryLocalImplProvider =
        UserRepositoryLocalImpl_Factory.create(provideRealmProvider, provideSharedPreferencesProvider);

    this.provieUserLocalProvider =
        DataModule_ProvieUserLocalFactory.create(
            builder.dataModule, userRepositoryLocalImplProvider);

    this.provideServicesRemoteProvider =
        DataModule_ProvideServicesRemoteFactory.create(builder.dataModule, apiManagerProvider);

    this.servicesRepositoryLocalProvider =
        ServicesRepositoryLocal_Factory.create(provideRealmProvider);

    this.provideServicesLocalProvider =
        DataModule_ProvideServicesLocalFactory.create(
            builder.dataModule, servicesRepositoryLocalProvider);

    // Image utilities and the tracker are cached like the network chain; their factories reject a
    // null module result with NullPointerException.
    this.provideImageUtilsProvider =
        ScopedProvider.create(ApplicationModule_ProvideImageUtilsFactory.create(builder.applicationModule));

    this.provideAnalyticsTrackerProvider =
        ScopedProvider.create(ApplicationModule_ProvideAnalyticsTrackerFactory.create(builder.applicationModule));

    this.userRepositoryImplProvider =
        UserRepositoryImpl_Factory.create(provieUserRemoteProvider, provieUserLocalProvider);

    // Unscoped, so each injected AppointmentsOfflineService gets its own interactor and its own
    // pair of remote and local user repositories.
    this.userInteractorProvider =
        UserInteractor_Factory.create(userRepositoryImplProvider, provideSharedPreferencesProvider);

    this.appointmentsOfflineServiceMembersInjector =
        AppointmentsOfflineService_MembersInjector.create(userInteractorProvider);
  }

  /**
   * Unscoped: each call runs DataModule's method again with the shared ApiManager.
   */
  @Override
  public AuthRepository provideAuthRemote() {  
    return provieAuthRemoteProvider.get();
  }

  @Override
  public UserRepository provideUserInfoRemote() {  
    return provieUserRemoteProvider.get();
  }

  @Override
  public UserRepository provideUserInfoLocal() {  
    return provieUserLocalProvider.get();
  }

  @Override
  public ServicesRepository provideServicesRemote() {  
    return provideServicesRemoteProvider.get();
  }

  @Override
  public ServicesRepository provideServicesLocal() {  
    return provideServicesLocalProvider.get();
  }

  /**
   * Scoped: every call returns the instance created on the first call.
   */
  @Override
  public SharedPreferences provideSharedPreferences() {  
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public ImageUtils provideImageUtils() {  
    return provideImageUtilsProvider.get();
  }

  @Override
  public Context provideContext() {  
    return provideContextProvider.get();
  }

  @Override
  public Tracker provideTracker() {  
    return provideAnalyticsTrackerProvider.get();
  }

  @Override
  public void inject(AppointmentsOfflineService appointmentsOfflineService) {  
    appointmentsOfflineServiceMembersInjector.injectMembers(appointmentsOfflineService);
  }

  /**
   * applicationModule must be set before build(); network and data modules are created with their
   * no-argument constructors when left unset.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private DataModule dataModule;

    private ApplicationModule applicationModule;

    private Builder() {  
    }

    /**
     * Example: builder().build() with no modules throws IllegalStateException naming
     * ApplicationModule, while builder().applicationModule(m).build() succeeds with a default
     * NetworkModule and DataModule.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException rather than at build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {  
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {  
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder domainModule(DomainModule domainModule) {  
      // A null argument still throws; a non-null one is dropped.
      Preconditions.checkNotNull(domainModule);
      return this;
    }
  }
}
