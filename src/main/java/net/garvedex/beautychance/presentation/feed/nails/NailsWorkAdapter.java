/*
 * Binds the presenter's work list to RecyclerView rows. A null entry becomes a pagination loader
 * row, and every other entry becomes a work row with images, tags and distance. The adapter only
 * reads the shared list, and the fragment sends the notify calls after the presenter changes it.
 * setLastPage records that no more data exists and rebinds the final row. Row taps go to the event
 * delegate and tag taps to the tag listener.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import android.databinding.DataBindingUtil;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListNailWorksItemBinding;
import net.garvedex.beautychance.presentation.common.PaginationLoadingViewHolder;

public class NailsWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private User mMe;
    private List<NailWork> mNailWorks;
    private NailsContract.EventDelegate mEventDelegate;
    private TagGroup.OnTagClickListener mOnTagClickListener;
    private boolean mLastPage;

    public NailsWorkAdapter(List<NailWork> nailWorks, NailsContract.EventDelegate eventDelegate, TagGroup.OnTagClickListener onTagClickListener, User me) {
        mMe = me;
        mOnTagClickListener = onTagClickListener;
        mNailWorks = nailWorks;
        mEventDelegate = eventDelegate;
        mLastPage = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the loader row and type 1 a work row, matching getItemViewType, and any other
        // type would return null.
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case 0: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pagination_progress_bar, parent, false);
                holder = new PaginationLoadingViewHolder(v);
                break;
            }
            case 1: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_nail_works_item, parent, false);
                holder = new NailsWorkHolder(v);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NailWork feed = mNailWorks.get(position);
        if (feed == null) {
            // The loader row gets its state only once more than 8 entries exist. One full page of
            // 8 works plus the loader gives 9 and passes, while a first page of 5 gives 6 and
            // leaves the row unset.
            if (mNailWorks.size() > 8) {
                ((PaginationLoadingViewHolder) holder).setLoading(mLastPage);
            }
        } else {
            ((NailsWorkHolder) holder).setNailWork(mNailWorks.get(position), mEventDelegate, mOnTagClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mNailWorks.size();
    }

    /**
     * The last position holds the loader entry, so only that row is rebound.
     */
    public void setLastPage(boolean flag) {
        this.mLastPage = flag;
        notifyItemChanged(mNailWorks.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are the pagination loader
        return mNailWorks.get(position) == null ? 0 : 1;
    }

    class NailsWorkHolder extends RecyclerView.ViewHolder {

        ListNailWorksItemBinding mBinding;

        public NailsWorkHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        public void setNailWork(NailWork nailWork, NailsContract.EventDelegate mEventDelegate, TagGroup.OnTagClickListener mOnTagClickListener) {
            mBinding.setNailWork(nailWork);
            mBinding.setEvent(mEventDelegate);
            mBinding.setMe(mMe);
            mBinding.tags.setOnTagClickListener(mOnTagClickListener);
            // A missing work image loads null, which clears any image left in a recycled row.
            if (!TextUtils.isEmpty(nailWork.getPortfolioItem().getAvatar())) {
                Glide.with(itemView.getContext()).load("http://media.example/beauty/basic/web/" + nailWork.getPortfolioItem().getAvatar()).into(mBinding.nailsWorkImage);
            } else {
                Glide.with(itemView.getContext()).load((String) null).into(mBinding.nailsWorkImage);
            }
            // A master with no avatar path gets a bundled icon instead.
            if (nailWork.getMaster().getAvatar() == null || nailWork.getMaster().getAvatar().isEmpty()) {
                mBinding.nailMasterImage.setImageResource(R.drawable.ic_action_name);
            } else {
                Glide.with(itemView.getContext()).load("http://media.example/beauty/basic/web/" + nailWork.getMaster().getAvatar()).into(mBinding.nailMasterImage);
            }

            // The tags string is split on single spaces and each part gets a "#" prefix, so "gel
            // red" becomes "#gel" and "#red".
            ArrayList<String> strings = new ArrayList<>();
            for (String str: nailWork.getPortfolioItem().getTags().split(" ")) {
                strings.add("#" + str);
            }
            mBinding.tags.setTags(strings);
            // Distance is shown only when both master coordinates are nonzero. Otherwise the text
            // is cleared.
            if (nailWork.getMaster().getLat()!=0.0 && nailWork.getMaster().getLng()!=0.0) {
                Location feedLocation = new Location("point1");
                feedLocation.setLatitude(nailWork.getMaster().getLat());
                feedLocation.setLongitude(nailWork.getMaster().getLng());

                Location currentUserLocation = new Location("point2");
                currentUserLocation.setLatitude(mMe.getLat());
                currentUserLocation.setLongitude(mMe.getLng());

                // distanceTo returns metres, and dividing by 1000 gives kilometres. Going through
                // String.valueOf keeps the float's short decimal form, which setScale then rounds
                // half up to one place, so 3.25 is shown as "3.3".
                float distance = currentUserLocation.distanceTo(feedLocation)/1000;

                BigDecimal di = new BigDecimal(String.valueOf(distance));
                di = di.setScale(1, BigDecimal.ROUND_HALF_UP);

                String dist = di+" " +mBinding.distance.getContext().getString(R.string.km);

                mBinding.distance.setText(String.valueOf(dist));
            } else {
                mBinding.distance.setText("");
            }
        }
    }
}
