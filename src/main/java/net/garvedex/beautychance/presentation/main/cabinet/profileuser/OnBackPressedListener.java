/*
 * Declares a single callback that passes a back-press event to a listener.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

public interface OnBackPressedListener {

    void onBackPressed();
}
