/*
 * Fills ContactsFragment's three injected fields, the presenter, the navigator and the analytics
 * tracker, from Dagger providers. injectMembers sets all three in one call, and the static helpers
 * each set a single field.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class ContactsFragment_MembersInjector
    implements MembersInjector<ContactsFragment> {
  /**
   * One provider per injected field, kept for reuse across injections.
   */
  private final Provider<ContactPresenter> mContactPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<Tracker> mTrackerProvider;

  public ContactsFragment_MembersInjector(
      Provider<ContactPresenter> mContactPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert mContactPresenterProvider != null;
    this.mContactPresenterProvider = mContactPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ContactPresenter> mContactPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new ContactsFragment_MembersInjector(
        mContactPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Rejects a null target with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether it returns a new or a shared object depends on
    // the provider's binding scope.
    instance.mContactPresenter = mContactPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets only the presenter field, leaving the other two untouched.
   */
  public static void injectMContactPresenter(
      ContactsFragment instance, Provider<ContactPresenter> mContactPresenterProvider) {
    instance.mContactPresenter = mContactPresenterProvider.get();
  }

  public static void injectMNavigator(
      ContactsFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      ContactsFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
