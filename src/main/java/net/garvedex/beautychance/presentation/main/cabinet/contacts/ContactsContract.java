/*
 * Pairs the contacts View, which ContactPresenter drives, with the EventDelegate that
 * ContactPresenter implements and hands to ContactsAdapter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;

public interface ContactsContract {
    interface View {
        void showLoading(boolean show);

        void showEmptyContacts(boolean show);

        void showAddMasterDialog();

        void showMasterNotFoundError();

        void showAddMasterError();

        void onMasterFound(User master);

        void setRefresh(boolean flag);

        void finish();

        String getResString(int resId);

        void callToUser(String phoneNumber);

        /**
         * A non-null result turns item taps into a contact choice that closes the screen.
         */
        AppointmentItem getAppointmentItem();

        void startPermissionExplainDialog();
    }

    interface EventDelegate {
        void onItemClick(User user);

        void onCallClick(String phoneNumber);

        void onAddMaster();

        void onFind(CharSequence query);
    }
}
