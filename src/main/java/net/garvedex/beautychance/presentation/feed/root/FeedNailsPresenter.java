/*
 * Presenter for the feed-and-nails root screen with empty start and stop hooks; it only reads and
 * writes the nails "visited" flag through the tour guide interactor it receives in its injected
 * constructor.
 */
package net.garvedex.beautychance.presentation.feed.root;

import javax.inject.Inject;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class FeedNailsPresenter extends BasePresenter<FeedNailsRootContract.View, Navigator> {

    private final TourGuideInteractor mTourGuideInteractor;

    @Inject
    public FeedNailsPresenter(TourGuideInteractor tourGuideInteractor) {
        mTourGuideInteractor = tourGuideInteractor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void setNailsVisited(boolean visited) {
        mTourGuideInteractor.setNailsVisited(visited);
    }

    public boolean isNailsVisited() {
        return mTourGuideInteractor.isNailsVisited();
    }
}
