// Stand-in for the Google Maps Android utility library (android-maps-utils; not served by any
// registry, and needs the Play services maps stand-in): a plain stand-in, no map renderer is rebuilt.
// makeIcon draws the content view, at its measured size, over the background into a Bitmap. The
// stand-in has no default bubble background: until setBackground, none is drawn.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class IconGenerator {

    private final FrameLayout mContainer;

    public IconGenerator(Context context) {
        mContainer = new FrameLayout(context);
    }

    public void setContentView(View contentView) {
        mContainer.removeAllViews();
        if (contentView != null) {
            mContainer.addView(contentView);
        }
    }

    public void setBackground(Drawable background) {
        mContainer.setBackground(background);
    }

    public Bitmap makeIcon() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContainer.measure(unspecified, unspecified);
        int width = mContainer.getMeasuredWidth();
        int height = mContainer.getMeasuredHeight();
        mContainer.layout(0, 0, width, height);
        // A bitmap cannot be empty, so a view that measures nothing still gets one pixel.
        Bitmap icon = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        mContainer.draw(new Canvas(icon));
        return icon;
    }
}
