/*
 * Lists the weekdays as checkable rows and keeps checkedPositions, the row indices now checked, in
 * step with the user's taps. Each check change updates that list and is passed on to the
 * ProfileContract.EventDelegate. setCheckedPositions loads a starting set, and deselectAll empties
 * it and rebinds every row.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile.common;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemScheduleMenuSetupBinding;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileContract;

public class ScheduleMenuAdapter extends RecyclerView.Adapter<ScheduleMenuAdapter.ScheduleMenuHolder> {

    /**
     * Set by deselectAll. Rows take their check state from checkedPositions, which deselectAll empties.
     */
    private boolean isDeselect;
    private List<String> daysOfWeek;
    private Context context;
    /**
     * Row indices that are checked; each appears at most once, since the listener adds only absent
     * ones.
     */
    private List<Integer> checkedPositions;
    private ProfileContract.EventDelegate eventDelegate;

    public ScheduleMenuAdapter(Context context, List<String> daysOfWeek, ProfileContract.EventDelegate eventDelegate) {
        this.isDeselect = false;
        this.checkedPositions = new ArrayList<>();
        this.context = context;
        this.daysOfWeek = daysOfWeek;
        this.eventDelegate = eventDelegate;
    }

    @Override
    public ScheduleMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_schedule_menu_setup, parent, false);
        return new ScheduleMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(ScheduleMenuHolder holder, int position) {
        holder.setData(daysOfWeek.get(position));
    }

    @Override
    public int getItemCount() {
        return daysOfWeek.size();
    }

    /**
     * Stores a copy, so later changes to the caller's list leave it alone, and null becomes an
     * empty list. It does not notify, so rows already bound keep their shown state until rebound.
     */
    public void setCheckedPositions(List<Integer> checkedPositions) {
        this.checkedPositions = checkedPositions == null ? new ArrayList<>() : new ArrayList<>(checkedPositions);
    }

    /**
     * Emptying the list before the notify makes every rebound row come up unchecked.
     */
    public void deselectAll() {
        isDeselect = true;
        checkedPositions.clear();
        notifyDataSetChanged();
    }

    class ScheduleMenuHolder extends RecyclerView.ViewHolder {
        ListItemScheduleMenuSetupBinding binding;

        public ScheduleMenuHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        public void setData(String name) {
            binding.scheduleMenuItem.setText(name);

            // Reinstalled on each bind so a recycled row reports its current position. It is set
            // before the check state is applied, so an uncheck that the view reports reaches the delegate.
            binding.scheduleMenuItem.setOnCheckChangeLisnter((buttonView, isChecked) -> {
                int position = getAdapterPosition();
                // Removal is by value, e.g. unchecking row 3 removes the entry 3, not the element
                // at index 3.
                if (isChecked && !checkedPositions.contains(position)) checkedPositions.add(position);
                if (!isChecked) checkedPositions.remove(Integer.valueOf(position));
                eventDelegate.onScheduleItemSelect(position, isChecked);
            });

            // Applies the stored state; a row missing from checkedPositions is set unchecked.
            binding.scheduleMenuItem.setChecked(checkedPositions.contains(getAdapterPosition()));
        }
    }
}
