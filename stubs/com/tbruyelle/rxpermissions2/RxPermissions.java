// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served by any registry):
// answers a request from the platform's current permission state, without showing a dialog. A
// permission not yet granted is answered false later on the main thread, as when the user denies
// the real library's dialog.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits true if every permission is granted, else false.
     */
    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false).observeOn(AndroidSchedulers.mainThread());
            }
        }
        return Observable.just(true);
    }
}
