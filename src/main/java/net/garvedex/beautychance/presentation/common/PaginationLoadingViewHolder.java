/*
 * Binds a pagination progress-bar row in a RecyclerView and shows the bar until the last page has
 * loaded.
 */
package net.garvedex.beautychance.presentation.common;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.garvedex.beautychance.databinding.ListItemPaginationProgressBarBinding;

public class PaginationLoadingViewHolder extends RecyclerView.ViewHolder {

    private ListItemPaginationProgressBarBinding mBinding;

    public PaginationLoadingViewHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    /**
     * Passing true hides the bar with GONE, so the row takes no space once there is nothing more
     * to load.
     */
    public void setLoading(boolean isLastPage) {
        mBinding.paginationProgressBar.setVisibility(isLastPage ? View.GONE : View.VISIBLE);
    }
}
