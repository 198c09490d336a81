/*
 * Pairs the two sides of the private appointments list screen. View lists what the presenter may
 * ask the screen to show, and EventDelegate lists the user actions the screen forwards, adding
 * delete and find-masters to what OnAppointmentClickHandler declares.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.presentation.main.cabinet.common.OnAppointmentClickHandler;

public interface AppointmentMasterMineContract {

    interface View {
        String getResString(int id);

        void initList(List<AppointmentItem> items);

        void showLoading(boolean show);

        void setRefresh(boolean b);

        void showEmptyState(boolean b);

        void showDeleteAppointmentToast();

        void showAddAppointmentUserDialog(AppointmentItem item, int type);
    }

    interface EventDelegate extends OnAppointmentClickHandler {
        void deleteAppointment(AppointmentItem item);

        void findMasters();
    }
}
