/*
 * Drives the studio schedule screen. It loads a studio's masters into tabs, a master's
 * appointments into the week list and a master's working schedule. Each load runs a UserInteractor
 * stream on the computation scheduler and delivers it on the Android main thread to an observer
 * that updates the View. The schedule load also stores the schedule type, start date and per-day
 * hour strings. getMinTime, getMaxTime and isWorkDay read that stored data, so their answers
 * depend on downloadSchedule having succeeded first. onStop disposes the observers of the four
 * loads it tracks.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.TourGuideInteractor;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.collapse_calendar.data.Day;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.utils.DateUtils;

/**
 * Serves both as the screen's event delegate and as the calendar's day classifier, so the calendar
 * widget can call isWorkDay on it directly.
 */
public class ScheduleStudioPresenter extends BasePresenter<ScheduleStudioContract.View, Navigator>
        implements ScheduleStudioContract.EventDelegate, CollapsibleCalendar.isWorkDayListener {

    private static final String LOG_TAG = ScheduleStudioPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private TourGuideInteractor mTourGuideInteractor;

    /**
     * Each load keeps its observer in a field so onStop can dispose it.
     */
    private DisposableObserver<List<User>> downloadMastersObserver;
    private DisposableObserver<List<AppointmentItem>> downloadAppointments;
    private DisposableObserver<List<AppointmentItem>> downloadUserAppointments;

    private DisposableSingleObserver<Schedule> downloadSchedule;
    private DisposableObserver<List<AppointmentItem>> downloadAppointment;
    /**
     * The last schedule received; isWorkDay reads its per-day lists for custom schedules.
     */
    private Schedule mSchedule;

    private String mType;
    private String dateStart;
    private boolean isCustom;
    /**
     * Per-day hour strings in Monday-first order, appended from each custom schedule received;
     * getMinTime and getMaxTime index them directly.
     */
    private List<String> startDates = new ArrayList<>();
    private List<String> endDates = new ArrayList<>();

    @Inject
    public ScheduleStudioPresenter(UserInteractor userInteractor, TourGuideInteractor tgInteractor) {
        super();
        mUserInteractor = userInteractor;
        mTourGuideInteractor = tgInteractor;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (downloadMastersObserver != null && !downloadMastersObserver.isDisposed()) {
            downloadMastersObserver.dispose();
        }
        if (downloadAppointment != null && !downloadAppointment.isDisposed()) {
            downloadAppointment.dispose();
        }

        if (downloadUserAppointments != null && !downloadUserAppointments.isDisposed()) {
            downloadUserAppointments.dispose();
        }
        if (downloadSchedule != null && !downloadSchedule.isDisposed()) {
            downloadSchedule.dispose();
        }
    }

    @Override
    public void onTabClick(User master, int position) {
        getView().onTabClick(position);
    }

    /**
     * Loads masterId's appointments and either shows them or, for the owner's own tab, chains into
     * downloadUserAppointments. Loading is switched off only when a list reaches the view, so in
     * the chained case it stays on until the second request finishes.
     */
    void downloadAppointment(long masterId, boolean isMe) {
        getView().showLoading(true);
        downloadAppointment = new DisposableObserver<List<AppointmentItem>>() {
            @Override
            public void onNext(List<AppointmentItem> appointmentItems) {
                Log.d(LOG_TAG, "ON NEXT");
                if (appointmentItems.size() > 0)
                    Log.d(LOG_TAG, appointmentItems.get(0).getDescription());

                // Only the owner's own tab adds the owner's bookings as a client.
                if (isMe && masterId == mUserInteractor.getMe().getId()) {
                    downloadUserAppointments(appointmentItems);
                }else {
                    getView().showLoading(false);
                    getView().initWeekViewList(appointmentItems);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showLoading(false);
                getView().showErrorMessage();
            }

            @Override
            public void onComplete() {
                Log.d(LOG_TAG, "ON COMPLETE");
            }
        };
        mUserInteractor.getAppointmentsMasters(masterId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadAppointment);
    }

    /**
     * Each list emitted for the studio is passed to initTabLayout, and the loading indicator is
     * hidden.
     */
    public void downloadMastersList(Long studio_id) {
        getView().showLoading(true);
        downloadMastersObserver = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> users) {
                getView().showLoading(false);
                getView().initTabLayout(users);
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showErrorMessage();
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {

            }
        };

        mUserInteractor.getMastersOfStudio(studio_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadMastersObserver);
    }

    /**
     * Fetches the signed-in user's own appointments and merges them with items, the master's list
     * from downloadAppointment. Example: the user's id is 7 and the user's list holds bookings
     * with masters 5 and 7. The booking with master 7 is dropped, the one with master 5 stays, and
     * all of items is appended after it before the view gets the list.
     */
    void downloadUserAppointments(List<AppointmentItem> items) {
        getView().showLoading(true);
        // The user is read once here, so the filter compares against the same id that the request
        // used.
        User user = mUserInteractor.getMe();
        downloadUserAppointments = new DisposableObserver<List<AppointmentItem>>() {
            @Override
            public void onNext(List<AppointmentItem> appointmentItems) {
                Log.d(LOG_TAG, "ON NEXT");
                if (appointmentItems.size() > 0)
                    Log.d(LOG_TAG, appointmentItems.get(0).getDescription());

                // Bookings the user made with himself as master are in the master's list already.
                for (int i = appointmentItems.size() - 1; i >= 0; i--) {
                    if (appointmentItems.get(i).getMaster_id() == user.getId()) appointmentItems.remove(i);
                }
                appointmentItems.addAll(items);
                getView().showLoading(false);
                getView().initWeekViewList(appointmentItems);
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().showErrorMessage();
                Log.e(LOG_TAG, e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                Log.d(LOG_TAG, "ON COMPLETE");
            }
        };
        mUserInteractor.getAppointments(user.getId())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadUserAppointments);
    }


    public void changeActionBarTitle(String title) {
    }

    /**
     * Null until a schedule has loaded.
     */
    public String getDateStart() {
        return dateStart;
    }

    /**
     * Loads the master's schedule and records its type and start date, plus the hour lists for
     * custom schedules. It then gives the view an hour range padded by one hour on each side.
     */
    void downloadSchedule(long user_id) {
        getView().showLoading(true);
        downloadSchedule = new DisposableSingleObserver<Schedule>() {
            @Override
            public void onSuccess(Schedule schedule) {
                mType = schedule.getType();
                if (schedule.getType().equals("custom")) {
                    isCustom = true;
                    dateStart = schedule.getDate_start();
                    // Only custom schedules fill startDates and endDates, so getMinTime and
                    // getMaxTime have data only for that type.
                    startDates.addAll(schedule.getStartDates());
                    endDates.addAll(schedule.getEndDates());
                } else {
                    isCustom = false;
                    dateStart = schedule.getDate_start();
                }

                int maxHour = DateUtils.getMaxHour(schedule.getEndDates());
                int minHour = DateUtils.getMinHour(schedule.getStartDates());
                // Padding is clamped to 0..24. If DateUtils reports 9 and 18, the view gets 8 and
                // 19; a max of 24 or a min of 0 is left as is.
                if (maxHour <= 23) maxHour++;
                if (minHour >= 1) minHour--;
                mSchedule = schedule;
                getView().initSchedule(schedule, minHour, maxHour);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(LOG_TAG, e.getMessage(), e);
                getView().showLoading(false);
                getView().showErrorMessage();
            }
        };
        mUserInteractor.getMasterSchedule(user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downloadSchedule);
    }

    /**
     * Tour-guide flag, passed straight through to TourGuideInteractor.
     */
    boolean isScheduleVisited() {
        return mTourGuideInteractor.isScheduleVisited();
    }

    void setScheduleVisited(boolean visited) {
        mTourGuideInteractor.setScheduleVisited(visited);
    }

    public User getMe(){
        return mUserInteractor.getMe();
    }

    public boolean isCustom() {
        return isCustom;
    }

    public String getmType() {
        return mType;
    }

    // day follows Calendar.DAY_OF_WEEK (1 = Sunday); the lists start with Monday
    public int getMinTime(int day) {
        int minTime = -1;
        switch (day) {
            case 1:
                minTime = Integer.parseInt(startDates.get(6).substring(0, 2));
                break;
            case 2:
                minTime = Integer.parseInt(startDates.get(0).substring(0, 2));
                break;
            case 3:
                minTime = Integer.parseInt(startDates.get(1).substring(0, 2));
                break;
            case 4:
                minTime = Integer.parseInt(startDates.get(2).substring(0, 2));
                break;
            case 5:
                minTime = Integer.parseInt(startDates.get(3).substring(0, 2));
                break;
            case 6:
                minTime = Integer.parseInt(startDates.get(4).substring(0, 2));
                break;
            case 7:
                minTime = Integer.parseInt(startDates.get(5).substring(0, 2));
                break;
        }
        return minTime;
    }

    /**
     * Uses the same mapping and parsing as getMinTime, applied to the end strings. Day 1 (Sunday)
     * reads endDates index 6, so "20:00" there gives 20.
     */
    public int getMaxTime(int day) {
        int maxTime = -1;
        switch (day) {
            case 1:
                maxTime = Integer.parseInt(endDates.get(6).substring(0, 2));
                break;
            case 2:
                maxTime = Integer.parseInt(endDates.get(0).substring(0, 2));
                break;
            case 3:
                maxTime = Integer.parseInt(endDates.get(1).substring(0, 2));
                break;
            case 4:
                maxTime = Integer.parseInt(endDates.get(2).substring(0, 2));
                break;
            case 5:
                maxTime = Integer.parseInt(endDates.get(3).substring(0, 2));
                break;
            case 6:
                maxTime = Integer.parseInt(endDates.get(4).substring(0, 2));
                break;
            case 7:
                maxTime = Integer.parseInt(endDates.get(5).substring(0, 2));
                break;
        }
        return maxTime;
    }

    // Returns true when the given day is a day off
    @Override
    public boolean isWorkDay(Day day) {
        String res;
        boolean isDayOff = false;
        // With no schedule loaded, or an empty type, every day counts as a working day.
        if (getmType() == null || getmType().isEmpty()) {
            return isDayOff;
        }

        // A custom schedule marks a day off when either its start or its end string is empty.
        if (getmType().equals("custom")) {
            Calendar today = new GregorianCalendar(day.getYear(), day.getMonth(), day.getDay());
            int day_of_week = today.get(Calendar.DAY_OF_WEEK);
            // Converts DAY_OF_WEEK (Sunday 1 .. Saturday 7) to Monday 1 .. Sunday 7, so that minus
            // one indexes the Monday-first lists. Sunday 1 becomes 0, then 7, then index 6; Monday
            // 2 becomes 1, then index 0.
            day_of_week--;
            if (day_of_week == 0) day_of_week = 7;
            String starts = mSchedule.getStartDates().get(day_of_week-1);
            String ends = mSchedule.getEndDates().get(day_of_week-1);

            if (TextUtils.isEmpty(starts) || TextUtils.isEmpty(ends)) {
                isDayOff = true;
            }

        }else {
            // For rotating schedules, dateStart is read by position: the day at 0-1, the month at
            // 3-4 and the year at 6-9. The month is made 0-based for GregorianCalendar, so month
            // 03 becomes Calendar month 2.
            res = getDateStart();
            int d = Integer.parseInt(res.substring(0, 2));
            int m = Integer.parseInt(res.substring(3, 5));
            int y = Integer.parseInt(res.substring(6, 10));

            Calendar date = new GregorianCalendar(y, m - 1, d);
            Calendar today = new GregorianCalendar(day.getYear(), day.getMonth(), day.getDay());

            Date sub_date = new Date(today.getTime().getTime() - date.getTime().getTime());
            Calendar tempCal = new GregorianCalendar();
            tempCal.setTime(sub_date);
            // Whole days from dateStart to the given day, rounded to the nearest day; negative for
            // days before dateStart.
            int days = (int) Math.round((double) (today.getTime().getTime() - date.getTime().getTime()) / (1000 * 60 * 60 * 24));

            // type is "<work days>/<days off>"
            int workDay = Integer.parseInt(getmType().substring(0, getmType().indexOf("/")));
            int notWorkDay = Integer.parseInt(getmType().substring(getmType().indexOf("/") + 1));

            // For "2/2", workDay and notWorkDay are both 2, so isNotWorkDay gets a cycle length of
            // 4 with 2 days off.
            isDayOff = DateUtils.isNotWorkDay(days, workDay + notWorkDay, notWorkDay);
        }

        return isDayOff;
    }

}
