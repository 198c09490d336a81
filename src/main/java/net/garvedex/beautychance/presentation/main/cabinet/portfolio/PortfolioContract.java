/*
 * Pairs the operations the portfolio screen's view exposes with the events that view forwards
 * back: adding, removing selected items, and item or image taps carrying a show flag. The view
 * side covers list updates (full load, removal by position, bulk removal), empty and delete-button
 * states, and dialogs for confirmation, zoom, add, change and permission explanation.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;

public interface PortfolioContract {
    interface View {

        void showLoading(boolean isLoading);

        void showErrorLoadMessage();

        void showErrorRemoveMessage();

        void initList(List<PortfolioItem> portfolio);

        void showEmptyPortfolio(boolean value);

        String getResString(int resId);

        void notifyItemRemoved(int position);

        void showConfirmationDialog();

        void showZoomedImage(PortfolioItem item);

        void showDeleteButton();

        void hideDeleteButton();

        void notifyDataSetChanged();

        void removeFromList(List<PortfolioItem> selectedItems);

        void startDialog();

        void startPermissionExplainDialog(String message);

        void startChangePortfolioDialog(PortfolioItem p);
    }

    interface EventDelegate {
        void addPortfolioItem();

        void removePortfolioItems();

        void onItemClick(PortfolioItem item, boolean show);

        void onImageClick(PortfolioItem item, boolean show);
    }
}
