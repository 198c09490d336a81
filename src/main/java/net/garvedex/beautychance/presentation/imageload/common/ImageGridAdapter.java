/*
 * Feeds a RecyclerView with one cell per Image in the list it is given. Each cell is inflated from
 * the list_image_load layout into an ImageHolder. When a cell is bound, the holder receives the
 * Image at that position together with the single event delegate, so every cell reports its events
 * to the same receiver.
 */
package net.garvedex.beautychance.presentation.imageload.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.presentation.imageload.ImageLoadContract;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageHolder> {

    /**
     * The list is kept by reference, not copied. getItemCount reads its size on each call.
     */
    private List<Image> mImages;
    ImageLoadContract.EventDelegate mEventDelegate;

    public ImageGridAdapter(List<Image> images, ImageLoadContract.EventDelegate eventDelegate) {
        mImages = images;
        mEventDelegate = eventDelegate;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without being attached to the parent, because RecyclerView attaches
        // item views itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_image_load, parent, false);

        return new ImageHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Image image = mImages.get(position);
        configureImage(holder, image);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    private void configureImage(ImageHolder holder, Image image) {
        holder.setImage(image, mEventDelegate);
    }
}
