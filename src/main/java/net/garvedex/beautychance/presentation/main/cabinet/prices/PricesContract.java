/*
 * Pairs the price screen's display operations with the user actions it forwards, so a presenter
 * can drive the list, loading indicator, messages and dialogs without touching Android views
 * directly.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

import android.app.FragmentManager;

import java.util.List;

import net.garvedex.beautychance.data.db.profile.Price;

public interface PricesContract {

  interface View {
    void initList(List<Price> list);

    void showEmptyState(boolean empty);

    String getResString(int resID);

    void notifyItemRemoved(int position);

    void showLoading(boolean show);

    void showErrorMessage();

    void showSuccessMessage();

    void removeFromList(List<Price> list);

    void showErrorRemoveMessage();

    void notifyDataSetChanged();

    void showDeleteButton();

    void hideDeleteButton();

    void startChangePriceDialog(Price item);

    /**
     * Returns the platform android.app FragmentManager, which the price dialogs are shown with.
     */
    FragmentManager getNotSupportFragmentManager();

    void showAddPriceDialog();

    void showConfirmationDialog();
  }

  interface EventDelegate {
    void addPrice();

    void onItemClick(Price item, boolean isMe);

    void removePriceItems();
  }
}
