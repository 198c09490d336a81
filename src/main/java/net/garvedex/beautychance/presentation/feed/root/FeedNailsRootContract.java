/*
 * Empty interfaces that name the view and event-delegate roles of the feed-and-nails root screen.
 */
package net.garvedex.beautychance.presentation.feed.root;

public interface FeedNailsRootContract {
    interface View {

    }

    interface EventDelegate {

    }
}
