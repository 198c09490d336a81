// Stand-in for Google Play services places UI (not served by any registry): a plain stand-in, the
// place picking screen is not rebuilt. IntentBuilder makes the Intent that would open it (action
// ACTION_PICK_PLACE); whatever answers it returns the chosen place as plain extras of the result
// Intent (EXTRA_NAME, EXTRA_ADDRESS: strings; EXTRA_LATITUDE, EXTRA_LONGITUDE: doubles), and
// getPlace reads them back (null when there is no position).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    public static final String EXTRA_NAME = "place_name";
    public static final String EXTRA_ADDRESS = "place_address";
    public static final String EXTRA_LATITUDE = "place_latitude";
    public static final String EXTRA_LONGITUDE = "place_longitude";

    private PlacePicker() {
    }

    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        return new Place(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS),
                new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    public static class IntentBuilder {

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
