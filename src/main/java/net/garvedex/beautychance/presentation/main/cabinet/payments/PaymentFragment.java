/*
 * Shows the purchasable items in a list and runs Google Play in-app billing for them through a
 * BillingProcessor. Row clicks go to the presenter as event delegate, which hands them back to
 * onPurchaseClick here. That method logs an analytics event and starts a purchase, or for the
 * studio upgrade first asks for a title in a dialog. The processor then calls back into
 * onBillingInitialized, onProductPurchased and onBillingError. A finished coin purchase is
 * consumed and sent to the presenter as a coin count, while the upgrade sends the typed title.
 * Purchases start only after billing has initialized, as tracked by readyToPurchase.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.FragmentPaymentBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Constants;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.payments.common.PurchaseAdapter;
import net.garvedex.beautychance.presentation.models.PurchaseModel;

/**
 * Acts both as the presenter's view and as the billing callback handler, so the processor created
 * in onCreate reports back to this same instance.
 */
@Layout(id = R.layout.fragment_payment)
public class PaymentFragment extends BaseFragment<FragmentPaymentBinding> implements PaymentContract.View, BillingProcessor.IBillingHandler {
    public static final String TAG = "PaymentFragment";

    /**
     * Filled by the member injector through inject(); onCreate dereferences mPaymentPresenter and
     * mNavigator, so injection has to happen before that point.
     */
    @Inject
    PaymentPresenter mPaymentPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    /**
     * Built in initView over a fixed list of three or four rows.
     */
    private PurchaseAdapter adapter;

    /**
     * Created in onCreate and released in onDestroy; every billing call in this class goes through
     * it.
     */
    BillingProcessor bp;

    /**
     * Set only when the upgrade dialog is built in onPurchaseClick; onProductPurchased reads its
     * text once the upgrade SKU completes.
     */
    private EditText studioTitle;

    /**
     * Becomes true in onBillingInitialized; until then onPurchaseClick still logs analytics but
     * starts no purchase.
     */
    private boolean readyToPurchase = false;

