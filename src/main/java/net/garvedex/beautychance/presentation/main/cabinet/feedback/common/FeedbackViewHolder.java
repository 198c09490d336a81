/*
 * Holds one feedback row. The constructor binds the row view to its data-binding class once, and
 * setFeedBack then pushes a Rating into that binding: it sets the star bar from the rating value,
 * sets a fixed user image and assigns the binding's feedback variable.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.databinding.ListItemFeedbackBinding;

public class FeedbackViewHolder extends RecyclerView.ViewHolder {
    private ListItemFeedbackBinding mListItemFeedbackBinding;

    public FeedbackViewHolder(View itemView) {
        super(itemView);
        mListItemFeedbackBinding = DataBindingUtil.bind(itemView);
    }

    public void setFeedBack(Rating rating){
        mListItemFeedbackBinding.ratingBar.setRating(rating.getRating());
        mListItemFeedbackBinding.userImage.setImageResource(R.drawable.ic_action_name);
        mListItemFeedbackBinding.setFeedback(rating);
    }
}
