/*
 * Callbacks an adapter implements to react when the row at a position is dismissed or moved to
 * another position.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.common;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
