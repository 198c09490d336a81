/*
 * Drives the masters screen. It loads masters near a location or within one studio into the users
 * list that the screen reads through getMasters. It turns clicks into navigation, adding a master
 * to a studio, or multi-select deletion. Each request runs on a background scheduler and delivers
 * to the main thread, where observers update the view. The isChoosing and isActionMode flags
 * decide what a click means, and onStop disposes the load, add and autocomplete subscriptions.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters;

import android.util.Log;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;

import retrofit2.Response;

public class MastersPresenter extends BasePresenter<MastersContract.View, Navigator> implements MastersContract.EventDelegate, AdapterView.OnItemSelectedListener, OnMasterClickListener {

    private static final String LOG_TAG = MastersPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private final ServiceInteractor mServiceInteractor;
    private final TourGuideInteractor mTourGuideInteractor;
    private Tracker mTracker;
    private Navigator mNavigator;
    /**
     * Kept so a new location query can dispose one still running, and so onStop can cancel it.
     */
    private DisposableObserver<List<User>> mastersObserver;
    private DisposableObserver<List<User>> studioMastersObserver;
    private DisposableObserver<Response<Void>> studioDeleteMastersObserver;
    private DisposableObserver<List<PortfolioItem>> downloadPorfolio;
    private List<List<PortfolioItem>> items;
    private DisposableObserver<List<String>> autoCompleteObserver;
    private DisposableCompletableObserver addMasterObserver;
    /**
     * Tags with the generic filter label at index 0, so spinner positions map straight onto this
     * list.
     */
    private List<String> serviceTitleTags;
    private String selectedServiceTitle;

    /**
     * The same list object lives as long as the presenter and is only cleared and refilled, so
     * getMasters callers see later changes.
     */
    private List<User> users;
    /**
     * When true, a click sends the add-to-studio request instead of opening a cabinet.
     */
    private boolean isChoosing = false;
    /**
     * True while the owner is picking masters to delete after a long press.
     */
    public boolean isActionMode = false;
    /**
     * Masters picked for deletion; one entry is removed per finished delete request.
     */
    private List<User> selectedItems = new ArrayList<>();

    @Inject
    MastersPresenter(UserInteractor userInteractor, ServiceInteractor serviceInteractor, TourGuideInteractor tourGuideInteractor, Tracker tracker, Navigator navigator) {
        mUserInteractor = userInteractor;
        mServiceInteractor = serviceInteractor;
        mTourGuideInteractor = tourGuideInteractor;
        mTracker = tracker;
        users = new ArrayList<>();
        mNavigator = navigator;
    }

    public void setChoosing(boolean choosing) {
        isChoosing = choosing;
    }

    public void setSelectedServiceTitle(String selectedServiceTitle) {
        this.selectedServiceTitle = selectedServiceTitle;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Disposing the live subscriptions keeps their callbacks from reaching the view after the
        // screen stops.
        if (addMasterObserver != null && !addMasterObserver.isDisposed()) addMasterObserver.dispose();
        if (studioMastersObserver != null && !studioMastersObserver.isDisposed()) studioMastersObserver.dispose();
        if (mastersObserver != null && !mastersObserver.isDisposed()) mastersObserver.dispose();
        if (autoCompleteObserver != null && !autoCompleteObserver.isDisposed()) autoCompleteObserver.dispose();
    }

    @Override
    public void addMasterInStudio(long id, User master) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_masters))
                .setAction(getView().getResString(R.string.analytics_action_show_add_master))
                .setValue(1L)
                .build());
        getView().showAddDialog(id, master);
    }

    @Override
    public void onRemoveClick() {
        getView().showConfirmationDialog();
    }

    @Override
    public void onItemClick(User user, boolean isChoosing, boolean isMe, boolean isOwner) {

        // Clicks are ignored in selection mode. The isChoosing parameter, not the field, picks
        // between adding the master to the studio and sending an analytics event before opening
        // the master's cabinet.
        if (!isActionMode) {
            if (isChoosing) {
                addMasterSendRequest(user);
            } else {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_masters))
                        .setAction(getView().getResString(R.string.analytics_action_show_master_cab))
                        .setValue(1L)
                        .build());
                getRouter().launchCabinetFragment(user, false, isOwner);
            }
        }
    }

    private void addMasterSendRequest(User item) {
        // Both outcomes close the screen, and a failure first shows an error.
        addMasterObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().finish();
            }

            @Override
            public void onError(Throwable e) {
                getView().showErrorAddMaster();
                getView().finish();
            }
        };
        mUserInteractor.addMasterRegisteredInStudio(item.getId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addMasterObserver);
    }

    /**
     * Replaces the whole list with the studio's masters, so a result of 3 reports
     * onMastersLoaded(3, 3) and hides the studio empty state.
     */
    void downloadMastersList(Long studio_id) {
        getView().showLoading(true);
        studioMastersObserver = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> usersList) {
                getView().showLoading(false);
                // Clearing before adding keeps repeated emissions from stacking duplicates.
                users.clear();
                getView().onMastersRemoved();
                users.addAll(usersList);

                onMasterLoaded(users.size(), users.size());

                if (users.size() == 0) {
                    getView().showStudioEmpty(true);
                } else {
                    getView().showStudioEmpty(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the loading state, and the previous list stays.
                getView().showLoading(false);

            }

            @Override
            public void onComplete() {
            }
        };
        mUserInteractor.getMastersOfStudio(studio_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(studioMastersObserver);
    }

    /**
     * Loads one page of masters within distance of lat/lng. A query still running is disposed
     * first, so its late result cannot be appended after this one. A refresh shows the
     * pull-to-refresh indicator instead of the full loading state.
     */
    void downloadMastersList(final Float lat, final Float lng, final Float distance, boolean isRefresh, Integer limit, Integer offset, Long categoryId) {
        if (mastersObserver != null && !mastersObserver.isDisposed()) {
            mastersObserver.dispose();
        }
        if (!isRefresh) getView().showLoading(true);
        else getView().setRefresh(true);
        // offset is unboxed here, so it must not be null. Offset 0 starts a fresh list; any other
        // offset appends to the masters already held.
        if (offset == 0) {
            users.clear();
            getView().notifyMastersCleared();
        }

        mastersObserver = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> usersList) {
                getView().setRefresh(false);
                if (users.size() == 1 && users.isEmpty()) {
                    getView().showEmpty(true);
                } else {
                    getView().showEmpty(false);

                    users.addAll(usersList);

                    // The list is empty only when nothing was held and the page came back empty.
                    if (users.size() == 0) {
                        getView().showStudioEmpty(true);
                    } else {
                        getView().showStudioEmpty(false);
                    }

                    // Reports the total and the count just added. For example, 20 held plus a page
                    // of 10 gives (30, 10).
                    onMasterLoaded(users.size(), usersList.size());

                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed page clears both indicators and shows the empty state, even while
                // earlier pages are still held.
                getView().setRefresh(false);
                getView().showLoading(false);
                getView().showEmpty(true);
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };

        // A null category id fetches masters without the category filter.
        if (categoryId == null) {
            mUserInteractor.getMasters(null, lat, lng, distance, limit, offset)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mastersObserver);
        } else
            mUserInteractor.getMasters(null, lat, lng, distance, limit, offset, categoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mastersObserver);

    }

    /**
     * Hides loading and passes the total and the count just added to the view.
     */
    void onMasterLoaded(int size, int countNew) {
        getView().showLoading(false);
        getView().onMastersLoaded(size, countNew);
    }

    /**
     * Hides loading, then reports only when index is at or past the held count; for example, index
     * 0 with no masters held reports.
     */
    void onLoadComplete(int size, int countNew) {
        getView().showLoading(false);
        if (index >= users.size()) {
            getView().onMastersLoaded(size, countNew);
        }
    }

    /**
     * Loads the service tags and inserts the generic label at position 0, which onItemSelected
     * treats as no filter. The emitted list must accept add because it is changed in place.
     */
    void downloadAutoComplete() {
        autoCompleteObserver = new DisposableObserver<List<String>>() {
            @Override
            public void onNext(List<String> strings) {
                strings.add(0, getView().getResString(R.string.filter_service_title));
                serviceTitleTags = strings;
                getView().initAutoComplete(strings);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {
            }
        };
        mServiceInteractor.getAutoCompleteTags("")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(autoCompleteObserver);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
        // Position 0 is the inserted label and clears the filter. Any other position picks that
        // tag, so position 2 selects the second real tag.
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

    public List<User> getMasters() {
        return users;
    }

    void showAddNewMaster() {
        User master = new User();
        master.setRole(1L);
        getRouter().launchSetupProfileFragment(master, true);
    }

    void showAddExistMaster(long studioId, boolean isMe, User master) {
        getRouter().setMastersFragmentWithBackStack(studioId, isMe, master, true, false, "", 0L);
    }

    void saveLocation(double lat, double lng) {
        mUserInteractor.saveLocation(lat, lng);
    }

    /**
     * Index 0 holds latitude and index 1 longitude, the order saveLocation takes them in.
     */
    public double getLat() {
        return mUserInteractor.getLocation()[0];
    }

    public double getLng() {
        return mUserInteractor.getLocation()[1];
    }

    boolean isMastersVisited() {
        return mTourGuideInteractor.isMastersVisited();
    }

    void setMastersVisited(boolean b) {
        mTourGuideInteractor.setMastersVisited(b);
    }

    public void showMapFragment() {
        mNavigator.showMap();
    }

    private int index = 0;

    /**
     * An owner's long press outside selection mode starts selection with the pressed master; any
     * other long press does nothing.
     */
    @Override
    public void onLongClick(User item, boolean isService, boolean isOwner) {
        if (isOwner && !isActionMode) {
            isActionMode = true;
            selectedItems.add(item);
            getView().showDeleteButton();
        }
    }

    /**
     * Choosing mode wins and adds the master to the studio. In selection mode, isService true adds
     * the master even if it is already selected. Otherwise a selected master is removed, and
     * selection ends when none remain. Outside both modes the click goes through onItemClick with
     * choosing off.
     */
    @Override
    public void onClick(User item, boolean isService, boolean isOwner) {
        if (isChoosing) {
            addMasterSendRequest(item);

        }else if (isActionMode) {
            if (isService) {
                selectedItems.add(item);

            } else if (selectedItems.contains(item)) {
                selectedItems.remove(item);
                if (selectedItems.isEmpty()) {
                    isActionMode = false;
                    getView().hideDeleteButton();
                }
            }

        } else {
            onItemClick(item, false, isOwner, false);
        }
    }

    public void delete() {
        // Rows leave the screen at once, before the server confirms, and a refused delete puts its
        // row back. Each selected master then gets its own analytics event and delete request.
        getView().removeFromList(selectedItems);

        // One request starts per master without waiting. Completions arrive on the main thread
        // after this loop returns, so onRemove does not disturb the iteration.
        for (User item : selectedItems) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_portfolio))
                    .setAction(getView().getResString(R.string.analytics_action_delete_portfolio))
                    .setValue(1L)
                    .build());

            deleteMaster(item);
        }
    }

    /**
     * Both outcomes refresh the view and count one finished request through onRemove.
     */
    private void deleteMaster(User item) {
        mUserInteractor.deleteMaster(item.getId()).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().notifyDataSetChanged();

                        onRemove();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                        // The master is still in the studio, so the row comes back.
                        users.add(item);
                        // A restored row means the list is not empty, so the empty state is
                        // hidden.
                        getView().showStudioEmpty(false);
                        getView().notifyDataSetChanged();

                        onRemove();
                    }
                });
    }

    /**
     * Removes the first entry rather than the finished master, so it only counts finished
     * requests. With 3 selected, the third completion hides loading and the delete button and ends
     * selection mode.
     */
    private void onRemove() {
        selectedItems.remove(0);
        if (selectedItems.isEmpty()) {
            getView().showLoading(false);
            selectedItems.clear();
            isActionMode = false;
            getView().hideDeleteButton();
        }
    }
}
