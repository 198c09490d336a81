/*
 * Defines the contract for the client appointments screen: View is driven by its presenter, and
 * EventDelegate receives the user's taps. initList takes the appointments together with a
 * Long-keyed map of User objects. onCallClick on the delegate and callTo on the view carry a call
 * request from a tapped item through to a phone string.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import java.util.List;
import java.util.Map;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;

public interface AppointmentsContract {

    interface View {

        String getResString(int id);

        void initList(List<AppointmentItem> items, Map<Long, User> mastersMap);

        void showLoading(boolean show);

        void setRefresh(boolean b);

        void showEmptyState(boolean b);

        void showCancelAppointmentToast();

        void showAddAppointmentDialog(AppointmentItem item, int mode, User user);

        void callTo(String phone);

        void showFailedDelete();
    }

    interface EventDelegate {
        void onItemClick(AppointmentItem appointmentItem);

        void addAppointment();

        void deleteAppointment(AppointmentItem appointmentItem);

        void onCallClick(AppointmentItem item);
    }
}
