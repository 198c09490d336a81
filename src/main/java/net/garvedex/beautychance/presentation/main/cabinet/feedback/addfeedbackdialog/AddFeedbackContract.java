/*
 * Declares the two sides of the add-feedback dialog: View holds the display operations a presenter
 * drives, and EventDelegate receives the save and cancel actions that come from the view.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog;

import net.garvedex.beautychance.data.db.profile.Rating;

/**
 * Mvp contract for feedback operations.
 */
public interface AddFeedbackContract {

    interface View {

        void showLoading(boolean isLoading);

        void setButtonsEnabled(boolean isEnabled);

        void showSuccessMessage();

        void showErrorMessage();

        String getResString(int id);

        void dismissDialog();

        void updateRatingList(Rating rating);
    }

    interface EventDelegate {

        void onSaveClick(Rating rating);

        void onCancelButtonClick();

    }
}
