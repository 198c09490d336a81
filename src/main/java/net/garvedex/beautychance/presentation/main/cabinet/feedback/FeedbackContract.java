/*
 * Declares the two sides of the feedback screen: View is what the presenter calls to show loading,
 * errors, the rating list or the add dialog, and EventDelegate receives the screen's add-rating
 * action.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.Rating;

public class FeedbackContract {

    public interface View {

        void showLoading(boolean loading);

        void showSuccessMessage();

        void showErrorMessage();

        void initMasterRatingList(List<Rating> ratings);

        void openRatingDialog();

        void showEmptyFeedback(boolean isEmpty);

        String getResString(int res);
    }

    public interface EventDelegate {

        void addRating();

    }
}
