// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;

import java.util.List;

public final class AutocompletePredictionBuffer implements Result {

    private final List<AutocompletePrediction> mPredictions;

    AutocompletePredictionBuffer(List<AutocompletePrediction> predictions) {
        mPredictions = predictions;
    }

    public AutocompletePrediction get(int position) {
        return mPredictions.get(position);
    }

    public int getCount() {
        return mPredictions.size();
    }
}
