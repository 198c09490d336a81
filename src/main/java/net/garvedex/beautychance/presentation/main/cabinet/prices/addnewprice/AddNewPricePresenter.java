/*
 * Handles the add/edit price dialog's actions: it records an analytics event for each save or
 * cancel, validates the Price, normalises its amount, appends the chosen currency, then asks
 * UserInteractor to add or update it. The request is subscribed on the computation scheduler and
 * its result delivered on the Android main thread, where the observer resets progress and buttons,
 * shows a toast and, on success, posts PriceChangedEvent and closes the dialog. Every handler
 * reaches the dialog through getView(), which the dialog supplies with setView before use; onStop
 * disposes any pending request.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.PriceChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class AddNewPricePresenter extends BasePresenter<AddNewPriceContract.View, Navigator> implements AddNewPriceContract.EventDelegate {

    private static final String LOG_TAG = AddNewPricePresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    /**
     * Kept so onStop can dispose a save still in flight; reassigned on each save.
     */
    private DisposableCompletableObserver addNewPriceObserver;
    private DisposableCompletableObserver changePriceObserver;

    private Tracker mTracker;

    @Inject
    public AddNewPricePresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {
    }

    /**
     * Disposing stops the observers from receiving results, so no view callbacks run after the
     * dialog has stopped.
     */
    @Override
    public void onStop() {
        if (addNewPriceObserver != null && !addNewPriceObserver.isDisposed()) {
            addNewPriceObserver.dispose();
        }
        if (changePriceObserver != null && !changePriceObserver.isDisposed()) {
            changePriceObserver.dispose();
        }
    }



    @Override
    public void onSaveClick(Price price, int dialog_type) {

        if (dialog_type == AddNewPriceDialog.ADD_PRICE) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_prices))
                    .setAction(getView().getResString(R.string.analytics_action_add_price_save))
                    .setValue(1)
                    .build());
            addNewPrice(price);
        }
        if (dialog_type == AddNewPriceDialog.CHANGE_PRICE) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_prices))
                    .setAction(getView().getResString(R.string.analytics_action_change_price))
                    .setValue(1)
                    .build());
            changePrice(price);
        }
    }
    @Override
    public void onCancelButtonClick() {
        // The cancel event is logged before closing; the dialog then posts MessageEvent from
        // dismissDialog.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_prices))
                .setAction(getView().getResString(R.string.analytics_action_cancel_add_price))
                .setValue(1)
                .build());
        getView().dismissDialog();
    }

    @Override
    public void onDurationClick() {
        getView().showTimePickerDialog();
    }

    /**
     * Validates, shows progress with the OK button disabled, turns the amount into "<number>
     * <currency>" and sends it as a new price.
     */
    public void addNewPrice(Price price){
        // With title, description or price empty only the error toast is shown and nothing is
        // sent.
        if (!checkEmptyFields(price)){
            getView().showLoading(true);
            getView().setButtonsEnabled(false);
            // Integer.parseInt normalises the amount, so "0150" becomes "150", and the next line
            // appends the currency, giving "150 C"; text that is not a whole number in int range
            // makes parseInt throw NumberFormatException.
            price.setPrice(String.valueOf(Integer.parseInt(price.getPrice())));
            price.setPrice(price.getPrice() + " " + getView().getCurrentCurrency());

            addNewPriceObserver = new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // PriceChangedEvent is posted before dismissing, so subscribers learn that the
                    // stored prices changed; dismissDialog then posts MessageEvent as well.
                    EventBus.getDefault().post(new PriceChangedEvent());
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().showSuccessMessage();
                    getView().dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog stays open with the button re-enabled, so the user can
                    // try again.
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().showErrorMessage();
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            };

            // The request runs on a computation thread, while the callbacks come back on the main
            // thread where touching views is allowed.
            mUserInteractor.addPrice(price)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addNewPriceObserver);
        }

    }

    /**
     * Same flow as addNewPrice, but the stored entry identified by price.getId() is updated
     * instead of a new one being added.
     */
    public void changePrice(Price price){
        if (!checkEmptyFields(price)){
            getView().showLoading(true);
            getView().setButtonsEnabled(false);
            price.setPrice(String.valueOf(Integer.parseInt(price.getPrice())));
            price.setPrice(price.getPrice() + " " + getView().getCurrentCurrency());

            changePriceObserver = new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new PriceChangedEvent());
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().showSuccessMessage();
                    getView().dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().showErrorMessage();
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            };

            // The id is passed separately from the Price, and the observer is kept for disposal in
            // onStop.
            mUserInteractor.changePrice(price.getId(), price)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changePriceObserver);
        }
    }

    /**
     * Returns true and shows a toast when title, description or price is null or empty;
     * whitespace-only text passes, and duration is not checked.
     */
    private boolean checkEmptyFields(Price price) {

        boolean isEmptyFields = TextUtils.isEmpty(price.getTitle())
                || TextUtils.isEmpty(price.getDescription())
                || TextUtils.isEmpty(price.getPrice());

        if (isEmptyFields) {
            getView().showErrorEmptyFields();
            return true;
        } else {
            return false;
        }
    }
}
