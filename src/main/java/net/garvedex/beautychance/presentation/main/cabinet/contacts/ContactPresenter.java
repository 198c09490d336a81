/*
 * Drives the contacts screen. downloadFollowers sends phone numbers to UserInteractor and fills
 * three lists: users, the list that searches rebuild; itemsCopy, the id record used for merging;
 * and tempUsers, the unfiltered source for searches. findMasterByPhone looks up a single master,
 * and both requests deliver their results on the main thread. onStop disposes their current
 * observers. Taps arriving through the EventDelegate either post a contact choice over EventBus or
 * open a master's cabinet through the router.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.FollowersRequest;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.ContactChosenEvent;
import net.garvedex.beautychance.presentation.main.cabinet.contacts.common.ContactsAdapter;

import org.greenrobot.eventbus.EventBus;

public class ContactPresenter extends BasePresenter<ContactsContract.View, Navigator> implements ContactsContract.EventDelegate{

    private final static String LOG_TAG = ContactPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private ContactsAdapter adapter;
    private List<User> users;
    private List<User> itemsCopy;
    private final Tracker mTracker;

    private List<User> tempUsers; // for filtering contacts list

    /**
     * These list objects are handed to the adapter once here, and afterwards they are only mutated
     * in place, never reassigned.
     */
    @Inject
    ContactPresenter(UserInteractor userInteractor, Tracker mTracker) {
        mUserInteractor = userInteractor;
        users = new ArrayList<>();
        itemsCopy = new ArrayList<>();
        adapter = new ContactsAdapter();
        adapter.setItemsCopy(itemsCopy);
        adapter.setUsers(users);
        adapter.setEventDelegate(this);
        this.mTracker = mTracker;
        tempUsers = new ArrayList<>();
    }

    private DisposableObserver<List<User>> downloadFollowersObserver;
    private DisposableSingleObserver<List<User>> findMasterObserver;

    @Override
    public void onStart() {

    }

    /**
     * Disposing keeps pending results from calling getView() after the screen stops. Only the
     * observer from the latest request of each kind is held, so only that one is disposed.
     */
    @Override
    public void onStop() {
        if (downloadFollowersObserver != null && !downloadFollowersObserver.isDisposed()) {
            downloadFollowersObserver.dispose();
        }
        if (findMasterObserver != null && !findMasterObserver.isDisposed()) {
            findMasterObserver.dispose();
        }
    }

    /**
     * When the view holds an AppointmentItem, any tapped user is posted as a ContactChosenEvent
     * and the screen closes. Otherwise only a Role.MASTER user opens a cabinet, and taps on users
     * with other roles do nothing.
     */
    @Override
    public void onItemClick(User user) {
        if(getView().getAppointmentItem()!=null){
            EventBus.getDefault().post(new ContactChosenEvent(user));
            getView().finish();
        }else if(user.getRole()==Role.MASTER)
            getRouter().launchCabinetFragment(user, false, false);
    }

    @Override
    public void onCallClick(String phoneNumber) {
        getView().callToUser(phoneNumber);
    }

    @Override
    public void onAddMaster() {
        // Sends an analytics event with value 1, using category and action strings resolved by the
        // view, before the dialog opens.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_contacts))
                .setAction(getView().getResString(R.string.analytics_action_contacts_add_master))
                .setValue(1L)
                .build());

        getView().showAddMasterDialog();
    }

    /**
     * users is rebuilt from tempUsers for every query, so tempUsers must keep the complete list
     * while users holds only the matches.
     */
    @Override
    public void onFind(CharSequence query) {
        users.clear();

        if(query.equals("")) {
            users.addAll(tempUsers);
        } else {
            for(User user: tempUsers) {
                // Matching is a case-insensitive prefix test on the name or the phone number: the
                // query "an" keeps "Anna" but not "Diana".
                if(user.getName().toLowerCase().startsWith(query.toString().toLowerCase()) || user.getPhone_number().toLowerCase().startsWith(query.toString().toLowerCase()))
                    users.add(user);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public ContactsAdapter getAdapter() {
        return adapter;
    }

    /**
     * The first batch that arrives while itemsCopy is empty fills all three lists at once, and
     * each later batch is merged by id through checkMatches.
     */
    void downloadFollowers(List<String> phoneNumbers) {

        downloadFollowersObserver = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> users) {
                getView().showLoading(false);
                // The empty state appears only when nothing is loaded yet and this batch is empty
                // too; an empty later batch leaves the current list shown.
                if (itemsCopy.isEmpty() && users.isEmpty()) {
                    getView().showEmptyContacts(true);
                } else {
                    getView().showEmptyContacts(false);
                    if (itemsCopy.isEmpty()) {
                        // The onNext parameter shadows the users field, hence the qualified name
                        // here.
                        ContactPresenter.this.users.addAll(users);
                        itemsCopy.addAll(users);
                        tempUsers.addAll(users);
                        adapter.notifyDataSetChanged();
                    } else {
                        checkMatches(users);
                    }
                    getView().setRefresh(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Here users is the field, so the empty state appears only if no contacts are
                // loaded when the error arrives.
                if (users.isEmpty()) getView().showEmptyContacts(true);
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };

        FollowersRequest request = new FollowersRequest();
        request.setPhoneNumbers(phoneNumbers);
        mUserInteractor.getFollowers(request)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadFollowersObserver);
    }

    /**
     * Appends each incoming user whose id is not yet in itemsCopy. For example, with stored ids 1
     * and 2 and incoming ids 2 and 3, only user 3 is added to all three lists and announced at the
     * last position of users.
     */
    private void checkMatches(List<User> usersExternal) {

        for (int i = 0; i < usersExternal.size(); i++) {
            boolean matchFound = false;
            for (User user : itemsCopy) {
                if (user.getId() == usersExternal.get(i).getId()) {
                    matchFound = true;
                    break;
                }
            }
            if (!matchFound) {
                users.add(usersExternal.get(i));
                itemsCopy.add(usersExternal.get(i));
                tempUsers.add(usersExternal.get(i));
                adapter.notifyItemInserted(users.size() - 1);
            }
        }
    }

    public void changeActionBarTitle(String s) {
    }

    /**
     * The loading indicator is hidden again in both onSuccess and onError.
     */
    void findMasterByPhone(String phone) {
        getView().showLoading(true);
        findMasterObserver = new DisposableSingleObserver<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                getView().showLoading(false);
                // Exactly one match counts as found; zero matches or several matches show the
                // not-found error.
                if (users.isEmpty() || users.size() > 1) {
                    getView().showMasterNotFoundError();
                } else {
                    getView().onMasterFound(users.get(0));
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
                // An IllegalStateException from the search is reported as not found, and any other
                // failure as an add-master error.
                if (e instanceof IllegalStateException)
                    getView().showMasterNotFoundError();
                else getView().showAddMasterError();
            }
        };
        mUserInteractor.searchMastersByPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(findMasterObserver);
    }

    void filterContacts(String filterString) {
        adapter.filter(filterString);
    }

    void showOnlyMasters(boolean masters) {
        adapter.showOnlyMasters(masters);
    }
}
