/*
 * Wires the login flow's dependencies. Builder collects an ActivityModule and an
 * ApplicationComponent, build() checks that both are set, and the constructor runs initialize once
 * to build a graph of providers. Values owned by the application component are reached through
 * small Factory wrappers that call it again on each get() and reject null. Repositories,
 * interactors and presenters are layered on top through their own factories, and the activity
 * module's Navigator is wrapped in ScopedProvider. Each inject method hands a screen to its
 * members injector, which pulls values from these providers at that moment.
 */
package net.garvedex.beautychance.injection;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import net.garvedex.beautychance.data.repository.auth.AuthRepository;
import net.garvedex.beautychance.data.repository.auth.AuthRepositoryImpl;
import net.garvedex.beautychance.data.repository.auth.AuthRepositoryImpl_Factory;
import net.garvedex.beautychance.data.repository.service.ServicesRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryImpl;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryImpl_Factory;
import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl;
import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl_Factory;
import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.AuthInteractor_Factory;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor_Factory;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor_Factory;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.LoginActivity_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationFragment;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationFragment_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationPresenter;
import net.garvedex.beautychance.presentation.login.authorization.AuthorizationPresenter_Factory;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupPresenter;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupPresenter_Factory;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypePresenter;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypePresenter_Factory;
import net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionFragment;
import net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionFragment_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionPresenter;
import net.garvedex.beautychance.presentation.login.authorization.role.RoleSelectionPresenter_Factory;
import net.garvedex.beautychance.utils.ImageUtils;

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * This is the only provider here wrapped in ScopedProvider, so every screen injected by one
   * component instance shares a single Navigator. All other providers are plain factories.
   */
  private Provider<Navigator> provideCommonRouterProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private MembersInjector<AuthorizationFragment> authorizationFragmentMembersInjector;

  private Provider<AuthorizationPresenter> authorizationPresenterProvider;

  private Provider<AuthInteractor> authInteractorProvider;

  /**
   * These application-level providers are unscoped wrappers, so every get() goes back to
   * ApplicationComponent. Remote and local share one interface type and differ only by which
   * component method they call.
   */
  private Provider<AuthRepository> provideAuthRemoteProvider;

  private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

  private Provider<UserInteractor> userInteractorProvider;

  private Provider<UserRepository> provideUserInfoRemoteProvider;

  private Provider<UserRepository> provideUserInfoLocalProvider;

  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  private Provider<Tracker> provideTrackerProvider;

  private MembersInjector<RoleSelectionFragment> roleSelectionFragmentMembersInjector;

  private Provider<RoleSelectionPresenter> roleSelectionPresenterProvider;

  private MembersInjector<ProfileSetupFragment> profileSetupFragmentMembersInjector;

  private Provider<ProfileSetupPresenter> profileSetupPresenterProvider;

  private Provider<ServiceInteractor> serviceInteractorProvider;

  private Provider<ServicesRepository> provideServicesRemoteProvider;

  private Provider<ServicesRepository> provideServicesLocalProvider;

  private Provider<ServicesRepositoryImpl> servicesRepositoryImplProvider;

  private Provider<ImageUtils> provideImageUtilsProvider;

  private MembersInjector<WorkTypeDialog> workTypeDialogMembersInjector;

  private Provider<WorkTypePresenter> workTypePresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected missing
   * inputs. The assert runs only when assertions are enabled.
   */
  private DaggerLoginActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ScopedProvider caches the first Navigator the module factory returns and hands that same
    // object to every later get() on this component.
    this.provideCommonRouterProvider =
        ScopedProvider.create(
            ActivityModule_ProvideCommonRouterFactory.create(builder.activityModule));
    // The application component is copied into a field when this wrapper is built, and it is read
    // on every get(). A null from provideSharedPreferences becomes a NullPointerException carrying
    // the message below instead of a silent null injection.
    this.provideSharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideSharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideCommonRouterProvider, provideSharedPreferencesProvider);
    this.provideAuthRemoteProvider =
        new Factory<AuthRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public AuthRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideAuthRemote(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The implementation is built over the remote auth repository. AuthInteractor then combines it
    // with SharedPreferences, so both providers above must exist before this point.
    this.authRepositoryImplProvider =
        AuthRepositoryImpl_Factory.create(provideAuthRemoteProvider);
    this.authInteractorProvider =
        AuthInteractor_Factory.create(
            authRepositoryImplProvider, provideSharedPreferencesProvider);
    this.provideUserInfoRemoteProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideUserInfoRemote(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideUserInfoLocalProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideUserInfoLocal(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Argument order is remote then local. Both are Provider<UserRepository>, so swapping them
    // would still compile but would invert the data sources. The same holds for the services
    // repository below.
    this.userRepositoryImplProvider =
        UserRepositoryImpl_Factory.create(
            provideUserInfoRemoteProvider, provideUserInfoLocalProvider);
    this.userInteractorProvider =
        UserInteractor_Factory.create(
            userRepositoryImplProvider, provideSharedPreferencesProvider);
    this.provideTrackerProvider =
        new Factory<Tracker>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Tracker get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideTracker(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp members injector means no field injection runs on the presenter after construction;
    // everything it needs comes through the factory. It receives auth and user interactors plus
    // the tracker.
    this.authorizationPresenterProvider =
        AuthorizationPresenter_Factory.create(
            MembersInjectors.<AuthorizationPresenter>noOp(),
            authInteractorProvider,
            userInteractorProvider,
            provideTrackerProvider);
    // The fragment gets a presenter provider rather than a presenter, plus the shared Navigator
    // and the tracker, all resolved when inject(AuthorizationFragment) runs.
    this.authorizationFragmentMembersInjector =
        AuthorizationFragment_MembersInjector.create(
            authorizationPresenterProvider, provideCommonRouterProvider, provideTrackerProvider);
    // Role selection needs only user data and the tracker, so authInteractorProvider is not passed
    // here.
    this.roleSelectionPresenterProvider =
        RoleSelectionPresenter_Factory.create(
            MembersInjectors.<RoleSelectionPresenter>noOp(),
            userInteractorProvider,
            provideTrackerProvider);
    this.roleSelectionFragmentMembersInjector =
        RoleSelectionFragment_MembersInjector.create(
            roleSelectionPresenterProvider, provideCommonRouterProvider, provideTrackerProvider);
    this.provideServicesRemoteProvider =
        new Factory<ServicesRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ServicesRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideServicesRemote(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideServicesLocalProvider =
        new Factory<ServicesRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ServicesRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideServicesLocal(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The remote and local services sources are merged into one implementation, which feeds
    // ServiceInteractor. The profile setup and work type presenters both depend on that
    // interactor.
    this.servicesRepositoryImplProvider =
        ServicesRepositoryImpl_Factory.create(
            provideServicesRemoteProvider, provideServicesLocalProvider);
    this.serviceInteractorProvider =
        ServiceInteractor_Factory.create(servicesRepositoryImplProvider);
    this.profileSetupPresenterProvider =
        ProfileSetupPresenter_Factory.create(
            MembersInjectors.<ProfileSetupPresenter>noOp(),
            userInteractorProvider,
            serviceInteractorProvider,
            provideTrackerProvider);
    // ImageUtils is taken from the application component, and of the screens here only
    // ProfileSetupFragment receives it.
    this.provideImageUtilsProvider =
        new Factory<ImageUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ImageUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideImageUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Argument order follows the injector's create signature: presenter, ImageUtils, Navigator,
    // tracker.
    this.profileSetupFragmentMembersInjector =
        ProfileSetupFragment_MembersInjector.create(
            profileSetupPresenterProvider,
            provideImageUtilsProvider,
            provideCommonRouterProvider,
            provideTrackerProvider);
    // The work type presenter takes the same three inputs as the profile setup presenter: user
    // interactor, service interactor and tracker.
    this.workTypePresenterProvider =
        WorkTypePresenter_Factory.create(
            MembersInjectors.<WorkTypePresenter>noOp(),
            userInteractorProvider,
            serviceInteractorProvider,
            provideTrackerProvider);
    this.workTypeDialogMembersInjector =
        WorkTypeDialog_MembersInjector.create(
            workTypePresenterProvider, provideCommonRouterProvider, provideTrackerProvider);
  }

  /**
   * Each inject call defers to the members injector built in initialize. Values from
   * application-level providers are fetched fresh on every call, while the Navigator is the cached
   * one.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(AuthorizationFragment authorizationFragment) {
    authorizationFragmentMembersInjector.injectMembers(authorizationFragment);
  }

  @Override
  public void inject(RoleSelectionFragment roleSelectionFragment) {
    roleSelectionFragmentMembersInjector.injectMembers(roleSelectionFragment);
  }

  @Override
  public void inject(ProfileSetupFragment profileSetupFragment) {
    profileSetupFragmentMembersInjector.injectMembers(profileSetupFragment);
  }

  @Override
  public void inject(WorkTypeDialog workTypeDialog) {
    workTypeDialogMembersInjector.injectMembers(workTypeDialog);
  }

  /**
   * Holds the two required inputs until build(). Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing type by canonical name. For
     * example, setting only activityModule throws a message ending in "ApplicationComponent must
     * be set". The module is checked first, so if both are missing only the module is reported.
     */
    public LoginActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Passing null fails here at once with NullPointerException, so a later build() never meets
      // a null that slipped in through a setter.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
