/*
 * Loads nail works page by page through UserInteractor and keeps them in allWorks, the same list
 * the adapter shows. A request at offset 0 resets that list to a single null entry, the pagination
 * loader row, and later results are inserted just before it. Each new request disposes the
 * previous observer, so only the latest result reaches the view, and onStop disposes that one.
 * Image and master taps are first sent to the analytics tracker, and tag taps and deletions are
 * passed back to the view.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class NailsPresenter extends BasePresenter<NailsContract.View, Navigator> implements NailsContract.EventDelegate, TagGroup.OnTagClickListener, TagGroup.OnTagChangeListener {

    private static final String LOG_TAG = NailsPresenter.class.getSimpleName();

    private UserInteractor mUserInteractor;
    private Tracker mTracker;
    /**
     * Shared with the adapter by reference, so every change here must be followed by a notify call
     * on the view.
     */
    private List<NailWork> allWorks;

    private DisposableSingleObserver<List<NailWork>> nailWorksObserver;

    @Inject
    public NailsPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
        allWorks = new ArrayList<>();
    }

    @Override
    public void onStart() {
    }

    public void downloadNailWorks(int limit, int offset, String tags, boolean refresh) {
        // The full progress bar appears only for a first page that is not a refresh, since a
        // refresh already shows its own spinner.
        if (!refresh && offset == 0) {
            getView().showLoading(true);
        }
        if (offset == 0) {
            allWorks.clear();
            // trailing null item is the pagination loader
            allWorks.add(null);
            getView().notifyWorksCleared();
        }
        // Each call disposes the previous request and replaces this field, so onStop only needs
        // to dispose the most recent one.
        if (nailWorksObserver != null && !nailWorksObserver.isDisposed()) {
            nailWorksObserver.dispose();
        }
        nailWorksObserver = new DisposableSingleObserver<List<NailWork>>() {
            @Override
            public void onSuccess(List<NailWork> nailWorks) {
                getView().showLoading(false);
                // A size of 1 means only the loader entry is present, so an empty first response
                // shows the empty view. An empty later page takes the else branch with 0 inserted,
                // which marks the last page. For a list of 8 works plus the loader, 8 new works
                // are inserted at index 8, giving 17 entries, and the view receives 16 and 8.
                if (allWorks.size() == 1 && nailWorks.isEmpty()) {
                    getView().showEmptyWorks(true);
                } else {
                    allWorks.addAll(allWorks.size() - 1, nailWorks);
                    getView().onNailWorksLoaded(allWorks.size() - 1, nailWorks.size());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showLoading(false);
                getView().onNailsDownloadError();
            }
        };
        // The query runs on the computation scheduler and its callbacks run on the main thread,
        // where the view and allWorks are touched.
        mUserInteractor.getNailWorks(limit, offset, tags)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nailWorksObserver);
    }

    @Override
    public void onStop() {
        if (nailWorksObserver != null && !nailWorksObserver.isDisposed()) {
            nailWorksObserver.dispose();
        }
    }

    @Override
    public void onImageClick(NailWork nailWork) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_works))
                .setAction(getView().getResString(R.string.analytics_action_works_zoom))
                .setValue(1L)
                .build());
        getView().onImageClick(nailWork);
    }

    @Override
    public void onMasterClick(User master, User me) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_works))
                .setAction(getView().getResString(R.string.analytics_action_master_click))
                .setValue(1L)
                .build());
        // Taps on the current user's own master entry are tracked but open no cabinet.
        if (me.getId() != master.getId()) {
            getRouter().launchCabinetFragment(master, false, false);
        }
    }

    @Override
    public void onTagClick(String s) {
        getView().updateTags(s);
    }

    @Override
    public void onAppend(TagGroup tagGroup, String s) {

    }

    @Override
    public void onDelete(TagGroup tagGroup, String s) {
        getView().removeTag(s);
    }

    public List<NailWork> getAllWorks() {
        return allWorks;
    }
}
