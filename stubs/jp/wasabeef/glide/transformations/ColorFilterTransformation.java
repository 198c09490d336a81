// Stand-in for jp.wasabeef.glide.transformations.ColorFilterTransformation (glide-transformations 2.x,
// not served by any registry): a Glide 3 bitmap transformation that paints the colour over the
// image's own pixels (SRC_ATOP).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ColorFilterTransformation extends BitmapTransformation {
    private final int mColor;

    public ColorFilterTransformation(Context context, int color) {
        super(context);
        mColor = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "ColorFilterTransformation(color=" + mColor + ")";
    }
}
