/*
 * Declares the two sides of the profile screen. View lists what the screen can be told to do:
 * update the avatar and schedule, show loading, errors and success messages, open date and time
 * pickers, check permissions, place a call. EventDelegate lists the user actions the screen
 * reports back. Nothing here fixes the order of calls; that is left to the implementers.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.User;

public interface ProfileContract {

    interface View {

        void updateAvatar(String uriStr);

        void showLoading(boolean isShow);

        void updateScheduleView(List<String> startValues, List<String> endValues, String type);

        void changeScheduleEditVisibility(int position, boolean isChecked);

        void showEditButtonGuide();

        void initMasterVisibility(int visibility);

        void checkCameraPermission();

        void uploadImage();

        void showErrorMsg(int resId);

        void checkLocationPermission();

        void resolveMap();

        void updateAutoComplete(List<String> items);

        void showDatePickerDialog();

        void showTimePickerDialog(int typeStart);

        void showScheduleError();

        void showSuccessMessage(int resId);

        /**
         * Unlike most View methods, this one and getEndDates return data, so the caller reads the
         * schedule values currently held by the screen.
         */
        List<String> getStartDates();

        List<String> getEndDates();

        void callTo(String phoneNumber);

        void checkWriteExternalStoragePermission();

        void startPermissionExplainDialog(String message, int requestCode);

        void showEndDateSmallError();

        /**
         * Lets code without a context turn a resource id into text through the view.
         */
        String getResString(int resId);

        void showUpdateFailed();

        void onAvatarUpdated();
    }

    /**
     * Several actions carry the profile id and the isMe flag, so the handler can tell the user's
     * own profile from someone else's.
     */
    interface EventDelegate {

        void onEditClick();

        void onFloatActionButtonClick(long id);

        void onMastersBtnClick(long id, boolean isMe, User user);

        void onRatingClick(long id, boolean isMe);

        void onScheduleItemSelect(int adapterPosition, boolean isChecked);

        void onUserImageClick();

        void onMapClick();

        void selectAddress();

        void onDateChoseClick();

        void onStartTimeChoseClick();

        void onEndTimeChoseClick();

        void onCallClick(String phoneNumber);

    }
}
