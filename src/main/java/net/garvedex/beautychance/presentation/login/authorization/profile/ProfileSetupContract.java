/*
 * Defines the two-sided contract for the profile setup screen. View lists what a presenter may ask
 * the screen to do or supply, such as validation errors, pickers, permission checks and the
 * current schedule rows. EventDelegate lists the user actions the screen forwards back, and
 * ProfileSetupPresenter implements it to drive a View.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.Categorie;

public interface ProfileSetupContract {

    interface View {
        void updateAvatar(String avatar);
        void checkCameraPermission();

        void checkLocationPermission();

        void updateAutoComplete(List<Categorie> data);

        void showLoading(boolean show);

        void onAddressInvalid();

        void onEmailInvalid();

        void onUserNameInvalid();

        void onTypeWorkInvalid();

        void uploadImage();

        void showTimePickerDialog(int type);

        void showDatePickerDialog();

        void showDialog();

        void checkWriteExternalStoragePermission();

        void finish();

        /**
         * Returns one start-time string per schedule row, index-aligned with getEndDates; the
         * presenter treats an empty string as an unset time.
         */
        List<String> getStartDates();

        List<String> getEndDates();

        void changeScheduleEditVisibility(int position, boolean isChecked);

        void setButtonsEnabled(boolean enabled);

        void onServiceTitleInvalid();

        void showScheduleError();

        void startPermissionExplainDialog(String permission, int permissionCode);

        String getResString(int resId);

        void showEndDateSmallError();

        void onSelectAddress();
    }

    interface EventDelegate {
        void updateProfile(User user, boolean fromStudio);

        void updateImage();

        void selectAddress();

        void onSpinnerClick();

        void onScheduleItemSelect(int position, boolean isChecked);

        void onDateChoseClick();

        void onStartTimeChoseClick();

        void onEndTimeChoseClick();
    }
}
