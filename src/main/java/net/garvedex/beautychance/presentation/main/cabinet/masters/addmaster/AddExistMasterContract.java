/*
 * Contract between the add-existing-master screen and its presenter: View lists what the presenter
 * may make the screen show, and EventDelegate carries the chosen master back.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.User;

public interface AddExistMasterContract {

    interface View {
        void onMastersLoaded(List<User> users);
        void showEmptyMasters(boolean show);
        void showLoading(boolean loading);
        void onMastersDownloadError();
        String getResString(int stringId);
        void showErrorAddMaster();
        void finishView();
    }

    interface EventDelegate {
        void onItemClick(User master);
    }
}
