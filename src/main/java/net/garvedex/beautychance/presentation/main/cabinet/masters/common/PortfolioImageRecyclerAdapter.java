/*
 * Feeds a master's portfolio items into PortfolipImageHolder rows for the horizontal strip inside
 * a master row, and shows a null list as empty.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;

public class PortfolioImageRecyclerAdapter extends RecyclerView.Adapter<PortfolipImageHolder>{

    private List<PortfolioItem> mPortfolios;

    /**
     * Stores the caller's list by reference with no copy, so changes to it appear once the adapter
     * is notified.
     */
    public PortfolioImageRecyclerAdapter(List<PortfolioItem> portfolioItems) {
        mPortfolios = portfolioItems;
    }

    @Override
    public PortfolipImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_portfolio_photo, parent, false);
        return new PortfolipImageHolder(v);
    }

    @Override
    public void onBindViewHolder(PortfolipImageHolder holder, int position) {
        PortfolioItem portfolioItem = mPortfolios.get(position);
        configurePortfolio(holder, portfolioItem);
    }

    private void configurePortfolio(PortfolipImageHolder holder, PortfolioItem portfolioItem) {
        holder.setPortfolio(portfolioItem);
    }

    @Override
    public int getItemCount() {
        return mPortfolios == null ? 0 : mPortfolios.size();
    }

    public void setPortfolios(List<PortfolioItem> portfolios){
        // Replaces the list without notifying observers, so callers must notify for the change to
        // appear.
        mPortfolios = portfolios;
    }
}
