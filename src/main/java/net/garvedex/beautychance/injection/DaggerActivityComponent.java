/*
 * Builds and holds one object graph with Dagger. A Builder collects an ActivityModule and an
 * ApplicationComponent, build() checks that both are present, and the constructor runs
 * initialize() once to put every provider and members injector into a field. Application-level
 * objects (user, services and auth repositories, SharedPreferences, Tracker, ImageUtils) are
 * fetched from the ApplicationComponent through small adapter factories each time they are
 * requested. Only the Navigator and the Activity are cached per component instance; repositories,
 * interactors and presenters are built anew on each request. Each inject overload hands a screen
 * to its members injector, which fills that screen's fields by pulling from the providers at that
 * moment.
 */
package net.garvedex.beautychance.injection;

import android.app.Activity;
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
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor_Factory;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor_Factory;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.feed.FeedFragment_MembersInjector;
import net.garvedex.beautychance.presentation.feed.FeedPresenter;
import net.garvedex.beautychance.presentation.feed.FeedPresenter_Factory;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedDialog;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedDialog_MembersInjector;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedPresenter;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedPresenter_Factory;
import net.garvedex.beautychance.presentation.feed.nails.NailsFragment;
import net.garvedex.beautychance.presentation.feed.nails.NailsFragment_MembersInjector;
import net.garvedex.beautychance.presentation.feed.nails.NailsPresenter;
import net.garvedex.beautychance.presentation.feed.nails.NailsPresenter_Factory;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsPresenter;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsPresenter_Factory;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsRootFragment;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsRootFragment_MembersInjector;
import net.garvedex.beautychance.presentation.imageload.ImageLoadActivity;
import net.garvedex.beautychance.presentation.imageload.ImageLoadActivity_MembersInjector;
import net.garvedex.beautychance.presentation.imageload.ImageLoadFragment;
import net.garvedex.beautychance.presentation.imageload.ImageLoadFragment_MembersInjector;
import net.garvedex.beautychance.presentation.imageload.ImageLoadPresenter;
import net.garvedex.beautychance.presentation.imageload.ImageLoadPresenter_Factory;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupPresenter;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupPresenter_Factory;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog_MembersInjector;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypePresenter;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypePresenter_Factory;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.MainActivity_MembersInjector;
import net.garvedex.beautychance.presentation.main.MainPresenter;
import net.garvedex.beautychance.presentation.main.MainPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMinePresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMinePresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsMasterMineFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsMasterMineFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppMasterPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppMasterPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackFragment;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackDialog;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapFragment;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteDialog;
import net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeletePresenter;
import net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeletePresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentFragment;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioFragment;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemDialog;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPriceDialog;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPriceDialog_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPricePresenter;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPricePresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfilePresenter;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfilePresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.SchedulePresenter;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.SchedulePresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesPresenter_Factory;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsFragment_MembersInjector;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsPresenter;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsPresenter_Factory;
import net.garvedex.beautychance.presentation.splash.SplashActivity;
import net.garvedex.beautychance.presentation.splash.SplashActivity_MembersInjector;
import net.garvedex.beautychance.presentation.splash.SplashFragment;
import net.garvedex.beautychance.presentation.splash.SplashFragment_MembersInjector;
import net.garvedex.beautychance.presentation.splash.SplashPresenter;
import net.garvedex.beautychance.presentation.splash.SplashPresenter_Factory;
import net.garvedex.beautychance.utils.ImageUtils;

