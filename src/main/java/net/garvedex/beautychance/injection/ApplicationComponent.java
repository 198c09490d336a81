/*
 * Defines the app-wide singleton graph assembled from the application, data, domain and network
 * modules, and lists the bindings exported to dependent components such as ActivityComponent;
 * anything not returned by a method here stays invisible to them. Its one inject method fills
 * AppointmentsOfflineService.
 */
package net.garvedex.beautychance.injection;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import net.garvedex.beautychance.data.repository.auth.AuthRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepository;
import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.presentation.services.AppointmentsOfflineService;
import net.garvedex.beautychance.utils.ImageUtils;

@Singleton
@Component(
        modules = {
                ApplicationModule.class,
                DataModule.class,
                DomainModule.class,
                NetworkModule.class
        }
)
public interface ApplicationComponent {
    // REMOTE and LOCAL qualifiers separate the API-backed and local-storage implementations of the
    // same repository interface; a caller must request the matching @Named value to get the one it
    // wants.
    @Named("REMOTE") AuthRepository provideAuthRemote();
    @Named("REMOTE") UserRepository provideUserInfoRemote();
    @Named("LOCAL") UserRepository provideUserInfoLocal();
    @Named("REMOTE") ServicesRepository provideServicesRemote();
    @Named("LOCAL") ServicesRepository provideServicesLocal();
    SharedPreferences provideSharedPreferences();
    ImageUtils provideImageUtils();
    Context provideContext();
    Tracker provideTracker();
    void inject(AppointmentsOfflineService appointmentsOfflineService);
}
