/*
 * Binds one portfolio item to a list row through data binding and turns taps on its image into
 * selection changes reported to PortfolioPresenter. setPortfolio must run before either click
 * handler, because the handlers read the item, the isMe flag and the checked state back from the
 * binding. A long press by the owner starts selection, and while the presenter is in action mode
 * each tap toggles it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.databinding.ListItemPortfolioBinding;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioPresenter;

public class PortflolioHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener{
    private ListItemPortfolioBinding mListItemPortfolioBinding;
    private PortfolioPresenter mPresenter;

    public PortflolioHolder(View itemView, PortfolioPresenter listener) {
        super(itemView);
        mListItemPortfolioBinding = DataBindingUtil.bind(itemView);
        mPresenter = listener;
    }

    public void setPortfolio(PortfolioItem portfolioItem, PortfolioContract.EventDelegate eventDelegate, ItemTouchHelperAdapter deleteEvent, int position, boolean isMe) {
        mListItemPortfolioBinding.setPorfolio(portfolioItem);
        mListItemPortfolioBinding.setEvent(eventDelegate);
        mListItemPortfolioBinding.setDeleteEvent(deleteEvent);
        mListItemPortfolioBinding.setPosition(position);
        mListItemPortfolioBinding.setIsMe(isMe);

        // Holders are reused for other rows, so the checked state is cleared on every bind; the
        // adapter's owner can set it again through setSelected.
        mListItemPortfolioBinding.setIsChecked(false);

        // The image is requested only for a non-empty avatar path, which is appended to a fixed
        // base address.
        if(portfolioItem.getAvatar() != null && !portfolioItem.getAvatar().isEmpty())
            Glide.with(itemView.getContext()).load("http://media.example/basic/web/" + portfolioItem.getAvatar()).into(mListItemPortfolioBinding.portfolioImage);

        ArrayList<String> strings = new ArrayList<>();
        // Each space-separated tag gets a leading "#", so "hair nails" shows as "#hair" and
        // "#nails".
        for(String str : portfolioItem.realmGet$tags().split(" ")) {
            strings.add("#"+str);
        }
        mListItemPortfolioBinding.tags.setTags(strings);
        mListItemPortfolioBinding.portfolioImage.setOnLongClickListener(this);
        mListItemPortfolioBinding.portfolioImage.setOnClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the owner's items can be selected; for other users' items the long press is still
        // consumed.
        if(mListItemPortfolioBinding.getIsMe()){
            mListItemPortfolioBinding.setIsChecked(true);
            mPresenter.onLongClick(mListItemPortfolioBinding.getPorfolio(), mListItemPortfolioBinding.getIsChecked(),mListItemPortfolioBinding.getIsMe());
        }
        // Returning true marks the long press as handled.
        return true;
    }

    public void setSelected(boolean selected) {
        mListItemPortfolioBinding.setIsChecked(selected);
    }

    @Override
    public void onClick(View v) {
        // Outside action mode the checked state is left as it is, and the presenter just receives
        // the tap.
        if(mPresenter.isActionMode){
            mListItemPortfolioBinding.setIsChecked(!mListItemPortfolioBinding.getIsChecked());
        }
        mPresenter.onClick(mListItemPortfolioBinding.getPorfolio(), mListItemPortfolioBinding.getIsChecked(), mListItemPortfolioBinding.getIsMe());
    }
}
