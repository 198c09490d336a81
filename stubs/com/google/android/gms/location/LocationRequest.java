// Stand-in for Google Play services location (not served by any registry): a plain stand-in, no
// fused location provider is rebuilt. What a location request asks for.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int mPriority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long mInterval = 60 * 60 * 1000;
    private int mNumUpdates = Integer.MAX_VALUE;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        mNumUpdates = numUpdates;
        return this;
    }

    int getPriority() {
        return mPriority;
    }

    long getInterval() {
        return mInterval;
    }

    int getNumUpdates() {
        return mNumUpdates;
    }
}
