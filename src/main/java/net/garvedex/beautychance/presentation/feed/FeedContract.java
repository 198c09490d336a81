/*
 * Pairs the feed screen's view operations with the user actions it reports. View covers refresh,
 * loading, empty and error states, location permission and lookup, and image display, and
 * EventDelegate receives item, button and image taps.
 */
package net.garvedex.beautychance.presentation.feed;

import android.app.Activity;
import android.location.Location;

import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.User;

public interface FeedContract {

    interface View {
        void setRefresh(boolean refresh);
        void onFeedsLoaded(int saved, int insertedOrUpdated);
        void onFeedsDownloadError();
        void showLoading(boolean show);
        void showEmptyFeed(boolean show);
        void showAddNewFeedDialog();
        void checkLocationPermission();
        void startPermissionExplainDialog(String message, int requestCode);
        void onLocationLoaded(Location location);
        void onLocationLoadError();
        void hideFloatActionButton();
        void showLimitExceeded();
        Activity getActivity();
        void showImage(Feed feed);
        void notifyFeedsCleared();
    }

    interface EventDelegate {
        /**
         * Receives both the clicked user and the current user, so any comparison between them is
         * left to the implementer.
         */
        void onItemClick(User user, User currentUser);
        void onFloatActionButtonClick();
        void onImageClick(Feed feed);
    }
}
