/*
 * Binds a master-side appointment card. It shows client and master avatars, the date range and an
 * approval icon, then passes the appointment, delegate and looked-up master to the data binding.
 * The constructor casts the card's layout params to CoordinatorLayout params, so the card must sit
 * directly in a CoordinatorLayout. setSwipeBehavior uses those params to attach swipe-to-dismiss.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.common;

import android.databinding.DataBindingUtil;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListItemMasterAppointmentBinding;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.AppointmentsContract;
import net.garvedex.beautychance.utils.DateUtils;

public class AppointmentViewHolder extends RecyclerView.ViewHolder {

    private ListItemMasterAppointmentBinding mListItemMasterAppointmentBinding;
    CoordinatorLayout.LayoutParams coordinatorParams;

    public AppointmentViewHolder(View itemView) {
        super(itemView);
        mListItemMasterAppointmentBinding = DataBindingUtil.bind(itemView);
        // Throws ClassCastException when cardView's parent is not a CoordinatorLayout.
        coordinatorParams = (CoordinatorLayout.LayoutParams) mListItemMasterAppointmentBinding.cardView.getLayoutParams();
    }

    public void setAppointment(AppointmentItem appointment, AppointmentsContract.EventDelegate eventDelegate, User master) {

        // The client avatar loads only when a client exists and its avatar path is non-empty. The
        // path is appended to the media base URL.
        if (appointment.getClient() != null &&
                appointment.getClient().getAvatar() != null &&
                !appointment.getClient().getAvatar().isEmpty())
            Glide.with(itemView.getContext())
                    .load("http://media.example/basic/web/" + appointment.getClient().getAvatar())
                    .into(mListItemMasterAppointmentBinding.userImage);
        else {
            // Clearing cancels any pending Glide request on this recycled view, so a late image
            // from an earlier row can't replace the fallback icon.
            Glide.clear(mListItemMasterAppointmentBinding.userImage);
            mListItemMasterAppointmentBinding.userImage.setImageResource(R.drawable.ic_action_name);
        }

        // Same rule as the client image, but it reads the master nested in the appointment, not
        // the master parameter.
        if (appointment.getMaster() != null &&
                appointment.getMaster().getAvatar() != null &&
                !appointment.getMaster().getAvatar().isEmpty())
            Glide.with(itemView.getContext())
                    .load("http://media.example/basic/web/" + appointment.getMaster().getAvatar())
                    .into(mListItemMasterAppointmentBinding.masterImage);
        else {
            Glide.clear(mListItemMasterAppointmentBinding.masterImage);
            mListItemMasterAppointmentBinding.masterImage.setImageResource(R.drawable.ic_action_name);
        }

        // Both dates give a formatted range, and only a start gives start plus " - ...". No start
        // leaves the previous text.
        if (appointment.getDate_start() != null && appointment.getDate_end() != null) {
            String newDate = DateUtils.createNewFormattedDate(DateUtils.convertDate(appointment.getDate_start()),
                    DateUtils.convertEndDate(appointment.getDate_end()));
            mListItemMasterAppointmentBinding.date.setText(newDate);
        } else if (appointment.getDate_start() != null)
            mListItemMasterAppointmentBinding.date.setText(DateUtils.convertDate(appointment.getDate_start()) + " - ...");

        // -1: waiting for approval, 0: declined, 1: confirmed
        switch (appointment.getApprove()) {
            // Values outside -1, 0 and 1 keep the current indicator image.
            case -1:
                mListItemMasterAppointmentBinding.indicator.setImageResource(R.drawable.ic_waiting);
                break;
            case 0:
                mListItemMasterAppointmentBinding.indicator.setImageResource(R.drawable.ic_block);
                break;
            case 1:
                mListItemMasterAppointmentBinding.indicator.setImageResource(R.drawable.ic_confirment);
                break;
        }

        mListItemMasterAppointmentBinding.setAppointment(appointment);
        mListItemMasterAppointmentBinding.setEvent(eventDelegate);
        // This may be null when the adapter's map had no entry for the appointment's master id.
        mListItemMasterAppointmentBinding.setMaster(master);
    }

    /**
     * Attaches a SwipeDismissBehavior that allows swipes in any direction to the card. The
     * CoordinatorLayout parent applies it through the card's layout params, so this needs the same
     * parent as the constructor.
     */
    public void setSwipeBehavior() {
        SwipeDismissBehavior<CardView> swipe = new SwipeDismissBehavior<CardView>();
        swipe.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY);
        swipe.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override
            public void onDismiss(View view) {

            }

            @Override
            public void onDragStateChanged(int state) {

            }
        });
        CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) mListItemMasterAppointmentBinding.cardView.getLayoutParams();
        coordinatorParams.setBehavior(swipe);
    }
}
