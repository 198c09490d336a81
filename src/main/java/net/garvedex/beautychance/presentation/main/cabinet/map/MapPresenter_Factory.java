/*
 * Creates MapPresenter instances. get() builds a new presenter with a UserInteractor taken from
 * its provider, then runs the members injector over it, so each call returns a separate presenter
 * with constructor and field injection both done.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final MembersInjector<MapPresenter> mapPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  public MapPresenter_Factory(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    // Checked only when assertions are enabled.
    assert mapPresenterMembersInjector != null;
    this.mapPresenterMembersInjector = mapPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public MapPresenter get() {
    // Constructor injection happens first, then field injection on the finished object.
    return MembersInjectors.injectMembers(
        mapPresenterMembersInjector, new MapPresenter(userInteractorProvider.get()));
  }

  public static Factory<MapPresenter> create(
      MembersInjector<MapPresenter> mapPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider) {
    return new MapPresenter_Factory(mapPresenterMembersInjector, userInteractorProvider);
  }
}
