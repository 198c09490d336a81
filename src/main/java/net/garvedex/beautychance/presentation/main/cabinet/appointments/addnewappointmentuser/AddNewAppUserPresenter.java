/*
 * Backs the dialog in which a user books a new appointment with a master or edits an existing one.
 * downloadSchedule has to succeed before sendRequest can get past isWorkTime, which rejects every
 * request while the schedule field is still null. downloadPrices fills a price list that the view
 * reads back through getPrices after it is told to update its spinner. Each interactor call runs
 * on the computation scheduler and reports on the main thread. After a successful add or change,
 * an AppointmentChangedEvent is posted on the default EventBus and the dialog is dismissed.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.AppointmentChangedEvent;
import net.garvedex.beautychance.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class AddNewAppUserPresenter extends BasePresenter<AddNewAppUserContract.View, Navigator> implements AddNewAppUserContract.EventDelegate {

    private final static String LOG_TAG = AddNewAppUserPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private DisposableSingleObserver<AppointmentItem> addAppointmentObserver;
    private DisposableSingleObserver<Schedule> scheduleDownloadObserver;
    private DisposableSingleObserver<AppointmentItem> changeAppointmentObserver;
    private Observer<List<Price>> priceDownloadObserver;
    /**
     * Stays null until the first non-empty price list arrives. Each later emission is appended and
     * nothing clears it, so repeated downloads accumulate entries.
     */
    private ArrayList<Price> prices;
    /**
     * Stays null until downloadSchedule succeeds, and isWorkTime refuses every booking while it is
     * null.
     */
    private Schedule schedule;

    private Tracker mTracker;

    @Inject
    public AddNewAppUserPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {

    }

    /**
     * Disposes the add, change and schedule observers so their callbacks no longer reach the view
     * once it has stopped; the price observer is not among them.
     */
    @Override
    public void onStop() {
        if (addAppointmentObserver != null && !addAppointmentObserver.isDisposed())
            addAppointmentObserver.dispose();
        if (changeAppointmentObserver != null && !changeAppointmentObserver.isDisposed())
            changeAppointmentObserver.dispose();
        if (scheduleDownloadObserver != null && !scheduleDownloadObserver.isDisposed())
            scheduleDownloadObserver.dispose();
    }

    @Override
    public void onSendButtonClick() {
        getView().sendAppointment();
    }

    /**
     * Nothing is sent when isWorkTime fails; that method has already shown the matching message
     * itself. Buttons stay disabled until a callback re-enables them, which blocks a second submit
     * while one is pending.
     */
    public void sendRequest(final AppointmentItem appointmentItem) {
        if (isWorkTime(appointmentItem)) {
            getView().setButtonsEnabled(false);
            getView().showLoading(true);

            addAppointmentObserver = new DisposableSingleObserver<AppointmentItem>() {
                @Override
                public void onSuccess(AppointmentItem item) {
                    // Posts the item that was passed in, not the item the interactor returned.
                    EventBus.getDefault().post(new AppointmentChangedEvent(appointmentItem));
                    getView().showLoading(false);
                    getView().showSuccessCreateMessage();
                    getView().setButtonsEnabled(true);
                    getView().dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(LOG_TAG, e.toString(), e);
                    getView().showLoading(false);
                    getView().setButtonsEnabled(true);
                    getView().showErrorMessage();
                }
            };
            mUserInteractor.addAppointmentUser(appointmentItem)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addAppointmentObserver);
        }
    }

    /**
     * Returns false and shows a message in three cases: no schedule loaded yet, no hours set for
     * that day, or a start time outside the hours.
     */
    private boolean isWorkTime(AppointmentItem appointmentItem) {
        if (schedule == null) {
            getView().showScheduleNotReady();
            return false;
        }

        Calendar now = DateUtils.convertDateFromString(appointmentItem.getDate_start());
        // Calendar weeks start on Sunday; shift so Monday is day 1 and Sunday is day 7
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        if (--dayOfWeek == 0) dayOfWeek = 7;
        // Example: for Monday DAY_OF_WEEK is 2, decremented to 1, giving index 0; for Sunday it is
        // 1, decremented to 0, set to 7, giving index 6. Both lists are indexed here before the
        // type check, so they need seven entries even for non-custom schedules.
        String startWork = schedule.getStartDates().get(dayOfWeek - 1);
        String endWork = schedule.getEndDates().get(dayOfWeek - 1);

        // Non-custom schedules use the same hours for every day
        if (!schedule.getType().equals("custom")) {
            startWork = schedule.getStartDates().get(0);
            endWork = schedule.getEndDates().get(0);
        }

        // An empty start or end string marks the master's day off.
        if (TextUtils.isEmpty(startWork) || TextUtils.isEmpty(endWork)) {
            getView().showMasterNotWorking();
            return false;
        }

        // Keeps only the time of day, so the date no longer affects the comparison. The fields are
        // not zero-padded, so 09:05 becomes "9:5".
        String currCalendar = now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE);
        Calendar currentCalendar = DateUtils.convertTimeStringToCalendar(currCalendar);
        Calendar startWorkCal = DateUtils.convertTimeStringToCalendar(startWork);
        Calendar endWorkCal = DateUtils.convertTimeStringToCalendar(endWork);

        // Both bounds are inclusive: with hours 10:00 to 18:00, a start at exactly 18:00 is
        // accepted.
        if (currentCalendar.compareTo(startWorkCal) >= 0 && currentCalendar.compareTo(endWorkCal) <= 0) {
            return true;
        } else {
            getView().showOutOfWorkTime();
            return false;
        }
    }

    /**
     * Unlike sendRequest, this performs no schedule or work-time check. It resets approve to 0 on
     * the caller's item before sending.
     */
    public void changeAppointment(final AppointmentItem appointmentItem) {
        getView().setButtonsEnabled(false);
        getView().showLoading(true);
        appointmentItem.setApprove(0);
        changeAppointmentObserver = new DisposableSingleObserver<AppointmentItem>() {
            @Override
            public void onSuccess(AppointmentItem item) {
                EventBus.getDefault().post(new AppointmentChangedEvent(appointmentItem));
                getView().showSuccessChangeMessage();
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                Log.d(LOG_TAG, e.toString(), e);
                getView().showErrorMessage();
            }
        };

        mUserInteractor.changeAppointment(appointmentItem, null)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changeAppointmentObserver);
    }

    @Override
    public void onDateChoseClick() {
        getView().showDatePickerDialog();
    }

    @Override
    public void onStartTimeChoseClick() {
        getView().showTimePickerDialog();
    }

    /**
     * Sends an analytics event with value 1 before closing, using category and action strings
     * looked up through the view.
     */
    @Override
    public void onCancelButtonClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_user_ap))
                .setAction(getView().getResString(R.string.analytics_action_user_cancel_add_ap))
                .setValue(1)
                .build());
        getView().dismissDialog();
    }

    /**
     * Builds day-month-year with two-digit day and month in the default locale. A new formatter is
     * created on each call because SimpleDateFormat is not thread-safe.
     */
    public String getFormattedDate(Calendar time) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return df.format(time.getTimeInMillis());
    }

    /**
     * Builds 24-hour time with zero-padded fields, so 9:05 in the evening gives "21:05".
     */
    public String getFormattedTime(Calendar time) {
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return tf.format(time.getTimeInMillis());
    }

    /**
     * Only the description is checked. TextUtils.isEmpty is true only for null or zero length, so
     * text made only of spaces passes.
     */
    public boolean checkAllFields(EditText description) {
        ArrayList<EditText> editList = new ArrayList<>();
        editList.add(description);

        for (EditText item : editList) {
            if (TextUtils.isEmpty(item.getText().toString())) return false;
        }
        return true;
    }

    public User getUserLocal() {
        return mUserInteractor.getMe();
    }

    /**
     * On error the previous schedule is kept, which is null if none has loaded yet, so sendRequest
     * keeps showing the not-ready message.
     */
    public void downloadSchedule(long masterId) {
        getView().showLoading(true);
        scheduleDownloadObserver = new DisposableSingleObserver<Schedule>() {
            @Override
            public void onSuccess(Schedule schedule) {
                getView().showLoading(false);
                AddNewAppUserPresenter.this.schedule = schedule;
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.d(LOG_TAG, e.toString(), e);
            }
        };
        mUserInteractor.getMasterSchedule(masterId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scheduleDownloadObserver);
    }

    public void downloadPrices(long userID) {
        getView().showLoading(true);
        // The Disposable handed to onSubscribe is not kept, and onStop does not dispose this
        // observer.
        priceDownloadObserver = new Observer<List<Price>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Price> items) {
                getView().showLoading(false);
                // An empty emission only shows the empty-prices message and leaves any prices
                // already collected in place.
                if (items.size() == 0) {
                    getView().showEmptyPrices();
                } else {
                    if (prices == null) prices = new ArrayList<>();
                    prices.addAll(items);
                    getView().updateSpinnerList();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.d(LOG_TAG, e.toString(), e);
            }

            @Override
            public void onComplete() {

            }
        };
        mUserInteractor.getPrices(userID)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priceDownloadObserver);
    }

    /**
     * Returns the live list rather than a copy. It is null until a non-empty price list has
     * arrived.
     */
    public ArrayList<Price> getPrices() {
        return prices;
    }
}
