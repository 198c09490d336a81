/*
 * Declares the per-activity Dagger graph: each inject method fills the @Inject fields of one
 * screen, dialog or activity, drawing activity-bound objects from ActivityModule and app-wide ones
 * from ApplicationComponent. Only bindings that ApplicationComponent exports through its provision
 * methods are visible here, so a new app-wide dependency must first get a method there. A
 * component instance is built with an ActivityModule that wraps one activity, and bindings marked
 * @PerActivity are created once per such instance.
 */
package net.garvedex.beautychance.injection;

import dagger.Component;

import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.feed.addnewfeed.AddNewFeedDialog;
import net.garvedex.beautychance.presentation.feed.nails.NailsFragment;
import net.garvedex.beautychance.presentation.feed.root.FeedNailsRootFragment;
import net.garvedex.beautychance.presentation.imageload.ImageLoadActivity;
import net.garvedex.beautychance.presentation.imageload.ImageLoadFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupFragment;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsMasterMineFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.CabinetAppointmentsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog.MasterConfirmDialog;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.ContactsFragment;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.FeedbackFragment;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackDialog;
import net.garvedex.beautychance.presentation.main.cabinet.map.MapFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterFragment;
import net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation.ConfirmDeleteDialog;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentFragment;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioFragment;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemDialog;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice.AddNewPriceDialog;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.ScheduleFragment;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioFragment;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.settings.SettingsFragment;
import net.garvedex.beautychance.presentation.splash.SplashActivity;
import net.garvedex.beautychance.presentation.splash.SplashFragment;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
public interface ActivityComponent {
    /**
     * Exposes the cached Navigator so code holding the component can route without field
     * injection; it is the same NavigatorImpl object that the inject methods place into fields.
     */
    Navigator provideNavigator();
    void inject(FeedFragment activity);

    void inject(AddNewFeedDialog dialog);

    void inject(NailsFragment nailsFragment);

    void inject(FeedNailsRootFragment feedNailsRootFragment);

    void inject(ImageLoadActivity imageLoadActivity);

    void inject(ImageLoadFragment fragment);

    void inject(ProfileSetupFragment profileSetupFragment);

    void inject(WorkTypeDialog workTypeDialog);

    void inject(MainActivity mainActivity);

    void inject(CabinetFragment cabinetFragment);

    void inject(AppointmentsFragment appointmentsFragment);

    void inject(AppointmentsMasterMineFragment appointmentsMasterMineFragment);

    void inject(CabinetAppointmentsFragment cabinetAppointmentsFragment);

    void inject(AddNewAppointmentMasterDialog addNewAppointmentMasterDialog);

    void inject(AddNewAppUserDialog addNewAppUserDialog);

    void inject(ConfirmUserDialog confirmUserDialog);

    void inject(MasterConfirmDialog masterConfirmDialog);

    void inject(ContactsFragment contactsFragment);

    /**
     * The parameter type, not its name, picks the overload: this one fills FeedbackFragment
     * fields, while AddFeedbackDialog is served by the next method.
     */
    void inject(FeedbackFragment addFeedbackDialog);

    void inject(AddFeedbackDialog addFeedbackDialog);

    void inject(MapFragment mapFragment);

    void inject(MastersFragment mastersFragment);

    void inject(AddExistMasterFragment addExistMasterFragment);

    /**
     * Overloads are chosen on the static type of the argument, so a target held in a variable
     * typed as a plain dialog or fragment base class matches no method and fails to compile rather
     * than silently skipping fields.
     */
    void inject(ConfirmDeleteDialog confirmDeleteDialog);

    void inject(PaymentFragment paymentFragment);

    void inject(PortfolioFragment portfolioFragment);

    void inject(AddPortfolioItemDialog addPortfolioItemDialog);

    void inject(PricesFragment pricesFragment);

    void inject(AddNewPriceDialog addNewPriceDialog);

    void inject(ProfileFragment profileFragment);

    void inject(ProfileUserFragment profileFragment);

    void inject(ScheduleFragment scheduleFragment);

    void inject(ScheduleStudioFragment scheduleStudioFragment);

    void inject(ServicesFragment servicesFragment);

    void inject(SettingsFragment settingsFragment);

    /**
     * SplashActivity and SplashFragment are separate targets; injecting the activity does not
     * reach the fields of fragments it hosts, so each must call its own method.
     */
    void inject(SplashActivity splashActivity);

    void inject(SplashFragment splashFragment);
}
