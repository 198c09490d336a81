// Stand-in for com.firebase.jobdispatcher.JobParameters (Firebase JobDispatcher, not served by any
// registry): what a running job is told about itself.
package com.firebase.jobdispatcher;

public interface JobParameters {
    String getTag();
}
