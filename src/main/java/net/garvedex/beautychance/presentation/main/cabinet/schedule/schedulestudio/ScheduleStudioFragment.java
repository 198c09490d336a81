/*
 * Shows one studio's masters as selectable tabs and, for the selected master, a collapsible month
 * calendar above a day-by-hour WeekView of appointments. Phones build the tabs with a TabLayout,
 * and tablets use a RecyclerView with TabAdapter. Choosing a tab asks the presenter for that
 * master's schedule and appointments, and the presenter answers through initSchedule and
 * initWeekViewList. initWeekViewList turns appointments into WeekViewEvents kept in listEvents,
 * and WeekView pulls them back month by month through onMonthChange. Selecting a calendar day
 * checks whether the master works that day, using either per-weekday hours or a work/rest cycle,
 * and then scrolls the week view. Taps on events or free slots open different dialogs depending on
 * isMe.
 */
package net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.alamkanak.weekview.WeekViewUtil;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentScheduleStudioBinding;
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
import net.garvedex.beautychance.presentation.main.cabinet.schedule.schedulestudio.common.TabAdapter;
import net.garvedex.beautychance.utils.ActionBarUtils;
import net.garvedex.beautychance.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own WeekView month loader (set in initView) and its own event and empty-slot
 * click listener (set in initSchedule), besides the presenter's View callbacks.
 */
@Layout(id = R.layout.fragment_schedule_studio)
public class ScheduleStudioFragment extends BaseFragment<FragmentScheduleStudioBinding> implements ScheduleStudioContract.View, MonthLoader.MonthChangeListener, WeekView.EventClickListener, WeekView.EmptyViewClickListener, WeekView.EmptyViewLongPressListener {

    @Inject
    Navigator mNavigator;
    /**
     * Set in onCreate and used only to inflate the phone tab views.
     */
    LayoutInflater mLayoutInflater;
    @Inject
    ScheduleStudioPresenter mScheduleStudioPresenter;
    @Inject
    Tracker mTracker;
    /**
     * Id of the master whose tab was last chosen; it goes to the add-appointment dialog and, once
     * a tab exists, to the reload in onAppoinmentChanged.
     */
    long master_id;

    private boolean isMe;
    /**
     * Null when newInstance got no studio id; a missing argument reads back as -1 in initView and
     * is turned into null there.
     */
    private Long studio_id;
    private long userId;
    /**
     * -1 means no tab has been chosen yet; the tab handlers compare against it so that re-choosing
     * the same master does not reload.
     */
    int currentTabPosition = -1;
    ArrayList<User> masters;
    /**
     * The list last passed to initWeekViewList; an event's id is its index plus one, so
     * onEventClick finds the appointment at id - 1.
     */
    List<AppointmentItem> appointments;
    /**
     * The events WeekView reads through onMonthChange; initWeekViewList replaces it as a whole and
     * tab changes empty it.
     */
    ArrayList<WeekViewEvent> listEvents = new ArrayList<>();
    /**
     * Null until initSchedule runs; onDaySelect treats null as the master not working.
     */
    private Schedule schedule;
    private Schedule currentMasterSchedule;
    /**
     * Assigned only on the tablet path; onTabClick uses a non-null value to know that the
     * RecyclerView tabs exist.
     */
    private LinearLayoutManager manager;

