/*
 * Defines the payment screen's two roles: the view handles a purchase click and toggles a loading
 * indicator, and the event delegate receives clicks from the purchase list.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments;

import net.garvedex.beautychance.presentation.models.PurchaseModel;

public interface PaymentContract {

    interface View {

        void onPurchaseClick(PurchaseModel purchaseModel);

        void showLoading(boolean show);
    }

    interface EventDelegate {
        void onPurchaseClick(PurchaseModel purchaseModel);
    }
}
