/*
 * Declares what MainPresenter calls on its view, which MainActivity implements: showing an
 * appointment with its client filled in, and opening the feed for a user.
 */
package net.garvedex.beautychance.presentation.main;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;

public interface MainContract {
    interface View {
        void showAppointmentCreateDialog(AppointmentItem item);

        void launchFeed(User user);
    }

    interface EventDelegate{

    }
}
