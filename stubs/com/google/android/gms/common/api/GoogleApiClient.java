// Stand-in for Google Play services common (not served by any registry): a plain stand-in, no Play
// services connection is rebuilt. connect() always succeeds: onConnected(null) reaches every
// ConnectionCallbacks on the main thread, later, unless the client is disconnected first. The APIs
// added are not checked (the stand-in serves them all) and the connection never fails, so the
// OnConnectionFailedListeners are never called. enableAutoManage only records the client against
// its activity: a second auto-managed client on the same activity is refused until
// stopAutoManage, as with the real library; it does not connect or disconnect by itself.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class GoogleApiClient {

    private static final Map<FragmentActivity, GoogleApiClient> sAutoManaged = new WeakHashMap<>();

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks;
    private boolean mConnected;
    // Counts connects and disconnects, so an onConnected posted for an earlier connection is dropped.
    private int mConnection;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        mContext = context;
        mCallbacks = callbacks;
    }

    public Context getContext() {
        return mContext;
    }

    public void connect() {
        if (mConnected) {
            return;
        }
        mConnected = true;
        int connection = ++mConnection;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mConnected && connection == mConnection) {
                for (ConnectionCallbacks callbacks : new ArrayList<>(mCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        mConnected = false;
        mConnection++;
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public void stopAutoManage(FragmentActivity activity) {
        if (sAutoManaged.get(activity) == this) {
            sAutoManaged.remove(activity);
        }
    }

    public interface ConnectionCallbacks {

        void onConnected(@Nullable Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {

        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private FragmentActivity mAutoManageActivity;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            mAutoManageActivity = activity;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(mContext, mCallbacks);
            if (mAutoManageActivity != null) {
                if (sAutoManaged.containsKey(mAutoManageActivity)) {
                    throw new IllegalStateException("Already managing a GoogleApiClient for this activity");
                }
                sAutoManaged.put(mAutoManageActivity, client);
            }
            return client;
        }
    }
}
