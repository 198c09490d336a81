package net.garvedex.beautychance.presentation.events;

import net.garvedex.beautychance.data.db.profile.User;

/**
 * Posted after a master has been removed from a studio.
 */
public class MasterRemovedEvent {
    private final User user;

    public MasterRemovedEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
