// Stand-in for Google Play services places (not served by any registry): a plain stand-in, no
// places service is rebuilt. GeoDataApi hands on to android.location.Geocoder
// (with the client's context): autocomplete predicts up to five of the addresses the Geocoder
// finds for the query (within the bounds, if given); with TYPE_FILTER_CITIES only those with a
// locality, as "locality, admin area, country". A prediction's place id is its text, and
// getPlaceById geocodes that text again into the place (name: the locality, else the feature
// name). A Geocoder failure gives an empty buffer. The result arrives when the Geocoder answers.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class Places {

    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");

    public static final GeoDataApi GeoDataApi = new GeocoderGeoDataApi();

    private Places() {
    }

    private static final class GeocoderGeoDataApi implements GeoDataApi {

        private static final String TAG = "Places";
        private static final int MAX_PREDICTIONS = 5;

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String placeId) {
            PendingResult<PlaceBuffer> pendingResult = new PendingResult<>();
            lookUp(client, placeId, null, 1, addresses -> {
                List<Place> places = new ArrayList<>();
                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        String name = address.getLocality() != null ? address.getLocality() : address.getFeatureName();
                        places.add(new Place(name, addressText(address),
                                new LatLng(address.getLatitude(), address.getLongitude())));
                    }
                }
                pendingResult.setResult(new PlaceBuffer(places));
            });
            return pendingResult;
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                      LatLngBounds bounds, AutocompleteFilter filter) {
            PendingResult<AutocompletePredictionBuffer> pendingResult = new PendingResult<>();
            boolean citiesOnly = filter != null && filter.getTypeFilter() == AutocompleteFilter.TYPE_FILTER_CITIES;
            lookUp(client, query, bounds, MAX_PREDICTIONS, addresses -> {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (Address address : addresses) {
                    if (citiesOnly && address.getLocality() == null) {
                        continue;
                    }
                    String text = citiesOnly ? cityText(address) : addressText(address);
                    predictions.add(new AutocompletePrediction(text, query));
                }
                pendingResult.setResult(new AutocompletePredictionBuffer(predictions));
            });
            return pendingResult;
        }

        /**
         * Hands the text to the Geocoder and the addresses it finds (none on failure) to done. From
         * API 33 on this uses the Geocoder's listener, which does not block the caller.
         */
        private static void lookUp(GoogleApiClient client, String text, LatLngBounds bounds, int max,
                                   Consumer<List<Address>> done) {
            Geocoder geocoder = new Geocoder(client.getContext());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        done.accept(addresses);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.w(TAG, "Geocoder failed for " + text + ": " + errorMessage);
                        done.accept(Collections.emptyList());
                    }
                };
                if (bounds == null) {
                    geocoder.getFromLocationName(text, max, listener);
                } else {
                    geocoder.getFromLocationName(text, max, bounds.southwest.latitude, bounds.southwest.longitude,
                            bounds.northeast.latitude, bounds.northeast.longitude, listener);
                }
                return;
            }
            List<Address> addresses;
            try {
                addresses = bounds == null ? geocoder.getFromLocationName(text, max)
                        : geocoder.getFromLocationName(text, max, bounds.southwest.latitude, bounds.southwest.longitude,
                        bounds.northeast.latitude, bounds.northeast.longitude);
            } catch (IOException e) {
                Log.w(TAG, "Geocoder failed for " + text, e);
                addresses = Collections.emptyList();
            }
            done.accept(addresses);
        }

        private static String addressText(Address address) {
            if (address.getMaxAddressLineIndex() < 0) {
                return cityText(address);
            }
            List<String> lines = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.add(address.getAddressLine(i));
            }
            return TextUtils.join(", ", lines);
        }

        private static String cityText(Address address) {
            List<String> parts = new ArrayList<>();
            for (String part : new String[]{address.getLocality(), address.getAdminArea(), address.getCountryName()}) {
                if (part != null) {
                    parts.add(part);
                }
            }
            return TextUtils.join(", ", parts);
        }
    }
}
