/*
 * Callback for handing back the work categories a user picked;
 * ProfileSetupPresenter.onWorkTypeSelected has the same signature.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import java.util.ArrayList;

import net.garvedex.beautychance.data.network.models.Categorie;

public interface WorkTypeListener {
    void onWorkTypeSelected(ArrayList<Categorie> selectedWorkTypes);
}
