/*
 * Binds one portfolio item to a photo cell and, when the item has an image path, loads that image
 * from the media base URL.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.databinding.ListItemPortfolioPhotoBinding;

public class PortfolipImageHolder extends RecyclerView.ViewHolder {

    private ListItemPortfolioPhotoBinding mListItemPortfolioBinding;

    public PortfolipImageHolder(View itemView) {
        super(itemView);
        mListItemPortfolioBinding = DataBindingUtil.bind(itemView);
    }

    public void setPortfolio(PortfolioItem portfolioItem) {
        mListItemPortfolioBinding.setPorfolio(portfolioItem);
        if(portfolioItem.getAvatar()!=null && !portfolioItem.getAvatar().isEmpty()){
            // Center-crops the image and requests it at 224 by 224 pixels, so every thumbnail
            // decodes at one fixed size whatever the source size.
            Glide.with(itemView.getContext()).load("http://media.example/app/web/" + portfolioItem.getAvatar()).centerCrop().override(224,224)
                    .into(mListItemPortfolioBinding.portfolioImage);
        }
    }
}
