/*
 * Loads service categories for ServicesFragment and reacts to its events. downloadServicesList
 * shows the spinner, subscribes to the interactor's categories off the main thread, and refills
 * the shared services list before telling the view. A counter of image loads hides the spinner
 * when it falls back to zero. onStop disposes the pending subscription, and onItemClick sends an
 * analytics event and routes to the masters screen.
 */
package net.garvedex.beautychance.presentation.main.cabinet.services;

import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.masters.MastersPresenter;

public class ServicesPresenter extends BasePresenter<ServicesContract.View, Navigator>
        implements ServicesContract.EventDelegate, AdapterView.OnItemSelectedListener, ImageLoadListener {

    private static final String LOG_TAG = MastersPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private final ServiceInteractor mServiceInteractor;
    private final TourGuideInteractor mTourGuideInteractor;
    private Tracker mTracker;

    /**
     * Created once in the constructor; onNext clears and refills this same object, so the
     * reference returned by getServices stays current.
     */
    private List<Categorie> services;

    private DisposableObserver<List<Categorie>> autoCompleteObserver;
    private List<String> serviceTitleTags;
    private String selectedServiceTitle;
    /**
     * Counts image loads in flight; each onStartLoading should be matched by one onComplete.
     */
    private int countLoading = 0;
    private Navigator mNavigator;

    @Inject
    ServicesPresenter(UserInteractor userInteractor, ServiceInteractor serviceInteractor, TourGuideInteractor tourGuideInteractor, Tracker tracker, Navigator navigator) {
        mUserInteractor = userInteractor;
        mServiceInteractor = serviceInteractor;
        mTourGuideInteractor = tourGuideInteractor;
        mTracker = tracker;
        services = new ArrayList<>();
        mNavigator = navigator;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStartLoading() {
        countLoading++;
    }

    @Override
    public void onComplete() {
        countLoading--;
        // For example, two starts and two completes hide the spinner only after the second
        // complete.
        if (countLoading == 0) {
            getView().showLoading(false);
        }
    }

    @Override
    public void onStop() {
        // Disposing stops onNext and onError from reaching a view that has stopped.
        if (autoCompleteObserver != null && !autoCompleteObserver.isDisposed()) {
            autoCompleteObserver.dispose();
        }
    }

    public void changeActionBarTitle(String title) {
    }

    @Override
    public void onItemClick(String title, long serviceId) {
        // getResString returns null while the fragment is detached, so the category and action can
        // be null here.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(getView().getResString(R.string.analytics_category_masters))
                .setAction(getView().getResString(R.string.analytics_action_show_master_cab))
                .setValue(1L).build());

        getView().onItemClicked();
        // The view is cleared before navigating away.
        getView().clear();

        // Opens the masters screen for the current user, filtered by the clicked service's title
        // and id.
        getRouter().setMastersFragment(null, false,
                mUserInteractor.getMe(), false, true, title, serviceId);
    }

    void downloadServicesList() {
        getView().showLoading(true);
        autoCompleteObserver = new DisposableObserver<List<Categorie>>() {
            @Override
            public void onNext(List<Categorie> s) {
                // Replaces the contents rather than appending, so each download shows only the
                // latest categories.
                services.clear();
                services.addAll(s);
                // Passing the size twice makes the fragment scroll to the top and insert the whole
                // list.
                getView().onServicesLoaded(services.size(), services.size());
                // An empty result hides the spinner and shows the empty panel; a non-empty one
                // leaves hiding to the image-load counter.
                if (s.isEmpty()) {
                    getView().showLoading(false);
                    getView().showEmpty(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any error just hides the spinner, leaving the list as it was.
                getView().showLoading(false);
            }

            @Override
            public void onComplete() {

            }
        };
        // The work runs on the computation scheduler and callbacks arrive on the main thread,
        // where the view can be touched.
        mServiceInteractor.getCategories()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(autoCompleteObserver);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Position 0 means no service is selected; any other position looks up its title in
        // serviceTitleTags.
        if (position == 0) {
            selectedServiceTitle = null;
        } else {
            selectedServiceTitle = serviceTitleTags.get(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        selectedServiceTitle = null;
    }

    public List<Categorie> getServices() {
        return services;
    }
}
