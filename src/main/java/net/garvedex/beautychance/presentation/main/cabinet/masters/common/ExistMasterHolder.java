/*
 * Binds one User into a list row: it loads the avatar from the media base URL with Glide and sets
 * the rating bar. It then hands the user and the event delegate to the data-bound layout, which
 * handles the row's text and clicks.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemAddExistMasterBinding;
import net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster.AddExistMasterContract;

public class ExistMasterHolder extends RecyclerView.ViewHolder {

    ListItemAddExistMasterBinding mBinding;

    public ExistMasterHolder(View itemView) {
        super(itemView);
        // The binding is looked up once per holder and reused for every later bind of this
        // recycled view.
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setMaster(User user, AddExistMasterContract.EventDelegate eventDelegate) {
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(itemView.getContext()).load("http://media.example/app/web/" + user.getAvatar()).into(mBinding.userImage);
        } else {
            // Clearing first cancels any load still pending from an earlier bind, so that load
            // cannot overwrite the placeholder.
            Glide.clear(mBinding.userImage);
            mBinding.userImage.setImageResource(R.drawable.ic_action_name);
        }
        if (user.getRating() != 0) {
            mBinding.ratingBar.setRating((float) user.getRating());
        } else {
            mBinding.ratingBar.setRating(0);
        }
        mBinding.setMaster(user);
        mBinding.setEvent(eventDelegate);
    }


}
