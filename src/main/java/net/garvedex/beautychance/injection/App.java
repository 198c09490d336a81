/*
 * Starts the app by initialising Realm and giving it a default configuration, then builds the
 * application-wide component from four modules and keeps it in a static field. Both accessors
 * return that field. Code that reads the component before onCreate has finished gets null.
 */
package net.garvedex.beautychance.injection;

import android.app.Application;

import net.garvedex.beautychance.data.db.common.realm.Migration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: builds the single ApplicationComponent and the default Realm configuration.
 */
public class App extends Application implements HasComponent<ApplicationComponent> {
    private static ApplicationComponent sApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init has to run before a RealmConfiguration is built or set as the default.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("beautyRealm")
                .schemaVersion(8)
                .migration(new Migration())
                .build());
        sApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .dataModule(new DataModule())
                .domainModule(new DomainModule())
                .networkModule(new NetworkModule())
                .build();
    }

    public static ApplicationComponent getApplicationComponent() {
        return sApplicationComponent;
    }

    @Override
    public ApplicationComponent getComponent() {
        return sApplicationComponent;
    }
}
