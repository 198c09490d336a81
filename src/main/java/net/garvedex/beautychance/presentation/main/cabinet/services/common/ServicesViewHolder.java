/*
 * Binds one service category to a list row: the title text, the binding variables the layout uses,
 * and the icon. When the category has an image name, Glide loads it from a fixed server path and
 * reports the start and end of the load to the ImageLoadListener handed in by the adapter. Without
 * an image name, a stub drawable is shown and the listener is not called.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.databinding.ListItemServicesBinding;
import net.garvedex.beautychance.presentation.main.cabinet.services.ImageLoadListener;
import net.garvedex.beautychance.presentation.main.cabinet.services.ServicesContract;

public class ServicesViewHolder extends RecyclerView.ViewHolder {

    ListItemServicesBinding mBinding;
    ImageLoadListener listener;


    public ServicesViewHolder(View itemView, ImageLoadListener listener) {
        super(itemView);
        // DataBindingUtil.bind attaches to a view that is already inflated, so the adapter must
        // inflate the list_item_services layout for this holder.
        this.mBinding = DataBindingUtil.bind(itemView);
        this.listener = listener;
    }

    public void setService(ServicesContract.EventDelegate delegate, Categorie categorie) {
        mBinding.servicesTitle.setText(categorie.getTitle());
        // Id, title and delegate go into the binding, so the layout's expressions can pass them to
        // the delegate's events.
        mBinding.setServiceId(categorie.getId());
        mBinding.setService(categorie.getTitle());
        mBinding.setEvent(delegate);

        // A null or empty image name skips the network load entirely.
        if (categorie.getImage() != null && !categorie.getImage().isEmpty()) {
            // Signalled before the request is made; both request callbacks below end with
            // onComplete, whether the load fails or succeeds.
            listener.onStartLoading();
            Glide.with(itemView.getContext())
                    .load("http://root.example/beauty/basic/web/" + categorie.getImage())
                    .error(R.drawable.stub_worktype)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            listener.onComplete();
                            // Returning false leaves Glide to show the error drawable itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            listener.onComplete();
                            // Returning false lets Glide put the loaded drawable into the icon
                            // view.
                            return false;
                        }
                    })
                    .into(mBinding.servicesIcon);
        } else {
            // Set explicitly because a recycled row may still show the icon of an earlier
            // category.
            mBinding.servicesIcon.setImageResource(R.drawable.stub_worktype);
        }
    }
}
