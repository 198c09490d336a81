/*
 * Loads a master's appointments and work schedule and hands them to the schedule view. Each
 * request runs on the computation scheduler, and its callbacks run on the Android main thread,
 * where they show or hide loading and pass results or an error to the view. onStop disposes of the
 * pending requests. The schedule result is kept in fields (type, start date, per-weekday start and
 * end times), which the hour lookups and the calendar's isWorkDay callback read later. Those
 * readers therefore need downloadSchedule to have succeeded first.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule;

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

public class SchedulePresenter extends BasePresenter<ScheduleContract.View, Navigator> implements ScheduleContract.EventDelegate, CollapsibleCalendar.isWorkDayListener {
    private static final String LOG_TAG = SchedulePresenter.class.getSimpleName();
    private final UserInteractor mUserInteractor;
    private final TourGuideInteractor mTourGuideInteractor;
    /**
     * Held so onStop can dispose of a request still in flight and its callback never reaches a
     * view that has stopped.
     */
    private DisposableObserver<List<AppointmentItem>> downloadAppointment;
    private DisposableObserver<List<AppointmentItem>> downloadUserAppointments;
    private DisposableSingleObserver<Schedule> downloadSchedule;
    private String dateStart;
    private boolean isCustom;
    private String mType;
    private Schedule mSchedule;
    /**
     * Weekday start times, Monday at index 0 through Sunday at index 6, each beginning with a
     * two-digit hour. Only downloadSchedule fills them, and only for the "custom" type.
     */
    private List<String> startDates = new ArrayList<>();
    private List<String> endDates = new ArrayList<>();

    @Inject
    SchedulePresenter(UserInteractor userInteractor, TourGuideInteractor tourGuideInteractor) {
        mUserInteractor = userInteractor;
        mTourGuideInteractor = tourGuideInteractor;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        if(downloadAppointment != null && !downloadAppointment.isDisposed())
            downloadAppointment.dispose();
        if(downloadUserAppointments != null && !downloadUserAppointments.isDisposed())
            downloadUserAppointments.dispose();
        if(downloadSchedule != null && !downloadSchedule.isDisposed())
            downloadSchedule.dispose();
    }

    public void changeActionBarTitle(String title) {
    }

    /**
     * With isMe the master's list is not shown directly but passed to downloadUserAppointments,
     * which merges it with the user's own bookings and shows the combined list.
     */
    void downloadAppointment(long masterId, boolean isMe) {
        getView().showLoading(true);
        downloadAppointment = new DisposableObserver<List<AppointmentItem>>() {
            @Override
            public void onNext(List<AppointmentItem> appointmentItems) {
                Log.d(LOG_TAG, "ON NEXT");
                if (appointmentItems.size() > 0)
                    Log.d(LOG_TAG, appointmentItems.get(0).getDescription());
                if (isMe) downloadUserAppointments(appointmentItems);
                else {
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
     * The items argument is the master's list from downloadAppointment. getMe is read once, before
     * subscribing, so the filter compares against that user's id.
     */
    void downloadUserAppointments(List<AppointmentItem> items) {
        getView().showLoading(true);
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
                // The merged list has the user's own bookings first, then the master's.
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

    public String getDateStart() {
        return dateStart;
    }

    /**
     * On success this records the type, the start date and, for "custom" only, the per-weekday
     * times, then passes the view an hour range padded by one hour on each side.
     */
    void downloadSchedule(long user_id) {
        getView().showLoading(true);
        downloadSchedule = new DisposableSingleObserver<Schedule>() {
            @Override
            public void onSuccess(Schedule schedule) {
                mType = schedule.getType();
                if(schedule.getType().equals("custom")) {
                    isCustom = true;
                    dateStart = schedule.getDate_start();
                    startDates.addAll(schedule.getStartDates());
                    endDates.addAll(schedule.getEndDates());
                } else {
                    isCustom = false;
                    dateStart = schedule.getDate_start();
                }
                // Example: if the earliest start hour is 9 and the latest end hour is 18, the view
                // gets 8 to 19. The checks keep the range within 0 to 24.
                int maxHour = DateUtils.getMaxHour(schedule.getEndDates());
                int minHour = DateUtils.getMinHour(schedule.getStartDates());
                if(maxHour <= 23) maxHour += 1;
                if(minHour >= 1) minHour -= 1;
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

    boolean isScheduleVisited() {
        return mTourGuideInteractor.isScheduleVisited();
    }

    void setScheduleVisited(boolean isVisited) {
        mTourGuideInteractor.setScheduleVisited(isVisited);
    }

    public User getMe() {
        return mUserInteractor.getMe();
    }

    public boolean isCustom() {
        return isCustom;
    }

    public String getmType() {
        return mType;
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value to the Monday-first list. Sunday (1) maps to index 6, and
     * Monday (2) to index 0. The result is the first two characters parsed as an hour. Any value
     * outside 1 to 7 returns -1.
     */
    public int getMinTime(int dayOfWeek) {
        int time = -1;
        switch (dayOfWeek) {
            case 1:
                time = Integer.parseInt(startDates.get(6).substring(0, 2));
                break;
            case 2:
                time = Integer.parseInt(startDates.get(0).substring(0, 2));
                break;
            case 3:
                time = Integer.parseInt(startDates.get(1).substring(0, 2));
                break;
            case 4:
                time = Integer.parseInt(startDates.get(2).substring(0, 2));
                break;
            case 5:
                time = Integer.parseInt(startDates.get(3).substring(0, 2));
                break;
            case 6:
                time = Integer.parseInt(startDates.get(4).substring(0, 2));
                break;
            case 7:
                time = Integer.parseInt(startDates.get(5).substring(0, 2));
                break;
        }
        return time;
    }

    /**
     * Uses the same weekday mapping as getMinTime, but reads end times.
     */
    public int getMaxTime(int dayOfWeek) {
        int time = -1;
        switch (dayOfWeek) {
            case 1:
                time = Integer.parseInt(endDates.get(6).substring(0, 2));
                break;
            case 2:
                time = Integer.parseInt(endDates.get(0).substring(0, 2));
                break;
            case 3:
                time = Integer.parseInt(endDates.get(1).substring(0, 2));
                break;
            case 4:
                time = Integer.parseInt(endDates.get(2).substring(0, 2));
                break;
            case 5:
                time = Integer.parseInt(endDates.get(3).substring(0, 2));
                break;
            case 6:
                time = Integer.parseInt(endDates.get(4).substring(0, 2));
                break;
            case 7:
                time = Integer.parseInt(endDates.get(5).substring(0, 2));
                break;
        }
        return time;
    }

    @Override
    public boolean isWorkDay(Day day) {
        final String TYPE = getmType();
        boolean isNotWorkDay;
        if(!TYPE.equals("custom")) {
            String res = getDateStart();
            // The start date is read as dd.MM.yyyy. A one-digit day has its dot at index 1, so a
            // leading zero is added to keep the fixed substring positions valid.
            if(res.indexOf(".") == 1) res = "0" + res;
            int day_st = Integer.parseInt(res.substring(0, 2));
            int month_st = Integer.parseInt(res.substring(3, 5));
            int year_st = Integer.parseInt(res.substring(6, 10));
            Calendar curCal1 = new GregorianCalendar(year_st, month_st - 1, day_st);
            // The day's month goes to GregorianCalendar unchanged and is taken as zero-based,
            // unlike the start date's month, which is reduced by one.
            Calendar curCal2 = new GregorianCalendar(day.getYear(), day.getMonth(), day.getDay());
            Date curDate2 = curCal2.getTime();
            Date curDate1 = curCal1.getTime();
            long diff = curDate2.getTime() - curDate1.getTime();
            Date resultDate = new Date(diff);
            Calendar cal = new GregorianCalendar();
            cal.setTime(resultDate);
            // Rounding the millisecond difference to whole days absorbs the 23- or 25-hour days at
            // daylight-saving changes, which plain division would truncate.
            diff = Math.round((curDate2.getTime() - curDate1.getTime()) / (24.0 * 60 * 60 * 1000));
            // The type splits at "/" into work days and free days. For "2/2", DateUtils gets a
            // cycle length of 4 and 2 free days, along with the day offset.
            int work_days = Integer.parseInt(TYPE.substring(0, TYPE.indexOf("/")));
            int free_days = Integer.parseInt(TYPE.substring(TYPE.indexOf("/") + 1));
            isNotWorkDay = DateUtils.isNotWorkDay((int) diff, work_days + free_days, free_days);
        } else {
            Calendar cal = new GregorianCalendar(day.getYear(), day.getMonth(), day.getDay());
            // Converts Sunday-first 1 to 7 into Monday-first, where Sunday becomes 7. Subtracting
            // one then indexes the Monday-first time lists.
            int day_week = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if(day_week == 0) day_week = 7;
            String start = mSchedule.getStartDates().get(day_week - 1);
            String end = mSchedule.getEndDates().get(day_week - 1);
            if(TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                isNotWorkDay = true;
            } else {
                isNotWorkDay = false;
            }
        }
        return isNotWorkDay;
    }
}
