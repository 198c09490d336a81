/*
 * Fills the three injected fields of PaymentFragment from providers. injectMembers sets all three
 * at once and rejects a null fragment, while each static inject method sets a single field from
 * the provider it is given. Each provider's get() is called at injection time, so the provider's
 * own scoping decides whether the presenter, navigator and tracker are shared with other users.
 */
package net.garvedex.beautychance.presentation.main.cabinet.payments;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class PaymentFragment_MembersInjector
    implements MembersInjector<PaymentFragment> {
  private final Provider<PaymentPresenter> mPaymentPresenterProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<Tracker> mTrackerProvider;

  public PaymentFragment_MembersInjector(
      Provider<PaymentPresenter> mPaymentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider gets
    // through and fails later, at get().
    assert mPaymentPresenterProvider != null;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  /**
   * Same as calling the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<PaymentFragment> create(
      Provider<PaymentPresenter> mPaymentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<Tracker> mTrackerProvider) {
    return new PaymentFragment_MembersInjector(
        mPaymentPresenterProvider, mNavigatorProvider, mTrackerProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // Fails fast with a clear message instead of a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPaymentPresenter = mPaymentPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static void injectMPaymentPresenter(
      PaymentFragment instance, Provider<PaymentPresenter> mPaymentPresenterProvider) {
    instance.mPaymentPresenter = mPaymentPresenterProvider.get();
  }

  public static void injectMNavigator(
      PaymentFragment instance, Provider<Navigator> mNavigatorProvider) {
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTracker(
      PaymentFragment instance, Provider<Tracker> mTrackerProvider) {
    instance.mTracker = mTrackerProvider.get();
  }
}
