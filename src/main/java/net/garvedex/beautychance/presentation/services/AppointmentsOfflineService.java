/*
 * Job that uploads appointments saved while offline. onStartJob loads every AppointmentItem with
 * sendStatus 1 from Realm and passes detached copies to UserInteractor. On success, it replaces
 * those local records with the list the server returns. onCreate injects the interactor before any
 * job runs. onStartJob returns true while the upload is in flight, and each callback ends the job
 * with jobFinished.
 */
package net.garvedex.beautychance.presentation.services;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.injection.App;
import net.garvedex.beautychance.injection.ApplicationComponent;

public class AppointmentsOfflineService extends JobService {
    @Inject
    UserInteractor mUserInteractor;

    private boolean result;

    @Override
    public void onCreate() {
        super.onCreate();
        //inject dependencies
        ApplicationComponent applicationComponent = (ApplicationComponent) ((App) getApplicationContext()).getComponent();
        applicationComponent.inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Realm r = Realm.getDefaultInstance();
        List<AppointmentItem> itemsToSend = r.where(AppointmentItem.class)
                .equalTo("sendStatus", 1)
                .findAll();
        // When nothing is pending, the instance is closed and false tells the dispatcher that the
        // job is already done.
        if (itemsToSend.isEmpty()) {
            result = false;
            r.close();
            return result;
        } else itemsToSend = r.copyFromRealm(itemsToSend);

        for (AppointmentItem item : itemsToSend) {
                // Only the detached copies get id 0 for operations 2 and 3; the stored rows keep
                // their ids.
                if (item.getOperation() == 2 || item.getOperation() == 3)
                item.setId(0);
        }

        r.close();

        mUserInteractor.sendOfflineAppointments(itemsToSend)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .subscribe(new DisposableSingleObserver<List<AppointmentItem>>() {
                    @Override
                    public void onSuccess(List<AppointmentItem> resultList) {
                        proceedOnSuccess(resultList);
                        result = false;
                        // Neither path asks for a reschedule. After a failure, the items keep
                        // sendStatus 1 and wait for the next run of the job.
                        jobFinished(params, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        result = false;
                        jobFinished(params, false);
                    }
                });

        // The upload continues on io after this returns, so the job stays running until a
        // callback calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not retried.
        return false;
    }


    private void proceedOnSuccess(List<AppointmentItem> resultList) {
        Realm r = Realm.getDefaultInstance();
        // Deleting and inserting happen in one transaction. The query runs again here, so rows
        // marked with sendStatus 1 after the first query are deleted too. copyToRealmOrUpdate
        // matches the returned items to existing rows by primary key.
        r.executeTransaction(realm -> {
            realm.where(AppointmentItem.class)
                    .equalTo("sendStatus", 1)
                    .findAll()
                    .deleteAllFromRealm();
            realm.copyToRealmOrUpdate(resultList);
        });
        r.close();
    }
}
