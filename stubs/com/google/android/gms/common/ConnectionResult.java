// Stand-in for Google Play services common (not served by any registry): a plain stand-in, no
// Play services connection is rebuilt. ConnectionResult is only the parameter type of
// GoogleApiClient.OnConnectionFailedListener; the stand-in's client never fails to connect.
package com.google.android.gms.common;

public final class ConnectionResult {
}
