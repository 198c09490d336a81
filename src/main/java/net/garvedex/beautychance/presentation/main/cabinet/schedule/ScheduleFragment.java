/*
 * Shows one master's appointments in a week view, with a collapsible month calendar above it.
 * initView asks the presenter to load appointments and the work schedule. The results arrive
 * through initWeekViewList, which turns appointments into colored WeekViewEvents kept in
 * listEvents, and through initSchedule, which sets visible hours, weekends and click listeners.
 * The week view then pulls events month by month through onMonthChange. Picking a calendar day
 * either hides the week view as a day off or scrolls it to that day, and taps open dialogs that
 * depend on whether the viewer is the master (isMe).
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule;

import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.alamkanak.weekview.WeekViewUtil;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.databinding.FragmentScheduleBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.collapse_calendar.data.Day;
import net.garvedex.beautychance.presentation.common.collapse_calendar.widget.CollapsibleCalendar;
import net.garvedex.beautychance.presentation.events.AppointmentChangedEvent;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.AddNewAppUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;
import net.garvedex.beautychance.utils.ActionBarUtils;
import net.garvedex.beautychance.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view callbacks plus the WeekView loader and click listeners, so this
 * one fragment is both the data source and the tap handler for the week view.
 */
@Layout(id = R.layout.fragment_schedule)
public class ScheduleFragment extends BaseFragment<FragmentScheduleBinding> implements
        ScheduleContract.View, MonthLoader.MonthChangeListener, WeekView.EventClickListener, WeekView.EmptyViewClickListener, WeekView.EmptyViewLongPressListener {

    @Inject
    SchedulePresenter mSchedulePresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    /**
     * Last appointment list received; event ids are list index + 1, so onEventClick maps an event
     * back to its item with id - 1.
     */
    List<AppointmentItem> appointments;
    /**
     * Events built from the latest appointments; onMonthChange filters this list, and each load
     * clears and refills it.
     */
    ArrayList<WeekViewEvent> listEvents = new ArrayList<>();

    /**
     * Id of the master whose schedule is shown, taken from the fragment arguments.
     */
    private long userId;
    /**
     * True when the viewer is the master; it changes which pending requests are shown, how events
     * are colored and which dialogs open.
     */
    private boolean isMe;
    /**
     * Stays null until initSchedule runs; onDaySelect treats null as a day off.
     */
    private Schedule schedule;


    /**
     * Stores both values under the keys that onActivityCreated reads back.
     */
    public static ScheduleFragment newInstance(long masterId, boolean itsMeExtra) {
        Bundle args = new Bundle();
        args.putLong("user_id", masterId);
        args.putBoolean("viewer_extra", itsMeExtra);
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Both fields are set before super.onActivityCreated runs; initView uses them to request
        // data.
        userId = getArguments().getLong("user_id");
        isMe = getArguments().getBoolean("viewer_extra");
        super.onActivityCreated(savedInstanceState);
        Log.d("USER_ID_SCHEDULE", String.valueOf(userId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-view hit on every resume, not just on first display.
        mTracker.setScreenName(getString(R.string.analytics_screen_schedule_master));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reverses the up-button setting made in onResume.
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mSchedulePresenter and mNavigator must already be injected here, since both are used
        // right away.
        mSchedulePresenter.setRouter(mNavigator);
        setHasOptionsMenu(true);
    }

    /**
     * Any appointment change reloads the whole list; MAIN thread mode is needed because the reply
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppoinmentChanged(AppointmentChangedEvent event){
        mSchedulePresenter.downloadAppointment(userId, isMe);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mSchedulePresenter;
    }

    @Override
    protected void initView() {
        mSchedulePresenter.changeActionBarTitle(getResources().getString(R.string.schedule));

        // Binds the presenter to the layout as its event handler before data starts loading.
        getBinding().setEvent(mSchedulePresenter);
        mSchedulePresenter.downloadAppointment(userId, isMe);
        mSchedulePresenter.downloadSchedule(userId);
        // Only the month loader is attached here; event and empty-slot click listeners are
        // attached in initSchedule, so taps do nothing until the schedule has loaded.
        getBinding().weekView.setMonthChangeListener(this);

        // The binding gets isMe and the user only for the master; for other viewers these binding
        // values are never set.
        if (isMe) {
            getBinding().setIsMe(isMe);
            getBinding().setUser(mSchedulePresenter.getMe());
        }
        // Any touch on the week view collapses the calendar; returning false lets the week view
        // still handle the same touch.
        getBinding().weekView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getBinding().calendarView.collapse();
                return false;
            }
        });

        getBinding().executePendingBindings();

        // Tints the spinner with the primary color, using SRC_IN so that only its drawn pixels
        // change.
        getBinding().scheduleProgressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);

        CollapsibleCalendar calendar = getBinding().calendarView;
        getBinding().calendarView.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            @Override
            public void onDaySelect() {
                // Decides whether the master works on the selected day, then either shows the
                // empty container or expands the calendar and moves the week view to that date.
                Day selected = calendar.getSelectedDay();

                Calendar gc = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                // Converts Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, for example
                // Sunday 1 -> 0 -> 7 and Monday 2 -> 1.
                int dayOfWeek = gc.get(Calendar.DAY_OF_WEEK) - 1;
                if (dayOfWeek == 0)
                    dayOfWeek = 7;
                if (schedule == null) {
                    showMasterNotWorking();
                    getBinding().calendarView.collapse();
                } else {

                    // The start and end lists are indexed 0 = Monday to 6 = Sunday, matching
                    // dayOfWeek - 1.
                    String startWork = schedule.getStartDates().get(dayOfWeek - 1);
                    String endWork = schedule.getEndDates().get(dayOfWeek - 1);

                    // Not custom means a repeating work/off cycle counted from a start date, not
                    // fixed weekdays.
                    if (!mSchedulePresenter.isCustom()) {
                        String res = mSchedulePresenter.getDateStart();
                        // The start date is read by fixed positions: day from chars 0-1, month
                        // from 3-4, year from 6-9, so "05.03.2020" gives d=5, m=3, y=2020, and the
                        // month is made 0-based.
                        int d = Integer.parseInt(res.substring(0, 2));
                        int m = Integer.parseInt(res.substring(3, 5));
                        int y = Integer.parseInt(res.substring(6, 10));
                        Calendar date = new GregorianCalendar(y, m - 1, d);
                        Calendar today = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());

                        Date sub_date = new Date(today.getTime().getTime() - date.getTime().getTime());
                        Calendar c = new GregorianCalendar();
                        c.setTime(sub_date);


                        // Whole days since the cycle start, by dividing the millisecond difference
                        // by 86,400,000 and rounding to the nearest day.
                        int days = (int) Math.round((today.getTime().getTime() - date.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));
                        // The cycle type has the form "work/off", for example "2/2" gives workDay
                        // 2 and notWorkDay 2, so the cycle is 4 days long.
                        String schedule = mSchedulePresenter.getmType();
                        int workDay = Integer.parseInt(schedule.substring(0, schedule.indexOf("/")));
                        int notWorkDay = Integer.parseInt(schedule.substring(schedule.indexOf("/") + 1));

                        // Passes the day offset, the full cycle length and the number of days off.
                        if (isNotWork(days, workDay + notWorkDay, notWorkDay)) {
                            showMasterNotWorking();
                            getBinding().calendarView.collapse();
                        } else {
                            hideMasterNotWorking();
                            calendar.toExpand();

                            Calendar gre = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());

                            if (mSchedulePresenter.isCustom()) {
                                int min = mSchedulePresenter.getMinTime(gre.get(Calendar.DAY_OF_WEEK));
                                int max = mSchedulePresenter.getMaxTime(gre.get(Calendar.DAY_OF_WEEK));
                                setWeekViewSchedule(min > 0 ? min - 1 : min, max < 24 ? max + 1 : max);
                            }

                            // Scrolls the week view to the chosen day.
                            getBinding().weekView.goToDate(gre);
                        }
                    } else {
                        // A custom schedule marks a weekday as off when its start or end string is
                        // empty.
                        if (TextUtils.isEmpty(startWork) || TextUtils.isEmpty(endWork)) {
                            showMasterNotWorking();
                            getBinding().calendarView.collapse();
                        } else {
                            hideMasterNotWorking();
                            calendar.toExpand();
                            Calendar gr = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                            if (mSchedulePresenter.isCustom()) {
                                // Working hours for this weekday, looked up by Calendar's Sunday=1
                                // numbering.
                                int min = mSchedulePresenter.getMinTime(gr.get(Calendar.DAY_OF_WEEK));
                                int max = mSchedulePresenter.getMaxTime(gr.get(Calendar.DAY_OF_WEEK));
                                // Widens the range by one hour on each side, clamped to 0 and 24;
                                // for min 9, max 18 this passes (8, 19), and setWeekViewSchedule
                                // then shows hours 9 to 19.
                                setWeekViewSchedule(min > 0 ? min - 1 : min, max < 24 ? max + 1 : max);
                            }

                            getBinding().weekView.goToDate(gr);
                        }
                    }
                }
            }

            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onDataUpdate() {

            }

            @Override
            public void onMonthChange() {

            }

            @Override
            public void onWeekChange(int position) {

            }
        });
        // The calendar starts collapsed so that the week view gets most of the screen.
        calendar.collapse();
    }

    // Checks whether the given day offset falls on a day off in a repeating work/off cycle of length count
    private boolean isNotWork(int end, int count, int notWork) {
        // Days before the first day off in the first cycle are work days; negative offsets (days
        // before the cycle start) also fall here and count as work.
        boolean isNotWork = false;
        int res = end;
        if (res >= count - notWork) {
            // With a single day off, only the last day of each cycle is off: for 5/1 (count 6),
            // offset 5 gives res 6, and 6 % 6 == 0, so it is off.
            if (notWork == 1) {
                res++;
                if (res % count == 0) {
                    isNotWork = true;
                }
            } else {
                res++;
                // Moves to a 1-based position in the cycle, where 0 means the last day. For 2/2
                // (count 4), offsets 2 and 3 give 3 and 0, which are off, and offsets 4 and 5 give
                // 1 and 2, which are work.
                res = res % count;
                if (res == 0 || res > count - notWork) {
                    isNotWork = true;
                }
            }
        } else {
            isNotWork = false;
        }

        return isNotWork;
    }

    /**
     * Selects the current date in the month calendar; initSchedule calls it once the schedule has
     * loaded.
     */
    private void selectToday() {
        CollapsibleCalendar calendar = getBinding().calendarView;

        Calendar calendar1 = Calendar.getInstance();
        calendar.select(new Day(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH)));
    }

    @Deprecated
    private void showTourGuide() {
    }

    @Override
    public void showLoading(boolean isVisible) {
        // Uses GONE rather than INVISIBLE so the bar takes no layout space when hidden.
        getBinding().scheduleProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.failed_load_schedule, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    /**
     * WeekView asks for each month it may display; newMonth is 1-based here, which is why
     * eventMatches subtracts 1.
     */
    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> events = new ArrayList<>();

        // Works on a copy so that filtering never touches listEvents.
        if (listEvents.size() > 0) {
            events.addAll(listEvents);
            Log.d("LIST EVENTS", String.valueOf(events.get(0).getStartTime()));
        }

        // An event whose start and end fall in different months is returned for both months.
        List<WeekViewEvent> matchedEvents = new ArrayList<>();
        for (WeekViewEvent event : events) {
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    /**
     * The kind of appointment is recovered from the color that initWeekViewList gave the event.
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        mTracker
                .send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_schedule_master))
                        .setAction(getString(R.string.analytics_action_schedule_master_exist_event))
                        .setValue(1)
                        .build());

        if (isMe) {
            // Master-pending colors open the appointments list, the viewer's own user colors open
            // the confirm dialog, and any other color (for example approved primary colors) opens
            // the master edit dialog.
            if (event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentMasterPendingColorEven) || event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentMasterPendingColorOdd)) {
                mNavigator.setAppointmentFragment(userId);
            } else if (event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentUserColorEven)
                    || event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentUserColorOdd)) {
                // Event ids were set to index + 1, so subtracting 1 gives the position in
                // appointments.
                showChangeAppointmentUserDialog(appointments.get((int) event.getId() - 1));
            } else {
                showChangeAppointmentMasterDialog(appointments.get((int) event.getId() - 1));
            }
        } else {
            // Non-masters cannot open an existing booking; they only see that the slot is taken.
            Toast.makeText(getActivity(), R.string.schedule_date_occupied, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        mTracker
                .send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_schedule_master))
                        .setAction(getString(R.string.analytics_action_schedule_master_empty_event))
                        .setValue(1)
                        .build());

        // Slots at or before the current moment are refused.
        if (time.getTimeInMillis() <= new GregorianCalendar().getTimeInMillis()) {
            Toast.makeText(getActivity(), R.string.schedule_past_message, Toast.LENGTH_SHORT).show();
        } else {
            showAddAppointmentDialog(time.getTimeInMillis(), userId);
        }
    }

    /**
     * The week view and the empty container are toggled together, so only one of them is visible
     * at a time.
     */
    private void showMasterNotWorking() {
        getBinding().weekView.setVisibility(View.GONE);
        getBinding().emptyContainer.setVisibility(View.VISIBLE);
    }

    private void hideMasterNotWorking() {
        getBinding().weekView.setVisibility(View.VISIBLE);
        getBinding().emptyContainer.setVisibility(View.GONE);
    }


    private void showOutOfWorkTime() {
        Toast.makeText(getActivity(), R.string.master_not_working_time, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddAppointmentDialog(long startDate, long master_id) {
        // The tapped time is snapped in quarter-hour bands: 10:10 -> 10:00, 10:20 -> 10:30, 10:40
        // -> 10:30, and 10:50 -> 11:00. A lenient GregorianCalendar carries 23:50 over to 00:00
        // the next day.
        Date date = new Date(startDate);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Round the tapped time to the nearest half hour
        if (calendar.get(Calendar.MINUTE) < 15) {
            calendar.set(Calendar.MINUTE, 0);
        } else if (calendar.get(Calendar.MINUTE) < 30) {
            calendar.set(Calendar.MINUTE, 30);
        } else if (calendar.get(Calendar.MINUTE) < 45) {
            calendar.set(Calendar.MINUTE, 30);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
        }

        // The master gets the master booking dialog and other viewers get the user booking dialog,
        // both seeded with the snapped time.
        if (isMe) {
            AddNewAppointmentMasterDialog addNewAppMasterDialog = AddNewAppointmentMasterDialog
                    .newInstance(null, AddNewAppointmentMasterDialog.ADD_APPOINTMENT, calendar.getTimeInMillis(), master_id, null);
            if (addNewAppMasterDialog != null) {
                addNewAppMasterDialog.show(getFragmentManager(), "addNewAppUserDialog");
            }
        } else {
            AddNewAppUserDialog addNewAppUserDialog = AddNewAppUserDialog.newInstance(calendar.getTimeInMillis(), master_id, AddNewAppUserDialog.ADD_APPOINTMENT);
            if (addNewAppUserDialog != null) {
                addNewAppUserDialog.show(getFragmentManager(), "addNewAppUserDialog");
            }
        }
    }

    @Override
    public void showAddAppointmentMasterDialog(long time) {
        // Opens a blank master booking at the given time for this fragment's master.
        AddNewAppointmentMasterDialog addNewAppointmentMasterDialog = AddNewAppointmentMasterDialog
                .newInstance(null, AddNewAppointmentMasterDialog.ADD_APPOINTMENT, time, userId, -1L);
        addNewAppointmentMasterDialog.show(getFragmentManager(), "addNewAppMasterDialog");
    }

    @Override
    public void showChangeAppointmentMasterDialog(AppointmentItem item) {
        // Opens the same dialog in change mode with the existing item; a time of 0 is passed
        // because the item carries its own.
        AddNewAppointmentMasterDialog addNewAppointmentMasterDialog = AddNewAppointmentMasterDialog
                .newInstance(item, AddNewAppointmentMasterDialog.CHANGE_APPOINTMENT, 0L, userId, -1L);
        addNewAppointmentMasterDialog.show(getFragmentManager(), "addNewAppMasterDialog");
    }

    @Override
    public void showChangeAppointmentUserDialog(AppointmentItem item) {
        // Opens the confirmation dialog for an appointment.
        ConfirmUserDialog confirmUserDialog = ConfirmUserDialog.newInstance(item);
        confirmUserDialog.show(getFragmentManager(), "confirmUserDialog");
    }

    @Override
    public void initWeekViewList(List<AppointmentItem> appointmentItemList) {
        if (!appointmentItemList.isEmpty()) {
            // An empty result is handled below, where the previous appointments and events are
            // cleared.
            appointments = appointmentItemList;
            List<WeekViewEvent> events = new ArrayList<>();
            List<WeekViewEvent> pendingEvents = new ArrayList<>();

            for (int i = 0; i < appointmentItemList.size(); i++) {
                // Skips items with approve 0, and items with approve -1 whose user_id equals
                // userId; all other items may become events.
                if (appointmentItemList.get(i).getApprove() != 0 && !(appointmentItemList.get(i).getApprove() == -1 && appointmentItemList.get(i).getUser_id() == userId)) {
                    WeekViewEvent event;
                    String date_start = appointmentItemList.get(i).getDate_start();
                    String date_end = appointmentItemList.get(i).getDate_end();
                    Calendar start = DateUtils.convertDateFromString(date_start);
                    Calendar end;
                    // A missing end time defaults to one hour after the start (3,600,000 ms).
                    if (date_end == null || TextUtils.isEmpty(date_end)) {
                        end = Calendar.getInstance();
                        end.setTimeInMillis(start.getTimeInMillis() + 3600000);
                    } else
                        end = DateUtils.convertDateFromString(date_end);

                    // Requests with approve -1 are shown only to the master; for other viewers the
                    // loop moves on to the next item.
                    if (appointmentItemList.get(i).getApprove() == -1) {
                        if (isMe) {
                            getBinding().weekView.setIsMe(isMe);
                            event = new WeekViewEvent(i + 1, appointmentItemList.get(i).getDescription(), start, end, appointmentItemList.get(i).getClient().getAvatar());
                            // Always false here, because this branch only handles approve == -1.
                            event.setApprove(appointmentItemList.get(i).getApprove() == 1);
                            boolean isPending = true;

                            // Pending requests overlapping an already shown one are skipped
                            for (WeekViewEvent pendingEvent : pendingEvents) {
                                // The first pending request in list order wins. Later ones that
                                // overlap it are dropped, and they are compared only with other
                                // pending requests, not with approved ones.
                                if (WeekViewUtil.isEventsCollide(event, pendingEvent)) {
                                    isPending = false;
                                    break;
                                }
                            }
                            if (isPending) {
                                pendingEvents.add(event);
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    } else {
                        AppointmentItem appointmentItem = appointmentItemList.get(i);
                        if (appointmentItem.getClient() == null) {
                            event = new WeekViewEvent(i + 1, appointmentItemList.get(i).getDescription(), start, end, null);
                            event.setApprove(appointmentItemList.get(i).getApprove() == 1);
                        } else {
                            event = new WeekViewEvent(i + 1, appointmentItemList.get(i).getDescription(), start, end, appointmentItemList.get(i).getClient().getAvatar());
                            event.setApprove(appointmentItemList.get(i).getApprove() == 1);
                        }
                    }

                    // Colors encode the appointment kind for onEventClick and alternate by list
                    // index (even/odd) so that neighbors look different. An event that is neither
                    // approved nor the viewer's own keeps the default color when the viewer is not
                    // the master.
                    if (appointmentItemList.get(i).getUser_id() == userId && isMe) {
                        if (i % 2 == 0) {
                            event.setColor(ContextCompat.getColor(getActivity(), R.color.appointmentUserColorEven));
                        } else {
                            event.setColor(ContextCompat.getColor(getActivity(), R.color.appointmentUserColorOdd));
                        }
                    } else if (appointmentItemList.get(i).getApprove() == 1) {
                        if (i % 2 == 0) {
                            event.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                        } else {
                            event.setColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        }
                    } else {
                        if (isMe) {
                            if (i % 2 == 0) {
                                event.setColor(ContextCompat.getColor(getActivity(), R.color.appointmentMasterPendingColorEven));
                            } else {
                                event.setColor(ContextCompat.getColor(getActivity(), R.color.appointmentMasterPendingColorOdd));
                            }
                        }
                    }

                    events.add(event);
                }
            }

            // The whole event set is replaced, so an event removed on the server disappears after
            // the next load.
            listEvents.clear();
            pendingEvents.clear();
            listEvents.addAll(events);

            // Marks each event's start date in the month calendar.
            for (WeekViewEvent e : events) {
                int y = e.getStartTime().get(Calendar.YEAR);
                int m = e.getStartTime().get(Calendar.MONTH);
                int d = e.getStartTime().get(Calendar.DAY_OF_MONTH);

                getBinding().calendarView.addEventTag(y, m, d);
            }


            // Makes the week view call onMonthChange again and redraw from the new listEvents.
            getBinding().weekView.notifyDatasetChanged();
        } else {
            // An empty result still replaces appointments and clears the events, so stale bookings
            // are not shown.
            appointments = appointmentItemList;
            listEvents.clear();
            getBinding().weekView.notifyDatasetChanged();
        }
    }

    @Override
    public void initSchedule(Schedule schedule, int minTime, int maxTime) {
        this.schedule = schedule;

        // Sets the initial visible hour range to the presenter-supplied min and max hours.
        setWeekViewSchedule(minTime, maxTime);

        // Tap handling is enabled only once a schedule exists, since onDaySelect and the dialogs
        // rely on it.
        getBinding().weekView.setOnEventClickListener(this);
        getBinding().weekView.setEmptyViewClickListener(this);

        List<Integer> scheduleWeekends = new ArrayList<>();
        List<String> startSchedule = schedule.getStartDates();

        // Converts each empty start entry (0 = Monday) to Calendar's weekday numbering: index 0 ->
        // 2 (Monday), index 5 -> 7 (Saturday), and index 6 -> 1 (Sunday).
        for (int i = 0; i < startSchedule.size(); i++) {
            if (TextUtils.isEmpty(startSchedule.get(i))) {
                if (i + 1 == 7) {
                    scheduleWeekends.add(1);
                } else {
                    scheduleWeekends.add(i + 2);
                }
            }
        }
        // Only a "custom" schedule has fixed weekdays off; a work/off cycle does not.
        if (!mSchedulePresenter.isCustom()) scheduleWeekends.clear();
        getBinding().weekView.setCustomWeekends(scheduleWeekends);
        getBinding().weekView.setScheduleType(4);
        // The presenter is passed to the calendar as its work-day listener.
        getBinding().calendarView.setmIsWorkDayListener(mSchedulePresenter);
        // Selects today's date as the last step, after the schedule fields above are set.
        selectToday();
    }

    private void setWeekViewSchedule(int minHour, int maxHour) {
        getBinding().weekView.setmEndHour(maxHour);
        // The start hour is one above minHour, so callers that pass min - 1 get min back as the
        // first shown hour.
        getBinding().weekView.setmStartHour(minHour + 1);
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {
        // A long press on an empty slot is only logged; it opens nothing.
        Log.d("EmptyTag LONG PRESS", time.get(Calendar.HOUR_OF_DAY) + " " + time.get(Calendar.MINUTE));
    }

    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        Log.d("myLog", "y1: " + year + " y2: " + event.getStartTime().get(Calendar.YEAR));
        Log.d("myLog", "m1: " + (month - 1) + " m2: " + event.getStartTime().get(Calendar.MONTH));

        // Calendar months are 0-based while newMonth is 1-based: a March event has MONTH 2 and
        // matches newMonth 3. Either its start or its end month is enough for a match.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1)
                || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }
}
