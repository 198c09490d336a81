/*
 * Provides the application-scoped objects: the App as Context, the default SharedPreferences, one
 * ImageUtils and an analytics Tracker. Because of @Singleton, each is created once per
 * ApplicationComponent.
 */
package net.garvedex.beautychance.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import net.garvedex.beautychance.utils.ImageUtils;

@Module
public class ApplicationModule {
    private final App mApp;

    public ApplicationModule(App app) {
        mApp = app;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return mApp;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Context context) {
        // Takes the injected Context, which provideContext binds to the App, so these are the
        // app's default preferences.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    public ImageUtils provideImageUtils() {
        return new ImageUtils();
    }

    @Provides
    @Singleton
    public Tracker provideAnalyticsTracker() {
        // The package name is passed as the tracker's id string.
        return GoogleAnalytics.getInstance(mApp).newTracker(mApp.getPackageName());
    }
}
