/*
 * Carries one User that is fixed at construction, with no setter to replace it.
 */
package net.garvedex.beautychance.presentation.events;

import net.garvedex.beautychance.data.db.profile.User;

public class ContactChosenEvent {
    private User user;

    public ContactChosenEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
