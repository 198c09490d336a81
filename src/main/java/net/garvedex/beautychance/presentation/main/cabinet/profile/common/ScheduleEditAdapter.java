/*
 * Shows an editable start and end time for each chosen weekday in a RecyclerView list.
 * realPositions maps each row to a day index, while startDates and endDates hold one time string
 * per day in daysOfWeek, with an empty string for a day that has no time. addItem and removeItem
 * add or drop a day's row, and the setters rebuild the row map from the non-empty start times.
 * Each row opens a 24-hour time picker, rounds the choice to a half hour, shows it and reports it
 * to the TimeChangeListener with the day index.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile.common;

import android.app.TimePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemProfileScheduleEditBinding;
import net.garvedex.beautychance.presentation.main.cabinet.profile.TimeChangeListener;

public class ScheduleEditAdapter extends RecyclerView.Adapter<ScheduleEditAdapter.ScheduleEditHolder> {

    private List<String> daysOfWeek;
    private Context context;
    private SimpleDateFormat timeFormat;
    private TimeChangeListener listener;

    /**
     * When set to anything but "custom", every row shows this text as its title instead of the day
     * name.
     */
    private String mType;
    private List<String> startDates;
    private List<String> endDates;
    /**
     * Day indices into daysOfWeek in display order: row n shows day realPositions.get(n), and its
     * size is the row count.
     */
    private List<Integer> realPositions;

    private boolean isEditMode;

    public ScheduleEditAdapter(Context context, List<String> daysOfWeek, TimeChangeListener listener) {

        this.daysOfWeek = daysOfWeek;
        this.context = context;
        this.listener = listener;

        // One empty entry per day, so both lists can be set by day index from the start.
        startDates = new ArrayList<>();
        endDates = new ArrayList<>();
        for (String s : daysOfWeek) {
            startDates.add("");
            endDates.add("");
        }

        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        realPositions = new ArrayList<>();
        isEditMode = false;
    }

    @Override
    public ScheduleEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_profile_schedule_edit, parent, false);
        return new ScheduleEditHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ScheduleEditHolder holder, int position) {

        // With realPositions [1, 4], row 1 shows day 4.
        int realPosition = realPositions.get(position);
        if (mType != null && !mType.equals("custom")) holder.setData(mType, realPosition);
        else holder.setData(daysOfWeek.get(realPosition), realPosition);
    }

    @Override
    public int getItemCount() {
        return realPositions.size();
    }

    /**
     * Takes a day index, not a row position; an index at or past the list size is ignored.
     */
    public void removeItem(int position) {
        if (position < startDates.size()) {
            startDates.set(position, "");
            endDates.set(position, "");
            realPositions.remove(new Integer(position)); // remove by value, not by index
            notifyDataSetChanged();
        }
    }

    /**
     * A day already shown is not added twice. Both branches return the row count minus one.
     */
    public int addItem(int position) {
        if (realPositions.contains(position)) {
            return realPositions.size() - 1;
        } else {
            realPositions.add(position);
            notifyDataSetChanged();
            return realPositions.size() - 1;
        }
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public List<String> getStartDates() {
        return startDates;
    }

    public List<String> getEndDates() {
        return endDates;
    }

    public List<Integer> getRealPositions() {
        return realPositions;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds rows from every day with a non-empty start, e.g. ["09:00", "", "10:00"] gives rows
     * [0, 2]; no notify is sent.
     */
    public void setStartDates(List<String> startDates) {
        this.startDates = startDates;

        realPositions = new ArrayList<>();
        for (int i = 0; i < startDates.size(); i++) {
            if (!TextUtils.isEmpty(startDates.get(i))) {
                realPositions.add(i);
            }
        }
    }

    public void setEndDates(List<String> endDates) {
        this.endDates = endDates;

        // Rows are rebuilt from the current start list, so the end list does not change which rows
        // show.
        realPositions = new ArrayList<>();

        for (int i = 0; i < startDates.size(); i++) {
            if (!TextUtils.isEmpty(startDates.get(i))) {
                realPositions.add(i);
            }
        }
    }

    class ScheduleEditHolder extends RecyclerView.ViewHolder {

        ListItemProfileScheduleEditBinding binding;
        private TimeChangeListener listener;

        public ScheduleEditHolder(View itemView, TimeChangeListener listener) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;

            // The picker opens at 00:00 in 24-hour mode; the listener gets true, the rounded time
            // and the day index bound in setData.
            binding.etScheduleStartTime.setOnClickListener(view -> {
                new TimePickerDialog(context, R.style.DialogTheme, (timePicker, hourOfDay, minute) -> {
                    String timeResult = makeTime(hourOfDay, minute);
                    binding.etScheduleStartTime.setText(timeResult);
                    binding.executePendingBindings();
                    listener.onChanged(true, timeResult, binding.getPosition());

                }, 0, 0, true)
                        .show();
            });
            // Same flow as the start field, with false as the first argument.
            binding.etScheduleEndTime.setOnClickListener(view -> {
                new TimePickerDialog(context, R.style.DialogTheme, (timePicker, hourOfDay, minute) -> {
                    String timeResult = makeTime(hourOfDay, minute);
                    binding.etScheduleEndTime.setText(timeResult);
                    binding.executePendingBindings();
                    listener.onChanged(false, timeResult, binding.getPosition());
                }, 0, 0, true)
                        .show();
            });
        }

        // Rounds the minutes to the nearest half hour and formats as HH:mm
        private String makeTime(int h, int m) {
            String res = "";
            int hour = h;
            int min = 0;

            // Minutes 0-14 become :00, 15-44 become :30 and 45-59 move to the next hour, e.g. 9:50
            // gives "10:00" and 7:20 gives "07:30".
            if (m < 15) min = 0;
            else if (m < 45) min = 30;
            else {
                min = 0;
                hour++;
            }

            // Pads to two digits so the result reads as HH:mm.
            if (hour < 10) res += "0";
            res += hour + ":";
            if (min < 10) res += "0";
            res += min;

            return res;

        }

        public void setData(String dayOfWeek, int position) {
            binding.dayTitle.setText(dayOfWeek);
            // The day index set here is the position the picker callbacks later report.
            binding.setPosition(position);
            binding.setEndDates(endDates);
            binding.setStartDates(startDates);

            // Outside edit mode the fields are disabled, so taps open no picker.
            if (isEditMode) {
                binding.etScheduleStartTime.setEnabled(true);
                binding.etScheduleEndTime.setEnabled(true);

                binding.etScheduleStartTime.setBackgroundResource(R.drawable.profile_phone_editable_shape);
                binding.etScheduleEndTime.setBackgroundResource(R.drawable.profile_phone_editable_shape);
            } else {
                binding.etScheduleStartTime.setEnabled(false);
                binding.etScheduleEndTime.setEnabled(false);

                binding.etScheduleStartTime.setBackgroundResource(android.R.color.transparent);
                binding.etScheduleEndTime.setBackgroundResource(android.R.color.transparent);
            }

        }
    }
}
