/*
 * RecyclerView adapter that builds an AppointmentViewHolder per row from
 * list_item_master_appointment. On bind it looks up the row's master User by the appointment's
 * master id in the supplied map. It then passes the appointment, the shared event delegate and
 * that user to the holder. The list and map are kept by reference.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract;

public class AppointmentRecyclerAdapter extends RecyclerView.Adapter<AppointmentViewHolder> {

    /**
     * Keyed by master id. A missing id gives a null User, which is passed on to the holder as is.
     */
    private Map<Long, User> mMasters;

    private List<AppointmentItem> mAppointmentList;

    private AppointmentsContract.EventDelegate mEventDelegate;

    public AppointmentRecyclerAdapter(List<AppointmentItem> appointmentItems,
                                      AppointmentsContract.EventDelegate eventDelegate, Map<Long, User> masters) {
        mAppointmentList = appointmentItems;
        mEventDelegate = eventDelegate;
        mMasters = masters;
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_master_appointment, parent, false);
        return new AppointmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        AppointmentItem appointmentItem = mAppointmentList.get(position);
        // The master comes from the map, not from the appointment, so the holder can get null here
        // while the appointment carries its own master.
        configureAppointment(holder, appointmentItem, mMasters.get(appointmentItem.getMaster_id()));
    }

    @Override
    public int getItemCount() {
        return mAppointmentList.size();
    }

    private void configureAppointment(AppointmentViewHolder holder, AppointmentItem appointmentItem, User master) {
        holder.setAppointment(appointmentItem, mEventDelegate, master);
    }
}
