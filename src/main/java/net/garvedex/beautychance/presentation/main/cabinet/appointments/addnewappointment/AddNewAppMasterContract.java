/*
 * Defines the contract between the master's add/edit appointment dialog and its presenter. View
 * holds what the presenter can ask the dialog to do. EventDelegate holds the user actions the
 * dialog forwards to the presenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;

public interface AddNewAppMasterContract {

    interface View {

        void updateSpinnerList();

        void showDatePickerDialog();

        /**
         * The presenter passes AddNewAppointmentMasterDialog.START_DATE or END_DATE so one picker
         * can serve either time field.
         */
        void showTimePickerDialog(int type);

        void setButtonsEnabled(boolean enabled);

        void showErrorMessage();

        void showSuccessMessage();

        void callTo(String phoneNumber);

        void showEndDateSmallError();

        void showChoiceDialog(AppointmentItem appointmentItem);

        void hideDialog();

        void showContactChoose();

        void showErrorMastersMessage();

        void initMastersList(List<User> mastersList);

        void showLoading(boolean show);

        String getResString(int resId);

        void scheduleOfflineUpload();

        void showAppointmentNotChanged();

        /**
         * Called after the confirm click has been logged, so the view itself decides which save
         * path to run.
         */
        void resolveAppointment();

        void dismissDialog();
    }

    interface EventDelegate {

        void onConfirmButtonClick();

        void onAddUserBtnClick(AppointmentItem item);

        void onAddContactBtnClick(AppointmentItem item);

        void onDateChoseClick();

        void onStartTimeChoseClick();

        void onEndTimeChoseClick();

        /**
         * With ADD_APPOINTMENT the presenter only closes the dialog; any other dialogType opens
         * the choice dialog for the item.
         */
        void onRejectButtonClick(AppointmentItem item, int dialogType);

        void onCallClick(String phoneNumber);

    }
}
