/*
 * Callback for a tap or long press on a portfolio item, carrying its selection state and whether
 * the portfolio is the viewer's own.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import net.garvedex.beautychance.data.db.profile.PortfolioItem;

public interface OnPortfolioClickListener {
    void onClick(PortfolioItem item, boolean isSelected, boolean isMe);

    void onLongClick(PortfolioItem item, boolean isSelected, boolean isMe);
}
