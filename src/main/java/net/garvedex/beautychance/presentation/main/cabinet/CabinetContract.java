/*
 * Pairs two callback interfaces: View, which updates the avatar and shows loading, error and
 * success messages, and EventDelegate, which receives image, edit, back and calendar clicks.
 */
package net.garvedex.beautychance.presentation.main.cabinet;

import android.net.Uri;

import net.garvedex.beautychance.data.db.profile.User;

public interface CabinetContract {

    interface View {
        void updateUserAvatar(Uri imageUri);

        void onEdit();

        void back();

        String getResString(int id);

        void showLoading(boolean isLoading);

        /**
         * Takes a string resource id rather than text, so the view resolves the message.
         */
        void showErrorMsg(int stringId);

        void showSuccessMessage(int stringId);

        void uploadImage();
    }

    interface EventDelegate {

        void onUserImageClick();

        void onEditClick();

        void onBackClick();

        void onCalendarClick(User user, boolean isMe);
    }
}
