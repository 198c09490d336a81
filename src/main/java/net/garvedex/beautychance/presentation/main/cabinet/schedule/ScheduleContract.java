/*
 * Declares the calls a schedule screen's view must handle. These set up the schedule with its time
 * bounds, list appointments in a week view, open add or change dialogs for masters and users, and
 * show errors or a loading state.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Schedule;

public interface ScheduleContract {
    interface View {
        void initSchedule(Schedule schedule, int startTime, int endTime);

        void initWeekViewList(List<AppointmentItem> appointments);

        void showAddAppointmentDialog(long startDate, long master_id);

        void showAddAppointmentMasterDialog(long date);

        void showChangeAppointmentMasterDialog(AppointmentItem appointmentItem);

        void showChangeAppointmentUserDialog(AppointmentItem appointmentItem);

        void showErrorMessage();

        void showLoading(boolean status);
    }

    /**
     * Declares no methods, so implementers take on no obligations through it.
     */
    interface EventDelegate {

    }
}
