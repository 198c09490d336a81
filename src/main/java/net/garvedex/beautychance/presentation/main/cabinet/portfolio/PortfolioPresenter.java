/*
 * Presents a user's portfolio list. It loads items through UserInteractor, sends taps to the
 * view's change, zoom or add dialogs, and runs a multi-select delete mode. Long clicks and clicks
 * fill selectedItems and toggle isActionMode. delete then removes those items from the view and
 * sends one delete request per item, and onRemove counts the replies back down to leave the mode.
 * Each user action is also logged as an analytics event through the Tracker, and server results
 * are delivered on the Android main thread.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class PortfolioPresenter extends BasePresenter<PortfolioContract.View, Navigator> implements PortfolioContract.EventDelegate, OnPortfolioClickListener {

    private static final String LOG_TAG = PortfolioPresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    private DisposableObserver<List<PortfolioItem>> downloadPorfolio;
    /**
     * Items picked in action mode. delete sends one request per entry and each reply removes one
     * entry, so during a delete its size is the number of replies still awaited.
     */
    private List<PortfolioItem> selectedItems = new ArrayList<>();
    /**
     * True while multi-select is on. It stops onItemClick from opening the change dialog and turns
     * clicks into selection toggles.
     */
    public boolean isActionMode = false;
    private DisposableCompletableObserver deletePortfolio;
    private Tracker mTracker;

    @Inject
    public PortfolioPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (deletePortfolio != null && !deletePortfolio.isDisposed()) {
            deletePortfolio.dispose();
        }
        // Disposing the load keeps its callbacks from reaching the view after the screen stops.
        if (downloadPorfolio != null && !downloadPorfolio.isDisposed()) {
            downloadPorfolio.dispose();
        }
    }

    @Override
    public void addPortfolioItem() {
        // Every analytics event here has value 1, with its category and action text read from
        // string resources through the view.
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                        .setAction(getView().getResString(R.string.analytics_action_add_portfolio))
                        .setValue(1)
                        .build());

        getView().startDialog();
    }

    @Override
    public void onItemClick(PortfolioItem portfolioItem, boolean isMe) {
        // Own items open the change dialog only outside action mode, so a tap while selecting
        // never edits an item. Other users' items do nothing here.
        if (!isActionMode && isMe) {

            mTracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                            .setAction(getView().getResString(R.string.analytics_action_change_portfolio))
                            .setValue(1)
                            .build());

            getView().startChangePortfolioDialog(portfolioItem);
        }
    }

    @Override
    public void onImageClick(PortfolioItem item, boolean isMe) {
        // Own items take the change path and so still respect action mode. Anyone else's item is
        // shown zoomed instead.
        if (isMe) {
            onItemClick(item, isMe);
        } else {

            mTracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                            .setAction(getView().getResString(R.string.analytics_action_portfolio_zoom_image))
                            .setValue(1)
                            .build());

            getView().showZoomedImage(item);
        }
    }

    @Override
    public void removePortfolioItems() {
        // Only shows the dialog. Nothing is removed until delete is called.
        getView().showConfirmationDialog();
    }

    public void delete() {
        // Items leave the list at once, before any server reply. Replies are delivered through the
        // main thread, so while this runs on the main thread they cannot shrink selectedItems
        // during the loop.
        getView().removeFromList(selectedItems);
        for (PortfolioItem item : selectedItems) {

            mTracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                            .setAction(getView().getResString(R.string.analytics_action_delete_portfolio))
                            .setValue(1)
                            .build());

            deletePortfolio(item);
        }
    }

    /**
     * Loading stays on until every delete has completed. On error the loading is hidden and the
     * item counts as done, as it has already left the list.
     */
    public void deletePortfolio(final PortfolioItem item) {
        getView().showLoading(true);
        // Completion and error both call onRemove, so each item sent counts down one entry
        // whatever the outcome.
        mUserInteractor.deletePortfolio(item.getId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().notifyDataSetChanged();
                        onRemove();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showErrorRemoveMessage();
                        Log.d(LOG_TAG, e.getMessage(), e);
                        onRemove();
                    }
                });
    }

    private void onRemove() {
        // Drops the first entry rather than the item that replied, because the list here serves
        // only as a counter of pending replies. Example: three selected items give three requests,
        // and after the third reply the list is empty, loading is hidden and action mode ends.
        selectedItems.remove(0);
        if (selectedItems.isEmpty()) {
            getView().showLoading(false);
            getView().notifyDataSetChanged();
            selectedItems.clear();
            isActionMode = false;
            getView().hideDeleteButton();
        }
    }

    public void downloadPortfolios(long user_id) {
        // A new load cancels any load still running, so an older result cannot overwrite a newer
        // one.
        if (downloadPorfolio != null && !downloadPorfolio.isDisposed()) {
            downloadPorfolio.dispose();
        }
        getView().showLoading(true);
        // Each call disposes the previous load and replaces the field, so onStop only needs to
        // dispose the latest load.
        downloadPorfolio = new DisposableObserver<List<PortfolioItem>>() {
            @Override
            public void onNext(List<PortfolioItem> portfolio) {
                getView().showLoading(false);
                // An empty result shows the empty-portfolio state instead of filling the list.
                // onComplete needs no work because each emission is fully handled here.
                if (portfolio.isEmpty()) {
                    getView().showEmptyPortfolio(true);
                } else {
                    getView().initList(portfolio);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showErrorLoadMessage();
                Log.d(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };

        mUserInteractor.getPortfolio(user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadPorfolio);
    }

    @Override
    public void onLongClick(PortfolioItem item, boolean isSelected, boolean isMe) {
        // Only the owner can start selection, and only the first long click does so. It puts the
        // item in the list and shows the delete button; isSelected is not read.
        if (isMe) {
            if (!isActionMode) {
                isActionMode = true;
                selectedItems.add(item);
                getView().showDeleteButton();
            }
        }
    }

    @Override
    public void onClick(PortfolioItem item, boolean isSelected, boolean isMe) {
        if (isActionMode) {
            // isSelected is the item's new state from the view: true adds it, false removes it if
            // present. Removing the last entry leaves action mode and hides the delete button.
            // Example: select A by long click, tap B to add it, then untick A and B; after B the
            // list is empty and the mode ends.
            if (isSelected) {
                selectedItems.add(item);
            } else {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                    if (selectedItems.isEmpty()) {
                        isActionMode = false;
                        getView().hideDeleteButton();
                    }
                }
            }
        } else {
                // Outside action mode a click acts as an image tap.
                onImageClick(item, isMe);
        }
    }
}
