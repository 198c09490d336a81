/*
 * Callback that receives the chosen location as a string.
 */
package net.garvedex.beautychance.presentation.common.locationdialog;

public interface OnLocationChosenListener {

    void onLocationChosen(String location);
}
