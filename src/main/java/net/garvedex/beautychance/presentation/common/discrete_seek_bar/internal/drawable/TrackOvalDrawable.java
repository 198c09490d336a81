/*
 * Fills an oval over the drawable's bounds with a two-color horizontal gradient, drawing with its
 * own anti-aliased Paint rather than the one passed in.
 */
package net.garvedex.beautychance.presentation.common.discrete_seek_bar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

public class TrackOvalDrawable extends StateDrawable {

    /**
     * Reused across draws, so each call only resets it to the current bounds.
     */
    private RectF mRectF = new RectF();

    public TrackOvalDrawable(@NonNull ColorStateList tintStateList) {
        super(tintStateList);
    }

    @Override
    void doDraw(Canvas canvas, Paint paint) {
        mRectF.set(getBounds());
        Paint myPaint = new Paint();
        myPaint.setStyle(Paint.Style.FILL);
        int shaderColor0 = Color.parseColor("#A7206B");
        int shaderColor1 = Color.parseColor("#DA6EA4");
        myPaint.setAntiAlias(true);
        // The gradient spans the canvas width, not the bounds, and MIRROR reflects it past the
        // right edge: on a 200px canvas, x=300 gets about the color at x=100.
        Shader linearGradientShader = new LinearGradient(0,0 , canvas.getWidth() , 2, shaderColor1, shaderColor0, Shader.TileMode.MIRROR);
        myPaint.setShader(linearGradientShader);
        canvas.drawOval(mRectF, myPaint);
    }

}
