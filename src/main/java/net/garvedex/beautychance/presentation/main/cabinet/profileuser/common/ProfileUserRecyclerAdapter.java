/*
 * Supplies appointment rows to a RecyclerView. Each row is inflated from
 * list_item_appointment_user and wrapped in a ProfileUserHolder. The holder is then filled with
 * the item at its position and the single event delegate shared by all rows.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserContract;

public class ProfileUserRecyclerAdapter extends RecyclerView.Adapter<ProfileUserHolder> {

    private ProfileUserContract.EventDelegate mEventDelegate;
    /**
     * Stored by reference, not copied, so the caller's later changes are read, but the adapter
     * must be notified before the list redraws them.
     */
    private List<AppointmentItem> appointments;

    public ProfileUserRecyclerAdapter(List<AppointmentItem> appointments, ProfileUserContract.EventDelegate eventDelegate) {
        this.appointments = appointments;
        mEventDelegate = eventDelegate;
    }

    @Override
    public ProfileUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_appointment_user, parent, false);
        return new ProfileUserHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfileUserHolder viewHolder, int position) {
        AppointmentItem appointmentItem = appointments.get(position);
        configureAppointment(viewHolder, appointmentItem);
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    private void configureAppointment(ProfileUserHolder holder, AppointmentItem appointmentItem) {
        holder.setAppointment(appointmentItem, mEventDelegate);
    }

}
