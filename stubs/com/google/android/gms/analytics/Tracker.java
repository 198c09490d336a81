// Stand-in for Google Analytics of Google Play services (not served by any registry): a plain
// stand-in, nothing is dispatched to an analytics service. The Tracker records every hit it is
// sent (the hit's fields merged over the tracker's own, such as the screen name) and logs it
// under the tag "Tracker"; getSentHits() returns the record.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private final Map<String, String> mFields = new HashMap<>();
    private final List<Map<String, String>> mSentHits = new ArrayList<>();

    Tracker(String trackingId) {
        mFields.put("&tid", trackingId);
    }

    public synchronized void setScreenName(String screenName) {
        if (screenName == null) {
            mFields.remove("&cd");
        } else {
            mFields.put("&cd", screenName);
        }
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(mFields);
        hit.putAll(params);
        mSentHits.add(hit);
        Log.d(TAG, "hit " + hit);
    }

    /**
     * The hits sent so far, oldest first (the stand-in's record).
     */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(mSentHits);
    }
}
