/*
 * Pairs the work-type dialog's view operations (refresh the list, mark or unmark a row, close with
 * the chosen categories) with the two user actions the presenter handles: row click and continue.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype;

import java.util.ArrayList;
import java.util.List;

import net.garvedex.beautychance.data.network.models.Categorie;

public interface WorkTypeContract {
    interface View{
        void updateList(List<Categorie> list);
        void dismissDialog(ArrayList<Categorie> list);
        void selectItem(int position);
        void deselectItem(int position);
    }

    interface EventDelegate{
        void onWorkTypeClick(Categorie categorie, boolean isSelected, int position);
        void onContinueClick();
    }
}
