/*
 * Holds one Provider for each of six dependencies of LeftDrawerActivity and copies a value from
 * each provider into the matching field of an activity instance. injectMembers fills all six
 * fields in one call, taking each value from a fresh get(). The static inject methods each set a
 * single field from a provider the caller passes in. Providers are stored once, through the
 * constructor or create, and reused for every instance injected; no other state is kept, so what
 * each activity receives depends only on what the providers return.
 */
package net.garvedex.beautychance.presentation.common;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.AuthInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.utils.ImageUtils;

public final class LeftDrawerActivity_MembersInjector<B extends ViewDataBinding, A extends Activity>
    implements MembersInjector<LeftDrawerActivity<B, A>> {
  /**
   * Each provider is final and set once in the constructor; injectMembers asks it again on every
   * call rather than caching a value.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AuthInteractor> authInteractorProvider;

  private final Provider<TourGuideInteractor> tourGuideInteractorProvider;

  private final Provider<ImageUtils> mImageUtilsProvider;

  private final Provider<Tracker> mTrackerProvider;

  public LeftDrawerActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AuthInteractor> authInteractorProvider,
      Provider<TourGuideInteractor> tourGuideInteractorProvider,
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<Tracker> mTrackerProvider) {
    // These checks run only when Java assertions are enabled; with assertions off, a null provider
    // is stored and fails with a NullPointerException on its first get() call in injectMembers.
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert authInteractorProvider != null;
    this.authInteractorProvider = authInteractorProvider;
    assert tourGuideInteractorProvider != null;
    this.tourGuideInteractorProvider = tourGuideInteractorProvider;
    assert mImageUtilsProvider != null;
    this.mImageUtilsProvider = mImageUtilsProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  /**
   * Static factory taking the same arguments as the constructor, so callers can let the compiler
   * infer B and A from the assignment target.
   */
  public static <B extends ViewDataBinding, A extends Activity>
      MembersInjector<LeftDrawerActivity<B, A>> create(
          Provider<Navigator> mNavigatorProvider,
          Provider<UserInteractor> userInteractorProvider,
          Provider<AuthInteractor> authInteractorProvider,
          Provider<TourGuideInteractor> tourGuideInteractorProvider,
          Provider<ImageUtils> mImageUtilsProvider,
          Provider<Tracker> mTrackerProvider) {
    return new LeftDrawerActivity_MembersInjector<B, A>(
        mNavigatorProvider,
        userInteractorProvider,
        authInteractorProvider,
        tourGuideInteractorProvider,
        mImageUtilsProvider,
        mTrackerProvider);
  }

  @Override
  public void injectMembers(LeftDrawerActivity<B, A> instance) {
    // A null instance is rejected before any provider is queried, so no get() runs for an
    // injection that cannot proceed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider throws, the fields before it are
    // already set and those after it stay unassigned.
    instance.mNavigator = mNavigatorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
    instance.authInteractor = authInteractorProvider.get();
    instance.tourGuideInteractor = tourGuideInteractorProvider.get();
    instance.mImageUtils = mImageUtilsProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  /**
   * Sets only userInteractor, using the provider given here rather than the stored one, and has no
   * separate null check on instance.
   */
  public static <B extends ViewDataBinding, A extends Activity> void injectUserInteractor(
      LeftDrawerActivity<B, A> instance, Provider<UserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }

  public static <B extends ViewDataBinding, A extends Activity> void injectAuthInteractor(
      LeftDrawerActivity<B, A> instance, Provider<AuthInteractor> authInteractorProvider) {
    instance.authInteractor = authInteractorProvider.get();
  }

  public static <B extends ViewDataBinding, A extends Activity> void injectTourGuideInteractor(
      LeftDrawerActivity<B, A> instance,
      Provider<TourGuideInteractor> tourGuideInteractorProvider) {
    instance.tourGuideInteractor = tourGuideInteractorProvider.get();
  }

  public static <B extends ViewDataBinding, A extends Activity> void injectMImageUtils(
      LeftDrawerActivity<B, A> instance, Provider<ImageUtils> mImageUtilsProvider) {
    instance.mImageUtils = mImageUtilsProvider.get();
  }

  public static <B extends ViewDataBinding, A extends Activity> void injectMTracker(
      LeftDrawerActivity<B, A> instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
