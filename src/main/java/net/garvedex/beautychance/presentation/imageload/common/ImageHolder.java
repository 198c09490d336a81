package net.garvedex.beautychance.presentation.imageload.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.databinding.ListImageLoadBinding;
import net.garvedex.beautychance.presentation.imageload.ImageLoadContract;

/**
 * Wraps one list_image_load row. The binding is made once here and reused each time the row is
 * rebound.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    private ListImageLoadBinding mBinding;

    public ImageHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    public void setImage(Image image, ImageLoadContract.EventDelegate eventDelegate) {
        mBinding.setImage(image);
        mBinding.setEvent(eventDelegate);

        // Glide loads the image's photo path, which is appended to a fixed server base URL. With
        // no photo path a null model is loaded, which clears the view of any earlier picture.
        Glide.with(itemView.getContext()).load(image.getPhoto() != null ? "http://app-server.example/basic/web/" + image.getPhoto() : null).into(mBinding.image);
    }
}