    /**
     * user_id must not be null, because it is unboxed for putLong; the studio key is left out when
     * studio_id is null.
     */
    public static ScheduleStudioFragment newInstance(Long user_id, Long studio_id, boolean isMe) {
        Bundle args = new Bundle();
        if (studio_id != null)
            args.putLong("studio_id", studio_id);
        args.putBoolean("viewer_extra", isMe);
        args.putLong("local_user_id", user_id);
        ScheduleStudioFragment fragment = new ScheduleStudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppoinmentChanged(AppointmentChangedEvent event) {
        // Reloads appointments for the currently selected master, or for the fragment's user
        // before any tab is selected.
        mScheduleStudioPresenter.downloadAppointment(currentTabPosition != -1 ? master_id : userId, isMe);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScheduleStudioPresenter.setRouter(mNavigator);
        mLayoutInflater = LayoutInflater.from(getActivity());
        // Created here so that clear() in initTabLayout always has a list to work on.
        masters = new ArrayList<>();
    }

    @Override
    public void onTabClick(int position) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_schedule_studio))
                .setAction(getString(R.string.analytics_action_schedule_studio_tab_click))
                .setValue(1)
                .build());
        // Clicking the already chosen tab skips the reload but still refreshes master_id below.
        if (position != currentTabPosition) {
            // Swaps the highlight (pointer plus a 3-width avatar border) only on the tablet path
            // and only when a previous tab exists. On the first call the initial highlight is left
            // to TabAdapter, which received initPosition. Holders that are not laid out come back
            // null and are skipped.
            if (manager != null && currentTabPosition != -1) {
                TabAdapter.TabHolder oldHolder = (TabAdapter.TabHolder) getBinding().navigationRecyclerView.findViewHolderForAdapterPosition(currentTabPosition);
                if (oldHolder != null) {
                    oldHolder.binding.tabPointer.setVisibility(View.GONE);
                    oldHolder.binding.userImage.setBorderWidth(0);
                }
                TabAdapter.TabHolder newHolder = (TabAdapter.TabHolder) getBinding().navigationRecyclerView.findViewHolderForAdapterPosition(position);
                if (newHolder != null) {
                    newHolder.binding.tabPointer.setVisibility(View.VISIBLE);
                    newHolder.binding.userImage.setBorderWidth(3);
                }
            }
            currentTabPosition = position;
            // Drops the previous master's events before loading the new schedule and
            // appointments. WeekView is notified only when something was removed.
            getBinding().calendarView.clearEvents();
            if (listEvents.size() > 0) {
                listEvents.clear();
                getBinding().weekViewStudio.notifyDatasetChanged();
            }
            // Both results come back asynchronously through initSchedule and initWeekViewList for
            // the new master.
            mScheduleStudioPresenter.downloadSchedule(masters.get(position).getId());
            mScheduleStudioPresenter.downloadAppointment(masters.get(position).getId(), isMe);
        }
        master_id = masters.get(position).getId();
    }


    @Override
    public void initTabLayout(List<User> masterList) {
        masters.clear();
        // An empty master list leaves masters empty and builds no tabs, so no schedule besides the
        // one from initView is loaded.
        if (!masterList.isEmpty()) {
            masters.addAll(masterList);
            int initPosition = 0;

            // The initial tab is the master whose id equals userId, or the first master when none
            // matches.
            for (int i = 0; i < masterList.size(); i++) {
                if (masterList.get(i).getId() == userId) {
                    initPosition = i;
                    break;
                }
            }

            // Phones get a TabLayout; tablets get a RecyclerView with a LinearLayoutManager, which
            // is vertical by default.
            if (!getResources().getBoolean(R.bool.isTablet)) {
                for (User user : masterList) {
                    View view = mLayoutInflater.inflate(R.layout.tab_schedule_layout, null);
                    TextView name = (TextView) view.findViewById(R.id.userName);
                    CircleImageView image = (CircleImageView) view.findViewById(R.id.userImage);
                    if (!TextUtils.isEmpty(user.getAvatar())) {
                        Glide.with(getActivity())
                                .load("http://images.example/basic/web/" + user.getAvatar())
                                .asBitmap()
                                .into(image);
                    } else {
                        image.setImageResource(R.drawable.ic_action_name);
                    }
                    name.setText(user.getName());

                    getBinding().tabLayout.addTab(getBinding().tabLayout.newTab().setCustomView(view));
                }

                // The listener is attached after the tabs are added. TabLayout selects its first
                // added tab on its own, without calling this listener, so the explicit select()
                // below is what starts the first load.
                getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        if (position != currentTabPosition) {
                            currentTabPosition = position;

                            getBinding().calendarView.clearEvents();

                            if (listEvents.size() > 0) {
                                listEvents.clear();
                                getBinding().weekView.notifyDatasetChanged();
                            }

                            // Click listeners stay off until initSchedule sets them again for the
                            // new master, so taps while loading do nothing.
                            getBinding().weekView.setOnEventClickListener(null);
                            getBinding().weekView.setEmptyViewClickListener(null);
                            mScheduleStudioPresenter.downloadSchedule(masters.get(position).getId());
                            mScheduleStudioPresenter.downloadAppointment(masters.get(position).getId(), isMe);
                        }
                        master_id = masters.get(position).getId();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    // Reached when the initial select() targets the tab TabLayout had already
                    // selected, that is initPosition 0. With currentTabPosition still -1, this
                    // handler performs the first load.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        int position = tab.getPosition();
                        if (currentTabPosition != position) {
                            currentTabPosition = position;

                            getBinding().weekView.setOnEventClickListener(null);
                            getBinding().weekView.setEmptyViewClickListener(null);
                            mScheduleStudioPresenter.downloadSchedule(masters.get(position).getId());
                            mScheduleStudioPresenter.downloadAppointment(masters.get(position).getId(), isMe);
                        }
                        master_id = masters.get(position).getId();
                    }
                });

                // Example: masters A, B, C with userId equal to B's id give initPosition 1, and
                // selecting that tab makes onTabSelected load B.
                TabLayout.Tab tab = getBinding().tabLayout.getTabAt(initPosition);
                if (tab != null) tab.select();

            } else {
                TabAdapter adapter = new TabAdapter(masterList, mScheduleStudioPresenter, initPosition);
                manager = new LinearLayoutManager(getActivity());
                getBinding().navigationRecyclerView.setLayoutManager(manager);
                getBinding().navigationRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // The tablet list has no selection callback here, so the first master is loaded by
                // calling onTabClick directly.
                onTabClick(initPosition);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The up arrow is shown while the fragment is resumed and hidden again in onStop.
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), false);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mScheduleStudioPresenter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // -1 is the default for an absent studio argument and is mapped to null, so later code
        // only checks for null.
        studio_id = getArguments().getLong("studio_id", -1);
        userId = getArguments().getLong("local_user_id");
        if (studio_id == -1) {
            studio_id = null;
        }
        isMe = getArguments().getBoolean("viewer_extra");
        currentTabPosition = -1;
        getBinding().setEvent(mScheduleStudioPresenter);
        // The fragment user's own schedule is requested at once; the tab chosen later in
        // initTabLayout loads the chosen master again.
        mScheduleStudioPresenter.downloadSchedule(userId);

        getBinding().weekView.setMonthChangeListener(this);
        getBinding().weekView.setIsMe(isMe);
        getBinding().calendarView.setMe(isMe);

        // Returning false lets WeekView still handle the touch for scrolling and taps; any touch
        // also collapses the calendar.
        getBinding().weekView.setOnTouchListener((v, event) -> {
            getBinding().calendarView.collapse();
            return false;
        });


        // Applies the setEvent binding at once instead of on the next frame.
        getBinding().executePendingBindings();

        mScheduleStudioPresenter.downloadMastersList(studio_id);
        getBinding().scheduleProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        final CollapsibleCalendar calendar = getBinding().calendarView;

        getBinding().calendarView.setCalendarListener(new CollapsibleCalendar.CalendarListener() {
            @Override
            public void onDaySelect() {
                Day selected = calendar.getSelectedDay();
                Calendar gregorian = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                // DAY_OF_WEEK runs Sunday 1 to Saturday 7. Minus one makes Sunday 0, which then
                // becomes 7, so Monday is 1 and Sunday is 7, and dayOfWeek - 1 indexes the
                // Monday-first schedule lists. Wednesday: 4, then 3, then index 2.
                int dayOfWeek = gregorian.get(Calendar.DAY_OF_WEEK) - 1;
                if (dayOfWeek == 0) {
                    dayOfWeek = 7;
                }
                if (schedule == null) {
                    showMasterNotWorking();
                    getBinding().calendarView.collapse();
                } else {
                    String startWork = schedule.getStartDates().get(dayOfWeek - 1);
                    String endWork = schedule.getEndDates().get(dayOfWeek - 1);

                    // A non-custom schedule is a work/rest cycle counted from the presenter's
                    // start date; a custom one uses that weekday's start and end strings.
                    if (!mScheduleStudioPresenter.isCustom()) {
                        String res = mScheduleStudioPresenter.getDateStart(); // dd.MM.yyyy
                        // Reads fixed positions of a dd.MM.yyyy string; the month is lowered by
                        // one because GregorianCalendar months start at zero.
                        int d = Integer.parseInt(res.substring(0, 2));
                        int m = Integer.parseInt(res.substring(3, 5));
                        int y = Integer.parseInt(res.substring(6, 10));
                        Calendar date =
                                new GregorianCalendar(y, m - 1, d);
                        Calendar today = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                        Date sub_date = new Date((today.getTime().getTime() - date.getTime().getTime()));
                        GregorianCalendar c = new GregorianCalendar();
                        c.setTime(sub_date);
                        // Whole days between the start date and the selected day, rounded to the
                        // nearest day. Start 01.03 and selected 05.03 give 4.
                        int days = (int) Math.round((today.getTime().getTime() - date.getTime().getTime()) / (double) (1000 * 60 * 60 * 24));
                        String schedule = mScheduleStudioPresenter.getmType();
                        int workDay = 0;
                        int notWorkDay = 7;
                        // "5/2" gives workDay 5 and notWorkDay 2, so the cycle length is 7. With
                        // no type the defaults 0 and 7 make isNotWork report every day off.
                        if (schedule != null && !schedule.isEmpty()) {
                            workDay = Integer.parseInt(schedule.substring(0, schedule.indexOf("/")));
                            notWorkDay = Integer.parseInt(schedule.substring(schedule.indexOf("/") + 1, schedule.length()));
                        }
                        if (isNotWork(days, workDay + notWorkDay, notWorkDay)) {
                            showMasterNotWorking();
                            getBinding().calendarView.collapse();
                        } else {
                            hideMasterNotWorking();
                            calendar.toExpand();
                            Calendar gregor = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                            if (mScheduleStudioPresenter.isCustom()) {
                                int min = mScheduleStudioPresenter.getMinTime(gregor.get(Calendar.DAY_OF_WEEK));
                                int max = mScheduleStudioPresenter.getMaxTime(gregor.get(Calendar.DAY_OF_WEEK));
                                // Pads the visible range by one hour on each side within 0 to 24.
                                // setWeekViewSchedule then adds one back to the start.
                                setWeekViewSchedule(min > 0 ? min - 1 : min, max < 24 ? max + 1 : max);
                            }
                            // Scrolls the WeekView to the selected day.
                            getBinding().weekView.goToDate(gregor);
                        }
                    } else {
                        // In a custom schedule, an empty start or end string for the weekday marks
                        // it as a day off.
                        if (TextUtils.isEmpty(startWork) || TextUtils.isEmpty(endWork)) {
                            showMasterNotWorking();
                            getBinding().calendarView.collapse();
                        } else {
                            hideMasterNotWorking();
                            calendar.toExpand();
                            Calendar gregor = new GregorianCalendar(selected.getYear(), selected.getMonth(), selected.getDay());
                            // Custom schedules take the hour range from that weekday's min and
                            // max. For min 9 and max 18, 8 and 19 are passed, and WeekView shows 9
                            // to 19.
                            if (mScheduleStudioPresenter.isCustom()) {
                                int min = mScheduleStudioPresenter.getMinTime(gregor.get(Calendar.DAY_OF_WEEK));
                                int max = mScheduleStudioPresenter.getMaxTime(gregor.get(Calendar.DAY_OF_WEEK));
                                setWeekViewSchedule(min > 0 ? min - 1 : min, max < 24 ? max + 1 : max);
                            }
                            getBinding().weekView.goToDate(gregor);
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
        // The calendar starts collapsed; selecting a working day expands it through toExpand.
        calendar.collapse();
    }

    // Whether the day at the given offset in a repeating work/rest cycle is a day off
    private boolean isNotWork(int end, int count, int notWork) {
        // Tells whether the day at offset `end` from the cycle start is a day off, where `count`
        // is work plus rest days. notWork 7 is the "no pattern" default, and then every day counts
        // as off. Inside the first cycle, the first count - notWork offsets are working days.
        // After that, a rest length of 1 marks off every offset where (end + 1) % count is 0. Any
        // other rest length marks off the offsets where (end + 1) % count is 0 or above
        // count - notWork.
        // For "2/2" (count 4): offsets 0 and 1 work, 2 and 3 are off, 4 and 5 work, 6 and 7 are
        // off. A negative offset, for a day before the start date, falls in the first branch and
        // counts as working.
        boolean b = true;
        if (notWork != 7) {
            int res = end;
            if (res < count - notWork) {
                b = false;
            } else if (notWork == 1) {
                res++;
                if (res % count != 0) {
                    b = false;
                }
            } else {
                // For "5/2" (count 7): offsets 0 to 4 work. Offset 5 gives 6, which is above 5, so
                // it is off. Offset 6 gives 7 % 7 = 0, also off. Offset 7 gives 1 and works.
                res++;
                res = res % count;
                if (res == 0 || res > count - notWork) {
                    b = true;
                } else {
                    b = false;
                }
            }
        }
        return b;
    }

    private void selectToday() {
        CollapsibleCalendar calendar = getBinding().calendarView;
        Calendar calendar1 = Calendar.getInstance();
        // Calendar.MONTH is zero-based, the same convention onDaySelect relies on when it passes
        // Day's month straight to GregorianCalendar.
        calendar.select(new Day(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH), calendar1.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void showLoading(final boolean loading) {
        // Driven by the presenter around its downloads.
        getBinding().scheduleProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.failed_load_schedule, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }


    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // WeekView calls this for each month it displays. A copy of listEvents is filtered so that
        // only events touching that month are returned.
        List<WeekViewEvent> weekViewEvents = new ArrayList<>();
        if (listEvents.size() > 0) {
            weekViewEvents.addAll(listEvents);
            Log.d("LIST EVENTS",String.valueOf(weekViewEvents.get(0).getStartTime()));
        }

        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : weekViewEvents) {
            // An event that starts in one month and ends in the next is returned for both months.
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_schedule_master))
                .setAction(getString(R.string.analytics_action_schedule_master_exist_event))
                .setValue(1)
                .build());
        if (isMe) {
            // The colours set in initWeekViewList choose the action. Pending-master colours open
            // the appointments screen for userId, own-appointment colours open the confirm dialog,
            // and the others (primary colours or WeekView's default) open the change dialog.
            if (event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentMasterPendingColorEven) || event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentMasterPendingColorOdd)) {
                mNavigator.setAppointmentFragment(userId);
            } else if (event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentUserColorEven) || event.getColor() == ContextCompat.getColor(getActivity(), R.color.appointmentUserColorOdd)) {
                // Event ids were assigned as index + 1, so id - 1 is the position in appointments.
                showChangeAppointmentUserDialog(appointments.get((int) event.getId() - 1));
            } else {
                showChangeAppointmentMasterDialog(appointments.get((int) event.getId() - 1));
            }
        } else {
            // Viewers other than the owner are only told that the slot is taken.
            Toast.makeText(getActivity(), R.string.schedule_date_occupied, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmptyViewLongPress(Calendar time) {

    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.analytics_category_schedule_master))
                .setAction(getString(R.string.analytics_action_schedule_master_empty_event))
                .setValue(1)
                .build());
        // A slot at or before the current moment is rejected; only a future slot opens the dialog,
        // with -1 as the studio when there is none.
        if (time.getTimeInMillis() <= new GregorianCalendar().getTimeInMillis()) {
            Toast.makeText(getActivity(), R.string.schedule_past_message, Toast.LENGTH_SHORT).show();
        } else {
            showAddAppointmentDialog(time.getTimeInMillis(), studio_id == null ? -1 : studio_id, master_id);
        }
    }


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


    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        // WeekView passes 1-based months while Calendar.MONTH is 0-based. An event starting in
        // March has MONTH 2 and matches month 3.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }

    @Override
    public void showAddAppointmentDialog(long time, long studio_id, long master_id) {
        Date d = new Date(time);
        Calendar c = new GregorianCalendar();
        c.setTime(d);
        // Rounds to a half-hour slot: minutes 0–14 become :00, 15–44 become :30, and 45–59 become
        // the next hour at :00. 10:50 becomes 11:00, and 23:50 rolls to 00:00 of the next day
        // because GregorianCalendar is lenient. Seconds and milliseconds stay as clicked.
        if (c.get(Calendar.MINUTE) < 15) {
            c.set(Calendar.MINUTE, 0);
        } else if (c.get(Calendar.MINUTE) < 30) {
            c.set(Calendar.MINUTE, 30);
        } else if (c.get(Calendar.MINUTE) < 45) {
            c.set(Calendar.MINUTE, 30);
        } else {
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) + 1);
        }

        // The owner gets the master dialog with the studio id; other viewers get the booking
        // dialog, which takes no studio.
        if (isMe) {
            AddNewAppointmentMasterDialog dialog = AddNewAppointmentMasterDialog.newInstance(null, AddNewAppointmentMasterDialog.ADD_APPOINTMENT, c.getTimeInMillis(), master_id, studio_id);
            if (dialog != null) {
                dialog.show(getFragmentManager(), "addNewAppUserDialog");
            }
        } else {
            AddNewAppUserDialog dialog = AddNewAppUserDialog.newInstance(c.getTimeInMillis(), master_id, AddNewAppUserDialog.ADD_APPOINTMENT);
            if (dialog != null) {
                dialog.show(getFragmentManager(), "addNewAppUserDialog");
            }
        }

    }

    @Override
    public void showAddAppointmentMasterDialog(long time) {
        // Opens the add dialog for the fragment's own user with no studio (-1).
        AddNewAppointmentMasterDialog dialog = AddNewAppointmentMasterDialog.newInstance(null, AddNewAppointmentMasterDialog.ADD_APPOINTMENT, time, userId, -1L);
        dialog.show(getFragmentManager(), "addNewAppMasterDialog");
    }

    @Override
    public void showChangeAppointmentMasterDialog(AppointmentItem item) {
        // Change mode takes the appointment item, with time 0, the fragment's own user and no
        // studio.
        AddNewAppointmentMasterDialog dialog = AddNewAppointmentMasterDialog.newInstance(item, AddNewAppointmentMasterDialog.CHANGE_APPOINTMENT, 0, userId, -1L);
        dialog.show(getFragmentManager(), "addNewAppMasterDialog");
    }

    @Override
    public void showChangeAppointmentUserDialog(AppointmentItem item) {
        ConfirmUserDialog dialog = ConfirmUserDialog.newInstance(item);
        dialog.show(getFragmentManager(), "confirmUserDialog");
    }

    @Override
    public void initWeekViewList(List<AppointmentItem> appointments) {
        // An empty list clears the previous events and appointments.
        if (!appointments.isEmpty()) {
            this.appointments = appointments;
            ArrayList<WeekViewEvent> events = new ArrayList<>();
            ArrayList<WeekViewEvent> pendingEvents = new ArrayList<>();
            for (int i = 0; i < appointments.size(); i++) {
                // Appointments with approve 0 are never shown, and approve -1 is skipped when its
                // user_id equals userId. Example: approve -1 from another user passes here, is
                // shown when isMe, and is skipped at the continue below otherwise.
                if (appointments.get(i).getApprove() != 0 && (appointments.get(i).getApprove() != -1 || appointments.get(i).getUser_id() != userId)) {
                    String start = appointments.get(i).getDate_start();
                    String end = appointments.get(i).getDate_end();

                    Calendar startTime = DateUtils.convertDateFromString(start);
                    Calendar endTime;
                    // A missing end time gives a one-hour event from the start.
                    if (end == null || TextUtils.isEmpty(end)) {
                        endTime = Calendar.getInstance();
                        endTime.setTimeInMillis(startTime.getTimeInMillis() + 60*60*1000);
                    } else {
                        endTime = DateUtils.convertDateFromString(end);
                    }
                    WeekViewEvent event;
                    if (appointments.get(i).getApprove() == -1) {
                        if (isMe) {
                            getBinding().weekView.setIsMe(isMe);
                            // The id i + 1 ties the event to its appointments index for
                            // onEventClick.
                            event = new WeekViewEvent(i + 1,
                                    appointments.get(i).getDescription(),
                                    startTime,
                                    endTime, appointments.get(i).getClient().getAvatar());
                            event.setApprove(appointments.get(i).getApprove() == 1);
                            // Pending appointments overlapping an already shown pending one are skipped
                            boolean collides = false;
                            for (WeekViewEvent pendingEvent : pendingEvents) {
                                if (WeekViewUtil.isEventsCollide(event, pendingEvent)) {
                                    collides = true;
                                    break;
                                }
                            }
                            if (collides) {
                                continue;
                            }
                            // Overlap is checked only against pending events kept so far, so the
                            // first in list order wins and later overlapping ones are dropped.
                            pendingEvents.add(event);
                        } else {
                            continue;
                        }
                    } else {
                        AppointmentItem appointmentItem = appointments.get(i);
                        // Appointments without a client get an event with no avatar.
                        if (appointmentItem.getClient() == null) {
                            event = new WeekViewEvent(i + 1,
                                    appointments.get(i).getDescription(),
                                    startTime,
                                    endTime, null);
                            event.setApprove(appointments.get(i).getApprove() == 1);
                        } else {
                            event = new WeekViewEvent(i + 1,
                                    appointments.get(i).getDescription(),
                                    startTime,
                                    endTime,
                                    appointments.get(i).getClient().getAvatar());
                            event.setApprove(appointments.get(i).getApprove() == 1);
                        }
                    }
                    // Colours alternate by even or odd index so that neighbouring events differ.
                    // The owner's own appointments get the user pair, approve 1 gets the primary
                    // pair, and the rest get the pending pair only when isMe; otherwise WeekView's
                    // default colour stays. onEventClick reads these colours back.
                    if (appointments.get(i).getUser_id() == userId && isMe) {
                        if (i % 2 == 0) {
                            event.setColor(ContextCompat.getColor(getActivity(), R.color.appointmentUserColorEven));
                        } else {
                            event.setColor(ContextCompat.getColor(getActivity(), R.color.appointmentUserColorOdd));
                        }
                    } else {
                        if (appointments.get(i).getApprove() == 1) {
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
                    }

                    events.add(event);
                }
            }
            // listEvents is replaced only after the whole list is built.
            listEvents.clear();
            pendingEvents.clear();
            listEvents.addAll(events);
            // Each kept event tags its start day on the calendar; several events on one day each
            // add a tag.
            for (WeekViewEvent e : events) {
                int y = e.getStartTime().get(Calendar.YEAR);
                int m = e.getStartTime().get(Calendar.MONTH);
                int d = e.getStartTime().get(Calendar.DAY_OF_MONTH);
                getBinding().calendarView.addEventTag(y, m, d);
            }
            // Makes WeekView reload its events through onMonthChange.
            getBinding().weekView.notifyDatasetChanged();
        } else {
            // An empty result clears the events and the calendar's day tags.
            this.appointments = appointments;
            listEvents.clear();
            getBinding().calendarView.clearEvents();
            getBinding().weekView.notifyDatasetChanged();
        }
    }

    @Override
    public void initSchedule(Schedule schedule, int minHour, int maxHour) {
        // Kept for onDaySelect's working-day checks.
        this.schedule = schedule;
        setWeekViewSchedule(minHour, maxHour);
        // Restores the click listeners that the phone tab handlers cleared while the new master
        // loaded.
        getBinding().weekView.setOnEventClickListener(this);
        getBinding().weekView.setEmptyViewClickListener(this);

        List<Integer> scheduleWeekends = new ArrayList<>();

        List<String> startDates = schedule.getStartDates();
        // An empty start date marks a weekday off. Index i (Monday 0) maps to Calendar weekday i +
        // 2, and index 6 (Sunday) maps to 1. Saturday, index 5, gives 7.
        for (int i = 0; i < startDates.size(); i++) {
            if (TextUtils.isEmpty(startDates.get(i))) {
                if (i + 1 == 7) {
                    scheduleWeekends.add(1);
                } else {
                    scheduleWeekends.add(i + 2);
                }
            }
        }
        // Only a "custom" schedule has fixed weekdays off; a work/off cycle does not.
        if (!mScheduleStudioPresenter.isCustom()) scheduleWeekends.clear();

        getBinding().weekView.setCustomWeekends(scheduleWeekends);
        getBinding().weekView.setScheduleType(4);
        // The presenter decides which calendar days count as working days.
        getBinding().calendarView.setmIsWorkDayListener(mScheduleStudioPresenter);
        // Today is selected last, once the schedule and listeners are in place.
        selectToday();
    }

    /**
     * The start is set one hour above firstHour. Callers pass a start already lowered by one, so 8
     * makes WeekView start at 9.
     */
    private void setWeekViewSchedule(int firstHour, int lastHour) {
        getBinding().weekView.setmEndHour(lastHour);
        getBinding().weekView.setmStartHour(firstHour + 1);
    }
}
