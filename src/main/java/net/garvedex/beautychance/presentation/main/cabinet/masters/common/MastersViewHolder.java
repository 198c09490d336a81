/*
 * Fills one master row from a User and turns taps into selection events for the presenter.
 * setMaster loads the avatar, rating, distance label and a horizontal portfolio strip, then pushes
 * the user, delegate and flags into the data-bound layout. The click listeners read those flags
 * back from the binding. A long press starts selection only when isMe is set, and a plain tap
 * toggles selection while the presenter is in action mode.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemMastersBinding;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersContract;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersPresenter;

public class MastersViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
    ListItemMastersBinding mBinding;
    private MastersPresenter mPresenter;

    public MastersViewHolder(View itemView, MastersPresenter presenter) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
        mPresenter = presenter;
    }

    public void setMaster(User user, MastersContract.EventDelegate eventDelegate, User me, boolean isMe, boolean chooseMaster, boolean studioChanging, float distance, Context context) {
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(itemView.getContext()).load("http://media.example/app/web/" + user.getAvatar()).error(R.drawable.ic_empty_photo).into(mBinding.userImage);
        } else {
            Glide.clear(mBinding.userImage);
            mBinding.userImage.setImageResource(R.drawable.ic_action_name);
        }
        if (user.getRating() != 0) {
            mBinding.ratingBar.setRating((float) user.getRating());
            // The title shows the raw double, so 4.0 appears as "4.0", while the zero branch
            // writes a plain "0".
            mBinding.ratingTitle.setText(String.valueOf(user.getRating()));
        } else {
            mBinding.ratingBar.setRating(0);
            mBinding.ratingTitle.setText("0");
        }
        if (distance != Float.MAX_VALUE) {
            // Rounds half-up to one decimal via the float's string form, so 3.45f becomes 3.5 and
            // the label reads 3.5 followed by the km string.
            BigDecimal di = new BigDecimal(String.valueOf(distance)).setScale(1, BigDecimal.ROUND_HALF_UP);
            String dist = di + " " + mBinding.distance.getContext().getString(R.string.km);
            mBinding.distance.setText(dist);
        } else {
            mBinding.distance.setText("");
        }
        mBinding.setMaster(user);
        mBinding.setEvent(eventDelegate);
        mBinding.setMe(me);
        mBinding.setIsMe(isMe);
        mBinding.setStudioChanging(studioChanging);
        // Selection is cleared on every bind, because recycled holders would otherwise show a
        // previous master's selection.
        mBinding.setChooseMaster(false);
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // keeps the previous master's portfolio.
        mBinding.portfolioList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PortfolioImageRecyclerAdapter adapter = new PortfolioImageRecyclerAdapter(user.getPortfolio());
        mBinding.portfolioList.setAdapter(adapter);
        mBinding.mainWidget.setOnLongClickListener(this);
        mBinding.mainWidget.setOnClickListener(this);
        // getPortfolio must not return null here, since isEmpty is called on it; an empty
        // portfolio hides the strip.
        if (user.getPortfolio().isEmpty()) {
            mBinding.portfolioList.setVisibility(View.GONE);
        } else {
            mBinding.portfolioList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mBinding.getIsMe()) {
            mBinding.setChooseMaster(true);
            mPresenter.onLongClick(mBinding.getMaster(), mBinding.getChooseMaster(), mBinding.getIsMe());
        }
        // Returning true consumes the long press, so the click listener does not also fire for it.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Selection toggles before the presenter is told, so the presenter receives the new state;
        // outside action mode the stored flag is passed unchanged.
        if (mPresenter.isActionMode) mBinding.setChooseMaster(!mBinding.getChooseMaster());
        mPresenter.onClick(mBinding.getMaster(), mBinding.getChooseMaster(), mBinding.getIsMe());
    }
}
