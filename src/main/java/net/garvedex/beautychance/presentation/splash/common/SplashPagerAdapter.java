/*
 * Builds the intro pager's pages from three parallel resources. instantiateItem inflates one page
 * view per position, fills it from the image array and the two string arrays at that index, and
 * adds it to the container. destroyItem removes that same view. The view itself is the page key,
 * which isViewFromObject compares by identity.
 */
package net.garvedex.beautychance.presentation.splash.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.garvedex.beautychance.databinding.ListItemSplashBinding;

/**
 * The intro pages: page i shows image i of the typed array with title i and description i. There
 * are as many pages as titles.
 */
public class SplashPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final TypedArray mImages;
    private final String[] mTitles;
    private final String[] mDescriptions;

    public SplashPagerAdapter(Context context, TypedArray images, String[] titles, String[] descriptions) {
        mContext = context;
        mImages = images;
        mTitles = titles;
        mDescriptions = descriptions;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListItemSplashBinding binding = ListItemSplashBinding.inflate(LayoutInflater.from(mContext), container, false);
        // getResourceId returns 0 when the typed array holds no resource at this index.
        binding.imageSplash.setImageResource(mImages.getResourceId(position, 0));
        binding.titleSplash.setText(mTitles[position]);
        binding.descrSplash.setText(mDescriptions[position]);
        View page = binding.getRoot();
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Only the titles give the count, so the image array and the descriptions need at least as
        // many entries, or the last pages fail to build.
        return mTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
