/*
 * Chooses between a remote and a local ServicesRepository. Autocomplete goes to the remote source
 * when a connection is reported and to the local one otherwise, while services always come from
 * the remote source. The connectivity check gets its Context from App's application component, so
 * that component must exist before any call.
 */
package net.garvedex.beautychance.data.repository.service;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.injection.App;
import net.garvedex.beautychance.utils.ConnectionUtils;

public class ServicesRepositoryImpl implements ServicesRepository {

    private ServicesRepository mServicesRepositoryRemote;
    private ServicesRepository mServicesRepositoryLocal;

    @Inject
    public ServicesRepositoryImpl(@Named("REMOTE") ServicesRepository mServicesRepositoryRemote,
                                  @Named("LOCAL") ServicesRepository mServicesRepositoryLocal) {
        this.mServicesRepositoryRemote = mServicesRepositoryRemote;
        this.mServicesRepositoryLocal = mServicesRepositoryLocal;
    }

    @Override
    public Observable<List<String>> getAutoComplete(String query) {
        // Connectivity is checked once, when this method builds the Observable, not when it is
        // subscribed. An Observable built while online stays the remote one even if the device
        // later goes offline.
        return ConnectionUtils.isConnectionAvailable(App.getApplicationComponent().provideContext())
                ? mServicesRepositoryRemote.getAutoComplete(query)
                : mServicesRepositoryLocal.getAutoComplete(query);
    }

    @Override
    public Observable<List<Categorie>> getServices() {
        return mServicesRepositoryRemote.getServices();
    }
}
