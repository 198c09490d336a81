/*
 * Defines the two sides of the add-feed screen. EventDelegate receives the user's actions: save
 * with the edited Feed, choose an image, choose a date, or cancel. View is what a presenter calls
 * back to close the dialog, show pickers, progress and messages, and read image state.
 */
package net.garvedex.beautychance.presentation.feed.addnewfeed;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Image;

public interface AddNewFeedContract {

    interface EventDelegate {
        void onSaveClick(Feed feed);

        void onChoseImageClick();

        void onDateChoseClick();

        void onCancelButtonClick();

    }

    interface View {

        void dismissDialog();

        void uploadImage();

        /**
         * True only after the portfolio image source was picked; the dialog reads it to choose how
         * the preview image is loaded.
         */
        boolean isFromPortfolio();

        void initImageList(List<Image> imageLinks);

        void setButtonsEnabled(boolean enabled);

        void showDatePickerDialog();

        String getResString(int resId);

        void showLoading(boolean show);

        void showErrorMessage();

        void showSuccessMessage();

        void showEmptyFieldsError();

    }
}
