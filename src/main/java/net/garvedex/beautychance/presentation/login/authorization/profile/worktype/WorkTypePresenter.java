/*
 * Keeps the dialog's list of selected categories and loads all categories for it. A click toggles
 * a category in mSelected and tells the view which row to mark. Continue hands mSelected back to
 * the view so it can close. downloadList fetches the categories on a computation thread and passes
 * them to updateList on the main thread. Each of these paths calls getView(), which the dialog
 * sets through setView after injection.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype;

import android.util.Log;

import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

public class WorkTypePresenter extends BasePresenter<WorkTypeContract.View, Navigator> implements WorkTypeContract.EventDelegate {

    private final UserInteractor mUserInteractor;
    private final ServiceInteractor mServiceInteractor;
    private DisposableObserver<List<Categorie>> autoCompleteObserver;
    private Tracker mTracker;
    private List<Categorie> mCategories;
    private ArrayList<Categorie> mSelected = new ArrayList<>();

    @Inject
    public WorkTypePresenter(UserInteractor userInteractor, ServiceInteractor serviceInteractor, Tracker tracker) {
        this.mUserInteractor = userInteractor;
        this.mTracker = tracker;
        this.mServiceInteractor = serviceInteractor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void setmSelected(ArrayList<Categorie> mSelected) {
        // Replaces the list rather than copying it, so later clicks change the caller's list.
        this.mSelected = mSelected;
    }

    public ArrayList<Categorie> getmSelected() {
        return mSelected;
    }

    @Override
    public void onWorkTypeClick(Categorie categorie, boolean isCheck, int position) {
        // isCheck is the row's state before the click. For example, a checked row at position 2
        // removes its category and calls deselectItem(2). Removal finds the element through
        // Categorie's equals.
        if (isCheck){
            mSelected.remove(categorie);
            getView().deselectItem(position);
        }
        else {
            mSelected.add(categorie);
            getView().selectItem(position);
        }
    }

    @Override
    public void onContinueClick() {
        getView().dismissDialog(mSelected);
    }

    public void downloadList(){
        autoCompleteObserver = new DisposableObserver<List<Categorie>>() {
            @Override
            public void onNext(List<Categorie> list) {
                mCategories = list;
                getView().updateList(list);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("myLog", e.getMessage(), e);
            }
        };

        mServiceInteractor.getCategories()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(autoCompleteObserver);
    }
}
