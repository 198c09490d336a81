/*
 * Holds one provider for each @Inject field of ConfirmUserDialog. injectMembers writes a value
 * from each provider's get() straight into the dialog's presenter, navigator and tracker fields.
 * Because the fields are assigned directly, they must stay non-private and in this package. create
 * builds an injector from the three providers, and the static injectM methods each set a single
 * field.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ConfirmUserDialog_MembersInjector implements MembersInjector<ConfirmUserDialog> {

    private final Provider<ConfirmUserPresenter> mConfirmUserPresenterProvider;

    private final Provider<Navigator> mNavigatorProvider;

    private final Provider<Tracker> mTrackerProvider;

    public ConfirmUserDialog_MembersInjector(
            Provider<ConfirmUserPresenter> mConfirmUserPresenterProvider,
            Provider<Navigator> mNavigatorProvider,
            Provider<Tracker> mTrackerProvider) {
        // These asserts run only with assertions enabled, so a null provider is not always
        // rejected here.
        assert mConfirmUserPresenterProvider != null;
        this.mConfirmUserPresenterProvider = mConfirmUserPresenterProvider;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    @Override
    public void injectMembers(ConfirmUserDialog instance) {
        // A null instance is refused with an explicit NullPointerException before any field is
        // written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field takes whatever the provider's get() returns at this moment; the injector
        // keeps no copy.
        instance.mConfirmUserPresenter = mConfirmUserPresenterProvider.get();
        instance.mNavigator = mNavigatorProvider.get();
        instance.mTracker = mTrackerProvider.get();
    }

    public static MembersInjector<ConfirmUserDialog> create(
            Provider<ConfirmUserPresenter> mConfirmUserPresenterProvider,
            Provider<Navigator> mNavigatorProvider,
            Provider<Tracker> mTrackerProvider) {
        return new ConfirmUserDialog_MembersInjector(
                mConfirmUserPresenterProvider, mNavigatorProvider, mTrackerProvider);
    }

    public static void injectMConfirmUserPresenter(
            ConfirmUserDialog instance,
            Provider<ConfirmUserPresenter> mConfirmUserPresenterProvider) {
        instance.mConfirmUserPresenter = mConfirmUserPresenterProvider.get();
    }

    public static void injectMNavigator(
            ConfirmUserDialog instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = mNavigatorProvider.get();
    }

    public static void injectMTracker(
            ConfirmUserDialog instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }
}
