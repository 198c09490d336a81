package net.garvedex.beautychance.presentation.common;

/**
 * Implemented by the activity that owns the bottom bar, so fragments can change its selection.
 */
public interface BottomMenuListener {

    /**
     * Clears the highlighted tab, for screens that none of the tabs stands for.
     */
    void onDeselect();

    /**
     * Selects the tab with the given menu item id, as if it had been tapped.
     */
    void selectTab(int id);
}
