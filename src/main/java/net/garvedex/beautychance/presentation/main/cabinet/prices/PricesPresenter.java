/*
 * Drives the price screen: loads a user's prices through UserInteractor, deletes them, and tracks
 * a multi-select mode for the owner. Each Rx chain runs on the computation scheduler and delivers
 * on the main thread, where the observers call back into the view. Selection state lives in
 * selectedItems and isActionMode: an owner's long press enters the mode with one item, later
 * clicks add or drop items, and the fragment's confirmation dialog calls delete(). That fires one
 * deletion per selected item and leaves the mode once every deletion has reported back. Analytics
 * events go to the injected Tracker.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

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
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class PricesPresenter extends BasePresenter<PricesContract.View, Navigator> implements PricesContract.EventDelegate, OnPriceClickListener {

    private static final String LOG_TAG = PricesPresenter.class.getSimpleName();

    private Tracker mTracker;
    /**
     * Held so onStop can dispose an in-flight download; each downloadPrices call overwrites it.
     */
    private DisposableObserver<List<Price>> downloadPrices;
    private final UserInteractor mUserInteractor;
    /**
     * Set only by sendDeletePrice; the per-item deletions started in deletePrice(Price) use
     * unnamed observers that are not stored here.
     */
    private DisposableCompletableObserver deletePrice;

    /**
     * Prices picked in action mode; while delete() runs, it also counts down the deletions still
     * outstanding.
     */
    private List<Price> selectedItems = new ArrayList<>();
    /**
     * True from an owner's long press until the selection empties or every deletion has reported
     * back.
     */
    public boolean isActionMode = false;

    @Inject
    public PricesPresenter(UserInteractor userInteractor, Tracker tracker) {
        this.mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Only the two observers held in fields are disposed, so per-item deletions keep running
        // after stop.
        if(downloadPrices != null && !downloadPrices.isDisposed()) downloadPrices.dispose();
        if(deletePrice != null && !deletePrice.isDisposed()) deletePrice.dispose();
    }

    @Override
    public void addPrice() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_prices))
                .setAction(getView().getResString(R.string.analytics_action_show_add_price))
                .setValue(1L)
                .build());
        getView().showAddPriceDialog();
    }

    @Override
    public void onItemClick(Price price, boolean isMe) {
        // Non-owners and clicks during selection do nothing here.
        if(!isActionMode && isMe) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                    .setAction(getView().getResString(R.string.analytics_action_change_portfolio))
                    .setValue(1L)
                    .build());
            getView().startChangePriceDialog(price);
        }
    }

    @Override
    public void removePriceItems() {
        getView().showConfirmationDialog();
    }

    /**
     * On success the row at position is removed from the adapter; on either outcome the loading
     * indicator is cleared.
     */
    public void sendDeletePrice(long id, int position) {
        getView().showLoading(true);
        deletePrice = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().notifyItemRemoved(position);
                getView().showLoading(false);
                getView().showSuccessMessage();
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showErrorMessage();
            }
        };
        mUserInteractor
            .deletePrice(id)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(deletePrice);
    }

    public void downloadPrices(long user_id) {
        getView().showLoading(true);
        downloadPrices = new DisposableObserver<List<Price>>() {
            @Override
            public void onNext(List<Price> list) {
                getView().showLoading(false);
                // An empty list shows the placeholder and leaves any existing adapter untouched;
                // otherwise initList builds a new adapter.
                if(list.isEmpty()){
                    getView().showEmptyState(true);
                } else {
                    getView().initList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showErrorMessage();
            }

            @Override
            public void onComplete() {

            }
        };
        mUserInteractor
            .getPrices(user_id)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(downloadPrices);
    }

    public void delete() {
        // Rows are taken out of the adapter before any deletion is confirmed.
        getView().removeFromList(selectedItems);
        // Example: three selected items give three analytics events and three deletions; each
        // callback removes one entry via onRemove, and the third one empties the list and ends
        // action mode.
        for (Price item: selectedItems) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                    .setAction(getView().getResString(R.string.analytics_action_delete_portfolio))
                    .setValue(1L)
                    .build());
            deletePrice(item);
        }
    }

    public void deletePrice(Price item) {
        getView().showLoading(true);
        mUserInteractor
            .deletePrice(item.getId())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    getView().notifyDataSetChanged();
                    // Success and failure both call onRemove, so the countdown advances whatever
                    // the outcome.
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

    // Each finished deletion drops one selected item; once none are left, action mode ends.
    private void onRemove() {
        // The first entry is dropped no matter which item finished, because only the count matters
        // here.
        selectedItems.remove(0);
        if(selectedItems.isEmpty()) {
            getView().showLoading(false);
            getView().notifyDataSetChanged();
            selectedItems.clear();
            isActionMode = false;
            getView().hideDeleteButton();
        }
    }

    @Override
    public void onLongClick(Price item, boolean isSelected, boolean isMe) {
        // isSelected is ignored; a long press only starts the mode and never adds to an existing
        // selection.
        if(isMe && !isActionMode) {
            isActionMode = true;
            selectedItems.add(item);
            getView().showDeleteButton();
        }
    }

    @Override
    public void onClick(Price item, boolean isSelected, boolean isMe) {
        if(isActionMode) {
            // True adds the item; false removes it only when it is present.
            if(isSelected) {
                selectedItems.add(item);
            } else {
                if(selectedItems.contains(item)){
                    selectedItems.remove(item);
                    // Deselecting the last item ends action mode the same way a finished batch of
                    // deletions does.
                    if(selectedItems.isEmpty()) {
                        isActionMode = false;
                        getView().hideDeleteButton();
                    }
                }
            }
        } else if(isMe) {
            // Outside action mode an owner's click opens the change dialog, just as onItemClick
            // does.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                    .setAction(getView().getResString(R.string.analytics_action_change_portfolio))
                    .setValue(1L)
                    .build());
            getView().startChangePriceDialog(item);
        }
    }
}
