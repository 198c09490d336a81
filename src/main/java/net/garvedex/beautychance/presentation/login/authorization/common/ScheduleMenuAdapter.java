/*
 * Lists every weekday as a checkable row and forwards each check change, with the row's adapter
 * position, to the profile setup event delegate. A single isDeselect flag shared by all rows lets
 * deselectAll uncheck every row on the next rebind. The adapter itself stores no selection; the
 * delegate keeps track of which days are chosen.
 */
package net.garvedex.beautychance.presentation.login.authorization.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemScheduleMenuSetupBinding;
import net.garvedex.beautychance.presentation.login.authorization.profile.ProfileSetupContract;

public class ScheduleMenuAdapter extends RecyclerView.Adapter<ScheduleMenuAdapter.ScheduleMenuHolder> {


    private List<String> daysOfWeek;
    private ProfileSetupContract.EventDelegate eventDelegate;
    /**
     * Shared by all holders; while true, every row being bound is shown unchecked.
     */
    private boolean isDeselect = false;

    public ScheduleMenuAdapter(List<String> daysOfWeek, ProfileSetupContract.EventDelegate eventDelegate) {
        this.daysOfWeek = daysOfWeek;
        this.eventDelegate = eventDelegate;
    }


    @Override
    public ScheduleMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_menu_setup, parent, false);
        return new ScheduleMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleMenuHolder holder, int position) {
        // Rows map one-to-one onto daysOfWeek, so the position sent to the delegate is also a day
        // index.
        holder.setData(daysOfWeek.get(position));
    }

    @Override
    public int getItemCount() {
        return daysOfWeek.size();
    }


    class ScheduleMenuHolder extends RecyclerView.ViewHolder {
        ListItemScheduleMenuSetupBinding binding;

        public ScheduleMenuHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        public void setData(String name) {
            binding.scheduleMenuItem.setText(name);
            // The listener is attached again on each bind, and getAdapterPosition is read when the
            // change happens, so a recycled holder reports the row it currently shows.
            binding.scheduleMenuItem.setOnCheckChangeLisnter((view, isChecked) -> {
                if (isChecked) {
                    isDeselect = false;
                }
                eventDelegate.onScheduleItemSelect(getAdapterPosition(), isChecked);
            });
            // Only deselectAll sets this flag and a check by the user clears it, so binds uncheck
            // the row only until the user picks a day again.
            if(isDeselect){
                binding.scheduleMenuItem.setChecked(false);
            }
        }
    }

    public void deselectAll(){
        // Set before notifyDataSetChanged so that the rebind of each visible row sees the flag and
        // unchecks it.
        isDeselect = true;
        notifyDataSetChanged();
    }
}
