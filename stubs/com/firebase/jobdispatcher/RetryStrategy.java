// Stand-in for com.firebase.jobdispatcher.RetryStrategy (Firebase JobDispatcher, not served by any
// registry). The stand-in never reschedules a job, so the strategy is only a marker.
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
