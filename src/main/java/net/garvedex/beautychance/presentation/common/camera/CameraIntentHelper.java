package net.garvedex.beautychance.presentation.common.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;

/**
 * Takes a photo with the device's camera app. startCameraIntent makes a gallery entry for the
 * photo and asks the camera app to store the picture there; onActivityResult then looks up the
 * stored file and reports it to the callback as a file uri.
 */
public class CameraIntentHelper {

    /**
     * Request code of the camera intent. The owners' onActivityResult also react to this code
     * after the helper has handled it.
     */
    public static final int REQUEST_CODE_CAMERA = 69;

    /**
     * Implemented by the fragment or dialog that starts the camera, so the result comes back to
     * its own onActivityResult.
     */
    public interface FragmentHelper {
        Context getFragmentContext();

        void startActivityForResultFragment(Intent intent, int requestCode);
    }

    private final Activity mActivity;
    private final CameraIntentHelperCallback mCallback;
    private Date mDateCameraIntentStarted;
    private Uri mPreparedUri;

    /**
     * The helper given here is not kept; the one to start the camera from is passed to
     * startCameraIntent.
     */
    public CameraIntentHelper(Activity activity, CameraIntentHelperCallback callback, FragmentHelper helper) {
        mActivity = activity;
        mCallback = callback;
    }

    public void startCameraIntent(FragmentHelper helper) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mCallback.onSdCardNotMounted();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(helper.getFragmentContext().getPackageManager()) == null) {
            mCallback.onCouldNotTakePhoto();
            return;
        }
        try {
            mDateCameraIntentStarted = new Date();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "photo_" + mDateCameraIntentStarted.getTime());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mPreparedUri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPreparedUri);
            helper.startActivityForResultFragment(intent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException | SecurityException | UnsupportedOperationException e) {
            mCallback.logException(e);
            mCallback.onCouldNotTakePhoto();
        }
    }

    /**
     * Handles the camera's result and ignores results of other requests.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            removePreparedEntry();
            mCallback.onCanceled();
            return;
        }
        // Some camera apps ignore EXTRA_OUTPUT and return the uri of the photo they stored.
        if (findPhoto(mPreparedUri)) {
            return;
        }
        if (data != null && data.getData() != null && findPhoto(data.getData())) {
            removePreparedEntry();
            return;
        }
        removePreparedEntry();
        mCallback.onPhotoUriNotFound();
    }

    /**
     * Reports the photo behind a gallery uri if its file exists and is not empty.
     */
    private boolean findPhoto(Uri contentUri) {
        if (contentUri == null) {
            return false;
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION};
        try (Cursor cursor = mActivity.getContentResolver().query(contentUri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst() || cursor.getString(0) == null) {
                return false;
            }
            File file = new File(cursor.getString(0));
            if (!file.exists() || file.length() == 0) {
                return false;
            }
            mCallback.onPhotoUriFound(mDateCameraIntentStarted, Uri.fromFile(file), cursor.getInt(1));
            return true;
        }
    }

    private void removePreparedEntry() {
        if (mPreparedUri != null) {
            mCallback.deletePhotoWithUri(mPreparedUri);
            mPreparedUri = null;
        }
    }
}
