/*
 * Handles the confirmation dialog's Yes and No buttons. Each answer is logged to analytics, and a
 * Yes deletes the master through UserInteractor off the main thread. The outcome is reported to
 * the view on the main thread, and the view is then asked to close. The pending deletion is kept
 * so that onStop can cancel it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class ConfirmDeletePresenter extends BasePresenter<ConfirmDeleteContract.View, Navigator> implements ConfirmDeleteContract.EventDelegate {

    private UserInteractor mUserInteractor;

    /**
     * The subscription for the deletion in progress; null until the first Yes.
     */
    private DisposableCompletableObserver deleteMaster;

    private Tracker mTracker;

    @Inject
    public ConfirmDeletePresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    /**
     * Nothing to resume, because deletion starts only from a click.
     */
    @Override
    public void onStart() {

    }

    /**
     * Disposing stops delivery of the result, so a stopped view is not told of the outcome.
     */
    @Override
    public void onStop() {
        if (deleteMaster != null && !deleteMaster.isDisposed()) {
            deleteMaster.dispose();
        }
    }

    @Override
    public void onYesClicked(User user) {
        // Builds its category and action text through the view, so the view must still be attached
        // when this runs.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getView().getResString(R.string.analytics_category_masters)).setAction(getView().getResString(R.string.analytics_action_confirm_delete_master)).setValue(1).build());
        // Both branches dismiss the dialog, so it closes whether or not the deletion succeeded.
        deleteMaster = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().onMasterRemoved(user);
                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                getView().showErrorRemove();
                getView().dismissDialog();
            }
        };
        // The deletion runs on the computation scheduler, and the callbacks run on the Android
        // main thread because they touch UI.
        mUserInteractor.deleteMaster(user.getId()).
                subscribeOn(Schedulers.computation()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(deleteMaster);
    }

    /**
     * Logs the rejection, then closes the dialog without deleting anything.
     */
    @Override
    public void onNoClicked() {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getView().getResString(R.string.analytics_category_masters)).setAction(getView().getResString(R.string.analytics_action_reject_delete_master)).setValue(1).build());
        getView().dismissDialog();
    }
}
