// Stand-in for com.anjlab.android.iab.v3.TransactionDetails (android-inapp-billing-v3 1.x API): only a
// parameter type of IBillingHandler.onProductPurchased; the stand-in store makes no transactions.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
