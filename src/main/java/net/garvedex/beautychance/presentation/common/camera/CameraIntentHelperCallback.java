package net.garvedex.beautychance.presentation.common.camera;

import android.net.Uri;

import java.util.Date;

/**
 * What CameraIntentHelper reports about a photo request.
 */
public interface CameraIntentHelperCallback {

    /**
     * The photo was taken and stored; photoUri is a file uri and rotateXDegrees the orientation
     * the gallery recorded for it.
     */
    void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees);

    /**
     * An entry the helper made for the photo is not needed any more and should be removed.
     */
    void deletePhotoWithUri(Uri photoUri);

    void onSdCardNotMounted();

    void onCanceled();

    /**
     * No camera app could be started.
     */
    void onCouldNotTakePhoto();

    /**
     * The camera app returned, but no stored photo was found.
     */
    void onPhotoUriNotFound();

    void logException(Exception e);
}
