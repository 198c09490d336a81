// Stand-in for Google Play services common (not served by any registry): a plain checked
// exception, unrelated to GooglePlayServicesRepairableException, declared by
// PlacePicker.IntentBuilder.build. The stand-in never throws it.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
