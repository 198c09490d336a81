/*
 * Contract for the map screen: the view receives the loaded masters, and the event delegate
 * declares no methods.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.User;

public interface MapContract {

    interface EventDelegate {
    }

    interface View {
        void onMastersLoaded(List<User> masters);
    }
}
