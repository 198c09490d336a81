/*
 * Binds repository interfaces to concrete sources under @Named qualifiers. ApiManager is returned
 * as the remote auth, user and services repository, while local user and services repositories
 * come from their own classes. Realm is obtained from the default configuration on each request.
 */
package net.garvedex.beautychance.injection;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import javax.inject.Named;

import net.garvedex.beautychance.data.network.ApiManager;
import net.garvedex.beautychance.data.repository.auth.AuthRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepositoryLocal;
import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.data.repository.user.UserRepositoryLocalImpl;

@Module
public class DataModule {
    public static final String REMOTE = "REMOTE";
    public static final String LOCAL = "LOCAL";

    /**
     * There is no scope annotation, so every request calls getDefaultInstance again. Realm counts
     * these instances, and the receiver is responsible for closing each one.
     */
    @Provides
    public Realm provideRealm(){
        return Realm.getDefaultInstance();
    }

    @Provides
    @Named(REMOTE)
    public AuthRepository provieAuthRemote(ApiManager manager){
        return manager;
    }

    @Provides
    @Named(REMOTE)
    public UserRepository provieUserRemote(ApiManager manager){
        return manager;
    }

    @Provides
    @Named(LOCAL)
    public UserRepository provieUserLocal(UserRepositoryLocalImpl manager){
        return manager;
    }

    @Provides
    @Named(REMOTE)
    public ServicesRepository provideServicesRemote(ApiManager manager){
        return manager;
    }

    @Provides
    @Named(LOCAL)
    public ServicesRepository provideServicesLocal(ServicesRepositoryLocal manager){
        return manager;
    }
}
