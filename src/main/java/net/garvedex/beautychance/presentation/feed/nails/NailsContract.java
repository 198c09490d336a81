/*
 * Declares the two callback sets between the nail-works feed screen and its presenter. View
 * receives loading, paging, empty, error and tag updates, and EventDelegate receives taps on a
 * work image or on its master.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.User;

public interface NailsContract {
    interface View {

        void showLoading(boolean loading);

        void onNailWorksLoaded(int all, int added);

        void showEmptyWorks(boolean show);

        void onNailsDownloadError();

        void onImageClick(NailWork nailWork);

        void notifyWorksCleared();

        String getResString(int resId);

        void updateTags(String id);

        void removeTag(String tag);
    }

    interface EventDelegate {
        void onImageClick(NailWork nailWork);

        void onMasterClick(User master, User me);
    }
}
