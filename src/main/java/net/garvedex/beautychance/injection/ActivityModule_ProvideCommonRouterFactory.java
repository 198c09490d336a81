/*
 * Hands out the Navigator that an ActivityModule builds, checking it for null on every get.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ActivityModule_ProvideCommonRouterFactory implements Factory<Navigator> {
  private final ActivityModule module;

  public ActivityModule_ProvideCommonRouterFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Navigator get() {
    // No caching happens here: every get calls provideCommonRouter again.
    // DaggerTermsActivityComponent wraps this factory in a ScopedProvider so that one navigator is
    // kept per component.
    return Preconditions.checkNotNull(module.provideCommonRouter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Navigator> create(ActivityModule module) {
    return new ActivityModule_ProvideCommonRouterFactory(module);
  }
}
