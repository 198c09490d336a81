/*
 * Shows a dialog in which the local user books an appointment with a master or reviews an existing
 * one, handing the result to AddNewAppUserPresenter. A factory method packs either a start
 * timestamp and master id or a whole AppointmentItem into the arguments together with a mode;
 * onCreate unpacks them, and initView, run from onActivityCreated, asks the presenter for the
 * master's schedule and prices and fills the form. The presenter calls back through the contract's
 * View methods, while the pickers, the price spinner and sendAppointment share newDate,
 * mHourStart, mMinuteStart and duration, which sendAppointment turns into start and end strings.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentUserBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.common.WorkTypeAdapter;
import net.garvedex.beautychance.utils.DateUtils;

/**
 * The layout id in this annotation is what onCreateView inflates; without the annotation no view
 * is created.
 */
@Layout(id = R.layout.dialog_add_appointment_user)
public class AddNewAppUserDialog extends DialogFragment implements AddNewAppUserContract.View,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Mode values passed as dialogType; onCreate reads different arguments for each, and
     * CHANGE_APPOINTMENT also hides the send button and locks the name field.
     */
    public static final int CHANGE_APPOINTMENT = 2;
    public static final int ADD_APPOINTMENT = 1;

    @Inject
    AddNewAppUserPresenter addNewAppUserPresenter;
    @Inject
    Tracker mTracker;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    SimpleDateFormat fullDateFormatter, timeFormatter, dateFormatter;
    DialogAddAppointmentUserBinding mBinding;
    AppointmentItem appointmentItem;
    /**
     * The appointment day and time being edited: set by initView, changed by both pickers and read
     * by sendAppointment, so it is null until onActivityCreated has run.
     */
    Calendar newDate;
    String textDate;
    String textTime;
    String fullDate;
    /**
     * master_id comes from the arguments in add mode and from the appointment in edit mode, and is
     * written into the appointment when sending.
     */
    long startDate, master_id;
    /**
     * mHourStart and mMinuteStart hold the start time that sendAppointment applies; mHour and
     * mMinute are the time picker's working values.
     */
    int mHourStart, mMinuteStart, mHour, mMinute;
    boolean validate;
    /**
     * Becomes true once the Dagger component has filled the fields, so onActivityCreated does not
     * inject a second time.
     */
    private boolean mIsInjected = false;
    private WorkTypeAdapter mAdapter;
    /**
     * The selected price; its id becomes the appointment title when sending.
     */
    private Price mWorkType;
    private int dialog_type;
    private User me;
    private Date duration;

    /**
     * Builds the add-mode dialog; dialogType should be ADD_APPOINTMENT, since onCreate reads
     * start_date and master_id only in that mode.
     */
    public static AddNewAppUserDialog newInstance(long fromTimestamp, long masterId, int dialogType) {
        Bundle args = new Bundle();
        args.putLong("start_date", fromTimestamp);
        args.putLong("master_id", masterId);
        args.putInt("dialog_type", dialogType);

        AddNewAppUserDialog fragment = new AddNewAppUserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the edit-mode dialog; with CHANGE_APPOINTMENT, onCreate takes the master id from the
     * item itself.
     */
    public static AddNewAppUserDialog newInstance(AppointmentItem item, int dialogType) {

        Bundle args = new Bundle();
        args.putParcelable("appointment", item);
        args.putInt("dialog_type", dialogType);

        AddNewAppUserDialog fragment = new AddNewAppUserDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection is retried here if it did not succeed in onCreate, and once it does the
        // presenter is given this view.
        if (!mIsInjected) {
            mIsInjected = onInjectView();

            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }
        // initView runs after onViewCreated, so the date and time text it writes replaces what
        // onViewCreated put there.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view to analytics each time the dialog resumes.
        mTracker.setScreenName(getString(R.string.analytics_screen_user_add_ap));
        mTracker.send(new HitBuilders.ScreenViewBuilder()
                .build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If injection throws IllegalStateException the flag stays false and onActivityCreated
        // tries again.
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            mIsInjected = false;
        }

        // Formats the start and end strings sent with the appointment as year-month-day
        // hour:minute:second.
        fullDateFormatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        // Only this Date's local hour and minute fields are used, and only by makeEndDate. Until a
        // price is selected, the length is the same 30 minutes as the spinner's fallback.
        duration = new GregorianCalendar(0, 0, 0, 0, 30).getTime();

        dialog_type = getArguments().getInt("dialog_type");
        // The local user supplies the name and avatar shown, and the default title of a new
        // appointment.
        me = addNewAppUserPresenter.getUserLocal();

        if (dialog_type == ADD_APPOINTMENT) {

            startDate = getArguments().getLong("start_date");
            master_id = getArguments().getLong("master_id");

            appointmentItem = new AppointmentItem();
            appointmentItem.setApprove(-1);
            appointmentItem.setTitle(me.getName());
        }
        // In edit mode the stored appointment is reused as it is, and its master decides which
        // schedule and prices are loaded.
        if (dialog_type == CHANGE_APPOINTMENT) {
            appointmentItem = getArguments().getParcelable("appointment");
            master_id = appointmentItem.getMaster_id();
        }
    }

    /**
     * Called only in edit mode, from initView.
     */
    private void disableViews() {
        mBinding.btnSend.setVisibility(android.view.View.GONE);
        mBinding.userName.setEnabled(false);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // The layout id is read from the @Layout annotation on the runtime class, so a subclass
        // would be looked up by its own annotation.
        Class<?> clazz = getClass();
        if (!clazz.isAnnotationPresent(Layout.class)) {
            return null;
        }

        Layout layout = clazz.getAnnotation(Layout.class);
        mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);

        // The title bar must be removed before the dialog's content is set, which is why this
        // happens while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hands this view to the presenter when the injection in onCreate succeeded.
        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }
        // Clears the default window background and stretches the dialog to the screen's width,
        // with its height following the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The price adapter starts empty; updateSpinnerList fills it later from the presenter.
        mAdapter = new WorkTypeAdapter(getActivity(), null);
        mBinding.spinner.setAdapter(mAdapter);
        mBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                try {
                    mWorkType = mAdapter.getItem(position);
                    // The price's duration string is parsed as a millisecond time into duration; a
                    // missing or non-numeric value throws NumberFormatException, and the second
                    // catch resets the length to 30 minutes.
                    duration.setTime(Long.parseLong(mWorkType != null ? mWorkType.getDuration() : null));
                } catch (NullPointerException e) {
                    // This branch only logs and keeps the previous duration.
                    Log.e("myLog", e.getMessage());
                } catch (Exception e) {
                    Log.e("myLog", e.getMessage());
                    Calendar calendar = new GregorianCalendar(0, 0, 0, 0, 30);
                    duration.setTime(calendar.getTimeInMillis());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mBinding.userName.setText(me.getName());

        if (me.getAvatar() != null && !me.getAvatar().isEmpty()) {
            Glide.with(getContext())
                    .load("http://media.example/beauty/basic/web/" + me.getAvatar())
                    .error(R.drawable.ic_empty_photo)
                    .into(mBinding.userImage);
        }

        // In add mode startDate is the requested slot; in edit mode it is never set and stays 0,
        // and in both modes initView later overwrites these two labels.
        Date date = new Date(startDate);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        String dayDateToday;
        // Pads to two digits by hand: day 5 becomes "05" and day 12 stays "12"; month, hour and
        // minute follow the same rule.
        if (calendar.get(Calendar.DAY_OF_MONTH) >= 10) {
            dayDateToday = "" + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            dayDateToday = "0" + calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Calendar months are zero-based
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthDateToday;
        if (month >= 10) {
            monthDateToday = "" + month;
        } else {
            monthDateToday = "0" + month;
        }
        String yearDateToday = "" + calendar.get(Calendar.YEAR);
        String hourToday;
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 10) {
            hourToday = "" + calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            hourToday = "0" + calendar.get(Calendar.HOUR_OF_DAY);
        }
        String minuteToday;
        if (calendar.get(Calendar.MINUTE) >= 10) {
            minuteToday = "" + calendar.get(Calendar.MINUTE);
        } else {
            minuteToday = "0" + calendar.get(Calendar.MINUTE);
        }
        // Day, month and year are joined by hyphens, and the time uses the 24-hour hour.
        mBinding.date.setText(String.format("%s-%s-%s", dayDateToday, monthDateToday, yearDateToday));
        mBinding.time.setText(String.format("%s:%s", hourToday, minuteToday));

    }

    @Override
    public void setButtonsEnabled(boolean isEnable) {
        // Turns the send and cancel buttons on or off together.
        mBinding.btnSend.setEnabled(isEnable);
        mBinding.btnCancel.setEnabled(isEnable);
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.failed_send_appointment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessCreateMessage() {
        // A successful creation is confirmed in a separate AlertDialog built from the info layout,
        // while a change is confirmed with a toast.
        android.view.View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_info, null);
        TextView title = v.findViewById(R.id.info_text);
        title.setText(R.string.successfull_add_appointment);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void showSuccessChangeMessage() {
        Toast.makeText(getActivity(), R.string.user_success_change_app, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSpinnerList() {
        // Replaces the spinner rows with the presenter's prices and, if no price has been chosen
        // yet, takes the first one so that sendAppointment has an id for the title.
        mAdapter.updateData(addNewAppUserPresenter.getPrices());
        if (mAdapter != null && mAdapter.getCount() > 0 && mWorkType == null)
            mWorkType = mAdapter.getItem(0);
    }

    @Override
    public void showEmptyPrices() {
        // INVISIBLE keeps the spinner's space in the layout, while the divider is removed
        // entirely.
        mBinding.spinner.setVisibility(android.view.View.INVISIBLE);
        mBinding.delimiter4.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showScheduleNotReady() {
        Toast.makeText(getActivity(), R.string.schedule_not_ready, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMasterNotWorking() {
        Toast.makeText(getActivity(), R.string.master_not_working, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOutOfWorkTime() {
        Toast.makeText(getActivity(), R.string.master_not_working_time, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void showLoading(boolean show) {
        mBinding.dialogProgressBar.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void dismissDialog() {
        this.dismiss();
    }

    @Override
    public void showDatePickerDialog() {
        createDatePickerDialog();
    }

    @Override
    public void showTimePickerDialog() {
        createTimePickerDialog();
    }

    /**
     * Adds only the hour and minute fields of duration to start, ignoring its other fields. A
     * 10:45 start with a 30-minute length ends at 11:15, and 23:45 plus 1:30 rolls over to 01:15
     * on the next day.
     */
    private Date makeEndDate(Date start, Date duration) {
        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTime(start);
        Calendar durationCalendar = new GregorianCalendar();
        durationCalendar.setTime(duration);
        startCalendar.add(Calendar.HOUR_OF_DAY, durationCalendar.get(Calendar.HOUR_OF_DAY));
        startCalendar.add(Calendar.MINUTE, durationCalendar.get(Calendar.MINUTE));
        Date endTime = new Date();
        endTime.setTime(startCalendar.getTimeInMillis());
        return endTime;
    }

    @Override
    public void sendAppointment() {
        // The presenter decides whether the form is complete, given the description field.
        validate = addNewAppUserPresenter.checkAllFields(mBinding.etDescription);

        if (validate) {
            // Re-applies the chosen start time, since onDateSet changes only the year, month and
            // day of newDate.
            newDate.set(Calendar.HOUR_OF_DAY, mHourStart);
            newDate.set(Calendar.MINUTE, mMinuteStart);
            fullDate = fullDateFormatter.format(newDate.getTime());
            appointmentItem.setDate_start(fullDate);
            // The end is the start plus the selected price's length, or 30 minutes if no price
            // length was parsed.
            fullDate = fullDateFormatter.format(makeEndDate(newDate.getTime(), duration));
            appointmentItem.setDate_end(fullDate);
            appointmentItem.setMaster_id(master_id);
            // The title carries the price id as text, or an empty string with no price; in add
            // mode this replaces the user's name set in onCreate.
            if (mWorkType == null) appointmentItem.setTitle("");
            else appointmentItem.setTitle(String.valueOf(mWorkType.getId()));
            appointmentItem.setDescription(mBinding.etDescription.getText().toString());
            Log.d("Send app Master_id", String.valueOf(master_id));
            // Each mode logs its own analytics event with value 1 before the matching presenter
            // call; a dialogType that is neither mode sends nothing.
            if (dialog_type == ADD_APPOINTMENT) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_user_ap))
                        .setAction(getString(R.string.analytics_action_user_create_ap))
                        .setValue(1)
                        .build());
                addNewAppUserPresenter.sendRequest(appointmentItem);
            }
            if (dialog_type == CHANGE_APPOINTMENT) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_user_ap))
                        .setAction(getString(R.string.analytics_action_user_change_ap))
                        .setValue(1)
                        .build());
                addNewAppUserPresenter.changeAppointment(appointmentItem);
            }
        } else
            Toast.makeText(getActivity(), R.string.notAllFieldsFilled, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when inject returns without throwing.
     */
    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    /**
     * The hosting activity must implement HasComponent and return an ActivityComponent for these
     * casts to succeed.
     */
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    private void initView() {
        // Requests the master's schedule and prices, then makes the presenter the layout's event
        // handler.
        addNewAppUserPresenter.downloadSchedule(master_id);
        addNewAppUserPresenter.downloadPrices(master_id);
        mBinding.setEvent(addNewAppUserPresenter);

        // Edit mode starts from the stored start string; add mode starts from the timestamp with
        // its minutes passed through DateUtils.roundMinutes, the same rounding the time picker
        // applies.
        if (dialog_type == CHANGE_APPOINTMENT) {
            newDate = DateUtils.convertDateFromString(appointmentItem.getDate_start());
        }
        if (dialog_type == ADD_APPOINTMENT) {
            newDate = Calendar.getInstance();
            newDate.setTimeInMillis(startDate);
            newDate.set(Calendar.MINUTE, DateUtils.roundMinutes(newDate.get(Calendar.MINUTE)));
        }
        mBinding.setAppointment(appointmentItem);
        mBinding.setDialogType(dialog_type);

        if (me.getAvatar() != null && !TextUtils.isEmpty(me.getAvatar())) {
            Glide.with(getActivity())
                    .load("http://media.example/beauty/basic/web/" + me.getAvatar())
                    .error(R.drawable.ic_empty_photo)
                    .into(mBinding.userImage);
        } else {
            mBinding.userImage.setImageResource(R.drawable.ic_empty_photo);
        }

        // Seeds the start time that sendAppointment applies if the time picker is never opened.
        mHourStart = newDate.get(Calendar.HOUR_OF_DAY);
        mMinuteStart = newDate.get(Calendar.MINUTE);
        textDate = addNewAppUserPresenter.getFormattedDate(newDate);
        textTime = addNewAppUserPresenter.getFormattedTime(newDate);
        mBinding.date.setText(textDate);
        mBinding.time.setText(textTime);
        mBinding.executePendingBindings();

        // Tints the indeterminate progress indicator with the app's primary color.
        mBinding.dialogProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        if (dialog_type == CHANGE_APPOINTMENT) {
            disableViews();
        }
    }

    protected BasePresenter getPresenter() {
        return addNewAppUserPresenter;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only the day changes; the hour and minute already in newDate are kept.
        newDate.set(year, month, dayOfMonth);

        // The picker reports zero-based months
        int displayMonth = month + 1;
        // Pads day and month by hand: day 7 of month index 0 shows as "07-01-" followed by the
        // year.
        String textDate = String.format("%s%s-%s%s-%s",
                (dayOfMonth < 10) ? "0" : "",
                dayOfMonth,
                (displayMonth < 10) ? "0" : "",
                displayMonth,
                year);

        mBinding.date.setText(textDate);
        hideKeyboard();
    }

    public void createDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // The picker opens on today rather than on newDate.
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this,
                newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The minimum lies one second before now, so today can still be picked while earlier days
        // cannot.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    public void createTimePickerDialog() {
        mHour = newDate.get(Calendar.HOUR_OF_DAY);
        mMinute = newDate.get(Calendar.MINUTE);
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Opens on newDate's current hour and minute, in 24-hour mode.
        timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, this, mHour, mMinute, true);
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Minutes are rounded the same way as the initial add-mode time, and the rounded value
        // goes to the label and to the start fields.
        minute = DateUtils.roundMinutes(minute);
        mHour = hourOfDay;
        mMinute = minute;
        mHourStart = mHour;
        mMinuteStart = mMinute;
        newDate.set(Calendar.HOUR_OF_DAY, mHour);
        newDate.set(Calendar.MINUTE, mMinute);
        // %02d pads each part to two digits, so hour 9 shows as "09".
        mBinding.time.setText(String.format("%02d:%02d", hourOfDay, minute));
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
