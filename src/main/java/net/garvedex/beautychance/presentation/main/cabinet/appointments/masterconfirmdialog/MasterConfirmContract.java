/*
 * Declares the two sides of the master's confirm dialog. View is what the presenter calls to show
 * state and read input. EventDelegate takes the confirm, reject and end-time clicks.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;

public interface MasterConfirmContract {
    interface View {
        void dismissDialog();
        void setButtonsEnabled(boolean isEnabled);
        void showErrorReject();
        void showErrorConfirm();
        void showSuccessMessage();
        String getRejectReason();
        void showEndDateSmallError();
        String getResString(int resId);
        void showLoading(boolean show);
        /**
         * Builds the end date from the picked time and passes it back to the presenter.
         */
        void createEndDate();
        void showTimePickerDialog();
    }

    interface EventDelegate {
        void onRejectButtonClick(AppointmentItem appointmentItem);
        void onConfirmButtonClick(AppointmentItem appointmentItem);
        void onEndTimeClick();
    }
}
