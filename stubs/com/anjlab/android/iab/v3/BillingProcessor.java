// Stand-in for com.anjlab.android.iab.v3.BillingProcessor (android-inapp-billing-v3 1.x API; no
// payment service can be reached here): a store that answers unpaid. It initialises, lists SKU
// details for the ids asked, owns nothing, and every purchase ends in onBillingError.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /** The billing API's "billing unavailable" response code, reported for every purchase. */
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * SKUs the account owns. Main code never adds to it; only code in this package (tests) can.
     */
    static final Set<String> ownedProducts = new LinkedHashSet<>();

    private IBillingHandler mEventHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mEventHandler = handler;
        // Like the real service connection, initialisation is reported after the constructor returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mEventHandler != null) {
                    mEventHandler.onBillingInitialized();
                }
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        if (mEventHandler != null) {
            mEventHandler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
        return false;
    }

    public boolean consumePurchase(String productId) {
        return ownedProducts.remove(productId);
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return true;
    }

    public boolean isPurchased(String productId) {
        return ownedProducts.contains(productId);
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(ownedProducts);
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return new SkuDetails(productId);
    }

    /** No purchase flow is ever started, so no result belongs to the processor. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        mEventHandler = null;
    }
}
