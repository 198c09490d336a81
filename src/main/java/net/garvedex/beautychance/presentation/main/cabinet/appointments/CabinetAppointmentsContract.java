/*
 * Empty View and EventDelegate types that link the cabinet appointments fragment to its presenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

public interface CabinetAppointmentsContract {
    interface View {

    }

    interface EventDelegate {

    }
}
