/*
 * Fills the three @Inject fields of FeedbackFragment from Dagger providers. injectMembers pulls a
 * value from each provider at injection time and rejects a null fragment with
 * NullPointerException. The static helpers each set one field from a given provider. The
 * constructor's asserts check the providers only when Java assertions are enabled.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.garvedex.beautychance.presentation.common.Navigator;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {

    private final Provider<FeedbackPresenter> mFeedbackPresenterProvider;
    private final Provider<Navigator> mNavigatorProvider;
    private final Provider<Tracker> mTrackerProvider;

    public FeedbackFragment_MembersInjector(Provider<FeedbackPresenter> mFeedbackPresenterProvider,
                                            Provider<Navigator> mNavigatorProvider,
                                            Provider<Tracker> mTrackerProvider) {
        assert mFeedbackPresenterProvider != null;
        this.mFeedbackPresenterProvider = mFeedbackPresenterProvider;
        assert mNavigatorProvider != null;
        this.mNavigatorProvider = mNavigatorProvider;
        assert mTrackerProvider != null;
        this.mTrackerProvider = mTrackerProvider;
    }

    public static MembersInjector<FeedbackFragment> create(Provider<FeedbackPresenter> feedbackPresenterProvider,
                                                           Provider<Navigator> mNavigatorProvider,
                                                           Provider<Tracker> mTrackerProvider) {
        return new FeedbackFragment_MembersInjector(feedbackPresenterProvider, mNavigatorProvider, mTrackerProvider);
    }

    @Override
    public void injectMembers(FeedbackFragment instance) {
        // The explicit check fails fast with a clear message instead of a bare dereference error
        // on the first field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Because get is called on every injection, whether two fragments share a presenter
        // depends on the provider's scope, not on this class.
        instance.mFeedbackPresenter = mFeedbackPresenterProvider.get();
        instance.mNavigator = mNavigatorProvider.get();
        instance.mTracker = mTrackerProvider.get();
    }

    /**
     * Each static helper sets a single field and, unlike injectMembers, does no null check on the
     * instance.
     */
    public static void injectMFeedbackPresenter(FeedbackFragment instance, Provider<FeedbackPresenter> profilePresenterProvider) {
        instance.mFeedbackPresenter = profilePresenterProvider.get();
    }

    public static void injectMNavigator(FeedbackFragment instance, Provider<Navigator> mNavigatorProvider) {
        instance.mNavigator = mNavigatorProvider.get();
    }

    public static void injectMTracker(FeedbackFragment instance, Provider<Tracker> mTrackerProvider) {
        instance.mTracker = mTrackerProvider.get();
    }
}
