/*
 * Builds FeedbackPresenter instances for Dagger. get constructs a presenter from the current
 * UserInteractor and Tracker providers, then runs the members injector over it. create is the
 * static entry point that wraps the three dependencies in a new factory.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import net.garvedex.beautychance.domain.interactor.UserInteractor;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {

    private final MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector;
    private final Provider<UserInteractor> mUserInteractorProvider;
    /**
     * Supplies the analytics Tracker passed to each new presenter's constructor.
     */
    private final Provider<Tracker> tracker;

    public FeedbackPresenter_Factory(MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
                                     Provider<UserInteractor> mUserInteractorProvider, Provider<Tracker> tracker) {
        assert feedbackPresenterMembersInjector != null;
        this.feedbackPresenterMembersInjector = feedbackPresenterMembersInjector;
        assert mUserInteractorProvider != null;
        this.mUserInteractorProvider = mUserInteractorProvider;
        assert tracker != null;
        this.tracker = tracker;
    }

    @Override
    public FeedbackPresenter get() {
        // Each get call makes a new presenter. Constructor arguments are resolved first, and field
        // injection by the members injector runs afterwards on the constructed object.
        return MembersInjectors.injectMembers(feedbackPresenterMembersInjector, new FeedbackPresenter(mUserInteractorProvider.get(), tracker.get()));
    }

    public static Factory<FeedbackPresenter> create(MembersInjector<FeedbackPresenter> feedbackPresenterMembersInjector,
                                                    Provider<UserInteractor> mUserInteractorProvider, Provider<Tracker> tracker) {
        return new FeedbackPresenter_Factory(feedbackPresenterMembersInjector, mUserInteractorProvider, tracker);
    }

}
