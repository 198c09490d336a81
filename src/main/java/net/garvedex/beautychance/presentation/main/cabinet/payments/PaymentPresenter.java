/*
 * Connects the payment screen to the user interactor. It forwards row clicks back to the view, and
 * after a purchase it sends the result to purchaseFeature, either as "refill" with a coin count or
 * as "upgrade" with a studio title. Each request shows the view's loading indicator and hides it
 * on success or on error. Requests run on the computation scheduler and deliver on the main
 * thread. onStop disposes any request still running, so its callbacks no longer reach the view.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.data.network.models.PurchaseResponse;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.models.PurchaseModel;

public class PaymentPresenter extends BasePresenter<PaymentContract.View, Navigator>
        implements PaymentContract.EventDelegate {

    private static final String LOG_TAG = PaymentPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;

    /**
     * Each field holds only the latest request of its kind; a new call overwrites it, so onStop
     * can dispose only that latest one.
     */
    private DisposableSingleObserver<PurchaseResponse> updateCoinsObserver;
    private DisposableSingleObserver<PurchaseResponse> updateStudioObserver;


    @Inject
    public PaymentPresenter(UserInteractor userInteractor) {
        mUserInteractor = userInteractor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        if (updateCoinsObserver != null && !updateCoinsObserver.isDisposed()) {
            updateCoinsObserver.dispose();
        }
        if (updateStudioObserver != null && !updateStudioObserver.isDisposed()) {
            updateStudioObserver.dispose();
        }
    }

    @Override
    public void onPurchaseClick(PurchaseModel purchaseModel) {
        // Billing lives in the view, so the click goes straight back to it.
        getView().onPurchaseClick(purchaseModel);
    }

    public void updateCoinsCount(Integer count) {
        getView().showLoading(true);

        updateCoinsObserver = new DisposableSingleObserver<PurchaseResponse>() {
            @Override
            public void onSuccess(PurchaseResponse purchaseResponse) {
                getView().showLoading(false);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().showLoading(false);
                Log.e(LOG_TAG, throwable.getMessage(), throwable);
            }
        };

        // A refill carries the count and a null title; updateToStudio sends the opposite pair.
        mUserInteractor.purchaseFeature("refill", count, null)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateCoinsObserver);
    }

    public void updateToStudio(String title) {
        getView().showLoading(true);

        updateStudioObserver = new DisposableSingleObserver<PurchaseResponse>() {
            @Override
            public void onSuccess(PurchaseResponse purchaseResponse) {
                getView().showLoading(false);
            }

            @Override
            public void onError(Throwable throwable) {
                getView().showLoading(false);
                Log.e(LOG_TAG, throwable.getMessage(), throwable);
            }
        };

        // An upgrade carries the title and a null count.
        mUserInteractor.purchaseFeature("upgrade", null, title)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateStudioObserver);
    }

    /**
     * getMe() is dereferenced directly, so it has to return a user here; a non-null studio id
     * means the upgrade is already owned.
     */
    public boolean isStudioExist(){
        return mUserInteractor.getMe().getStudioId() != null;
    }
}
