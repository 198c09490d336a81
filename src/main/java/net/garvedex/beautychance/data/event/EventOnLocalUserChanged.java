package net.garvedex.beautychance.data.event;

import net.garvedex.beautychance.data.db.profile.User;

/**
 * Posted when the signed-in user's data changed, carrying the new user.
 */
public class EventOnLocalUserChanged {

    private User mUser;

    public EventOnLocalUserChanged(User user) {
        mUser = user;
    }

    public User getUser() {
        return mUser;
    }
}
