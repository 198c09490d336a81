// Stand-in for com.firebase.jobdispatcher.Job (Firebase JobDispatcher, not served by any registry):
// the job description; it is also the JobParameters handed to the service.
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final Class<? extends JobService> mService;
    private final String mTag;
    private final JobTrigger mTrigger;
    private final boolean mReplaceCurrent;
    private final int[] mConstraints;

    private Job(Builder builder) {
        mService = builder.mService;
        mTag = builder.mTag;
        mTrigger = builder.mTrigger;
        mReplaceCurrent = builder.mReplaceCurrent;
        mConstraints = builder.mConstraints;
    }

    Class<? extends JobService> getService() {
        return mService;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    JobTrigger getTrigger() {
        return mTrigger;
    }

    boolean shouldReplaceCurrent() {
        return mReplaceCurrent;
    }

    boolean needsNetwork() {
        for (int constraint : mConstraints) {
            if (constraint == Constraint.ON_ANY_NETWORK) {
                return true;
            }
        }
        return false;
    }

    public static final class Builder {
        private Class<? extends JobService> mService;
        private String mTag;
        private JobTrigger mTrigger = Trigger.executionWindow(0, 0);
        private boolean mReplaceCurrent;
        private int[] mConstraints = new int[0];

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /** Only one-off jobs are run by the stand-in. */
        public Builder setRecurring(boolean recurring) {
            return this;
        }

        /** Lifetime is not kept across restarts by the stand-in. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            mTrigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            mReplaceCurrent = replaceCurrent;
            return this;
        }

        /** The stand-in never reschedules a job, so no retry strategy is applied. */
        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        /** Of the constraints, the driver checks ON_ANY_NETWORK. */
        public Builder setConstraints(int... constraints) {
            mConstraints = constraints;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
