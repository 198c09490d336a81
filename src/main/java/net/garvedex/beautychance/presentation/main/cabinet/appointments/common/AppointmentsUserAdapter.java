/*
 * RecyclerView adapter for a user's appointment list. It inflates list_item_appointment_user rows
 * and binds each item with the shared event delegate. clear and setData change the constructor's
 * list in place, so the caller's list changes too and must be mutable.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract;

public class AppointmentsUserAdapter extends RecyclerView.Adapter<AppointmentUserViewHolder> {

    private List<AppointmentItem> mAppointmentList;

    private AppointmentMasterMineContract.EventDelegate mEventDelegate;

    public AppointmentsUserAdapter(List<AppointmentItem> appointmentItems,
                                   AppointmentMasterMineContract.EventDelegate eventDelegate) {
        mAppointmentList = appointmentItems;
        mEventDelegate = eventDelegate;
    }

    @Override
    public AppointmentUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_appointment_user, parent, false);
        return new AppointmentUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentUserViewHolder holder, int position) {
        // position indexes the shared list directly, so the list must not change without a notify
        // call.
        AppointmentItem appointmentItem = mAppointmentList.get(position);
        configureAppointment(holder, appointmentItem);
    }

    @Override
    public int getItemCount() {
        return mAppointmentList.size();
    }

    private void configureAppointment(AppointmentUserViewHolder holder, AppointmentItem appointmentItem) {
        holder.setAppointment(appointmentItem, mEventDelegate);
    }

    /**
     * Empties the caller's list itself, then redraws with zero rows.
     */
    public void clear() {
        mAppointmentList.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument must not be the adapter's own list, because clear() would empty it before
     * addAll copies from it. A null argument throws after the old rows are already gone.
     */
    public void setData(List<AppointmentItem> appointments) {
        mAppointmentList.clear();
        mAppointmentList.addAll(appointments);
        notifyDataSetChanged();
    }
}
