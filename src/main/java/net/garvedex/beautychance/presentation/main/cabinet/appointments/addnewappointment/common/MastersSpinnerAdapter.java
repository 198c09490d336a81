/*
 * Feeds a spinner with User entries, drawing each closed row and each drop-down entry from the
 * same layout with an avatar and a name. Rows come from a private copy, mList, which the
 * constructor and updateData fill; getItem, getCount and getPosition read only that copy.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;

public class MastersSpinnerAdapter extends ArrayAdapter<User> implements SpinnerAdapter {

    /**
     * Holds the rows actually shown; it starts empty, so a null list in the constructor gives an
     * empty spinner.
     */
    private ArrayList<User> mList = new ArrayList<>();

    public MastersSpinnerAdapter(@NonNull Context context, ArrayList<User> list) {
        // Resource id 0 is passed because both view methods inflate their own row layout instead.
        super(context, 0, list);
        if (list != null)
            mList.addAll(list);
    }

    /**
     * Replaces every row and tells the spinner to redraw; the list must not be null, since addAll
     * of null throws NullPointerException.
     */
    public void updateData(ArrayList<User> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public User getItem(int position) {
        return mList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View listItem = LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_masters_spinner, parent, false);

        bindView(listItem, position);
        return listItem;
    }

    private void bindView(View v, int position) {
        User current = getItem(position);

        ImageView image = v.findViewById(R.id.masterImage);
        TextView name = v.findViewById(R.id.masterName);

        // A missing or empty avatar name shows the bundled placeholder icon instead of loading an
        // image over the network.
        if (current != null && current.getAvatar() != null && !current.getAvatar().isEmpty()) {
            Glide.with(getContext())
                    .load("http://media.example/beauty/basic/web/" + current.getAvatar())
                    .into(image);
        } else {
            image.setImageResource(R.drawable.ic_action_name);
        }
        // A null item shows an empty name rather than failing.
        name.setText(current != null ? current.getName() : "");
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItem = LayoutInflater.from(getContext())
                .inflate(R.layout.list_item_masters_spinner, parent, false);

        bindView(listItem, position);
        return listItem;
    }

    @Override
    public int getCount() {
        int size = 0;
        try {
            size = mList.size();
        } catch (NullPointerException ignore) {
        }
        return size;
    }

    /**
     * Returns the index of the first user with the given id, or -1 when none matches; with ids 4
     * and 7, asking for 7 returns 1.
     */
    public int getPosition(long item_id) {
        for (User u : mList) {
            if (u.getId() == item_id)
                return mList.indexOf(u);
        }
        return -1;
    }
}
