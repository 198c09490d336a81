/*
 * Handles the dialog's clicks. Each click first sends an analytics event whose category and action
 * strings come from the view, then opens the master's cabinet, asks for reject confirmation, or
 * schedules a reminder and closes. changeAppointment sends the item through UserInteractor on the
 * computation scheduler and handles the result on the main thread. On success it posts
 * AppointmentChangedEvent to EventBus and updates the view. The view and router come from
 * BasePresenter, so setView and setRouter must be called before any click.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.AppointmentChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class ConfirmUserPresenter extends BasePresenter<ConfirmUserContract.View, Navigator> implements
        ConfirmUserContract.EventDelegate {

    private static final String LOG_TAG = ConfirmUserPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;

    /**
     * Kept so onStop can dispose a pending request; each changeAppointment call that sends
     * replaces it.
     */
    private DisposableSingleObserver<AppointmentItem> changeObserver;

    private Tracker mTracker;

    @Inject
    public ConfirmUserPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing drops a pending result, so its callbacks do not reach a view that is stopping.
        if (changeObserver != null && !changeObserver.isDisposed()) {
            changeObserver.dispose();
        }
    }

    @Override
    public void onMasterClick(AppointmentItem appointment) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_user_ap))
                .setAction(getView().getResString(R.string.analytics_action_user_go_to_master))
                .setValue(1)
                .build());

        getRouter().launchCabinetFragment(appointment.getMaster(), false, false);
        getView().finish();
    }

    @Override
    public void onRejectButtonClick(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_user_ap))
                .setAction(getView().getResString(R.string.analytics_action_user_reject_ap))
                .setValue(1)
                .build());

        // The reject request itself is sent only after the user agrees in the confirmation prompt.
        getView().showConfirmDialog();
    }

    @Override
    public void onConfirmButtonClick(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_user_ap))
                .setAction(getView().getResString(R.string.analytics_action_user_confirm_ap))
                .setValue(1)
                .build());

        // Confirming makes no server call here; it schedules the local reminder and closes.
        getView().scheduleReminder(appointmentItem);
        getView().dismissDialog();
    }

    /**
     * Buttons are disabled and loading is shown first. Status 1 sends nothing and only re-enables
     * the buttons. Any other status sends the item.
     */
    public void changeAppointment(int status, AppointmentItem appointmentItem) {
        getView().setButtonsEnabled(false);
        getView().showLoading(true);
        if (status == 1) {
            getView().setButtonsEnabled(true);
        } else {
            if (status == 0) {
                // Rejecting changes the caller's item in place: approve becomes 0 and the end
                // equals the start, and the posted event carries these values.
                appointmentItem.setApprove(0);
                appointmentItem.setDate_end(appointmentItem.getDate_start());
            }
            changeObserver = new DisposableSingleObserver<AppointmentItem>() {
                @Override
                public void onSuccess(AppointmentItem item) {
                    // The event carries the locally changed appointmentItem, not the item returned
                    // in onSuccess.
                    EventBus.getDefault().post(new AppointmentChangedEvent(appointmentItem));
                    getView().showSuccessMessage();
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().dismissDialog();
                    getView().sendReject();

                }

                @Override
                public void onError(Throwable e) {
                    Log.d(LOG_TAG, e.toString(), e);
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().showErrorReject();
                }
            };
            mUserInteractor.changeAppointment(appointmentItem, null)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changeObserver);
        }
    }

    public String[] getSplittedDate(String fullDate) {
        // Splits on single spaces; a string without a space gives a one-element array, and null
        // throws NullPointerException.
        String[] parts = fullDate.split(" ");
        return parts;
    }
}
