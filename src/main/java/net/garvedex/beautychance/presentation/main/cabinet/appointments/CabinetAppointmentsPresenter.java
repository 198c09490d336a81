/*
 * Thin presenter whose only work is reading and writing the appointments tour-guide visited flag
 * through TourGuideInteractor; its lifecycle hooks do nothing.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import javax.inject.Inject;

import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class CabinetAppointmentsPresenter extends BasePresenter<CabinetAppointmentsContract.View, Navigator> {

    private final TourGuideInteractor mTourGuideInteractor;

    @Inject
    public CabinetAppointmentsPresenter(TourGuideInteractor tourGuideInteractor) {
        mTourGuideInteractor = tourGuideInteractor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * The fragment checks this before building the tour and sets it true after the tour's last
     * step.
     */
    public boolean isAppointmentsVisited() {
        return mTourGuideInteractor.isAppointmentsVisited();
    }

    public void setAppointmentsVisited(boolean isVisited) {
        mTourGuideInteractor.setAppointmentsVisited(isVisited);
    }

}
