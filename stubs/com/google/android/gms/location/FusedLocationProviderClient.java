// Stand-in for Google Play services location (not served by any registry): a plain stand-in, no
// fused location provider is rebuilt. The client hands on to
// android.location.LocationManager: getLastLocation answers the newest last known location of its
// providers (null when there is none), requestLocationUpdates listens to the GPS provider for
// PRIORITY_HIGH_ACCURACY when there is one, else to the network provider, and stops after the
// request's number of updates or at removeLocationUpdates. Without location permission the Task
// fails with the SecurityException the LocationManager throws.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderClient {

    private final Context mContext;
    private final Map<LocationCallback, LocationListener> mListeners = new ConcurrentHashMap<>();

    FusedLocationProviderClient(Context context) {
        mContext = context;
    }

    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LocationServices.lastKnownLocation(mContext));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = new LocationListener() {
            private int mUpdates;

            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                if (++mUpdates >= request.getNumUpdates()) {
                    manager.removeUpdates(this);
                }
            }
        };
        mListeners.put(callback, listener);
        try {
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, looper);
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = mListeners.remove(callback);
        if (listener != null) {
            ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
