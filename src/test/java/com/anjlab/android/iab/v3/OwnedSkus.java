package com.anjlab.android.iab.v3;

/** Lets tests make the billing stand-in report a SKU as owned (main code never can). */
public final class OwnedSkus {

    private OwnedSkus() {
    }

    public static void own(String sku) {
        BillingProcessor.ownedProducts.add(sku);
    }

    public static boolean owns(String sku) {
        return BillingProcessor.ownedProducts.contains(sku);
    }

    public static void clear() {
        BillingProcessor.ownedProducts.clear();
    }
}
