package net.garvedex.beautychance.presentation.common.discrete_seek_bar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * A drawable whose paint colour follows a ColorStateList: each state change picks the colour for
 * the new state. Subclasses draw their shape in doDraw with the prepared paint.
 */
public abstract class StateDrawable extends Drawable {

    private final ColorStateList mTintStateList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentColor;
    private int mAlpha = 255;

    public StateDrawable(@NonNull ColorStateList tintStateList) {
        mTintStateList = tintStateList;
        mCurrentColor = tintStateList.getDefaultColor();
    }

    @Override
    public boolean isStateful() {
        return mTintStateList.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = mTintStateList.getColorForState(state, mCurrentColor);
        if (color != mCurrentColor) {
            mCurrentColor = color;
            invalidateSelf();
            return true;
        }
        return false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        mPaint.setColor(mCurrentColor);
        // The colour's own alpha is scaled by the alpha set on the drawable.
        mPaint.setAlpha(Color.alpha(mCurrentColor) * mAlpha / 255);
        doDraw(canvas, mPaint);
    }

    abstract void doDraw(Canvas canvas, Paint paint);

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
