/*
 * Binds one row of a user's appointment list. It loads the master's avatar or a placeholder,
 * writes the date range, and picks an approval icon. Then it hands the appointment and event
 * delegate to the generated data binding. The binding is attached once in the constructor and
 * reused each time the row is rebound.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.databinding.ListItemAppointmentUserBinding;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentMasterMineContract;
import net.garvedex.beautychance.utils.DateUtils;

public class AppointmentUserViewHolder extends RecyclerView.ViewHolder {

    ListItemAppointmentUserBinding mListItemUserAppointmentBinding;

    public AppointmentUserViewHolder(View itemView) {
        super(itemView);
        // Binds to the already inflated row, so the views below are the row's own children.
        mListItemUserAppointmentBinding = DataBindingUtil.bind(itemView);
    }

    public void setAppointment(AppointmentItem appointment, AppointmentMasterMineContract.EventDelegate eventDelegate) {


        // Glide loads the avatar when a path exists. Otherwise the placeholder is loaded through
        // Glide as well, so a recycled row never keeps the previous row's image.
        if (appointment.getMaster() != null && !TextUtils.isEmpty(appointment.getMaster().getAvatar()))
            Glide.with(itemView.getContext())
                    .load("http://media.example/basic/web/" + appointment.getMaster().getAvatar())
                    .into(mListItemUserAppointmentBinding.userImage);
        else
            Glide.with(itemView.getContext())
                    .load(R.drawable.ic_face_2_placeholder)
                    .into(mListItemUserAppointmentBinding.userImage);

        // With both dates the text is the start and end formatted by DateUtils. With only a start
        // it becomes start plus " - ...". With no start the date view is not written.
        if (appointment.getDate_start() != null && appointment.getDate_end() != null) {
            String newDate = DateUtils.createNewFormattedDate(DateUtils.convertDate(appointment.getDate_start()),
                    DateUtils.convertEndDate(appointment.getDate_end()));
            mListItemUserAppointmentBinding.date.setText(newDate);
        } else if (appointment.getDate_start() != null)
            mListItemUserAppointmentBinding.date.setText(DateUtils.convertDate(appointment.getDate_start()) + " - ...");

        // -1: waiting for approval, 0: declined, 1: confirmed
        switch (appointment.getApprove()) {
            // An approve value other than -1, 0 or 1 matches no case and leaves the indicator with
            // whatever image it had.
            case -1:
                mListItemUserAppointmentBinding.indicator.setImageResource(R.drawable.ic_waiting);
                break;
            case 0:
                mListItemUserAppointmentBinding.indicator.setImageResource(R.drawable.ic_block);
                break;
            case 1:
                mListItemUserAppointmentBinding.indicator.setImageResource(R.drawable.ic_confirment);
                break;
        }

        // Runs after the manual view updates and hands the item and delegate to the binding for
        // the layout's own expressions.
        mListItemUserAppointmentBinding.setAppointment(appointment);
        mListItemUserAppointmentBinding.setEvent(eventDelegate);
    }
}
