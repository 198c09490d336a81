// Stand-in for Google Play services common (not served by any registry): a plain stand-in. The
// stand-in that makes the PendingResult completes it with setResult when its answer is ready;
// the ResultCallback is then called on the main thread, later, as with the real service.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private R mResult;
    private ResultCallback<? super R> mCallback;

    public synchronized void setResultCallback(ResultCallback<? super R> callback) {
        mCallback = callback;
        if (mResult != null) {
            deliver();
        }
    }

    /**
     * Called by the stand-in that made this PendingResult, from any thread.
     */
    public synchronized void setResult(R result) {
        mResult = result;
        if (mCallback != null) {
            deliver();
        }
    }

    private void deliver() {
        ResultCallback<? super R> callback = mCallback;
        R result = mResult;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