    public static PaymentFragment newInstance() {
        Bundle args = new Bundle();
        // Attaches an empty arguments Bundle.
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the presenter its router before any presenter work can run.
        mPaymentPresenter.setRouter(mNavigator);
        setHasOptionsMenu(true);

        // Passing this fragment as handler routes all billing callbacks to the overriding methods
        // below.
        bp = new BillingProcessor(getActivity(),
                "YOUR_GOOGLE_PLAY_LICENSE_KEY"
                , this);

        // Only warns the user; no state changes here, so purchase gating still depends on
        // readyToPurchase.
        if (!BillingProcessor.isIabServiceAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.billing_unavailable_error_message, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so returning to the screen counts as another screen view.
        mTracker.setScreenName(getString(R.string.analytics_screen_payments));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        getBinding().paymentProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mPaymentPresenter;
    }


    @Override
    protected void initView() {
        // Binds the presenter as the layout's event handler; executePendingBindings applies it now
        // rather than at the next frame.
        getBinding().setEvent(mPaymentPresenter);
        getBinding().executePendingBindings();

       // SRC_IN keeps the spinner's shape and replaces its colour with the primary colour.
       getBinding().paymentProgressBar
                .getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // The three coin packs always appear; the upgrade row is added only when the current user
        // has no studio id, so the list holds 3 or 4 rows.
        List<PurchaseModel> purchases = new ArrayList<>();
        purchases.add(new PurchaseModel(getResources().getDrawable(R.drawable.beauty_studio), getString(R.string.buy10coins), Constants.Purchase.TEN_COINS));
        purchases.add(new PurchaseModel(getResources().getDrawable(R.drawable.beauty_studio), getString(R.string.buy50coins), Constants.Purchase.FIFTY_COINS));
        purchases.add(new PurchaseModel(getResources().getDrawable(R.drawable.beauty_studio), getString(R.string.buy100coins), Constants.Purchase.ONE_HUNDRED_COINS));
       if(!isStudioUpgraded()) {
            purchases.add(new PurchaseModel(getResources().getDrawable(R.drawable.beauty_studio), getString(R.string.updateToStudio), Constants.Purchase.UPGRADE_TO_STUDIO));
        }
        // The adapter gets the presenter, so a row click reaches presenter.onPurchaseClick and
        // then this fragment's onPurchaseClick.
        adapter = new PurchaseAdapter(purchases, mPaymentPresenter);
        getBinding().purchasesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().purchasesRecyclerView.setAdapter(adapter);

    }

    /**
     * The host activity must implement HasComponent and return an ActivityComponent; otherwise the
     * casts throw ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }


    /**
     * First asks Google again whether the SKU is owned and stops if not. A coin SKU is then
     * consumed so it can be bought again, and coins are credited only when consuming succeeds. For
     * example, the 50-coin SKU sets coins to 50 and calls updateCoinsCount(50). The upgrade SKU is
     * not consumed; the title typed in the dialog is sent instead. The purchase analytics event
     * goes out in every case past the ownership check, with an unnamed product when no coin SKU
     * matched.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (!isItemPurchased(productId)) {
            Log.d(TAG, "itemNotPurchased");
            return;
        }

        Product product = new Product();
        ProductAction productAction = new ProductAction("purchase");

        if (!productId.equals(getActivity().getString(R.string.sku_inapp_studio_upgrade))) {
            Boolean consumed = bp.consumePurchase(productId);
            if(consumed) {
                int coins = 0;
                if (productId.equals(getActivity().getResources().getString(R.string.sku_inapp_10))) {
                    coins = 10;
                    product.setName("10 coins").setPrice(0);
                }

                if (productId.equals(getActivity().getResources().getString(R.string.sku_inapp_50))) {
                    coins = 50;
                    product.setName("50 coins").setPrice(0);
                }

                if (productId.equals(getActivity().getResources().getString(R.string.sku_inapp_100))) {
                    coins = 100;
                    product.setName("100 coins").setPrice(0);
                }
                // Called even when no coin SKU matched, in which case coins is still 0.
                mPaymentPresenter.updateCoinsCount(coins);
            }

        } else setStudioUpgrade(studioTitle.getText().toString());

        // Reached whether or not consuming succeeded, so a failed consume is still reported as a
        // purchase.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_payments))
                .setAction(getString(R.string.analytics_action_purchase))
                .addProduct(product)
                .setProductAction(productAction)
                .build());

    }

    /**
     * Walks each owned SKU, the same pass as in onBillingInitialized; the listing details may be
     * null, which enableSkuInterface checks.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        for (String sku : bp.listOwnedProducts()) {
            SkuDetails skuDetails = bp.getPurchaseListingDetails(sku);
            enableSkuInterface(skuDetails);
        }
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // The code is passed as a String, so the format resource has to use a string-compatible
        // placeholder such as %s.
        Toast.makeText(getActivity(), String.format(getString(R.string.billing_error_format), Integer.toString(errorCode)), Toast.LENGTH_SHORT).show();
        Log.d(TAG, "onBillingError " + String.valueOf(errorCode));
    }

    @Override
    public void onBillingInitialized() {
        // Set before the owned-products pass, so purchases are allowed even if that pass throws.
        readyToPurchase = true;

        for (String sku : bp.listOwnedProducts()) {
            SkuDetails skuDetails = bp.getPurchaseListingDetails(sku);
            enableSkuInterface(skuDetails);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The processor handles results from its own purchase flow; any other result goes to the
        // normal fragment handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    // Only checks the listing details; no SKU-specific interface is updated.
    private void enableSkuInterface(SkuDetails sku) {
        if (sku != null && sku.productId.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_100))
                && sku.priceValue != 0 && !sku.priceText.equals("")) {
        }

        if (sku != null && sku.productId.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_100))
                && sku.priceValue != 0 && !sku.priceText.equals("")) {
        }

        if (sku != null && sku.productId.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_100))
                && sku.priceValue != 0 && !sku.priceText.equals("")) {
        }

        if (sku != null && sku.productId.equalsIgnoreCase(getResources().getString(R.string.sku_inapp_studio_upgrade))
                && sku.priceValue != 0 && !sku.priceText.equals("")) {
        }

    }

    /**
     * Reloads owned purchases from Google first. If that reload fails, the result is false even
     * for an item that was owned before, and onProductPurchased returns early.
     */
    private boolean isItemPurchased(String itemPurchased) {
        boolean purchased = false;
        if (bp.loadOwnedPurchasesFromGoogle()) {
            Log.d(TAG, "loadOwnedFromGoogle true");
            if (bp.isPurchased(itemPurchased)) {
                purchased = true;
                Log.d(TAG, "Purchased true");
            }
        } else {
            purchased = false;
            Log.d(TAG, "noLoadItemsFrom Google");
        }

        return purchased;
    }


    /**
     * Maps the row type to its SKU and logs a per-type analytics event with value 1. The coin
     * types break out to the shared purchase call at the end. The upgrade returns early and starts
     * its purchase only from the dialog's Apply button.
     */
    @Override
    public void onPurchaseClick(PurchaseModel purchaseModel) {
        String sku = null;

        switch (purchaseModel.getType()) {
            case TEN_COINS:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_payments))
                        .setAction(getString(R.string.analytics_action_buy_10_coins))
                        .setValue(1)
                        .build());
                sku = getActivity().getResources().getString(R.string.sku_inapp_10);

