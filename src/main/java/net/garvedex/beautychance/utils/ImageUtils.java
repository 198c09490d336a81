/*
 * Loads images into ImageViews with Glide. The drawer image is fetched from a fixed server path
 * with a grey color filter, or replaced by a placeholder when no name is given. The other two
 * methods load a Uri and differ only in fitCenter versus centerCrop scaling; both can bypass
 * cached results.
 */
package net.garvedex.beautychance.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import net.garvedex.beautychance.R;

/**
 *
 * This class has main methods for work with images in application
 *
 */
public class ImageUtils {

    public void loadLeftDrawerImage(Context activity, String image, ImageView imageView, boolean isProvider){
        // A null or empty image name skips the request entirely and shows the primary color
        // background with a drawable instead.
        if(image != null && !image.isEmpty()) {
            Glide.with(activity)
                    .load("http://app.example/beauty/basic/web/" + image)
                    .dontAnimate()
                    .bitmapTransform(new ColorFilterTransformation(activity, Color.parseColor("#99939393")))
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            imageView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            imageView.setImageResource(R.drawable.ic_action_name);
        }
    }

    public void loadPortfolioImage(Context activity, Uri image, ImageView imageView, boolean skipCache){
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(image)
                .fitCenter();
        // A random signature gives this request a cache key unlikely to match any earlier one.
        // Glide therefore loads the Uri again, even if new content now sits at the same address.
        if(skipCache){
            request.signature(new StringSignature(String.valueOf(Math.random()*10000000)));
        }
        request.into(imageView);
        Log.d("addPorfolioDialog", "skipCache: " + skipCache);
    }


    public void loadImage(Context activity, Uri image, ImageView imageView, boolean skipCache){
        DrawableRequestBuilder<Uri> request = Glide.with(activity)
                .load(image)
                .centerCrop();
        if(skipCache){
            request.signature(new StringSignature(String.valueOf(Math.random()*10000000)));
        }
        request.into(imageView);
        Log.d("addPorfolioDialog", "skipCache: " + skipCache);
    }

}
