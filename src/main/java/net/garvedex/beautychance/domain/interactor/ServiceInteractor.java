/*
 * Gives callers autocomplete tag suggestions for a text input and the full category list, each by
 * returning the services repository's Observable as is.
 */
package net.garvedex.beautychance.domain.interactor;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryImpl;

public class ServiceInteractor {

    private ServicesRepositoryImpl mServicesRepository;

    @Inject
    public ServiceInteractor(ServicesRepositoryImpl servicesRepository) {
        mServicesRepository = servicesRepository;
    }

    public Observable<List<String>> getAutoCompleteTags(String input) {
        return mServicesRepository.getAutoComplete(input);
    }

    /**
     * The categories come from the repository's getServices() call, with no mapping or filtering
     * here.
     */
    public Observable<List<Categorie>> getCategories() {
        return mServicesRepository.getServices();
    }
}
