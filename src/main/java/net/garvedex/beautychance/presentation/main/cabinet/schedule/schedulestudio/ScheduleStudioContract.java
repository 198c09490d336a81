/*
 * Declares the two-way contract for the studio schedule screen. View lists what the presenter
 * drives on the screen: loading state, the error message, master tabs, the week list of
 * appointments, schedule hours and booking dialogs. EventDelegate carries a tab selection from the
 * screen back to the presenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;

public class ScheduleStudioContract {

    public interface View {
        void showErrorMessage();

        void showLoading(boolean show);

        void showAddAppointmentMasterDialog(long time);

        void initTabLayout(List<User> masters);

        void initWeekViewList(List<AppointmentItem> items);

        void onTabClick(int position);

        /**
         * minHour and maxHour arrive already widened by the presenter, one hour on each side of
         * the schedule's range.
         */
        void initSchedule(Schedule schedule, int minHour, int maxHour);

        void showChangeAppointmentUserDialog(AppointmentItem item);

        void showChangeAppointmentMasterDialog(AppointmentItem item);

        void showAddAppointmentDialog(long time, long studio_id, long master_id);
    }

    public interface EventDelegate {
        /**
         * The presenter answers by calling View.onTabClick with the same position only.
         */
        void onTabClick(User master, int position);

    }
}
