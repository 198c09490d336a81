package net.garvedex.beautychance.presentation.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import net.garvedex.beautychance.R;

/**
 * A button that toggles between checked and unchecked on each tap and reports every change of the
 * checked state to its listener. A checked button is tinted with the primary colour and is also
 * in the selected state.
 */
public class CheckableButton extends AppCompatButton implements Checkable {

    /**
     * Called after the checked state has changed, by a tap or by setChecked.
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(View view, boolean isChecked);
    }

    private boolean mChecked;
    private OnCheckChangeListener mListener;

    public CheckableButton(Context context) {
        this(context, null);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public CheckableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckChangeLisnter(OnCheckChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        setSelected(checked);
        // A null tint returns the button to the theme's normal button colour.
        ViewCompat.setBackgroundTintList(this, checked
                ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                : null);
        if (mListener != null) {
            mListener.onCheckChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }
}
