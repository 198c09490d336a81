// Stand-in for com.firebase.jobdispatcher.GooglePlayDriver (Firebase JobDispatcher, not served by any
// registry). There is no Google Play scheduler here: the driver itself starts the job's JobService
// on the main thread when the execution window opens. A job that asks for a network waits, trying
// again every RETRY_DELAY_MS, until ConnectivityManager reports one. Lifetime is not checked.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver {
    /** Jobs waiting for their window, by tag (one pending job per tag, as with the real scheduler). */
    private static final Map<String, Handler> sPending = new HashMap<>();
    static final long RETRY_DELAY_MS = 30_000;

    private final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    void schedule(final Job job) {
        Handler old = sPending.get(job.getTag());
        if (old != null) {
            if (!job.shouldReplaceCurrent()) {
                return;
            }
            old.removeCallbacksAndMessages(null);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        sPending.put(job.getTag(), handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (job.needsNetwork() && !isNetworkAvailable()) {
                    handler.postDelayed(this, RETRY_DELAY_MS);
                    return;
                }
                sPending.remove(job.getTag());
                JobService service;
                try {
                    service = job.getService().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + job.getService(), e);
                }
                service.start(mContext, job);
            }
        }, job.getTrigger().getWindowStart() * 1000L);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
