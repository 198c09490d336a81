// Stand-in for com.anjlab.android.iab.v3.SkuDetails (android-inapp-billing-v3 1.x API): the listing of
// one SKU. The stand-in store has no price list, so the price is zero and its text empty.
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final Double priceValue;
    public final String priceText;

    SkuDetails(String productId) {
        this.productId = productId;
        this.priceValue = 0d;
        this.priceText = "";
    }
}
