/*
 * Handles the dialog's confirm and reject clicks, logs each as an analytics event and sends the
 * approval change through UserInteractor. A confirm asks the view to build the end date, and the
 * view calls changeAppointment(1) back. changeAppointment keeps its observer in a field so onStop
 * can dispose a pending request. The observer then restores the buttons and the loader, and either
 * dismisses the dialog or shows the matching error.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog;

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
import net.garvedex.beautychance.utils.DateUtils;

public class MasterConfirmPresenter extends BasePresenter<MasterConfirmContract.View, Navigator> implements MasterConfirmContract.EventDelegate {

    private static final String LOG_TAG = MasterConfirmPresenter.class.getSimpleName();
    private UserInteractor mUserInteractor;
    private Tracker mTracker;
    /**
     * Holds only the latest request; each changeAppointment call replaces it, so onStop disposes
     * just that one.
     */
    private DisposableSingleObserver<AppointmentItem> changeObserver;

    @Inject
    public MasterConfirmPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (changeObserver != null && !changeObserver.isDisposed()) {
            changeObserver.dispose();
        }
    }

    @Override
    public void onRejectButtonClick(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_master_reject_ap))
                .setValue(1L).build());
        // Reject clears the end date before the request; only a confirm checks the end time.
        appointmentItem.setDate_end("");
        changeAppointment(0,appointmentItem);
    }

    @Override
    public void onConfirmButtonClick(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_master_confirm_ap))
                .setValue(1L).build());

        // Nothing is sent here; the request starts only when the view calls changeAppointment(1,
        // …) from createEndDate.
        getView().createEndDate();
    }

    @Override
    public void onEndTimeClick() {
        getView().showTimePickerDialog();
    }

    public void changeAppointment(int status, AppointmentItem appointmentItem) {
        // Only a confirm is checked. If date_start is not before date_end, an error toast shows,
        // the request is not sent and the buttons stay enabled.
        if (status == 1 && !DateUtils.checkStartDateLessThanEndDate(appointmentItem.getDate_start(), appointmentItem.getDate_end())) {
            getView().showEndDateSmallError();
            return;
        }

        // Status 0 sends approve 0 with the typed reason, or "Declined" when the field is empty.
        // Status 1 sends approve 1 with a null reason. Any other status leaves approve and the
        // reason untouched.
        String reason = null;
        getView().setButtonsEnabled(false);
        getView().showLoading(true);
        if (status == 0){
            appointmentItem.setApprove(0);
            reason = getView().getRejectReason();
            if (reason.isEmpty()) reason = "Declined";
        }
        if (status == 1){
            appointmentItem.setApprove(1);
            reason = null;
        }

        // The request runs on the computation scheduler and is observed on the main thread, so
        // these callbacks can touch the view directly.
        changeObserver = new DisposableSingleObserver<AppointmentItem>() {
            @Override
            public void onSuccess(AppointmentItem item) {
                getView().showSuccessMessage();
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
                Log.d(LOG_TAG, e.toString(), e);

                // Picks the error toast from the approve value set above, so a failed reject and a
                // failed confirm show different messages.
                if (appointmentItem.getApprove() == 0) getView().showErrorReject();
                else if (appointmentItem.getApprove() == 1) getView().showErrorConfirm();
            }
        };
        mUserInteractor.changeAppointment(appointmentItem, reason)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changeObserver);
    }

    /**
     * Splits on single spaces; the dialog reads index 0 as the day and index 1 as the start time.
     */
    public String[] getSplittedDate(String date){
        return date.split(" ");
    }
}
