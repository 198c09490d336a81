/*
 * Supplies PortflolioHolder rows for a list of portfolio items and removes rows when items are
 * deleted. The same presenter is passed in twice: as the event delegate bound into each row and as
 * the listener that handles row clicks. The isMe flag is handed to every row to decide whether
 * selection is allowed. The list is held by reference, so changes made to it elsewhere show on the
 * next bind.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.common.ItemTouchHelperAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioContract;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioPresenter;

public class PortfolioRecyclerAdapter extends RecyclerView.Adapter<PortflolioHolder> implements ItemTouchHelperAdapter{
    private List<PortfolioItem> mPortfolios;
    private PortfolioContract.EventDelegate mEventDelegate;
    private boolean isMe;
    private PortfolioPresenter mListener;

    public PortfolioRecyclerAdapter(List<PortfolioItem> portfolioItems, PortfolioPresenter eventDelegate, boolean isMe) {
        mPortfolios = portfolioItems;
        mEventDelegate = eventDelegate;
        this.isMe = isMe;
        mListener = eventDelegate;
    }

    public PortfolioRecyclerAdapter(PortfolioPresenter eventDelegate, boolean isMe) {
        // Starts with an empty list; items are supplied later through setPortfolios.
        this(new ArrayList<PortfolioItem>(), eventDelegate, isMe);
    }

    @Override
    public PortflolioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_portfolio, parent, false);
        return new PortflolioHolder(v, mListener);
    }

    @Override
    public void onBindViewHolder(PortflolioHolder holder, int position) {
        PortfolioItem portfolioItem = mPortfolios.get(position);
        // The row also receives its position and this adapter as the delete handler, which data
        // binding passes on to the row's layout.
        configurePortfolio(holder, portfolioItem, position, isMe);

    }

    private void configurePortfolio(PortflolioHolder holder, PortfolioItem portfolioItem, int position, boolean isMe) {
        holder.setPortfolio(portfolioItem, mEventDelegate, this, position, isMe);
    }

    @Override
    public int getItemCount() {
        return mPortfolios.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {

    }

    @Override
    public void onItemDismiss(int position) {

    }

    public void setPortfolios(List<PortfolioItem> portfolios) {
        // Only the reference is swapped and no notify call is made here, so the caller has to
        // refresh the list for the new items to appear.
        mPortfolios = portfolios;
    }

    public void removeItem(int position) {
        // The item is dropped from the backing list before notifyItemRemoved, so the RecyclerView
        // sees the new size when it animates.
        mPortfolios.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItems(List<PortfolioItem> selectedItems) {
        for(PortfolioItem item : selectedItems){
            // Items are matched with indexOf, which uses equals; items not in the list are
            // skipped, and each removal is notified on its own because positions shift after every
            // remove.
            if(mPortfolios.indexOf(item) != -1)
                removeItem(mPortfolios.indexOf(item));
        }
    }
}
