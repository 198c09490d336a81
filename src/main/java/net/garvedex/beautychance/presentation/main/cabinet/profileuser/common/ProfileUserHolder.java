/*
 * Binds one appointment to a recycled list row. It loads the master's avatar from the server by
 * relative path or falls back to a placeholder, formats the date range, and picks a status
 * indicator. It then hands the appointment and event delegate to the row's data binding. The else
 * branches reset views because reused rows would otherwise keep the previous row's content.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.databinding.ListItemAppointmentUserBinding;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.ProfileUserContract;
import net.garvedex.beautychance.utils.DateUtils;

public class ProfileUserHolder extends RecyclerView.ViewHolder {

    /**
     * Generated binding for the row layout; its views userImage, date and indicator are written
     * directly, and its variables through setAppointment and setEvent.
     */
    private ListItemAppointmentUserBinding mListItemAppointmentUserBinding;

    ProfileUserHolder(View itemView) {
        super(itemView);
        // Requires itemView to be inflated from the layout this binding class was generated for,
        // as the adapter does.
        mListItemAppointmentUserBinding = DataBindingUtil.bind(itemView);
    }

    public void setAppointment(AppointmentItem appointment,
                               ProfileUserContract.EventDelegate eventDelegate) {
        // The avatar is a relative path appended to the server base URL; a null master or an empty
        // avatar goes to the placeholder branch instead.
        if (appointment.getMaster() != null && !TextUtils.isEmpty(appointment.getMaster().getAvatar())) {
            Glide.with(itemView.getContext())
                    .load("http://app-server.example/beauty/basic/web/" + appointment.getMaster().getAvatar())
                    .into(mListItemAppointmentUserBinding.userImage);
        } else {
            // Holders are reused, so without this reset a row with no avatar would show the image
            // from the row bound before it. Starting a request with no model replaces any request
            // still pending on this view, so a late result cannot overwrite the placeholder.
            Glide.with(itemView.getContext())
                    .load((String) null)
                    .into(mListItemAppointmentUserBinding.userImage);
            mListItemAppointmentUserBinding.userImage.setImageResource(R.drawable.ic_face_2_placeholder);
        }

        // With both ends present, DateUtils converts the start and end separately and then merges
        // them into one formatted string.
        if (appointment.getDate_start() != null && appointment.getDate_end() != null) {
            String newDate = DateUtils.createNewFormattedDate(
                    DateUtils.convertDate(appointment.getDate_start()),
                    DateUtils.convertEndDate(appointment.getDate_end()));
            mListItemAppointmentUserBinding.date.setText(newDate);
        } else if (appointment.getDate_start() != null) {
            // A start without an end shows an open range: the converted start followed by " -
            // ...".
            mListItemAppointmentUserBinding.date.setText(DateUtils.convertDate(appointment.getDate_start()) + " - ...");
        } else {
            // Clearing the text keeps a recycled row from showing the previous appointment's date.
            mListItemAppointmentUserBinding.date.setText(null);
        }

        // Only approve values -1, 0 and 1 change the indicator icon.
        switch (appointment.getApprove()) {
            case -1:
                mListItemAppointmentUserBinding.indicator.setImageResource(R.drawable.ic_waiting);
                break;
            case 0:
                mListItemAppointmentUserBinding.indicator.setImageResource(R.drawable.ic_block);
                break;
            case 1:
                mListItemAppointmentUserBinding.indicator.setImageResource(R.drawable.ic_confirment);
                break;
        }

        // Set after the manual view updates; the layout's binding expressions can use these two
        // variables.
        mListItemAppointmentUserBinding.setAppointment(appointment);
        mListItemAppointmentUserBinding.setEvent(eventDelegate);
    }
}
