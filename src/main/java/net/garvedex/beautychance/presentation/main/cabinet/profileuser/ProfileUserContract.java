/*
 * Defines the two sides of the user profile screen: EventDelegate receives user actions, including
 * the appointment clicks inherited from OnAppointmentClickHandler, and View lists what the
 * presenter may tell the screen to do.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.common.OnAppointmentClickHandler;

public interface ProfileUserContract {

    interface EventDelegate extends OnAppointmentClickHandler {

        void onEditClick();

        void onUserImageClick();

        void onSettingsClick();

        /**
         * ProfileUserPresenter hands the given user to the router when it opens the masters list.
         */
        void findMasters(User user);
    }

    interface View {

        void onEdit(boolean isEdit);

        void initList(List<AppointmentItem> list);

        void showEmptyState(boolean show);

        void uploadImage();

        void showErrorMsg(int messageResId);

        void showSuccessMessage(int resId);

        /**
         * Lets the presenter turn resource ids into text; ProfileUserPresenter uses it for its
         * analytics category and action labels.
         */
        String getResString(int resId);

        void showCancelAppointmentToast();

        void checkWriteExternalStoragePermission();

        void checkCameraPermission();

        void startPermissionExplainDialog(String message, int permissionType);

        /**
         * ProfileUserPresenter passes type 2 when an existing appointment row is tapped.
         */
        void showAddAppointmentUserDialog(AppointmentItem appointmentItem, int type);

        void showNavigationDrawer();

        void showAvatarLoadError();

        void updateAvatar(String avatar);

        void showEditButtonGuide();

        void showLoading(boolean show);
    }
}
