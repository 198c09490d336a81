/*
 * Pairs the button callbacks that a master-deletion confirmation dialog forwards to its presenter
 * with the view methods the presenter calls back once the deletion finishes.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation;

import android.support.annotation.StringRes;

import net.garvedex.beautychance.data.db.profile.User;

public interface ConfirmDeleteContract {

    interface EventDelegate {
        void onYesClicked(User user);

        void onNoClicked();
    }

    interface View {
        void onMasterRemoved(User user);

        void showErrorRemove();

        void dismissDialog();

        String getResString(@StringRes int res);
    }
}
