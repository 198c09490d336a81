/*
 * Obtains a Realm from the DataModule each time get is called and throws NullPointerException if
 * the module returns null. Nothing is cached, so every get is a fresh module call.
 */
package net.garvedex.beautychance.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class DataModule_ProvideRealmFactory implements Factory<Realm> {
  private final DataModule module;

  public DataModule_ProvideRealmFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(module.provideRealm(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(DataModule module) {
    return new DataModule_ProvideRealmFactory(module);
  }
}
