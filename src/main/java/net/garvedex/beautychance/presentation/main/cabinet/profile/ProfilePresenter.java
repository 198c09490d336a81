/*
 * Drives the profile screen of the master cabinet: view events send a Google Analytics event and
 * then ask the view or the router to act, while saving a profile runs a chain of RxJava calls.
 * updateProfile validates the user and schedule, saves the user, then either sends the schedule
 * (change first, create on failure) or goes straight to updateSettings, which syncs the visibility
 * setting and hides the loading indicator. Schedule state is shared across calls:
 * getMasterSchedule caches the server's type and day lists, and onChanged, onTypeChanged and
 * onDateStartChanged record the edits. The saved user is posted on EventBus when it is the
 * own-registered one, and onStop disposes six of the stored subscriptions.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.event.EventOnLocalUserChanged;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.domain.interactor.ServiceInteractor;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.utils.DateUtils;
import net.garvedex.beautychance.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view's event delegate, as the listener of the visibility switch and as the
 * TimeChangeListener for per-day time edits, so all three feed the same fields.
 */
public class ProfilePresenter extends BasePresenter<ProfileContract.View, Navigator>
        implements ProfileContract.EventDelegate, CompoundButton.OnCheckedChangeListener,TimeChangeListener{

    private static final String LOG_TAG = "myLog";
    private final UserInteractor mUserInteractor;
    private final ServiceInteractor mServiceInteractor;
    private final TourGuideInteractor mTourGuideInteractor;

    /**
     * Subscription handles kept in fields so onStop can dispose those still running; each new
     * request overwrites its field.
     */
    private DisposableSingleObserver<User> updatedAvatar;

    private DisposableObserver<List<String>> autoCompleteObserver;
    private DisposableSingleObserver<User> updateProfile;
    private DisposableCompletableObserver uploadImage;
    private DisposableSingleObserver<Schedule> masterScheduleObserver;
    private DisposableCompletableObserver updateScheduleObserver;
    /**
     * Set by updateProfile: true when the view returned no start-time list, which makes the save
     * skip the schedule and go straight to updateSettings.
     */
    private boolean isScheduleNoChanged = false;

    /**
     * Last schedule received in getMasterSchedule.
     */
    private Schedule mSchedule;
    private Tracker mTracker;

    private DisposableSingleObserver<Integer> updateSettings;
    /**
     * Start and end times of the schedule as last loaded from the server; for a custom schedule
     * updateProfile points them at the edit lists before sending.
     */
    private List<String> startDates;
    private List<String> endDates;
    /**
     * Per-day times edited through onChanged, seven slots indexed by position, each an empty
     * string until a time is set; used as the schedule when the type is custom.
     */
    private List<String> startDatesEdit;

    private List<String> endDatesEdit;
    /**
     * 1 means visible and 0 means hidden, as in UserSettings and the server's is_visible.
     * updateProfile derives it from User.getIsVisible, and
     * onCheckedChanged toggles it.
     */
    private int currentVisibility;
    /**
     * Schedule type, taken from the server in getMasterSchedule or from the view through
     * onTypeChanged; "custom" selects the per-day lists, and any other value must begin with a
     * digit that updateMasterSchedule parses.
     */
    private String mType;
    /**
     * Start date from onDateStartChanged; when still null at save time updateMasterSchedule fills
     * it with today's date.
     */
    private String mDateStart;

    @Inject
    public ProfilePresenter(UserInteractor userInteractor, ServiceInteractor serviceInteractor, TourGuideInteractor tourGuideInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mServiceInteractor = serviceInteractor;
        mTourGuideInteractor = tourGuideInteractor;
        mTracker = tracker;
        startDatesEdit = new ArrayList<>();
        endDatesEdit = new ArrayList<>();
        // Pre-filling seven empty strings lets onChanged call set for any position 0 to 6 without
        // an IndexOutOfBoundsException.
        for (int i = 0; i < 7; i++){
            startDatesEdit.add("");
            endDatesEdit.add("");
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * Disposing stops the results of pending requests from reaching the view after the screen
     * stops.
     */
    @Override
    public void onStop() {
        if (updatedAvatar != null && !updatedAvatar.isDisposed()) {
            updatedAvatar.dispose();
        }
        if (uploadImage != null && !uploadImage.isDisposed()){
            uploadImage.dispose();
        }
        if (updateProfile != null && !updateProfile.isDisposed()){
            updateProfile.dispose();
        }
        if (autoCompleteObserver != null && !autoCompleteObserver.isDisposed()){
            autoCompleteObserver.dispose();
        }
        if (masterScheduleObserver != null && !masterScheduleObserver.isDisposed()) {
            masterScheduleObserver.dispose();
        }
        if(updateScheduleObserver != null && !updateScheduleObserver.isDisposed()){
            updateScheduleObserver.dispose();
        }
    }

    @Override
    public void onEditClick() {

    }

    @Override
    public void onMapClick() {
        // Each click handler first logs a Google Analytics event with value 1, then reacts; the
        // category and action strings come from the view, so a view must be attached.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_edit_choose_location))
                .setValue(1)
                .build());

        getView().resolveMap();
    }

    @Override
    public void onUserImageClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_edit_choose_image))
                .setValue(1)
                .build());

        getView().uploadImage();
    }

    @Override
    public void onFloatActionButtonClick(long user_id) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_show_master_app))
                .setValue(1)
                .build());

        // Navigation goes through the router rather than the view.
        getRouter().setAppointmentFragment(user_id);
    }

    @Override
    public void onCallClick(String phone) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_call_master))
                .setValue(1)
                .build());

        getView().callTo(phone);
    }

    @Override
    public void onRatingClick(long user_id, boolean isMe) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_show_master_rating))
                .setValue(1)
                .build());

        loadMasterFeedbackFragment(user_id, isMe);
    }

    @Override
    public void onMastersBtnClick(long studio_id, boolean isMe, User user) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_show_studio_masters))
                .setValue(1)
                .build());

        getRouter().setMastersFragmentWithBackStack(studio_id, true, user, false, false, "", 0L);
    }

    @Override
    public void onScheduleItemSelect(int position, boolean isChecked) {
        getView().changeScheduleEditVisibility(position, isChecked);
    }

    @Override
    public void onDateChoseClick() {
        getView().showDatePickerDialog();
    }

    @Override
    public void onStartTimeChoseClick() {
        // The dialog's START_DATE and END_DATE constants tell the time picker which end of the
        // interval is being chosen.
        getView().showTimePickerDialog(AddNewAppointmentMasterDialog.START_DATE);
    }

    @Override
    public void onEndTimeChoseClick() {
        getView().showTimePickerDialog(AddNewAppointmentMasterDialog.END_DATE);
    }

    @Override
    public void selectAddress() {
        // Unlike the other handlers, this event is filed under the authorization category.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_authorization))
                .setAction(getView().getResString(R.string.analytics_action_auth_address))
                .setValue(1)
                .build());

        getView().checkLocationPermission();
    }

    /**
     * Requests tag suggestions for the typed title on the computation scheduler and passes each
     * emitted list to the view on the main thread; errors are only logged.
     */
    public void getAutoComplete(String title) {
        autoCompleteObserver = new DisposableObserver<List<String>>() {
            @Override
            public void onNext(List<String> autoCompletes) {
                getView().updateAutoComplete(autoCompletes);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };

        mServiceInteractor.getAutoCompleteTags(title)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(autoCompleteObserver);

    }

    /**
     * Loads the master's schedule behind a loading indicator and caches its type and lists, which
     * updateMasterSchedule and checkScheduleEquality read later, before handing them to the view.
     */
    public void getMasterSchedule(final User user){
        getView().showLoading(true);
        masterScheduleObserver = new DisposableSingleObserver<Schedule>() {
            @Override
            public void onSuccess(Schedule schedule) {
                getView().showLoading(false);
                mSchedule = schedule;
                mType = schedule.getType();
                startDates = schedule.getStartDates();
                endDates = schedule.getEndDates();
                getView().updateScheduleView(schedule.getStartDates(), schedule.getEndDates(), mType);
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showUpdateFailed();
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.getMasterSchedule(user.getId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(masterScheduleObserver);
    }

    /**
     * Fallback when changing the schedule fails. On success it syncs the visibility setting, as
     * a changed schedule does, and redraws with the same lists that were sent.
     */
    private void createMasterSchedule(ScheduleCreateUpdateRequest request,final List<String> start,final List<String> end, final long userId){
        // When creating also fails, the chain ends here: the loading indicator started by
        // updateProfile is hidden and the failure shown.
        mUserInteractor.createMasterSchedule(request)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        updateSettings(userId);
                        getView().updateScheduleView(start, end, mType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showLoading(false);
                        getView().showUpdateFailed();
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                });
    }

    /**
     * Sends the schedule after the profile was saved: builds the start and end lists from the
     * current type, adds a start date, tries changeMasterSchedule and falls back to
     * createMasterSchedule on error. Does nothing while no type has been set.
     */
    private void updateMasterSchedule(final User user) {
        if (mType != null) {
            List<String> startDates;
            List<String> endDates;
            // A custom schedule uses the fields, which updateProfile has pointed at the per-day
            // edit lists; other types read the view's lists, where only the first entry matters.
            if (mType.equals("custom")){
                startDates = this.startDates;
                endDates = this.endDates;
            } else {
                startDates = getView().getStartDates();
                endDates = getView().getEndDates();
            }

            // Non-custom types start with the number of working days; the first entry is repeated for each of them
            if (!mType.equals("custom")) {
                // For example a type whose first character is 5 gives count 5: the first start and
                // end are copied into five slots and two empty strings follow, so the request
                // holds seven entries.
                int count = Integer.parseInt(mType.substring(0, 1));
                String s_date = startDates.get(0);
                String e_date = endDates.get(0);
                // The lists are cleared and refilled in place, so the list objects obtained from
                // the view or the fields are changed too.
                startDates.clear();
                endDates.clear();
                for (int i = 0; i < count; i++) {
                    startDates.add(s_date);
                    endDates.add(e_date);
                }
                for (int i = 0; i < 7 - count; i++) {
                    startDates.add("");
                    endDates.add("");
                }
            }
            // The default is day-month-year with two-digit day and month; Calendar.MONTH counts
            // from 0, hence the + 1, so day 5 with Calendar.MONTH 2 gives a string starting
            // "05-03-" followed by the year.
            if (mDateStart == null){
                Calendar calendar = Calendar.getInstance();
                int d = calendar.get(Calendar.DAY_OF_MONTH);
                int m = calendar.get(Calendar.MONTH) + 1;
                int y = calendar.get(Calendar.YEAR);
                mDateStart = (d < 10 ? "0" : "" )+d + "-" + (m < 10 ? "0" : "" )+ m + "-" + y;
            }
            final ScheduleCreateUpdateRequest request = new ScheduleCreateUpdateRequest(startDates, endDates, user.getId(), mDateStart, mType);
            // Final references so the observer below can pass the same lists to the view and to
            // the create fallback.
            final List<String> list = startDates;
            final List<String> list1 = endDates;
            updateScheduleObserver = new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // Visibility is synced next, which also hides the loading indicator; listeners
                    // of the local user are told when the saved user is the own-registered one.
                    updateSettings(user.getId());
                    if(user.getOwnRegistered()) {
                        EventBus.getDefault().post(new EventOnLocalUserChanged(user));
                    }
                    getView().updateScheduleView(list, list1, mType);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(LOG_TAG, e.getMessage(), e);
                    // A failed change is retried as a create with the same request.
                    createMasterSchedule(request,list,list1,user.getId());

                }
            };

            mUserInteractor.changeMasterSchedule(request)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateScheduleObserver);
        }

    }

    private String makeDateStart() {
        String begin = mSchedule.getDate_start();

        String year = begin.substring(0, 4);
        begin = begin.substring(5);
        String m = begin.substring(0, begin.indexOf("-")+1);
        if (m.length()<2) m = "0" + m;
        begin = begin.substring(2);
        String d = begin;
        if (d.length()<2) d = "0" + m;
        return begin;
    }

    /**
     * Last step of a save: when the visibility chosen in the form differs from the value stored
     * for the user, sends it to the server and stores it locally only after the server accepts;
     * otherwise shows success at once. Both branches hide the loading indicator.
     */
    private void updateSettings(final long userId) {
        int visible = mUserInteractor.getMasterVisibility(userId);
        if (currentVisibility != mUserInteractor.getMasterVisibility(userId)) {
            updateSettings = new DisposableSingleObserver<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    getView().showLoading(false);
                    getView().showSuccessMessage(R.string.user_edited_success);
                    // Saving locally only after success keeps the stored value equal to the
                    // server's, so after a failed call the comparison above still sees the change
                    // on the next save.
                    mUserInteractor.saveMasterVisibility(userId, currentVisibility);
                }

                @Override
                public void onError(Throwable e) {
                    getView().showLoading(false);
                    getView().showUpdateFailed();
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            };

            mUserInteractor.changeMasterVisibility(userId, currentVisibility)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateSettings);
        } else {
            getView().showLoading(false);
            getView().showSuccessMessage(R.string.user_edited_success);
        }
    }

    /**
     * Compares the given lists with the cached ones index by index; positions beyond the sizes of
     * the given lists are not checked.
     */
    private boolean checkScheduleEquality(List<String> startDates, List<String> endDates) {
        for (int i = 0; i < startDates.size(); i++) {
            if (!startDates.get(i).equals(this.startDates.get(i))) return false;
        }
        for (int i = 0; i < endDates.size(); i++) {
            if (!endDates.get(i).equals(this.endDates.get(i))) return false;
        }
        return true;
    }

    /**
     * Entry point of the save: logs the analytics event, validates name, service title and email
     * in that order showing only the first error, validates the schedule when the view supplies
     * one, then saves the user and continues in the success callback.
     */
    void updateProfile(final User user) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_profile))
                .setAction(getView().getResString(R.string.analytics_action_master_save_changes))
                .setValue(1)
                .build());

        if (TextUtils.isEmpty(user.getName())) {
            getView().showErrorMsg(R.string.error_invalid_user_name);
        } else if (TextUtils.isEmpty(user.getServicesTitle())) {
            getView().showErrorMsg(R.string.error_invalid_service_title);
        } else if (!StringUtils.isValidEmail(user.getEmail())) {
            getView().showErrorMsg(R.string.error_invalid_email);
        } else {
            // A visible user maps to 1 and a hidden user to 0, the encoding loadMasterVisibility
            // reads from UserSettings.
            currentVisibility = user.getIsVisible() ? 1 : 0;
            List<String> startDates = getView().getStartDates();
            List<String> endDates = getView().getEndDates();
            // A null start list from the view means there is no schedule to validate or send.
            if (startDates!=null) {
                isScheduleNoChanged = false;
                // For a custom schedule the per-day edits replace the view's lists, and the cached
                // fields are pointed at the same lists so updateMasterSchedule sends them.
                if (mType.equals("custom")){
                    startDates = startDatesEdit;
                    endDates = endDatesEdit;
                    this.startDates = startDatesEdit;
                    this.endDates = endDatesEdit;
                }
                // The schedule is empty when no day has both a start and an end time
                boolean scheduleIsEmpty = false;
                // The loop runs while day i lacks a time and sets the flag only on reaching the
                // last index: with seven blank days it sets it at i = 6, while a day at index 2
                // with both times stops the loop there. An empty list never enters the loop and is
                // not flagged.
                for (int i = 0; i < startDates.size()
                        && (TextUtils.isEmpty(startDates.get(i)) || TextUtils.isEmpty(endDates.get(i))); i++) {
                    if (startDates.size() - 1 == i) scheduleIsEmpty = true;
                }
                if (scheduleIsEmpty) {
                    getView().showScheduleError();
                    return;
                } else {
                    for (int i = 0; i < startDates.size(); i++) {
                        // The exclusive or rejects a day that has only one of its two times.
                        if (TextUtils.isEmpty(startDates.get(i)) ^ TextUtils.isEmpty(endDates.get(i))) {
                            getView().showScheduleError();
                            return;
                        }
                    }
                }
                // A day with a start time must end later than it starts; DateUtils makes the
                // comparison.
                for (int i = 0; i < startDates.size(); i++) {
                    if (!TextUtils.isEmpty(startDates.get(i)))
                        if (!DateUtils.checkStartTimeLessThanEndTime(startDates.get(i), endDates.get(i))) {
                            getView().showEndDateSmallError();
                            return;
                        }
                }
            } else {
                isScheduleNoChanged = true;
            }
            // The indicator shown here is hidden by updateSettings or by whichever step fails.
            getView().showLoading(true);
            updateProfile = new DisposableSingleObserver<User>() {
                @Override
                public void onSuccess(User user) {
                    if(user.getOwnRegistered()) {
                        EventBus.getDefault().post(new EventOnLocalUserChanged(user));
                    }
                    // On success the schedule step calls updateSettings itself, so visibility is
                    // synced in either branch.
                    if (!isScheduleNoChanged)
                        updateMasterSchedule(user);
                    else {
                        updateSettings(user.getId());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getView().showLoading(false);
                    getView().showUpdateFailed();
                    Log.e(LOG_TAG, e.getMessage(), e);
                }
            };

            mUserInteractor.updateUserAndSave(user)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateProfile);
        }
    }

    /**
     * Uploads the picked image and only tells the view it succeeded; getUpdatedAvatar is what
     * fetches the resulting avatar address.
     */
    void onAvatarFound(Uri uri) {
        uploadImage = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                getView().onAvatarUpdated();
            }

            @Override
            public void onError(Throwable e) {
                getView().showUpdateFailed();
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };

        mUserInteractor.uploadImage(uri)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadImage);
    }

    /**
     * Fetches the user by id, stores it locally through the interactor and passes its avatar to
     * the view; failures are only logged.
     */
    void getUpdatedAvatar(long id) {
        updatedAvatar = new DisposableSingleObserver<User>() {

            @Override
            public void onSuccess(User user) {
                mUserInteractor.updateUserLocal(user);
                String avatar = user.getAvatar();
                Log.d("AVATAR_PRESENTER",String.valueOf(avatar));
                getView().updateAvatar(avatar);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        };
        mUserInteractor.getUserById(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(updatedAvatar);
    }

    public void changeActionBarTitle(String s) {

    }

    private void loadMasterFeedbackFragment(long user_id, boolean isMe) {
        getRouter().setFeedbackFragment(user_id, isMe);
    }

    /**
     * Reads the stored visibility for the user into currentVisibility and sets the switch from it;
     * onCheckedChanged relies on this starting value.
     */
    public void loadMasterVisibility(long userId) {
        currentVisibility = mUserInteractor.getMasterVisibility(userId);
        getView().initMasterVisibility(currentVisibility);
    }

    /**
     * The value is flipped instead of read from isChecked, so it matches the switch only while
     * each check change fires once, starting from the state loadMasterVisibility set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (currentVisibility == 0)//hidden
            currentVisibility = 1;
        else
            currentVisibility = 0;
    }

    /**
     * Forwards to the tour guide interactor; the presenter keeps no copy.
     */
    public void setMasterProfileVisited(boolean isVisited) {
        mTourGuideInteractor.setMasterProfileVisited(isVisited);
    }

    public void onTypeChanged(String key) {
        mType = key;
    }

    public void onDateStartChanged(String date){
        mDateStart = date;
    }

    /**
     * Stores an edited time in the per-day list for its position; positions outside 0 to 6 throw,
     * as each list holds seven slots.
     */
    @Override
    public void onChanged(boolean isStart, String time, int position) {
        if (isStart)
            startDatesEdit.set(position, time);
        else
            endDatesEdit.set(position, time);
    }
}
