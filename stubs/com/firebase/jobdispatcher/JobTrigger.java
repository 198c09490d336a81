// Stand-in for com.firebase.jobdispatcher.JobTrigger (Firebase JobDispatcher, not served by any
// registry): an execution window that opens windowStart seconds after scheduling.
package com.firebase.jobdispatcher;

public final class JobTrigger {
    private final int mWindowStart;

    JobTrigger(int windowStart) {
        mWindowStart = windowStart;
    }

    int getWindowStart() {
        return mWindowStart;
    }
}
