/*
 * Binds each User in the given list to an inflated list_item_schedule_tab row. The holder loads
 * the avatar or a fallback icon, hands the user, delegate and row position to the data binding,
 * and highlights the row whose position equals initPosition. The list is kept by reference and its
 * size drives getItemCount, so whoever changes it must notify the adapter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemScheduleTabBinding;
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.ScheduleStudioContract;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

    /**
     * Stored as passed in; a null list fails at the first getItemCount call.
     */
    private List<User> masters;
    private final ScheduleStudioContract.EventDelegate eventDelegate;
    /**
     * Final, so the highlighted row is fixed for the adapter's lifetime; moving the highlight
     * needs a new adapter.
     */
    private final int initPosition;

    public TabAdapter(List<User> masters, ScheduleStudioContract.EventDelegate eventDelegate, int initPosition) {
        this.masters = masters;
        this.initPosition = initPosition;
        this.eventDelegate = eventDelegate;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_tab, parent, false);
        return new TabHolder(v);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        User user = masters.get(position);
        // Delegate and position are pushed on every bind because holders are recycled and reused
        // for other positions.
        holder.setMaster(user, eventDelegate, position);
    }

    @Override
    public int getItemCount() {
        return masters.size();
    }

    public class TabHolder extends RecyclerView.ViewHolder {

        public ListItemScheduleTabBinding binding;
        /**
         * Both defaults are read from the freshly inflated layout before any bind has changed
         * them, so a recycled row that was highlighted can be put back to its plain look.
         */
        private final int defaultPointerVisibility;
        private final int defaultBorderWidth;

        public TabHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            defaultPointerVisibility = binding.tabPointer.getVisibility();
            defaultBorderWidth = binding.userImage.getBorderWidth();
        }

        public void setMaster(User user, ScheduleStudioContract.EventDelegate eventDelegate, int position) {
            // TextUtils.isEmpty is true for both null and "", so either case takes the fallback
            // branch.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(itemView.getContext())
                        .load("http://media.example/beauty/basic/web/" + user.getAvatar())
                        .into(binding.userImage);
            } else {
                // Cancels any load still pending for this recycled view, so a previous user's
                // avatar cannot land on top of the fallback icon set next.
                Glide.clear(binding.userImage);
                binding.userImage.setImageResource(R.drawable.ic_action_name);
            }
            binding.setMaster(user);
            binding.setEventDelegate(eventDelegate);
            // Gives the bound layout the adapter position alongside the delegate, so it has both
            // values when it reacts.
            binding.setPosition(position);
            // The pointer and the border width of 5 are set here for the position equal to
            // initPosition; other positions get the layout's values back.
            if (position == initPosition) {
                binding.tabPointer.setVisibility(View.VISIBLE);
                binding.userImage.setBorderWidth(5);
            } else {
                binding.tabPointer.setVisibility(defaultPointerVisibility);
                binding.userImage.setBorderWidth(defaultBorderWidth);
            }
        }
    }
}
