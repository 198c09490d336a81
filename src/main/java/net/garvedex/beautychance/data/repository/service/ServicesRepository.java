/*
 * Contract for service lookups: autocomplete suggestions for a query as a list of strings, and the
 * full list of Categorie entries.
 */
package net.garvedex.beautychance.data.repository.service;

import io.reactivex.Observable;

import java.util.List;

import net.garvedex.beautychance.data.network.models.Categorie;

public interface ServicesRepository {
    Observable<List<String>> getAutoComplete(String query);
    Observable<List<Categorie>> getServices();
}
