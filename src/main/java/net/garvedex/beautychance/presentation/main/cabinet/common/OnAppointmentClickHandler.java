/*
 * Callback that receives the AppointmentItem a user tapped.
 */
package net.garvedex.beautychance.presentation.main.cabinet.common;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;

public interface OnAppointmentClickHandler {
    void onItemClick(AppointmentItem appointmentItem);
}
