/*
 * Carries one AppointmentItem and, unlike the other event types, is mutable, because the setter
 * can replace the item after construction.
 */
package net.garvedex.beautychance.presentation.events;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;

public class AppointmentChangedEvent {

    private AppointmentItem appointmentItem;

    public AppointmentChangedEvent(AppointmentItem appointmentItem) {
        this.appointmentItem = appointmentItem;
    }

    public AppointmentItem getAppointmentItem() {
        return appointmentItem;
    }

    public void setAppointmentItem(AppointmentItem appointmentItem) {
        this.appointmentItem = appointmentItem;
    }
}