/**
 * Implements ActivityComponent with one Provider or MembersInjector field per binding. All fields
 * are assigned in initialize() and never reassigned, so after construction every inject or
 * provideNavigator call only reads fields. The Navigator and Activity caches are instance fields,
 * so each component built through the Builder has its own pair.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in ScopedProvider: the first get() builds the Navigator from the ActivityModule, and
   * every later get() on this component returns that same object. Activities, fragments, dialogs
   * and the presenters that take a Navigator all share it.
   */
  private Provider<Navigator> provideCommonRouterProvider;

  /**
   * Fills an ImageLoadActivity with the shared Navigator only; no presenter is built for that
   * activity.
   */
  private MembersInjector<ImageLoadActivity> imageLoadActivityMembersInjector;

  /**
   * Two UserRepository sources from the ApplicationComponent, one remote and one local, that both
   * feed UserRepositoryImpl in that order. Neither caches anything: each get() asks the
   * ApplicationComponent again.
   */
  private Provider<UserRepository> provideUserInfoRemoteProvider;  private Provider<UserRepository> provideUserInfoLocalProvider;
  /**
   * Unscoped, so each get() builds a new UserRepositoryImpl from fresh get() calls on the remote
   * and local providers.
   */
  private Provider<UserRepositoryImpl> userRepositoryImplProvider;
  /**
   * Delegates to the ApplicationComponent. UserInteractor, AuthInteractor and TourGuideInteractor
   * each request it separately whenever one of them is built.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  /**
   * Most presenters here depend on it. It is unscoped, so two objects injected into the same
   * screen still receive distinct UserInteractor instances, each with its own UserRepositoryImpl.
   */
  private Provider<UserInteractor> userInteractorProvider;
  private Provider<ImageLoadPresenter> imageLoadPresenterProvider;
  /**
   * The injector holds providers rather than instances. Each injectMembers call therefore pulls a
   * fresh ImageLoadPresenter along with the cached Navigator.
   */
  private MembersInjector<ImageLoadFragment> imageLoadFragmentMembersInjector;

  /**
   * Fetched from the ApplicationComponent on every request. Many screens receive a Tracker both
   * directly and through their presenter, which means two requests per injection.
   */
  private Provider<Tracker> provideTrackerProvider;
  private Provider<SplashPresenter> splashPresenterProvider;
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * Built from SharedPreferences alone. It is the only interactor given to
   * CabinetAppointmentsPresenter and FeedNailsPresenter; other presenters take it alongside
   * UserInteractor.
   */
  private Provider<TourGuideInteractor> tourGuideInteractorProvider;
  private Provider<CabinetPresenter> cabinetPresenterProvider;
  private MembersInjector<CabinetFragment> cabinetFragmentMembersInjector;

  /**
   * Remote and local ServicesRepository sources from the ApplicationComponent, combined by
   * ServicesRepositoryImpl with the remote one first.
   */
  private Provider<ServicesRepository> provideServicesRemoteProvider;
  private Provider<ServicesRepository> provideServicesLocalProvider;
  /**
   * Unscoped; each get() builds a new ServicesRepositoryImpl from fresh remote and local sources.
   */
  private Provider<ServicesRepositoryImpl> servicesRepositoryImplProvider;
  /**
   * Depends only on the services repository chain, not on SharedPreferences. The profile, masters,
   * services, profile setup and work type presenters receive it next to UserInteractor.
   */
  private Provider<ServiceInteractor> serviceInteractorProvider;
  private Provider<ProfilePresenter> profilePresenterProvider;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  /**
   * Auth has only a remote source; unlike the user and services repositories, no local counterpart
   * is wired.
   */
  private Provider<AuthRepository> provideAuthRemoteProvider;
  private Provider<AuthRepositoryImpl> authRepositoryImplProvider;
  /**
   * Only MainPresenter and SettingsPresenter receive it. It takes SharedPreferences as well as the
   * auth repository.
   */
  private Provider<AuthInteractor> authInteractorProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<PricesPresenter> pricesPresenterProvider;
  private MembersInjector<PricesFragment> pricesFragmentMembersInjector;

  private Provider<AddNewPricePresenter> addNewPricePresenterProvider;
  private MembersInjector<AddNewPriceDialog> addNewPriceDialogMembersInjector;

  private Provider<PortfolioPresenter> portfolioPresenterProvider;
  private MembersInjector<PortfolioFragment> portfolioFragmentMembersInjector;

  /**
   * ImageUtils comes from the ApplicationComponent. It goes straight into AddPortfolioItemDialog,
   * AddNewFeedDialog and ProfileSetupFragment, never into a presenter.
   */
  private Provider<ImageUtils> provideImageUtilsProvider;  private Provider<AddPortfolioItemPresenter> addPortfolioItemPresenterProvider;
  private MembersInjector<AddPortfolioItemDialog> addPortfolioItemDialogMembersInjector;

  private Provider<SchedulePresenter> schedulePresenterProvider;
  private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

  private Provider<AppointmentsPresenter> appointmentsPresenterProvider;
  private MembersInjector<AppointmentsFragment> appointmentsFragmentMembersInjector;

  private Provider<AddNewAppMasterPresenter> addNewAppMasterPresenterProvider;
  private MembersInjector<AddNewAppointmentMasterDialog> addNewAppointmentMasterDialogMembersInjector;

  private Provider<AddNewAppUserPresenter> addNewAppUserPresenterProvider;
  private MembersInjector<AddNewAppUserDialog> addNewAppUserDialogMembersInjector;

  private Provider<ProfileUserPresenter> profileUserPresenterProvider;
  private MembersInjector<ProfileUserFragment> profileUserFragmentMembersInjector;

  private Provider<CabinetAppointmentsPresenter> cabinetAppointmentsPresenterProvider;
  private MembersInjector<CabinetAppointmentsFragment> cabinetAppointmentsFragmentMembersInjector;

  private Provider<AppointmentMasterMinePresenter> appointmentMasterMinePresenterProvider;
  private MembersInjector<AppointmentsMasterMineFragment> appointmentsMasterMineFragmentMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;
  private MembersInjector<FeedbackFragment> feedbackFragmentMembersInjector;

  private Provider<AddFeedbackPresenter> addFeedbackPresenterProvider;
  private MembersInjector<AddFeedbackDialog> addFeedbackDialogMembersInjector;

  private Provider<ConfirmUserPresenter> confirmUserPresenterProvider;
  private MembersInjector<ConfirmUserDialog> confirmUserDialogMembersInjector;

  private Provider<ContactPresenter> contactPresenterProvider;
  private MembersInjector<ContactsFragment> contactsFragmentMembersInjector;

  private Provider<MasterConfirmPresenter> masterConfirmPresenterProvider;
  private MembersInjector<MasterConfirmDialog> masterConfirmDialogMembersInjector;

  private Provider<ScheduleStudioPresenter> scheduleStudioPresenterProvider;
  private MembersInjector<ScheduleStudioFragment> scheduleStudioFragmentMembersInjector;

  private Provider<PaymentPresenter> paymentPresenterProvider;
  private MembersInjector<PaymentFragment> paymentFragmentMembersInjector;

  private Provider<MastersPresenter> mastersPresenterProvider;
  private MembersInjector<MastersFragment> mastersFragmentMembersInjector;

  /**
   * Scoped like the Navigator, so the Activity from the ActivityModule is obtained once and
   * reused; only FeedPresenter consumes it.
   */
  private Provider<Activity> provideActivityProvider;
  private Provider<FeedPresenter> feedPresenterProvider;
  private MembersInjector<FeedFragment> feedFragmentMembersInjector;

  private Provider<AddNewFeedPresenter> addNewFeedPresenterProvider;
  private MembersInjector<AddNewFeedDialog> addNewFeedDialogMembersInjector;

  private Provider<ConfirmDeletePresenter> confirmDeletePresenterProvider;
  private MembersInjector<ConfirmDeleteDialog> confirmDeleteDialogMembersInjector;

  private Provider<FeedNailsPresenter> feedNailsPresenterProvider;
  private MembersInjector<FeedNailsRootFragment> feedNailsRootFragmentMembersInjector;

  private Provider<NailsPresenter> nailsPresenterProvider;
  private MembersInjector<NailsFragment> nailsFragmentMembersInjector;

  private Provider<ProfileSetupPresenter> profileSetupPresenterProvider;
  private MembersInjector<ProfileSetupFragment> profileSetupFragmentMembersInjector;

  private Provider<AddExistMasterPresenter> addExistMasterPresenterProvider;
  private MembersInjector<AddExistMasterFragment> addExistMasterFragmentMembersInjector;

  private Provider<ServicesPresenter> servicesPresenterProvider;
  private MembersInjector<ServicesFragment> servicesFragmentMembersInjector;

  private Provider<SettingsPresenter> settingsPresenterProvider;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<WorkTypePresenter> workTypePresenterProvider;
  private MembersInjector<WorkTypeDialog> workTypeDialogMembersInjector;

  private Provider<MapPresenter> mapPresenterProvider;
  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or application component.
   */
  private DaggerActivityComponent(Builder builder) {  
    // build() passes itself, so this holds on the only call path; the check runs only when Java
    // assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Builder's constructor is private, so this is the only
   * way to obtain one.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns every field in dependency order. Each Factory.create or MembersInjector.create call
   * captures the provider objects passed to it at that moment, so a provider must be assigned
   * before any line that hands it on. Moving a line above the assignment of one of its inputs
   * would pass a null provider along. Only providers and injectors are created here; the real
   * objects are built lazily when an inject method or provideNavigator runs.
   */
  private void initialize(final Builder builder) {  
    // The module factory receives builder.activityModule now. The module given to the Builder
    // therefore backs this component for its whole life, and ScopedProvider keeps the first
    // Navigator it returns.
    this.provideCommonRouterProvider = ScopedProvider.create(ActivityModule_ProvideCommonRouterFactory.create(builder.activityModule));
    // Both activity injectors need only the Navigator, so they can be created right after it,
    // before any repository wiring.
    this.imageLoadActivityMembersInjector = ImageLoadActivity_MembersInjector.create(this.provideCommonRouterProvider);
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(this.provideCommonRouterProvider);
    // Adapter that turns an ApplicationComponent method into a Provider for this graph. It copies
    // builder.applicationComponent into a final field when created, so it does not depend on the
    // Builder after construction.
    this.provideUserInfoRemoteProvider = new Factory<UserRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public UserRepository get() {    
        // Preconditions.checkNotNull throws a NullPointerException with this message if the
        // ApplicationComponent returns null, so a null never reaches UserRepositoryImpl.
        return Preconditions.checkNotNull(
        applicationComponent.provideUserInfoRemote(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Same adapter pattern as the remote source; the two differ only in which ApplicationComponent
    // method they call.
    this.provideUserInfoLocalProvider = new Factory<UserRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public UserRepository get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideUserInfoLocal(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Argument order carries meaning: remote first, local second. Both share the UserRepository
    // type, so swapping them would still compile but would reverse their roles.
    this.userRepositoryImplProvider = UserRepositoryImpl_Factory.create(this.provideUserInfoRemoteProvider, this.provideUserInfoLocalProvider);
    this.provideSharedPreferencesProvider = new Factory<SharedPreferences>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public SharedPreferences get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideSharedPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // One get() here calls userRepositoryImplProvider.get(), which calls provideUserInfoRemote()
    // and provideUserInfoLocal() once each, then calls provideSharedPreferences() once. That is
    // three ApplicationComponent calls per UserInteractor.
    this.userInteractorProvider = UserInteractor_Factory.create(this.userRepositoryImplProvider, this.provideSharedPreferencesProvider);
    // MembersInjectors.noOp() tells the presenter factory there is nothing to inject after
    // construction, so every dependency arrives through the constructor. Every presenter factory
    // in this method receives it.
    this.imageLoadPresenterProvider = ImageLoadPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider);
    // The fragment gets a new ImageLoadPresenter on each injection but always the shared
    // Navigator.
    this.imageLoadFragmentMembersInjector = ImageLoadFragment_MembersInjector.create(this.imageLoadPresenterProvider, this.provideCommonRouterProvider);
    this.provideTrackerProvider = new Factory<Tracker>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public Tracker get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // SplashPresenter takes user data and tracking but no Navigator.
    this.splashPresenterProvider = SplashPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    // Tracing inject(SplashFragment): the Navigator comes from the cache, and the presenter
    // factory builds one UserInteractor (three ApplicationComponent calls) and requests a Tracker.
    // The fragment then requests another Tracker directly, so provideTracker() runs twice per
    // injection.
    this.splashFragmentMembersInjector = SplashFragment_MembersInjector.create(this.provideCommonRouterProvider, this.splashPresenterProvider, this.provideTrackerProvider);
    // Takes only SharedPreferences, so each get() costs a single ApplicationComponent call.
    this.tourGuideInteractorProvider = TourGuideInteractor_Factory.create(this.provideSharedPreferencesProvider);
    // TourGuideInteractor and UserInteractor each request SharedPreferences, so building one
    // CabinetPresenter calls provideSharedPreferences() twice.
    this.cabinetPresenterProvider = CabinetPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.tourGuideInteractorProvider, this.provideTrackerProvider);
    this.cabinetFragmentMembersInjector = CabinetFragment_MembersInjector.create(this.cabinetPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.provideServicesRemoteProvider = new Factory<ServicesRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public ServicesRepository get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideServicesRemote(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideServicesLocalProvider = new Factory<ServicesRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public ServicesRepository get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideServicesLocal(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Remote first, local second, as for the user repository.
    this.servicesRepositoryImplProvider = ServicesRepositoryImpl_Factory.create(this.provideServicesRemoteProvider, this.provideServicesLocalProvider);
    this.serviceInteractorProvider = ServiceInteractor_Factory.create(this.servicesRepositoryImplProvider);
    // The heaviest chain so far. One ProfilePresenter calls the ApplicationComponent for user
    // remote, user local and SharedPreferences (UserInteractor), services remote and local
    // (ServiceInteractor), SharedPreferences again (TourGuideInteractor) and Tracker: seven calls
    // in all.
    this.profilePresenterProvider = ProfilePresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.serviceInteractorProvider, this.tourGuideInteractorProvider, this.provideTrackerProvider);
    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(this.profilePresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.provideAuthRemoteProvider = new Factory<AuthRepository>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public AuthRepository get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideAuthRemote(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // AuthRepositoryImpl is built from the remote auth source alone.
    this.authRepositoryImplProvider = AuthRepositoryImpl_Factory.create(this.provideAuthRemoteProvider);
    // AuthInteractor reads SharedPreferences in addition to the auth repository.
    this.authInteractorProvider = AuthInteractor_Factory.create(this.authRepositoryImplProvider, this.provideSharedPreferencesProvider);
    // Besides SettingsPresenter, this is the only presenter that can reach the auth repository.
    this.mainPresenterProvider = MainPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.authInteractorProvider);
    // MainActivity receives a UserInteractor directly as well as through MainPresenter. These are
    // two distinct instances because the provider is unscoped.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(this.provideCommonRouterProvider, this.mainPresenterProvider, this.userInteractorProvider);
    this.pricesPresenterProvider = PricesPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.pricesFragmentMembersInjector = PricesFragment_MembersInjector.create(this.pricesPresenterProvider, this.provideTrackerProvider);
    this.addNewPricePresenterProvider = AddNewPricePresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.addNewPriceDialogMembersInjector = AddNewPriceDialog_MembersInjector.create(this.addNewPricePresenterProvider, this.provideTrackerProvider);
    this.portfolioPresenterProvider = PortfolioPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.portfolioFragmentMembersInjector = PortfolioFragment_MembersInjector.create(this.portfolioPresenterProvider, this.provideTrackerProvider);
    // ImageUtils adapter, created here because AddPortfolioItemDialog is the first injector that
    // needs it.
    this.provideImageUtilsProvider = new Factory<ImageUtils>(){
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override public ImageUtils get() {    
        return Preconditions.checkNotNull(
        applicationComponent.provideImageUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Unlike its dialog, this presenter gets no ImageUtils; it takes only user data and tracking.
    this.addPortfolioItemPresenterProvider = AddPortfolioItemPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.addPortfolioItemDialogMembersInjector = AddPortfolioItemDialog_MembersInjector.create(this.provideImageUtilsProvider, this.addPortfolioItemPresenterProvider, this.provideTrackerProvider);
    this.schedulePresenterProvider = SchedulePresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.tourGuideInteractorProvider);
    this.scheduleFragmentMembersInjector = ScheduleFragment_MembersInjector.create(this.schedulePresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.appointmentsPresenterProvider = AppointmentsPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    // AppointmentsFragment receives only its presenter, with no Navigator or Tracker of its own,
    // though the presenter still requests a Tracker.
    this.appointmentsFragmentMembersInjector = AppointmentsFragment_MembersInjector.create(this.appointmentsPresenterProvider);
    this.addNewAppMasterPresenterProvider = AddNewAppMasterPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.addNewAppointmentMasterDialogMembersInjector = AddNewAppointmentMasterDialog_MembersInjector.create(this.addNewAppMasterPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.addNewAppUserPresenterProvider = AddNewAppUserPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.addNewAppUserDialogMembersInjector = AddNewAppUserDialog_MembersInjector.create(this.addNewAppUserPresenterProvider, this.provideTrackerProvider);
    this.profileUserPresenterProvider = ProfileUserPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.tourGuideInteractorProvider, this.provideTrackerProvider);
    this.profileUserFragmentMembersInjector = ProfileUserFragment_MembersInjector.create(this.profileUserPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // Depends solely on TourGuideInteractor, so building it costs one SharedPreferences call and
    // no repository work.
    this.cabinetAppointmentsPresenterProvider = CabinetAppointmentsPresenter_Factory.create(MembersInjectors.noOp(), this.tourGuideInteractorProvider);
    this.cabinetAppointmentsFragmentMembersInjector = CabinetAppointmentsFragment_MembersInjector.create(this.cabinetAppointmentsPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.appointmentMasterMinePresenterProvider = AppointmentMasterMinePresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.appointmentsMasterMineFragmentMembersInjector = AppointmentsMasterMineFragment_MembersInjector.create(this.appointmentMasterMinePresenterProvider, this.provideCommonRouterProvider);
    this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.feedbackFragmentMembersInjector = FeedbackFragment_MembersInjector.create(this.feedbackPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.addFeedbackPresenterProvider = AddFeedbackPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.addFeedbackDialogMembersInjector = AddFeedbackDialog_MembersInjector.create(this.addFeedbackPresenterProvider, this.provideTrackerProvider);
    this.confirmUserPresenterProvider = ConfirmUserPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.confirmUserDialogMembersInjector = ConfirmUserDialog_MembersInjector.create(this.confirmUserPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.contactPresenterProvider = ContactPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.contactsFragmentMembersInjector = ContactsFragment_MembersInjector.create(this.contactPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.masterConfirmPresenterProvider = MasterConfirmPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.masterConfirmDialogMembersInjector = MasterConfirmDialog_MembersInjector.create(this.masterConfirmPresenterProvider, this.provideTrackerProvider);
    this.scheduleStudioPresenterProvider = ScheduleStudioPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.tourGuideInteractorProvider);
    this.scheduleStudioFragmentMembersInjector = ScheduleStudioFragment_MembersInjector.create(this.scheduleStudioPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // PaymentPresenter needs only UserInteractor; PaymentFragment receives the Navigator and
    // Tracker itself.
    this.paymentPresenterProvider = PaymentPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider);
    this.paymentFragmentMembersInjector = PaymentFragment_MembersInjector.create(this.paymentPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // One of three presenters, with ServicesPresenter and SettingsPresenter, that receive the
    // scoped Navigator. Navigation from the presenter and from MastersFragment therefore goes
    // through the same object.
    this.mastersPresenterProvider = MastersPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.serviceInteractorProvider, this.tourGuideInteractorProvider, this.provideTrackerProvider, this.provideCommonRouterProvider);
    this.mastersFragmentMembersInjector = MastersFragment_MembersInjector.create(this.mastersPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // Placed just before FeedPresenter, its only consumer. ScopedProvider makes every
    // FeedPresenter built by this component share one Activity.
    this.provideActivityProvider = ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // The only presenter that is handed the Activity.
    this.feedPresenterProvider = FeedPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideActivityProvider);
    this.feedFragmentMembersInjector = FeedFragment_MembersInjector.create(this.feedPresenterProvider, this.provideCommonRouterProvider);
    this.addNewFeedPresenterProvider = AddNewFeedPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    // AddNewFeedDialog gets four members: presenter, Navigator, Tracker and ImageUtils.
    this.addNewFeedDialogMembersInjector = AddNewFeedDialog_MembersInjector.create(this.addNewFeedPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider, this.provideImageUtilsProvider);
    this.confirmDeletePresenterProvider = ConfirmDeletePresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    this.confirmDeleteDialogMembersInjector = ConfirmDeleteDialog_MembersInjector.create(this.confirmDeletePresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // Like CabinetAppointmentsPresenter, this depends only on TourGuideInteractor.
    this.feedNailsPresenterProvider = FeedNailsPresenter_Factory.create(MembersInjectors.noOp(), this.tourGuideInteractorProvider);
    this.feedNailsRootFragmentMembersInjector = FeedNailsRootFragment_MembersInjector.create(this.feedNailsPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.nailsPresenterProvider = NailsPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider);
    // NailsFragment gets no Tracker directly; only its presenter requests one.
    this.nailsFragmentMembersInjector = NailsFragment_MembersInjector.create(this.nailsPresenterProvider, this.provideCommonRouterProvider);
    this.profileSetupPresenterProvider = ProfileSetupPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.serviceInteractorProvider, this.provideTrackerProvider);
    // ProfileSetupFragment receives ImageUtils directly, alongside its presenter, Navigator and
    // Tracker.
    this.profileSetupFragmentMembersInjector = ProfileSetupFragment_MembersInjector.create(this.profileSetupPresenterProvider, this.provideImageUtilsProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // Depends only on UserInteractor; AddExistMasterFragment adds just the Navigator.
    this.addExistMasterPresenterProvider = AddExistMasterPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider);
    this.addExistMasterFragmentMembersInjector = AddExistMasterFragment_MembersInjector.create(this.addExistMasterPresenterProvider, this.provideCommonRouterProvider);
    // Same dependencies, in the same order, as MastersPresenter_Factory.
    this.servicesPresenterProvider = ServicesPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.serviceInteractorProvider, this.tourGuideInteractorProvider, this.provideTrackerProvider, this.provideCommonRouterProvider);
    this.servicesFragmentMembersInjector = ServicesFragment_MembersInjector.create(this.servicesPresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    // SettingsPresenter takes user data, tracking, the shared Navigator and AuthInteractor. The
    // argument order differs from MastersPresenter and must match this factory's create signature.
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.provideTrackerProvider, this.provideCommonRouterProvider, this.authInteractorProvider);
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(this.settingsPresenterProvider, this.provideCommonRouterProvider);
    // WorkTypePresenter gets the user and service interactors plus a Tracker, but no
    // TourGuideInteractor.
    this.workTypePresenterProvider = WorkTypePresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider, this.serviceInteractorProvider, this.provideTrackerProvider);
    this.workTypeDialogMembersInjector = WorkTypeDialog_MembersInjector.create(this.workTypePresenterProvider, this.provideCommonRouterProvider, this.provideTrackerProvider);
    this.mapPresenterProvider = MapPresenter_Factory.create(MembersInjectors.noOp(), this.userInteractorProvider);
    // Last assignment. Once it runs, every field has been set and the methods below can be called
    // in any order.
    this.mapFragmentMembersInjector = MapFragment_MembersInjector.create(this.mapPresenterProvider, this.provideCommonRouterProvider);
  }


  /**
   * Fills the activity's fields from the providers captured in initialize(); objects are created
   * at this call, not earlier.
   */
  @Override
  public void inject(ImageLoadActivity activity) {
    imageLoadActivityMembersInjector.injectMembers(activity);
  }


  /**
   * SplashActivity receives only the cached Navigator, so repeated injections hand it the same
   * object.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(ImageLoadFragment fragment) {
    imageLoadFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Each call builds a new SplashPresenter, so injecting the same fragment twice gives it a fresh
   * presenter while the Navigator stays the same.
   */
  @Override
  public void inject(SplashFragment fragment) {
    splashFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(CabinetFragment fragment) {
    cabinetFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Worked count: MainPresenter needs a UserInteractor (three ApplicationComponent calls) and an
   * AuthInteractor (auth remote plus SharedPreferences, two calls). The activity's own
   * UserInteractor adds three more, for eight ApplicationComponent calls per injection.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(PricesFragment fragment) {
    pricesFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AddNewPriceDialog dialog) {
    addNewPriceDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(PortfolioFragment fragment) {
    portfolioFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AddPortfolioItemDialog dialog) {
    addPortfolioItemDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(ScheduleFragment fragment) {
    scheduleFragmentMembersInjector.injectMembers(fragment);
  }


  /**
   * Only the presenter is injected here; no Navigator or Tracker reaches this fragment directly.
   */
  @Override
  public void inject(AppointmentsFragment fragment) {
    appointmentsFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AddNewAppointmentMasterDialog dialog) {
    addNewAppointmentMasterDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(AddNewAppUserDialog dialog) {
    addNewAppUserDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(ProfileUserFragment fragment) {
    profileUserFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(CabinetAppointmentsFragment fragment) {
    cabinetAppointmentsFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AppointmentsMasterMineFragment fragment) {
    appointmentsMasterMineFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(FeedbackFragment fragment) {
    feedbackFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AddFeedbackDialog dialog) {
    addFeedbackDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(ConfirmUserDialog dialog) {
    confirmUserDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(ContactsFragment fragment) {
    contactsFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(MasterConfirmDialog dialog) {
    masterConfirmDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(ScheduleStudioFragment fragment) {
    scheduleStudioFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(PaymentFragment fragment) {
    paymentFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(MastersFragment fragment) {
    mastersFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(FeedFragment fragment) {
    feedFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AddNewFeedDialog dialog) {
    addNewFeedDialogMembersInjector.injectMembers(dialog);
  }


  /**
   * Returns the cached Navigator. Whichever comes first, this call or an injection, creates it;
   * every later request returns that instance, so callers outside the inject methods share the
   * Navigator used by the injected screens.
   */
  @Override
  public Navigator provideNavigator() {
    return provideCommonRouterProvider.get();
  }


  @Override
  public void inject(ConfirmDeleteDialog dialog) {
    confirmDeleteDialogMembersInjector.injectMembers(dialog);
  }


  @Override
  public void inject(FeedNailsRootFragment fragment) {
    feedNailsRootFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(NailsFragment fragment) {
    nailsFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(ProfileSetupFragment fragment) {
    profileSetupFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(AddExistMasterFragment fragment) {
    addExistMasterFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(ServicesFragment fragment) {
    servicesFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(WorkTypeDialog dialog) {
    workTypeDialogMembersInjector.injectMembers(dialog);
  }


  /**
   * Last binding; MapFragment and MapPresenter receive neither a Tracker nor a
   * TourGuideInteractor.
   */
  @Override
  public void inject(MapFragment fragment) {
    mapFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Setters may be called in any order and more than once, the last value winning; build()
   * validates both inputs before the component is created.
   */
  public static final class Builder {
    /**
     * Source of the two scoped bindings, the Navigator and the Activity.
     */
    private ActivityModule activityModule;
    /**
     * Source of every application-level dependency; the adapter factories read it once, during
     * initialize().
     */
    private ApplicationComponent applicationComponent;
    
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException with the canonical class name of the missing input. The module
     * is checked first, so if both are missing the message names ActivityModule. Each successful
     * call returns a new component with its own Navigator and Activity caches, even when called
     * twice on the same Builder.
     */
    public ActivityComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
    
    public Builder activityModule(ActivityModule activityModule) {  
      // Null is rejected here with a NullPointerException, so the checks in build() only catch a
      // setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    /**
     * Same null rule as activityModule(); returning this lets the calls chain before build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
