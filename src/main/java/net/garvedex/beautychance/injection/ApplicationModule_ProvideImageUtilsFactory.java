/*
 * Adapts ApplicationModule's ImageUtils method to Dagger's Factory interface: each get() calls the
 * module again, and a null result throws NullPointerException with the given message. Nothing is
 * cached here; DaggerApplicationComponent wraps it in a ScopedProvider so only one ImageUtils is
 * kept.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.garvedex.beautychance.utils.ImageUtils;

public final class ApplicationModule_ProvideImageUtilsFactory implements Factory<ImageUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideImageUtilsFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageUtils get() {  
    return Preconditions.checkNotNull(module.provideImageUtils(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUtils> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideImageUtilsFactory(module);
  }
}
