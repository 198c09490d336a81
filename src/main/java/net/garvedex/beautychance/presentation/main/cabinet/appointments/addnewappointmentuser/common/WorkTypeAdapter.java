/*
 * Spinner adapter that shows each Price as a row with its title and a duration. The closed view
 * and the drop-down rows use the same steps: inflate list_item_worktype, set the title, then parse
 * the duration string as milliseconds and format it as hours and minutes. Any parse failure falls
 * back to "30 min". Count, items and rows all read mPrices, which updateData can replace.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Price;

public class WorkTypeAdapter extends ArrayAdapter<Price> implements SpinnerAdapter {

    /**
     * Held by reference, not copied. updateData can swap it, so every override reads this field
     * rather than the list given to the superclass.
     */
    ArrayList<Price> mPrices;

    public WorkTypeAdapter(@NonNull Context context, ArrayList<Price> prices) {
        // The resource id is 0 because getView and getDropDownView inflate their own layout.
        super(context, 0, prices);
        mPrices = prices;
    }

    /**
     * Replaces the reference, then notifies attached views so they ask again for the count and
     * rows from the new list.
     */
    public void updateData(ArrayList<Price> prices) {
        mPrices = prices;
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public Price getItem(int position) {
        return mPrices.get(position);
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row.
        View listItem = LayoutInflater.from(getContext()).inflate(
                R.layout.list_item_worktype, parent, false);
        Price currentPrice = mPrices.get(position);
        TextView name = listItem.findViewById(R.id.work_name);
        name.setText(currentPrice.getTitle());
        TextView time = listItem.findViewById(R.id.work_time);
        Calendar calendar = new GregorianCalendar();
        try {
            // The duration is a decimal millisecond string read as an instant. Hour-of-day and
            // minute are then taken in the default time zone; with a UTC zone, "5400000" shows "1
            // h 30 m". A null or non-numeric string throws, and the catch shows "30 min".
            calendar.setTime(new Date(Long.parseLong(currentPrice.getDuration())));
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            time.setText(String.format("%d h %d m", hours, minutes));
        }catch (Exception e){
            Log.e("myLog", e.getMessage());
            time.setText("30 min");
        }
        return listItem;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = LayoutInflater.from(getContext()).inflate(
                R.layout.list_item_worktype, parent, false);
        Price currentPrice = mPrices.get(position);
        TextView name = listItem.findViewById(R.id.work_name);
        name.setText(currentPrice.getTitle());
        TextView time = listItem.findViewById(R.id.work_time);
        Calendar calendar = new GregorianCalendar();
        try {
            // The same parsing and fallback as getView, so closed and opened spinner rows show the
            // same text.
            calendar.setTime(new Date(Long.parseLong(currentPrice.getDuration())));
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            time.setText(String.format("%d h %d m", hours, minutes));
        } catch (Exception e) {
            Log.e("myLog", e.getMessage());
            time.setText("30 min");
        }
        return listItem;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the spinner then reports 0 rows.
        try {
            return mPrices.size();
        } catch (NullPointerException e) {
            return 0;
        }
    }
}
