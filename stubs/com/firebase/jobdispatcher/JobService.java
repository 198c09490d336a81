// Stand-in for com.firebase.jobdispatcher.JobService (Firebase JobDispatcher, not served by any
// registry): a Service whose job is started by GooglePlayDriver, which creates it, attaches the
// application context, calls onCreate and then onStartJob on the main thread.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /**
     * Runs the job. Returns true if work goes on in the background, false when nothing is left.
     */
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    void start(Context context, JobParameters job) {
        attachBaseContext(context);
        onCreate();
        if (!onStartJob(job)) {
            // Nothing is left running, so the service ends at once.
            onDestroy();
        }
    }

    /**
     * Ends a job whose onStartJob returned true. Rescheduling is not done by the stand-in.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
