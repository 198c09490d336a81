// Stand-in for com.firebase.jobdispatcher (Firebase JobDispatcher, not served by any registry):
// the dispatcher hands each job to its driver, which starts the job's JobService.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver mDriver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        mDriver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Schedules the job; the driver starts its service once the trigger window opens.
     */
    public void mustSchedule(Job job) {
        mDriver.schedule(job);
    }
}
