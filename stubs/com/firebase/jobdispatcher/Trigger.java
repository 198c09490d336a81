// Stand-in for com.firebase.jobdispatcher.Trigger (Firebase JobDispatcher, not served by any registry).
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    /** A window from windowStart to windowEnd seconds after scheduling; the job runs as it opens. */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger(windowStart);
    }
}
