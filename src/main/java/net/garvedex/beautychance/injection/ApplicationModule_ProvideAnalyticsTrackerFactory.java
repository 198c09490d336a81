/*
 * Adapts ApplicationModule's analytics Tracker method to Dagger's Factory interface: each get()
 * calls the module again, and a null result throws NullPointerException with the given message.
 * Nothing is cached here; DaggerApplicationComponent wraps it in a ScopedProvider so only one
 * Tracker is kept.
 */
package net.garvedex.beautychance.injection;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnalyticsTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsTrackerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Tracker get() {  
    return Preconditions.checkNotNull(module.provideAnalyticsTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideAnalyticsTrackerFactory(module);
  }
}
