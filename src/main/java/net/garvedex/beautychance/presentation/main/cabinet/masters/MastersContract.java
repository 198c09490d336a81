/*
 * Defines the two sides of the masters screen. View lists what the presenter may ask of the
 * screen: loading and empty states, dialogs, list updates and the delete button. EventDelegate
 * lists the user actions the screen forwards to the presenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.support.annotation.StringRes;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.User;

public interface MastersContract {

    interface View {

        void initAutoComplete(List<String> tags);

        Float getLat();

        Float getLng();

        Float getDistance();

        void showLoading(boolean show);

        void showEmpty(boolean show);

        /**
         * The presenter passes the total now held as size and the number just added as countNew.
         */
        void onMastersLoaded(int size, int countNew);

        void setRefresh(boolean show);

        String getResString(@StringRes int resId);

        void notifyDataSetChanged();

        void notifyMastersCleared();

        void onMastersRemoved();

        void finish();

        void showErrorAddMaster();

        void showAddDialog(long id, User master);

        void showConfirmationDialog();

        void removeFromList(List<User> users);

        void hideDeleteButton();

        void showDeleteButton();

        void showStudioEmpty(boolean show);

        void showConfirmDialog(User user);
    }

    interface EventDelegate {

        void addMasterInStudio(long id, User master);

        void onRemoveClick();

        void onItemClick(User user, boolean isChoosing, boolean isMe, boolean isOwner);
    }
}
