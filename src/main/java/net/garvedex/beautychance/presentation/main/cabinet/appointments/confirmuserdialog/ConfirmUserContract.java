/*
 * Declares the two interfaces that couple the confirmation dialog to its presenter. View is what
 * the presenter calls to update, close or notify the screen and to schedule a reminder.
 * EventDelegate is the presenter side that receives the master, reject and confirm clicks.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;

public class ConfirmUserContract {
    public interface View {
        void dismissDialog();

        void showErrorReject();

        void showSuccessMessage();

        String getResString(int id);

        void finish();

        void sendReject();

        void showConfirmDialog();

        void showLoading(boolean b);

        void setButtonsEnabled(boolean b);

        void scheduleReminder(AppointmentItem appointmentItem);
    }

    public interface EventDelegate {
        void onMasterClick(AppointmentItem appointment);

        void onRejectButtonClick(AppointmentItem appointmentItem);

        void onConfirmButtonClick(AppointmentItem appointmentItem);
    }
}
