/*
 * Shows a list of Price entries in a RecyclerView by inflating list_item_price rows and handing
 * each row's data to PriceViewHolder. One PricesPresenter is passed in and used both as the event
 * delegate written into each row's binding and as the click listener of every holder. The list is
 * stored as given, so removeItem and removeItems change the caller's list too, and they notify the
 * view of each removed position.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesPresenter;

public class PriceRecyclerAdapter extends RecyclerView.Adapter<PriceViewHolder> implements ItemTouchHelperAdapter{

    private List<Price> mPrices;
    private PricesContract.EventDelegate mEventDelegate;
    private boolean isMe;
    private PricesPresenter mListener;

    /**
     * The presenter is kept twice, once typed as the EventDelegate for row binding and once as
     * PricesPresenter for the holders' click handling.
     */
    public PriceRecyclerAdapter(List<Price> prices, PricesPresenter eventDelegate, boolean isMe){
        this.mPrices = prices;
        this.mEventDelegate = eventDelegate;
        mListener = eventDelegate;
        this.isMe = isMe;
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_price, parent, false);
        PriceViewHolder priceViewHolder = new PriceViewHolder(v, mListener);
        return priceViewHolder;
    }

    @Override
    public void onBindViewHolder(PriceViewHolder holder, int position) {
        Price price = mPrices.get(position);
        configurePrice(holder, price, position);
    }

    private void configurePrice(PriceViewHolder holder, Price price , int position) {
        holder.setPrice(price, mEventDelegate, isMe, position);
    }

    @Override
    public int getItemCount() {
        return mPrices.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * The list must shrink before notifyItemRemoved, so that getItemCount already matches when the
     * view animates the removed row.
     */
    public void removeItem(int position) {
        mPrices.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Each item is looked up again by indexOf just before it is removed, so positions account for
     * earlier removals, and items no longer in the list are skipped; with [A, B, C] and selection
     * [A, C], A goes at 0, leaving [B, C], then C goes at 1.
     */
    public void removeItems(List<Price> selectedItems){
        for (Price item: selectedItems) {
            if(mPrices.indexOf(item) != -1){
                removeItem(mPrices.indexOf(item));
            }
        }
    }
}
