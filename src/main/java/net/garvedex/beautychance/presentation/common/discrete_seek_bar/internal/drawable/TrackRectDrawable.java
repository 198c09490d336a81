/*
 * Fills the drawable's bounds as a rectangle with the same two-color horizontal gradient the oval
 * track uses, on a fresh anti-aliased Paint rather than the one passed in.
 */
package net.garvedex.beautychance.presentation.common.discrete_seek_bar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

public class TrackRectDrawable extends StateDrawable {

    public TrackRectDrawable(@NonNull ColorStateList tintStateList) {
        super(tintStateList);
    }

    @Override
    void doDraw(Canvas canvas, Paint paint) {
        Paint myPaint = new Paint();
        myPaint.setStyle(Paint.Style.FILL);
        int shaderColor0 = Color.parseColor("#A7206B");
        int shaderColor1 = Color.parseColor("#DA6EA4");
        myPaint.setAntiAlias(true);
        // The gradient is laid out from the canvas width, so a point's color depends on its canvas
        // position, not on where the bounds start.
        Shader linearGradientShader = new LinearGradient(0,0 , canvas.getWidth() , 2, shaderColor1, shaderColor0, Shader.TileMode.MIRROR);
        myPaint.setShader(linearGradientShader);
        canvas.drawRect(getBounds(), myPaint);
    }
}
