/*
 * Callback for taps and long presses on a price row, with selection state and ownership.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices;

import net.garvedex.beautychance.data.db.profile.Price;

public interface OnPriceClickListener {
  void onClick(Price item, boolean isSelected, boolean isMe);
  void onLongClick(Price item, boolean isSelected, boolean isMe);
}
