// Stand-in for Google Play services maps (not served by any registry): a plain stand-in, no map
// renderer is rebuilt. A support Fragment showing a plain View in
// the map's place. Its GoogleMap is made when the view is created; getMapAsync callbacks set
// before that are called then, later ones are called on the main thread as soon as it runs.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final int MAP_BACKGROUND = 0xFFE8E4DC;

    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(MAP_BACKGROUND);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mMap == null) {
            mMap = new GoogleMap(view.getContext());
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(mMap);
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap map = mMap;
        if (map == null) {
            mPendingCallbacks.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }
}
