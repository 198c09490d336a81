/*
 * Declares the two sides of the add-appointment dialog's wiring: View lists what the presenter can
 * make the dialog show or do, and EventDelegate lists the handlers for its buttons and its date
 * and time fields.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser;

public interface AddNewAppUserContract {

    interface View {
        void setButtonsEnabled(boolean isEnabled);

        void showDatePickerDialog();

        void showTimePickerDialog();

        void showErrorMessage();

        void showSuccessCreateMessage();

        void showSuccessChangeMessage();

        void sendAppointment();

        void updateSpinnerList();

        void showEmptyPrices();

        void showScheduleNotReady();

        void showMasterNotWorking();

        void showOutOfWorkTime();

        /**
         * Lets the presenter read string resources through the view.
         */
        String getResString(int id);

        void showLoading(boolean loading);

        void dismissDialog();
    }

    interface EventDelegate {

        void onSendButtonClick();

        void onCancelButtonClick();

        void onDateChoseClick();

        void onStartTimeChoseClick();
    }
}
