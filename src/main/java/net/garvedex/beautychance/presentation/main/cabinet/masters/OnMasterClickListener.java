/*
 * Receives taps and long presses on a master, each with the selected User and two boolean flags.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import net.garvedex.beautychance.data.db.profile.User;

public interface OnMasterClickListener {
    void onClick(User selectedMaster, boolean isService, boolean isOwner);
    void onLongClick(User selectedMaster, boolean isService, boolean isOwner);
}
