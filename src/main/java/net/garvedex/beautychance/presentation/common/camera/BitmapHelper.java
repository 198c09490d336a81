package net.garvedex.beautychance.presentation.common.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads, writes and deletes the photos taken through CameraIntentHelper.
 */
public class BitmapHelper {

    private static final String LOG_TAG = BitmapHelper.class.getSimpleName();
    /**
     * Photos are scaled down by powers of two until neither side exceeds this.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at a file or content uri, scaled down to at most MAX_SIDE pixels a side.
     * Returns null when it cannot be read.
     */
    public static Bitmap readBitmap(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / options.inSampleSize > MAX_SIDE || bounds.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e(LOG_TAG, "Could not read " + uri, e);
            return null;
        }
    }

    /**
     * Overwrites the file of a file uri with the bitmap as a JPEG.
     */
    public static void setBitmapInFile(Bitmap bitmap, Uri uri) {
        try (OutputStream out = new FileOutputStream(new File(uri.getPath()))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Could not write " + uri, e);
        }
    }

    /**
     * Removes a gallery entry (content uri) or a file (file uri).
     */
    public static void deleteImageWithUriIfExists(Uri uri, Context context) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            context.getContentResolver().delete(uri, null, null);
        } else {
            File file = new File(uri.getPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The file path of a picked image: a gallery content uri is looked up in the media store, and
     * any other uri gives its own path.
     */
    public static String getImageFilePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return uri.getPath();
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst() && cursor.getString(index) != null)
                return cursor.getString(index);
            return uri.getPath();
        } finally {
            cursor.close();
        }
    }
}
