package net.garvedex.beautychance.presentation.common.bottom_navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import net.garvedex.beautychance.R;

/**
 * The bottom bar of the main screen. It shows one tab per item of menu_bottom_navigation; each
 * tab view carries its menu item's id, title and icon. At most one tab is selected. Tapping a tab
 * selects it, and every selection is reported to the listener.
 */
public class TabView extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int id);

        void onTabUnselected(int id);

        void onTabReselected(int id);
    }

    private OnTabSelectedListener mListener;
    private int mSelectedId = View.NO_ID;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(R.menu.menu_bottom_navigation, menu);
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{ContextCompat.getColor(context, R.color.colorPrimary), Color.GRAY});
        for (int i = 0; i < menu.size(); i++) {
            addTab(menu.getItem(i), colors);
        }
    }

    private void addTab(MenuItem item, ColorStateList colors) {
        TextView tab = new TextView(getContext());
        tab.setId(item.getItemId());
        tab.setText(item.getTitle());
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(colors);
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTintList(icon, colors);
            // Icons are drawn at 24dp whatever their own size, so icon and title fit the bar.
            int size = (int) (24 * getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
            tab.setCompoundDrawables(null, icon, null, null);
        }
        tab.setOnClickListener(v -> setSelectedTab(v.getId()));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab with this menu item id. Selecting the tab that is already selected reports a
     * reselection only.
     */
    public void setSelectedTab(int id) {
        if (id == mSelectedId) {
            if (mListener != null) {
                mListener.onTabReselected(id);
            }
            return;
        }
        int previous = mSelectedId;
        mSelectedId = id;
        markSelected();
        if (mListener != null) {
            if (previous != View.NO_ID) {
                mListener.onTabUnselected(previous);
            }
            mListener.onTabSelected(id);
        }
    }

    /**
     * Leaves no tab selected, so tapping any tab afterwards selects it again. Nothing is reported.
     */
    public void deselected() {
        mSelectedId = View.NO_ID;
        markSelected();
    }

    private void markSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(tab.getId() == mSelectedId);
        }
    }
}
