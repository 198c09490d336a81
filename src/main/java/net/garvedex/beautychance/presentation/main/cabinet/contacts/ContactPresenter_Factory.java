/*
 * Builds ContactPresenter instances for dependency injection. The constructor stores a members
 * injector and providers for UserInteractor and Tracker. Each get() takes a value from both
 * providers, calls the package-private ContactPresenter constructor, and runs member injection on
 * the new object before returning it. create is a static shorthand for the constructor.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final MembersInjector<ContactPresenter> contactPresenterMembersInjector;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<Tracker> trackerProvider;

  public ContactPresenter_Factory(
      MembersInjector<ContactPresenter> contactPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    // These asserts reject null arguments only when Java assertions are enabled at runtime.
    assert contactPresenterMembersInjector != null;
    this.contactPresenterMembersInjector = contactPresenterMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ContactPresenter get() {
    return MembersInjectors.injectMembers(
        contactPresenterMembersInjector,
        new ContactPresenter(userInteractorProvider.get(), trackerProvider.get()));
  }

  public static Factory<ContactPresenter> create(
      MembersInjector<ContactPresenter> contactPresenterMembersInjector,
      Provider<UserInteractor> userInteractorProvider,
      Provider<Tracker> trackerProvider) {
    return new ContactPresenter_Factory(
        contactPresenterMembersInjector, userInteractorProvider, trackerProvider);
  }
}
