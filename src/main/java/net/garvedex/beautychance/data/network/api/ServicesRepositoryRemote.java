/*
 * Declares Retrofit endpoints for fetching service categories and for autocompleting service
 * titles.
 */
package net.garvedex.beautychance.data.network.api;

import io.reactivex.Observable;

import java.util.List;

import net.garvedex.beautychance.data.network.models.AutoCompleteResponse;
import net.garvedex.beautychance.data.network.models.Categorie;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServicesRepositoryRemote {

    /**
     * With no Response wrapper, a non-2xx reply reaches subscribers as an error instead of as a
     * value.
     */
    @GET("api/v2/categories")
    Observable<List<Categorie>> getServices();

    /**
     * If searchQuery is null, Retrofit drops the title parameter from the URL.
     */
    @GET("api/v1/services/autocomplete")
    Observable<Response<AutoCompleteResponse>> getServicesAutoComplete(@Query("title") String searchQuery);

}
