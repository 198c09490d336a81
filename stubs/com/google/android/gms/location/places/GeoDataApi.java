// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt. See Places for what answers.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GeoDataApi {

    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String placeId);

    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                           LatLngBounds bounds, AutocompleteFilter filter);
}