                break;
            case FIFTY_COINS:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_payments))
                        .setAction(getString(R.string.analytics_action_buy_50_coins))
                        .setValue(1)
                        .build());
                sku = getActivity().getResources().getString(R.string.sku_inapp_50);
                break;
            case ONE_HUNDRED_COINS:
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_payments))
                        .setAction(getString(R.string.analytics_action_buy_100_coins))
                        .setValue(1)
                        .build());
                sku = getActivity().getResources().getString(R.string.sku_inapp_100);
                break;
            case UPGRADE_TO_STUDIO: {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_payments))
                        .setAction(getString(R.string.analytics_action_upgrade_to_studio))
                        .setValue(1)
                        .build());

                String sku1 = getActivity().getResources().getString(R.string.sku_inapp_studio_upgrade);

                // Inflated with no parent because AlertDialog.setView attaches the view itself.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_studio_title, null, false);
                // Kept in a field so onProductPurchased can read the title after the billing flow
                // returns.
                studioTitle = (EditText) view.findViewById(R.id.studio_title);
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .setTitle(R.string.studio_title)
                        .create();
                view.findViewById(R.id.btnCancel).setOnClickListener(v -> alertDialog.dismiss());
                // An empty title shows a toast and leaves the dialog open. Otherwise the purchase
                // starts only if billing is ready, and the dialog closes either way.
                view.findViewById(R.id.btnApply).setOnClickListener(v -> {
                    if (TextUtils.isEmpty(studioTitle.getText().toString())) {
                        Toast.makeText(getActivity(), R.string.empty_fields, Toast.LENGTH_SHORT).show();
                    } else {
                       if (readyToPurchase) {
                            Log.d(TAG, sku1);
                            bp.purchase(getActivity(), sku1);
                        }
                        alertDialog.dismiss();
                    }
                });
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // Returning here keeps the upgrade from reaching the shared purchase call below.
                return;
            }
            default:
                break;
        }

        // Shared purchase step for the coin types; before billing initializes, a click only logs
        // analytics.
        if (readyToPurchase) {
            Log.d(TAG, sku);
            bp.purchase(getActivity(), sku);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release unbinds the processor from the billing service; the null check covers a fragment
        // destroyed before bp was created.
        if (bp != null)
            bp.release();
    }

    private void setStudioUpgrade(String title) {
        mPaymentPresenter.updateToStudio(title);
    }

    /**
     * True when the current user already has a studio id, as reported by the presenter.
     */
    private boolean isStudioUpgraded(){
        return mPaymentPresenter.isStudioExist();
    }

}
