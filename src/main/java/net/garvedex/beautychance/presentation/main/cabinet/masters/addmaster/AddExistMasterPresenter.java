/*
 * Presenter for the add-existing-master screen. findMasters searches users by phone through
 * UserInteractor on the io scheduler and reports to the view on the main thread. A selected master
 * is sent through addMasterRegisteredInStudio, and the view is closed on success. Each request
 * keeps its observer in a field so that onStop can dispose it, which keeps callbacks from touching
 * the view after the screen stops.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.addmaster;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class AddExistMasterPresenter extends BasePresenter<AddExistMasterContract.View, Navigator> implements AddExistMasterContract.EventDelegate {
    private static final String LOG_TAG = AddExistMasterPresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    private DisposableCompletableObserver addMasterObserver;
    private DisposableSingleObserver<List<User>> mastersObserver;

    @Inject
    public AddExistMasterPresenter(UserInteractor userInteractor) {
        mUserInteractor = userInteractor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing cancels any pending search or add request; a disposed observer gets no further
        // callbacks, so getView() is not reached after stop.
        if (mastersObserver != null && !mastersObserver.isDisposed()) mastersObserver.dispose();
        if (addMasterObserver != null && !addMasterObserver.isDisposed()) addMasterObserver.dispose();
    }

    public void findMasters(String phoneNumber) {
        getView().showLoading(true);
        // An earlier search is disposed before this field is replaced, so only one search is pending.
        if (mastersObserver != null && !mastersObserver.isDisposed()) mastersObserver.dispose();
        mastersObserver = new DisposableSingleObserver<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                getView().showLoading(false);
                getView().onMastersLoaded(users);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showLoading(false);
                // An IllegalStateException from the search is treated as no match: the list is
                // replaced by an empty one and the empty-state view is shown. Any other error only
                // shows a load-failure message and leaves the previous list in place.
                if (e instanceof IllegalStateException) {
                    getView().onMastersLoaded(Collections.<User>emptyList());
                    getView().showEmptyMasters(true);
                } else {
                    getView().onMastersDownloadError();
                }
            }
        };
        mUserInteractor.searchMastersByPhone(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mastersObserver);
    }

    @Override
    public void onItemClick(User master) {
        addMasterSendRequest(master);
    }

    /**
     * Shows progress, then on completion hides it and closes the screen. On error the screen stays
     * open with an add-error message, so the user can pick again.
     */
    private void addMasterSendRequest(User user) {
        getView().showLoading(true);
        addMasterObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().showLoading(false);
                getView().finishView();
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showErrorAddMaster();
            }
        };
        // Only the master's id is sent. The request runs on the computation scheduler, and its
        // result is delivered on the main thread.
        mUserInteractor.addMasterRegisteredInStudio(user.getId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addMasterObserver);
    }
}
