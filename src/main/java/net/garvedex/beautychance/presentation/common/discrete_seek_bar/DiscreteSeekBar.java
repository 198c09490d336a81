/*
 * Measures as a text line above a strip as tall as the thumb, then draws a grey full-width track
 * with the tinted progress rectangle and oval thumb on top of it. Calls from code and touch
 * positions both go through the private setProgress, which clamps the value, skips unchanged
 * values and only then redraws and notifies the listener with the fromUser flag. A drag is
 * bracketed by onStartTrackingTouch on down and onStopTrackingTouch on up or cancel, and mTracking
 * marks that one is under way.
 */
package net.garvedex.beautychance.presentation.common.discrete_seek_bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.presentation.common.discrete_seek_bar.internal.drawable.TrackOvalDrawable;
import net.garvedex.beautychance.presentation.common.discrete_seek_bar.internal.drawable.TrackRectDrawable;

/**
 * A seek bar over whole values 0..100. The part of the track up to the thumb and the thumb itself
 * are drawn with the gradient track drawables, and the current value is written above the thumb.
 * Dragging along the bar changes the value.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private static final int MIN = 0;
    private static final int MAX = 100;

    private final TrackRectDrawable mProgressTrack;
    private final TrackOvalDrawable mThumb;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbRadius;
    private final int mTrackHeight;
    private final int mTextGap;

    /**
     * Starts at 0, so a setProgress(0) before any other change redraws nothing and reports
     * nothing.
     */
    private int mValue = MIN;
    private boolean mTracking;
    private OnProgressChangeListener mListener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = (int) (10 * density);
        mTrackHeight = (int) (4 * density);
        mTextGap = (int) (4 * density);
        int accent = ContextCompat.getColor(context, R.color.colorPrimary);
        ColorStateList tint = ColorStateList.valueOf(accent);
        mProgressTrack = new TrackRectDrawable(tint);
        mThumb = new TrackOvalDrawable(tint);
        mTrackPaint.setColor(Color.LTGRAY);
        mTextPaint.setColor(accent);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    /**
     * Moves the thumb to the value, kept within 0..100, and reports it as not coming from the
     * user when it changed.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int progress, boolean fromUser) {
        // Out-of-range input is clamped, so -5 becomes 0 and 140 becomes 100; a value equal to the
        // current one returns early without a redraw or callback.
        int value = Math.max(MIN, Math.min(MAX, progress));
        if (value == mValue) {
            return;
        }
        mValue = value;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, value, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        Paint.FontMetricsInt metrics = mTextPaint.getFontMetricsInt();
        // Padding, the font's full top-to-bottom extent, the gap and the thumb's diameter;
        // resolveSize may shrink this under an exact or at-most height spec.
        int height = getPaddingTop() + (metrics.bottom - metrics.top) + mTextGap + 2 * mThumbRadius
                + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * The track is inset by the thumb radius on both sides so a thumb centred at 0 or 100 still
     * fits inside the padding.
     */
    private int trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private int trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = trackLeft();
        int right = trackRight();
        int centerY = getHeight() - getPaddingBottom() - mThumbRadius;
        // Multiplying before dividing keeps integer precision: on a 200-pixel track at value 37,
        // thumbX is left + 200 * 37 / 100 = left + 74.
        int thumbX = left + (right - left) * (mValue - MIN) / (MAX - MIN);
        int top = centerY - mTrackHeight / 2;
        int bottom = top + mTrackHeight;

        canvas.drawRect(left, top, right, bottom, mTrackPaint);
        mProgressTrack.setBounds(left, top, thumbX, bottom);
        mProgressTrack.draw(canvas);
        mThumb.setBounds(thumbX - mThumbRadius, centerY - mThumbRadius, thumbX + mThumbRadius, centerY + mThumbRadius);
        mThumb.draw(canvas);
        // The baseline is lifted by the font's descent so the lowest part of the digits ends
        // mTextGap above the top of the thumb.
        canvas.drawText(String.valueOf(mValue), thumbX,
                centerY - mThumbRadius - mTextGap - mTextPaint.getFontMetricsInt().bottom, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag over.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mTracking = true;
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                // A plain tap also jumps the value to the tapped point, not only a drag.
                setProgressFromX(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    setProgressFromX(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTracking) {
                    // On cancel the value stays at the last move position instead of taking the
                    // cancel event's x.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        setProgressFromX(event.getX());
                    }
                    mTracking = false;
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setProgressFromX(float x) {
        int left = trackLeft();
        int width = trackRight() - left;
        // With no usable track width, before layout or when padding fills the view, touches change
        // nothing and the division below cannot divide by zero.
        if (width <= 0) {
            return;
        }
        // x is a float, so the division is in floats and then rounded: with left 20 and width 200,
        // x 121 gives 101 * 100 / 200 = 50.5, rounded to 51; touches past either end are clamped
        // by setProgress.
        setProgress(Math.round(MIN + (x - left) * (MAX - MIN) / width), true);
    }
}
