/*
 * Declares both sides of the add-or-change portfolio item dialog. View lists what the screen must
 * offer: per-field validation errors, loading, button state, result messages, image upload and
 * camera permission prompts. EventDelegate lists the user actions the screen reports back:
 * choosing an image, saving and cancelling.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;

public interface AddPortfolioItemContract {
    interface View {
        void showEmptyTagsError();

        void showEmptyDescriptionError();

        void showTagTooShortError();

        void showEmptyPhotoError();

        void showLoading(boolean show);

        void setButtonsEnabled(boolean enable);

        void showSuccessMessage();

        void showErrorAddMessage();

        void showErrorChangeMessage();

        String getResString(int resource);

        void dismissDialog();

        void uploadImage();

        void checkCameraPermission();

        void startPermissionExplainDialog(String message);
    }

    interface EventDelegate {
        void onChoseImageClick();

        /**
         * Save passes the clicked view, the edited item, the dialog type and the user id.
         */
        void onSaveClick(android.view.View view, PortfolioItem item, int dialogType, long user_id);

        void onCancelButtonClick();
    }
}
