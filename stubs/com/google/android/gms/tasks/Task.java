// Stand-in for Google Play services tasks (not served by any registry): a plain stand-in. The
// stand-ins' work is done by the time a Task is returned (see Tasks), so a Task is either
// successful with a result or failed with an exception. Listeners are called on the main thread,
// later, as with the real library.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    Task(TResult result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public TResult getResult() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (isSuccessful()) {
            post(() -> listener.onSuccess(mResult));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            post(() -> listener.onFailure(mException));
        }
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        post(() -> listener.onComplete(this));
        return this;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
