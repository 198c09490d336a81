// Stand-in for Google Play services common (not served by any registry): a plain stand-in. The
// type of what a PendingResult hands to its ResultCallback.
package com.google.android.gms.common.api;

public interface Result {
}
