/*
 * Fakes the device side of taking a picture for the Robolectric profile tests. The constructor
 * mounts external storage and registers a media provider under the MediaStore authority. It also
 * makes the package manager resolve ACTION_IMAGE_CAPTURE to a camera activity and grants the
 * camera and write-storage permissions. takePhoto then answers the capture request the screen has
 * already started: it writes a small picture into the one file the provider reports and delivers
 * RESULT_OK. A test builds CameraApp before opening the screen and calls takePhoto only after the
 * screen has started the capture intent.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A device with a camera app and a gallery: mounted storage, an app answering ACTION_IMAGE_CAPTURE,
 * the media provider (one picture entry at a file), and the camera and storage permissions granted.
 */
public final class CameraApp {

    /**
     * The single picture file shared by both halves: the provider reports its absolute path, and
     * takePhoto writes the bytes into it.
     */
    private final File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera.jpg");

    public CameraApp() {
        // Reports storage as mounted, so code that checks Environment.getExternalStorageState sees
        // writable storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // From here on, every content resolver call on the MediaStore authority reaches
        // MediaProvider, whatever path the Uri has.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(photo));
        // Robolectric's package manager resolves no activity unless a ResolveInfo is registered;
        // this one is tied to a bare ACTION_IMAGE_CAPTURE intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Both permissions start granted, so a test that needs a refusal calls denyPermissions
        // after constructing CameraApp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The camera app started by the screen takes a picture, stores it where asked and returns OK. */
    public void takePhoto(Activity activity) throws IOException {
        // Pops the oldest activity start the screen made for a result; if the screen started none,
        // this is null and reading its intent fails the test.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // try-with-resources closes the stream, so the bytes are on disk before the result below
        // lets the screen read the file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40x40 bitmap written as PNG; PNG is lossless, so the quality value 100 has
            // no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers with the same intent so Robolectric can match the pending request; the data is
        // null, so the screen must find the picture where it asked for it, not in the result.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    /**
     * Serves the same one-row answer for every query and ignores the Uri, projection, selection
     * and sort order; writes change nothing.
     */
    private static class MediaProvider extends ContentProvider {
        private final File file;

        MediaProvider(File file) {
            this.file = file;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Two columns, the file path and an orientation of 0, are all a caller can read from
            // the row.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION});
            cursor.addRow(new Object[]{file.getAbsolutePath(), 0});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports zero rows removed, because the provider keeps no rows to remove.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
