/*
 * Builds a NailsPresenter for Dagger. get constructs a new presenter from the current interactor
 * and tracker providers and then runs the members injector on it before returning it. This factory
 * keeps no instance of its own, so each get call constructs another presenter.
 */
package net.garvedex.beautychance.presentation.feed.nails;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class NailsPresenter_Factory implements Factory<NailsPresenter> {
  private final MembersInjector<NailsPresenter> nailsPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public NailsPresenter_Factory(
      MembersInjector<NailsPresenter> nailsPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // As in the fragment's injector, these null checks have effect only when Java assertions are
    // enabled.
    assert nailsPresenterMembersInjector != null;
    this.nailsPresenterMembersInjector = nailsPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NailsPresenter get() {
    // The members injector runs after the constructor, so anything it injects sees allWorks and
    // the constructor fields already set.
    return MembersInjectors.injectMembers(
        nailsPresenterMembersInjector,
        new NailsPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<NailsPresenter> create(
      MembersInjector<NailsPresenter> nailsPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new NailsPresenter_Factory(
        nailsPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
