/*
 * Edits start and end times for a chosen subset of weekdays in a RecyclerView. Rows exist only for
 * day indexes added through addItem. realPositions maps each adapter row to an index into
 * daysOfWeek, and that same index keys startDates and endDates. Each row opens a 24-hour time
 * picker, rounds the choice to a half hour, writes it into the row and reports it to the
 * TimeChangeListener with the day index. Callers read the collected times back through
 * getStartDates and getEndDates.
 */
package net.garvedex.beautychance.presentation.login.authorization.common;

import android.app.TimePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemScheduleEditSetupBinding;
import net.garvedex.beautychance.presentation.main.cabinet.profile.TimeChangeListener;

public class ScheduleEditAdapter extends RecyclerView.Adapter<ScheduleEditAdapter.ScheduleEditHolder> {

    private Context context;
    private List<String> daysOfWeek;
    private List<String> startDates;
    private List<String> endDates;
    private SimpleDateFormat timeFormat;
    /**
     * Maps each adapter row to a day index, in the order days were added; duplicates are not
     * rejected.
     */
    private List<Integer> realPositions;
    private TimeChangeListener listener;

    public ScheduleEditAdapter(Context context, List<String> daysOfWeek, TimeChangeListener listener) {
        this.daysOfWeek = daysOfWeek;
        this.context = context;
        startDates = new ArrayList<>();
        endDates = new ArrayList<>();
        // Seeds one empty time per day so that set() by day index in removeItem works for every
        // day, even days never shown.
        for (String s : daysOfWeek) {
            startDates.add("");
            endDates.add("");
        }
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Starts empty, so no rows appear until addItem is called.
        realPositions = new ArrayList<>();

        this.listener = listener;
    }


    @Override
    public ScheduleEditHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_edit_setup, parent, false);
        return new ScheduleEditHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ScheduleEditHolder holder, int position) {
        // Translates the adapter row into a day index; for example, with realPositions [4, 1], row
        // 1 shows daysOfWeek[1].
        int realPosition = realPositions.get(position);
        holder.setData(daysOfWeek.get(realPosition), realPosition);
    }

    @Override
    public int getItemCount() {
        return realPositions.size();
    }


    class ScheduleEditHolder extends RecyclerView.ViewHolder {
        ListItemScheduleEditSetupBinding binding;
        private TimeChangeListener listener;

        public ScheduleEditHolder(View itemView, TimeChangeListener listener) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            this.listener = listener;

            binding.etScheduleStartTime.setOnClickListener(view -> {
                // The picker opens at 00:00 in 24-hour mode, using the adapter's context and
                // DialogTheme.
                TimePickerDialog mTimePicker = new TimePickerDialog(context, R.style.DialogTheme, (timePicker, selectedHour, selectedMinute) -> {
                    String timeResult = makeTime(selectedHour, selectedMinute);
                    binding.etScheduleStartTime.setText(timeResult);
                    binding.executePendingBindings();
                    // binding.getPosition() is the day index stored by setData, not the adapter
                    // row, so the listener gets the same index used for startDates and endDates;
                    // true marks a start time.
                    listener.onChanged(true, timeResult, binding.getPosition());
                }, 0, 0, true);
                mTimePicker.show();
            });
            binding.etScheduleEndTime.setOnClickListener(view -> {
                TimePickerDialog mTimePicker = new TimePickerDialog(context, R.style.DialogTheme, (timePicker, selectedHour, selectedMinute) -> {
                    String timeResult = makeTime(selectedHour, selectedMinute);
                    binding.etScheduleEndTime.setText(timeResult);
                    binding.executePendingBindings();
                    listener.onChanged(false, timeResult, binding.getPosition());

                }, 0, 0, true);
                mTimePicker.show();
            });

        }

        // Rounds the minutes to the nearest half hour and formats as HH:mm
        private String makeTime(int h, int m){
            int s = 0;
            // Trace: 9:20 gives 09:30, 9:50 moves to the next hour and gives 10:00, and 23:50
            // gives 24:00 because the hour is not wrapped.
            if(m < 15){
                s = 0;
            } else if(m < 45){
                s = 30;
            } else {
                h++;
            }
            String res = "";
            if(h < 10){
                res += "0";
            }
            res += h+":";
            // s is only ever 0 or 30, so this pads only the 0 case, producing 00.
            if(s < 10){
                res += "0";
            }
            res += s;
            return res;
        }


        public void setData(String dayOfWeek, int position) {
            binding.dayTitle.setText(dayOfWeek);
            // Binds the full lists together with the day index, rather than this day's single
            // values.
            binding.setEndDates(endDates);
            binding.setStartDates(startDates);
            binding.setPosition(position);


        }
    }

    public void removeItem(int position){
        // Clears the stored times so that a day added again later starts blank.
        startDates.set(position, "");
        endDates.set(position, "");
        // Boxing selects remove(Object), which removes the first row holding this day index rather
        // than the element at that row index.
        realPositions.remove(new Integer(position));
        notifyDataSetChanged();
    }

    public int addItem(int position){
        realPositions.add(position);
        notifyDataSetChanged();
        // Returns the adapter row of the new entry, which is always the last row.
        return realPositions.size()-1;
    }

    public List<String> getStartDates() {
        return startDates;
    }

    public List<String> getEndDates() {
        return endDates;
    }
}
