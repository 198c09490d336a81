/*
 * Carries one boolean visibility flag, set in the constructor and only read afterwards.
 */
package net.garvedex.beautychance.data.event;

public class EventShowActionBar {

    private boolean mIsVisible;

    public EventShowActionBar(boolean isVisible) {
        mIsVisible = isVisible;
    }

    public boolean isVisible() {
        return mIsVisible;
    }
}
