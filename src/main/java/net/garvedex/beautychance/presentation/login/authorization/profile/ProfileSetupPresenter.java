/*
 * Drives the profile setup screen for both self-registration and a studio adding a master.
 * updateProfile logs an analytics event and validates the user, and for masters the work types and
 * schedule rows read from the view. It then locks the buttons and starts a chain of Rx calls: save
 * or create the user, post a schedule for masters, then open the main screen or close the view.
 * Work types, schedule type, start date and edited times arrive earlier through setter callbacks
 * and wait in fields. Results arrive on the main thread, and onStop disposes observers still
 * running.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.db.profile.common.RealmLong;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.profile.TimeChangeListener;
import net.garvedex.beautychance.utils.DateUtils;
import net.garvedex.beautychance.utils.StringUtils;

public class ProfileSetupPresenter extends BasePresenter<ProfileSetupContract.View, Navigator> implements ProfileSetupContract.EventDelegate, TimeChangeListener {

    private static final String LOG_TAG = ProfileSetupPresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    private final ServiceInteractor mServiceInteractor;
    private Tracker mTracker;

    private ArrayList<String> mSelectedWorkTypes = new ArrayList<>();

    /**
     * Each async call stores its observer here so onStop can dispose it; a repeated call replaces
     * the stored reference with the newest observer.
     */
    private DisposableSingleObserver<User> createNewMasterObserver;
    private DisposableCompletableObserver avatarObserver;
    private DisposableSingleObserver<User> updateProfileObserver;
    private DisposableObserver<List<Categorie>> autoCompleteObserver;
    private DisposableCompletableObserver createScheduleObserver;
    private DisposableSingleObserver<User> updatedAvatarObserver;
    /**
     * Categories picked via onWorkTypeSelected; null until then, which updateProfile reports as
     * onTypeWorkInvalid for masters.
     */
    private ArrayList<Categorie> mWorkTypes;
    /**
     * Schedule type key from onTypeChanged; createMasterSchedule compares it with "custom" and
     * otherwise reads its first character as a day count.
     */
    private String mType;
    /**
     * Schedule start date from onDateStartChanged; when it is still null, createMasterSchedule
     * fills in today's date.
     */
    private String mDateStart;

    /**
     * Filled from the view the first time onChanged or createMasterSchedule needs them and reused
     * afterwards; onChanged writes edited times into them.
     */
    private List<String> startDates;
    private List<String> endDates;

    @Inject
    public ProfileSetupPresenter(final UserInteractor userInteractor, ServiceInteractor serviceInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mServiceInteractor = serviceInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    /**
     * Disposes each still-active observer so no result reaches a stopped view; the null checks
     * cover requests that were never started.
     */
    @Override
    public void onStop() {
        if (avatarObserver != null && !avatarObserver.isDisposed()) {
            avatarObserver.dispose();
        }
        if (updateProfileObserver != null && !updateProfileObserver.isDisposed()) {
            updateProfileObserver.dispose();
        }
        if (autoCompleteObserver != null && !autoCompleteObserver.isDisposed()) {
            autoCompleteObserver.dispose();
        }
        if (updatedAvatarObserver != null && !updatedAvatarObserver.isDisposed()) {
            updatedAvatarObserver.dispose();
        }
        if (createScheduleObserver != null && !createScheduleObserver.isDisposed()) {
            createScheduleObserver.dispose();
        }
        if (createNewMasterObserver != null && !createNewMasterObserver.isDisposed()) {
            createNewMasterObserver.dispose();
        }
    }

    /**
     * Records the image-select analytics event, then hands off to the view's upload flow.
     */
    @Override
    public void updateImage() {
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_image_select))
                        .setValue(1)
                        .build());

        getView().uploadImage();
    }

    /**
     * Uploads the picked image off the main thread; success is ignored here and failures are only
     * logged, so the view is not told either way.
     */
    public void onAvatarFound(Uri uri) {
        avatarObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor
                .uploadImage(uri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatarObserver);
    }

    /**
     * The save event is sent before validation, so it counts every tap, including ones that fail a
     * check. Checks run in a fixed order and stop at the first failure, each reporting through one
     * view callback; studio saves skip the email and address checks.
     */
    @Override
    public void updateProfile(User user, boolean fromStudio) {
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_save))
                        .setValue(1)
                        .build());

        if (TextUtils.isEmpty(user.getName())) {
            getView().onUserNameInvalid();
        } else if (!fromStudio && !StringUtils.isValidEmail(user.getEmail())) {
            getView().onEmailInvalid();
        } else if (!fromStudio && user.getRole() == Role.MASTER && TextUtils.isEmpty(user.getAddress())) {
            getView().onAddressInvalid();
        } else if (user.getRole() == Role.MASTER && TextUtils.isEmpty(user.getServicesTitle())) {
            getView().onServiceTitleInvalid();
        } else {
            // Only masters must supply work types and a schedule; other roles go straight to
            // saving.
            if (user.getRole() == Role.MASTER) {
                if (mWorkTypes == null || mWorkTypes.isEmpty()) {
                    getView().onTypeWorkInvalid();
                    return;
                }
                // These locals shadow the cached fields: validation reads the view's current rows,
                // while createMasterSchedule may use the lists cached by onChanged.
                List<String> startDates = getView().getStartDates();
                List<String> endDates = getView().getEndDates();

                if (startDates == null || endDates == null) {
                    getView().showScheduleError();
                    return;
                } else {
                    // Walks rows while each is incomplete; reaching the last index means no row
                    // has both times. For example rows ("","") and ("9:00","") set the flag, while
                    // a complete row at index 0 stops the walk at once. An empty list never enters
                    // the loop and leaves the flag false.
                    boolean scheduleIsEmpty = false;
                    int i = 0;
                    while (i < startDates.size() && (TextUtils.isEmpty(startDates.get(i)) || TextUtils.isEmpty(endDates.get(i)))) {
                        if (startDates.size() - 1 == i) {
                            scheduleIsEmpty = true;
                        }
                        i++;
                    }
                    if (scheduleIsEmpty) {
                        getView().showScheduleError();
                        return;
                    }
                    for (int j = 0; j < startDates.size(); j++) {
                        // XOR flags a row with exactly one time set, such as a start with no end.
                        if (TextUtils.isEmpty(startDates.get(j)) ^ TextUtils.isEmpty(endDates.get(j))) {
                            getView().showScheduleError();
                            return;
                        }
                    }
                    // Only filled rows are compared; after the XOR pass a filled start implies a
                    // filled end, so endDates.get(j) is non-empty here.
                    for (int j = 0; j < startDates.size(); j++){
                        if (!TextUtils.isEmpty(startDates.get(j))){
                            if (!DateUtils.checkStartTimeLessThanEndTime(startDates.get(j), endDates.get(j))){
                                getView().showEndDateSmallError();
                                return;
                            }
                        }
                    }
                }
            }
            // Buttons and the spinner stay locked until a success or error callback in the chain
            // releases them.
            getView().setButtonsEnabled(false);
            getView().showLoading(true);
            if (fromStudio) {
                createNewMasterFromStudio(user, fromStudio);
            } else {
                createNewUserOrMasterOnRegistration(user, fromStudio);
            }
        }
    }

    /**
     * Studio path: creates the master, then feeds the user returned by the server into
     * createMasterSchedule. Buttons are released here only on error; on success the schedule step
     * releases them.
     */
    private void createNewMasterFromStudio(User user, boolean fromStudio) {
        createNewMasterObserver = new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                createMasterSchedule(user, fromStudio);
            }

            @Override
            public void onError(Throwable e) {
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.createNewMaster(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createNewMasterObserver);
    }

    /**
     * Registration path: attaches the chosen category ids to the user and saves it. The original
     * id is captured first because onSuccess writes it onto the returned user, which is then used
     * for the schedule request and local storage.
     */
    private void createNewUserOrMasterOnRegistration(User user, boolean fromStudio) {
        long id = user.getId();
        updateProfileObserver = new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                user.setId(id);
                // Masters defer navigation until their schedule is created; other roles are stored
                // locally and sent to the main screen at once.
                if (user.getRole() == Role.MASTER) {
                    createMasterSchedule(user, fromStudio);
                } else {
                    mUserInteractor.updateUserLocal(user);
                    getRouter().launchMain(user);
                    getView().setButtonsEnabled(true);
                    getView().showLoading(false);
                }

            }

            @Override
            public void onError(Throwable e) {
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        // The ids go in twice, as a RealmList of RealmLong and as a plain List<Long>; with no work
        // types both lists are empty.
        RealmList<RealmLong> categories = new RealmList<>();
        List<Long> arr = new ArrayList<>();
        for (int i = 0; mWorkTypes != null && i < mWorkTypes.size(); i++) {
            RealmLong l = new RealmLong();
            l.setValue(mWorkTypes.get(i).getId());
            categories.add(l);
            arr.add(mWorkTypes.get(i).getId());
        }
        user.setCategories(arr);
        user.setCategoriesList(categories);
        mUserInteractor.updateUserAndSave(user)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateProfileObserver);
    }

    private void createMasterSchedule(User user, boolean fromStudio) {
        // Uses the cached rows if onChanged already filled them, otherwise reads them from the
        // view.
        if (startDates == null) {
            startDates = getView().getStartDates();
            endDates = getView().getEndDates();

        }
        // Non-custom types start with the number of working days: the first day's hours
        // are repeated for them and the rest of the week is left empty.
        List<String> requestStartDates = new ArrayList<>(startDates);
        // Working on copies keeps the padding below out of the cached lists, so a retry does not
        // grow them.
        List<String> requestEndDates = new ArrayList<>(endDates);
        if (!mType.equals("custom")) {
            // Example: a key starting with 5 gives count 5, adding four more copies of row 0 and
            // two empty days; from a one-row list that yields seven entries. A first character
            // that is not a digit throws NumberFormatException.
            int count = Integer.parseInt(mType.substring(0, 1));
            String s_date = startDates.get(0);
            String e_date = endDates.get(0);
            for (int i = 1; i < count; i++) {
                requestStartDates.add(s_date);
                requestEndDates.add(e_date);
            }
            for (int i = 0; i < 7 - count; i++) {
                requestStartDates.add("");
                requestEndDates.add("");
            }
        }
        if (mDateStart == null) {
            Calendar today = Calendar.getInstance();
            // Calendar months are zero-based, hence the +1; parts are not zero-padded, so the
            // ninth day of the third month gives year-3-9.
            mDateStart = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
        }
        // The schedule is tied to user.getId(), which on the registration path is the id restored
        // in onSuccess.
        ScheduleCreateUpdateRequest request = new ScheduleCreateUpdateRequest(requestStartDates, requestEndDates, user.getId(), mDateStart, mType);
        createScheduleObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().setButtonsEnabled(true);
                getView().showLoading(false);

                // Registration ends by saving the user locally and opening the main screen; the
                // studio flow just closes this view.
                if (!fromStudio) {
                    mUserInteractor.updateUserLocal(user);
                    getRouter().launchMain(user);
                } else {
                    getView().finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.createMasterSchedule(request)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createScheduleObserver);
    }

    /**
     * Logs the address event, then goes through the view's location permission check before
     * address selection.
     */
    @Override
    public void selectAddress() {
        mTracker.send(
                new HitBuilders.EventBuilder()
                        .setCategory(getView().getResString(R.string.analytics_category_authorization))
                        .setAction(getView().getResString(R.string.analytics_action_auth_address))
                        .setValue(1)
                        .build());

        getView().checkLocationPermission();
    }

    public void getAutoComplete(String s) {
    }

    @Override
    public void onScheduleItemSelect(int position, boolean isChecked) {
        getView().changeScheduleEditVisibility(position, isChecked);
    }

    @Override
    public void onSpinnerClick() {
        getView().showDialog();
    }

    @Override
    public void onDateChoseClick() {
        getView().showDatePickerDialog();
    }

    @Override
    public void onStartTimeChoseClick() {
        // The dialog's START_DATE and END_DATE constants tell the view which end of the time range
        // the picker edits.
        getView().showTimePickerDialog(AddNewAppointmentMasterDialog.START_DATE);
    }

    @Override
    public void onEndTimeChoseClick() {
        getView().showTimePickerDialog(AddNewAppointmentMasterDialog.END_DATE);
    }

    /**
     * Reloads the user by id, stores it locally and shows its avatar; errors are only logged.
     */
    public void getUpdatedAvatar(long id) {
        updatedAvatarObserver = new DisposableSingleObserver<User>() {
            @Override
            public void onSuccess(User user) {
                mUserInteractor.updateUserLocal(user);
                getView().updateAvatar(user.getAvatar());
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.getUserById(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updatedAvatarObserver);
    }

    /**
     * Matches WorkTypeListener's callback; the list reference is kept as given and read later when
     * validating and saving.
     */
    public void onWorkTypeSelected(ArrayList<Categorie> workTypes) {
        mWorkTypes = workTypes;
    }

    public void onTypeChanged(String key) {
        mType = key;
    }

    public void onDateStartChanged(String date) {
        mDateStart = date;
    }

    public ArrayList<Categorie> getmWorkTypes() {
        return mWorkTypes;
    }

    /**
     * Called as a time is edited; position indexes the schedule row, and the cached lists must
     * already have that index or set throws IndexOutOfBoundsException.
     */
    @Override
    public void onChanged(boolean isStart, String time, int position) {
        if (startDates == null){
            startDates = getView().getStartDates();
            endDates = getView().getEndDates();
        }
        if (isStart) {
            startDates.set(position, time);
        } else {
            endDates.set(position, time);
        }
    }
}
