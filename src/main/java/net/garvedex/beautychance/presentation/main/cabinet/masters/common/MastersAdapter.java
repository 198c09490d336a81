/*
 * Shows a paged list of masters in which a null entry stands for the loading row, so view type,
 * holder class and bind logic all branch on whether the item is null. Real entries get a
 * MastersViewHolder wired to the presenter, plus a distance from the viewer position given through
 * setLat and setLng. Rows can be replaced wholesale, appended or removed, each with a matching
 * notify call.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.common.PaginationLoadingViewHolder;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersPresenter;
import net.garvedex.beautychance.utils.DistanceUtils;

public class MastersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<User> masterList;
    private MastersPresenter mEventDelegate;
    private User me;
    private boolean isMe;
    private boolean studioChanging;
    private boolean chooseMaster;
    /**
     * A value of 0 in mLat means no known position, and configureMaster then skips the distance
     * calculation.
     */
    private double mLat;
    private double mLng;
    private boolean mLastPage;
    private Context context;

    /**
     * The context is passed to every bound holder, which uses it to build the horizontal layout
     * manager for the portfolio strip.
     */
    public MastersAdapter(MastersPresenter eventDelegate, User me, boolean chooseMaster, boolean isMe, boolean studioChanging, Context context) {
        this.masterList = Collections.emptyList();
        mEventDelegate = eventDelegate;
        this.me = me;
        this.chooseMaster = chooseMaster;
        this.isMe = isMe;
        this.studioChanging = studioChanging;
        this.mLastPage = false;
        this.context = context;
    }

    public MastersAdapter(List<User> masterList, MastersPresenter eventDelegate, User me, boolean chooseMaster, boolean isMe, boolean studioChanging) {
        this.masterList = masterList;
        mEventDelegate = eventDelegate;
        this.chooseMaster = chooseMaster;
        this.me = me;
        this.isMe = isMe;
        this.studioChanging = studioChanging;
        this.mLastPage = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;

        // Type 0 is the pagination progress row and type 1 is a master row, matching
        // getItemViewType; any other type leaves holder null.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_pagination_progress_bar, parent, false);
                holder = new PaginationLoadingViewHolder(v);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_masters, parent, false);
                holder = new MastersViewHolder(v, mEventDelegate);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        User user = masterList.get(position);
        // a null item is the pagination progress row
        if (user == null) {
            // The loading state is pushed only once the list holds more than 20 entries, so a
            // short first page leaves the progress row as inflated.
            if (masterList.size() > 20)
                ((PaginationLoadingViewHolder)holder).setLoading(mLastPage);
        } else {
            configureMaster((MastersViewHolder) holder, user, context);
        }
    }

    @Override
    public int getItemCount() {
        return masterList.size();
    }

    private void configureMaster(MastersViewHolder holder, User user, Context context) {
        // Float.MAX_VALUE is the sentinel that MastersViewHolder treats as unknown distance and
        // shows as an empty label.
        float distance = Float.MAX_VALUE;
        if (mLat != 0) {
            distance = DistanceUtils.calculateDistance(mLat, mLng, user.getLat(), user.getLng());
        }
        // The seventh argument is true only when the studio id is neither null nor -1.
        holder.setMaster(user, mEventDelegate, me, isMe, chooseMaster, user.getStudioId() != null && user.getStudioId() != -1, distance, context);
    }

    public void updateItems(List<User> items) {
        this.masterList = items;
        notifyDataSetChanged();
    }

    /**
     * This needs a mutable list from updateItems or the list constructor, because the initial
     * Collections.emptyList() rejects add.
     */
    public void addUser(User user) {
        masterList.add(user);
        notifyItemInserted(masterList.size() - 1);
    }

    public List<User> getMasterList() {
        return masterList;
    }

    /**
     * Finds the position by comparing ids and stops at the first match, then notifies only that
     * item so just that row animates out.
     */
    public void removeUser(User user) {
        int position = -1;
        for (int i = 0; i < masterList.size(); i++) {
            if (masterList.get(i).getId() == user.getId()) {
                position = i;
                break;
            }
        }
        masterList.remove(position);
        notifyItemRemoved(position);
    }


    public void setLat(double lat) {
        mLat = lat;
    }

    public void setLng(double lng) {
        mLng = lng;
    }

    @Override
    public int getItemViewType(int position) {
        return (masterList.get(position) == null) ? 0 : 1;
    }

    /**
     * The progress row is expected to be the last element, so only that position is redrawn.
     */
    public void setLastPage(boolean lastPage) {
        this.mLastPage = lastPage;
        notifyItemChanged(masterList.size() - 1);
    }

    public void removeItems(List<User> selectedItems) {
        for (User item : selectedItems) {
            // The lookup uses indexOf, so matching follows User.equals, and items not in the list
            // are skipped.
            if (masterList.indexOf(item) != -1) {
                removeItem(masterList.indexOf(item));
            }
        }
    }

    private void removeItem(int position) {
        masterList.remove(position);
        notifyItemRemoved(position);
    }
}
