/*
 * Loads a user's appointments into the list screen, shows the edit dialog for a tapped item, and
 * sends deletions through UserInteractor. The load and delete calls run on the computation
 * scheduler and report to the view on the main thread through observers kept in fields. onStop
 * disposes those observers, so no callbacks reach a stopped view. Clicks and deletes first send an
 * analytics event built from view string resources.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class AppointmentMasterMinePresenter
        extends BasePresenter<AppointmentMasterMineContract.View, Navigator>
        implements AppointmentMasterMineContract.EventDelegate {

    private static final String LOG_TAG = AppointmentMasterMinePresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;

    /**
     * Observer of the latest delete request; each request reassigns it.
     */
    private DisposableSingleObserver<AppointmentItem> deleteObserver;
    /**
     * Observer of the current appointments stream; at most one is active, because
     * downloadAppointments disposes the old one first.
     */
    private DisposableObserver<List<AppointmentItem>> appointmentsObserver;
    private Tracker mTracker;

    @Inject
    public AppointmentMasterMinePresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {
    }


    @Override
    public void onStop() {
        if (deleteObserver != null && !deleteObserver.isDisposed()) {
            deleteObserver.dispose();
        }

        if (appointmentsObserver != null && !appointmentsObserver.isDisposed()) {
            appointmentsObserver.dispose();
        }
    }

    /**
     * With refresh set to true the loading view is never turned on, which leaves only the refresh
     * indicator; onNext and onError clear both.
     */
    public void downloadAppointments(long user_id, final boolean refresh) {
        if (!refresh) {
            getView().showLoading(true);
        }
        // A new call replaces this field, so the previous subscription is disposed first.
        if (appointmentsObserver != null && !appointmentsObserver.isDisposed()) {
            appointmentsObserver.dispose();
        }
        appointmentsObserver = new DisposableObserver<List<AppointmentItem>>() {
            @Override
            public void onNext(List<AppointmentItem> item) {
                getView().showLoading(false);
                getView().setRefresh(false);
                // An empty list only shows the empty state; initList is not called with it.
                if (item.isEmpty()) {
                    getView().showEmptyState(true);
                } else {
                    getView().showEmptyState(false);
                    getView().initList(item);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                // On error the loading view and the refresh indicator are turned off.
                getView().showLoading(false);
                getView().setRefresh(false);
            }

            @Override
            public void onComplete() {

            }
        };
        mUserInteractor.getAppointments(user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appointmentsObserver);
    }

    @Override
    public void onItemClick(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_show_change_private_ap))
                .setValue(1)
                .build());
        getView().showAddAppointmentUserDialog(appointmentItem, 2);
    }

    @Override
    public void deleteAppointment(AppointmentItem appointmentItem) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_delete_private_ap))
                .setValue(1)
                .build());
        // The delete is reported to analytics here and then passed to requestDeleteAppointment,
        // which can also be called directly, without the analytics event.
        requestDeleteAppointment(appointmentItem);

    }

    @Override
    public void findMasters() {
        getRouter().setServicesFragment();
    }

    public void requestDeleteAppointment(AppointmentItem appointmentItem) {
        // The passed item is changed in place: approve is set to 1 before the item is sent to
        // changeAppointment with a null second argument, so the caller's object keeps that value
        // even if the request fails.
        appointmentItem.setApprove(1);
        getView().showLoading(true);
        deleteObserver = new DisposableSingleObserver<AppointmentItem>() {
            @Override
            public void onSuccess(AppointmentItem item) {
                // Success shows a toast and hides the loader but does not reload the list. An
                // updated list comes only from a later downloadAppointments call or from a further
                // emission of the appointments stream.
                getView().showDeleteAppointmentToast();
                getView().showLoading(false);
            }

            @Override
            public void onError(Throwable e) {
                // Failure hides the loader and logs the error; no message reaches the view.
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.changeAppointment(appointmentItem, null)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteObserver);
    }
}
