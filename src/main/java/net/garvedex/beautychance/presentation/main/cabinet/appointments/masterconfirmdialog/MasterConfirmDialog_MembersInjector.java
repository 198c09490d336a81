/*
 * Fills the dialog's presenter and tracker fields from two Providers, because the fragment is
 * built by the framework and can only get its dependencies through fields after creation. Each
 * injection pulls one value from each provider; whether that value is shared depends on how the
 * provider is bound.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MasterConfirmDialog_MembersInjector implements MembersInjector<MasterConfirmDialog> {
  private final Provider<MasterConfirmPresenter> mMasterConfirmPresenterProvider;

  private final Provider<Tracker> mTrackerProvider;

  public MasterConfirmDialog_MembersInjector(
      Provider<MasterConfirmPresenter> mMasterConfirmPresenterProvider, Provider<Tracker> mTrackerProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null provider surfaces later as a
    // NullPointerException in injectMembers.
    assert mMasterConfirmPresenterProvider != null;
    this.mMasterConfirmPresenterProvider = mMasterConfirmPresenterProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  public static MembersInjector<MasterConfirmDialog> create(
      Provider<MasterConfirmPresenter> mMasterConfirmPresenterProvider, Provider<Tracker> mTrackerProvider) {
    return new MasterConfirmDialog_MembersInjector(mMasterConfirmPresenterProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(MasterConfirmDialog instance) {
    // Rejects a null instance with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMasterConfirmPresenter = mMasterConfirmPresenterProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets one field alone, for callers that inject the fields one by one.
   */
  public static void injectMMasterConfirmPresenter(
      MasterConfirmDialog instance, Provider<MasterConfirmPresenter> mMasterConfirmPresenterProvider) {
    instance.mMasterConfirmPresenter = mMasterConfirmPresenterProvider.get();
  }

  /**
   * Like injectMMasterConfirmPresenter, but for the analytics tracker.
   */
  public static void injectMTracker(MasterConfirmDialog instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
