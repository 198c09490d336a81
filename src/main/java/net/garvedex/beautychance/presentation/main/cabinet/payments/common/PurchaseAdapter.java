/*
 * Feeds a list of purchase models into a RecyclerView: each row is inflated from the purchase item
 * layout and wrapped in a holder that binds it once with data binding. On every bind, the holder
 * gets the model at that position and the shared payment event delegate. The adapter keeps the
 * list it was given, so the item count follows that list's current size.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.databinding.ListItemPurchaseBinding;
import net.garvedex.beautychance.presentation.main.cabinet.payments.PaymentContract;
import net.garvedex.beautychance.presentation.models.PurchaseModel;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseHolder> {

    private List<PurchaseModel> purchaseModels;
    private PaymentContract.EventDelegate eventDelegate;

    public PurchaseAdapter(List<PurchaseModel> purchaseModels, PaymentContract.EventDelegate eventDelegate) {
        this.purchaseModels = purchaseModels;
        this.eventDelegate = eventDelegate;
    }

    @Override
    public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot false leaves adding the row to
        // the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_purchase, parent, false);
        return new PurchaseHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchaseHolder holder, int position) {
        // Recycled holders are rebound here, and the delegate is set on every bind so each row's
        // events reach the same delegate.
        holder.setPurchase(purchaseModels.get(position), eventDelegate);
    }

    @Override
    public int getItemCount() {
        return purchaseModels.size();
    }

    class PurchaseHolder extends RecyclerView.ViewHolder {
        ListItemPurchaseBinding binding;

        public PurchaseHolder(View itemView) {
            super(itemView);
            // Binding happens once per holder; later binds only swap the variables, not the views.
            binding = DataBindingUtil.bind(itemView);
        }

        public void setPurchase(PurchaseModel purchaseModel, PaymentContract.EventDelegate eventDelegate) {
            binding.setPurchaseItem(purchaseModel);
            binding.setEvent(eventDelegate);
        }
    }
}
