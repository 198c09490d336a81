/*
 * Adapts a list of feeds to a RecyclerView, where a null entry marks a pagination loading row.
 * Null entries get view type 0 with a progress layout, and other entries get type 1 with a
 * FeedViewHolder. Binding hands each holder the feed, the stored viewer coordinates, the presenter
 * and the current user. The list is held by reference, so changes the caller makes show up once it
 * notifies the adapter.
 */
package net.garvedex.beautychance.presentation.feed.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.common.PaginationLoadingViewHolder;
import net.garvedex.beautychance.presentation.feed.FeedContract;

public class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Viewer coordinates passed to every holder for the distance label; FeedViewHolder skips the
     * distance when either value is 0.
     */
    private double lat, lng;
    private List<Feed> mFeeds;
    private FeedContract.EventDelegate mFeedPresenter;
    private User mMe;
    private boolean isLastPage;

    public FeedRecyclerAdapter(List<Feed> feeds, double lat, double lng, FeedContract.EventDelegate feedPresenter, User me) {
        this.mFeeds = feeds;
        this.mFeedPresenter = feedPresenter;
        this.lat = lat;
        this.lng = lng;
        this.mMe = me;
        isLastPage = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 come from getItemViewType, so each case assigns a holder.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_pagination_progress_bar,
                        parent, false);
                holder = new PaginationLoadingViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_feed_item, parent, false);
                holder = new FeedViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Feed feed = mFeeds.get(position);
        if (feed == null) {
            // The loading row is updated only when the list has more than 8 entries; with five
            // feeds and one null, the holder keeps its inflated state.
            if (mFeeds.size() > 8) ((PaginationLoadingViewHolder) holder).setLoading(isLastPage);
        } else {
            configureFeed((FeedViewHolder) holder, feed);
        }
    }

    private void configureFeed(FeedViewHolder holder, Feed feed) {
        holder.setFeed(feed, lat, lng, mFeedPresenter, mMe);
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
        // Rebinds the final position, where the null loading entry sits while paging, so the new
        // flag reaches its holder.
        notifyItemChanged(mFeeds.size() - 1);
    }

    @Override
    public int getItemCount() {
        return mFeeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry maps to type 0, and this must match the cast in onBindViewHolder.
        return mFeeds.get(position) == null ? 0 : 1;
    }

    /**
     * These setters do not notify the adapter, so new coordinates apply only to rows bound
     * afterwards.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
