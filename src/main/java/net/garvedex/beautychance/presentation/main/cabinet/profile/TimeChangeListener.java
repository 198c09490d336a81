/*
 * Callback for a start or end time set for the day at a position.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

public interface TimeChangeListener {
    void onChanged(boolean isStart, String time, int position);
}
