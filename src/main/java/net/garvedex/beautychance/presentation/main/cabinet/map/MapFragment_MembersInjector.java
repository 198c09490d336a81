/*
 * Fills MapFragment's injected fields. One provider is kept per field, and injectMembers takes a
 * value from each and assigns mMapPresenter and mNavigator directly, which needs those fields to
 * be visible in this package. The static single-field methods assign one field the same way.
 */
package net.garvedex.beautychance.presentation.main.cabinet.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<MapPresenter> mMapPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public MapFragment_MembersInjector(
      Provider<MapPresenter> mMapPresenterProvider, Provider<Navigator> mNavigatorProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider fails only when
    // injecting.
    assert mMapPresenterProvider != null;
    this.mMapPresenterProvider = mMapPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<MapPresenter> mMapPresenterProvider, Provider<Navigator> mNavigatorProvider) {
    return new MapFragment_MembersInjector(mMapPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMapPresenter = mMapPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMMapPresenter(
      MapFragment instance, Provider<MapPresenter> mMapPresenterProvider) {
    instance.mMapPresenter = mMapPresenterProvider.get();
  }

  public static void injectMNavigator(
      MapFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }
}
