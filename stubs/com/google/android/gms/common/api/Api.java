// Stand-in for Google Play services common (not served by any registry): a plain stand-in. An Api
// only names a service for GoogleApiClient.Builder.addApi; the stand-in client serves all of them.
package com.google.android.gms.common.api;

public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
