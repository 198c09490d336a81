/*
 * Shows a list of Rating objects in a RecyclerView. Each row is inflated from list_item_feedback
 * and wrapped in a FeedbackViewHolder, and on bind the Rating at that position is handed to the
 * holder, which fills in the row. The list passed to the constructor sets both the item count and
 * the content.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;

public class FeedbackRecyclerAdapter extends RecyclerView.Adapter<FeedbackViewHolder> {

    /**
     * Kept as the reference passed in. Edits to it appear only after the adapter is told that its
     * data changed.
     */
    List<Rating> mRatingList;

    public FeedbackRecyclerAdapter(List<Rating> ratingList) {
        mRatingList = ratingList;
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself; parent is still
        // used to resolve the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feedback, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        Rating rating = mRatingList.get(position);
        configureFeedback(holder, rating);
    }

    @Override
    public int getItemCount() {
        return mRatingList.size();
    }

    private void configureFeedback(FeedbackViewHolder viewHolder, Rating rating) {
        viewHolder.setFeedBack(rating);
    }
}
