/*
 * Binds one price row through data binding and turns taps on its main widget into presenter calls.
 * setPrice writes the price, delegate, ownership flag and position into the binding, clears the
 * checked flag and formats the duration. The click handlers read that same state back from the
 * binding, so the checked flag lives in the binding and is reset each time the row is rebound. A
 * long click always checks the row, while a plain click toggles it only while the presenter's
 * isActionMode is set.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.common;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.databinding.ListItemPriceBinding;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesContract;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesPresenter;

public class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
    private ListItemPriceBinding mListItemPriceBinding;
    private PricesPresenter mPresenter;

    public PriceViewHolder(View itemView, PricesPresenter listener) {
        super(itemView);
        mListItemPriceBinding = DataBindingUtil.bind(itemView);
        this.mPresenter = listener;
    }

    @SuppressLint("DefaultLocale")
    public void setPrice(Price price, PricesContract.EventDelegate eventDelegate, boolean isMe, int position) {
        mListItemPriceBinding.setPrice(price);
        mListItemPriceBinding.setEvent(eventDelegate);
        mListItemPriceBinding.setIsMe(isMe);
        mListItemPriceBinding.setPosition(position);
        // Holders are reused for other rows, so the checked state is reset here; otherwise a
        // recycled row would show the previous item as selected.
        mListItemPriceBinding.setIsChecked(false);
        mListItemPriceBinding.mainWidget.setOnLongClickListener(this);
        mListItemPriceBinding.mainWidget.setOnClickListener(this);
        Calendar calendar = new GregorianCalendar();
        // A null or non-numeric duration ends in the catch, and the duration text is then cleared.
        try {
            // The duration string is read as milliseconds and put into a calendar in the default
            // time zone; with a zero offset, "5400000" gives 1 h 30 m.
            calendar.setTime(new Date(Long.parseLong(price.getDuration())));
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int m = calendar.get(Calendar.MINUTE);
            // Only hour of day and minute are shown, so any whole days in the duration are
            // dropped.
            mListItemPriceBinding.duration.setText(String.format("%d h %d m", h, m));
        } catch (Exception e) {
            mListItemPriceBinding.duration.setText("");
            Log.e("myLog", e.getMessage());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        mListItemPriceBinding.setIsChecked(true);
        mPresenter.onLongClick(mListItemPriceBinding.getPrice(), mListItemPriceBinding.getIsChecked(), mListItemPriceBinding.getIsMe());
        return true;
    }

    /**
     * Lets code outside the holder set or clear the checked flag without going through a click.
     */
    public void setSelected(boolean isSelected) {
        mListItemPriceBinding.setIsChecked(isSelected);
    }

    @Override
    public void onClick(View v) {
        if (mPresenter.isActionMode) {
            mListItemPriceBinding.setIsChecked(!mListItemPriceBinding.getIsChecked());
        }
        mPresenter.onClick(mListItemPriceBinding.getPrice(), mListItemPriceBinding.getIsChecked(), mListItemPriceBinding.getIsMe());
    }

}
