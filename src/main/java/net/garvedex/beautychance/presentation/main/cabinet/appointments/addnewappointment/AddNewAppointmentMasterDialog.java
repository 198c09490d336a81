/*
 * Runs a dialog in which a master creates a new appointment or edits an existing one, depending on
 * the type passed through newInstance. The fragment lifecycle must run first: onCreate registers
 * with the EventBus and tries injection, and onActivityCreated reads the arguments and then calls
 * initView. initView binds the appointment to the layout, asks the presenter for prices and, for a
 * studio, its masters. The presenter calls back through the view methods here to fill the spinners
 * and show results. The date and time pickers, the work-type spinner and setDate all write into
 * shared calendar fields: newDate, curDay, startTime, endTime and duration. resolveAppointment
 * merges those fields into the appointment and hands it back to the presenter.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogAddAppointmentMasterBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.ContactChosenEvent;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.common.MastersSpinnerAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointmentuser.common.WorkTypeAdapter;
import net.garvedex.beautychance.presentation.services.AppointmentsOfflineService;
import net.garvedex.beautychance.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onCreateView reads the layout id from this annotation by reflection, so the dialog has no view
 * without it. Picked contacts arrive in two ways: directly from the system picker through
 * onActivityResult, or from elsewhere as a ContactChosenEvent on the EventBus.
 */
@Layout(id = R.layout.dialog_add_appointment_master)
public class AddNewAppointmentMasterDialog extends DialogFragment implements AddNewAppMasterContract.View, DatePickerDialog.OnDateSetListener, AdapterView.OnItemSelectedListener {
    /**
     * Must match the request code checked in onActivityResult, or the picked contact is ignored.
     */
    private static final int CONTACT_REQUEST_CODE = 100;

    /**
     * Formats the start and end strings stored in the appointment, for example "2024-05-01
     * 14:30:00" style year-month-day hour:minute:second.
     */
    SimpleDateFormat fullDateFormatter;
    /**
     * Day-month-year text for the date field; createDatePickerDialog recreates it with the same
     * pattern.
     */
    private SimpleDateFormat dateFormatter;
    SimpleDateFormat timeFormatter;

    DialogAddAppointmentMasterBinding mBinding;

    /**
     * Stored in dialog_type. CHANGE_APPOINTMENT loads times from the existing appointment, and any
     * other value takes the new-appointment path.
     */
    public static final int ADD_APPOINTMENT = 1;
    public static final int CHANGE_APPOINTMENT = 2;

    /**
     * Passed as the state argument of showTimePickerDialog to pick whether the start or the end
     * field is filled.
     */
    public static int START_DATE = 1;
    public static int END_DATE = 2;

    /**
     * Set when presenter injection has succeeded, so onActivityCreated only retries it and
     * attaches the view when onCreate failed.
     */
    private boolean mIsInjected = false;
    @Inject AddNewAppMasterPresenter addNewAppMasterPresenter;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    /**
     * Master chosen by the caller; the value -1 is treated as "no master" by resolveAppointment
     * and initView.
     */
    private long masterId;
    /**
     * Suggested start in epoch milliseconds from the arguments; 0 means none, and initDates then
     * leaves the fields empty.
     */
    private long startDate;
    String date;
    /**
     * Working calendar shared by the date and time pickers: onDateSet writes its day and the time
     * picker writes its hour and minute.
     */
    Calendar newDate;
    boolean validate;
    int mHour;
    int mHourEnd;
    int mHourStart;
    int mMinuteEnd;
    int mMinute;
    int mMinuteStart;
    /**
     * Day the appointment falls on; resolveAppointment copies its year, month and day onto
     * startTime and endTime.
     */
    private Calendar curDay;
    String fullDate;
    /**
     * Client delivered by ContactChosenEvent; initView copies it into the appointment each time it
     * runs.
     */
    private User choosedUser;
    int dialog_type;
    AppointmentItem appointmentItem;
    private List<User> mastersList;

    @Inject Navigator navigator;
    /**
     * Master picked in the studio masters spinner; a new studio appointment cannot be sent while
     * this is null.
     */
    private User mMaster;
    private MastersSpinnerAdapter mMastersAdapter;


    /**
     * Packs every value into the arguments Bundle that onActivityCreated unpacks. studio_id is
     * written only when non-null, so its absence is later read as -1, meaning not a studio.
     */
    public static AddNewAppointmentMasterDialog newInstance(AppointmentItem appointmentItem, int type, long date, long masterId, Long studioId) {
        Bundle args = new Bundle();
        args.putParcelable("appointment", appointmentItem);
        args.putInt("dialog_type", type);
        args.putLong("start_date", date);
        args.putLong("master_id", masterId);
        if (studioId != null) {
            args.putLong("studio_id", studioId);
        }
        AddNewAppointmentMasterDialog fragment = new AddNewAppointmentMasterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject Tracker mTracker;

    @Override
    public void onResume() {
        super.onResume();
        // Set screen name.
        mTracker.setScreenName(getString(R.string.analytics_screen_master_add_ap));
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against a second registration, which EventBus rejects with an exception if the
        // same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the activity's component cannot inject yet and throws IllegalStateException,
        // injection is retried in onActivityCreated.
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException ex) {
            mIsInjected = false;
        }
        fullDateFormatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

    }

    /**
     * Runs on the main thread because it rebuilds views. initView re-applies the chosen client,
     * and show() brings back a dialog that hideDialog may have hidden without dismissing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactChosen(ContactChosenEvent event) {
        choosedUser = event.getUser();
        initView();
        getDialog().show();
    }

    @Override
    public void onDestroy() {
        // The default bus keeps a reference to registered subscribers, so the fragment must leave
        // it when it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;

        if (this.getClass().isAnnotationPresent(Layout.class)) {
            Annotation annotation = this.getClass().getAnnotation(Layout.class);
            Layout layoutInfo = (Layout) annotation;
            // mBinding is assigned only here; every later method that touches views relies on this
            // branch having run.
            mBinding = DataBindingUtil.inflate(inflater, layoutInfo.id(), container, false);
            mBinding.tiUserName.setHint("Name");
            if (getDialog().getWindow() != null){
                // Window features must be requested before the dialog's content is set, which is
                // why this happens while the view is inflated.
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            view = mBinding.getRoot();

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches this view to the presenter only when onCreate's injection succeeded; otherwise
        // onActivityCreated does it after its retry.
        if (mIsInjected){
            onViewInjected(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!mIsInjected){
            mIsInjected = onInjectView();
            if (mIsInjected){
                onViewInjected(savedInstanceState);
            }
        }
        // Arguments are read after injection because initView below needs the injected presenter
        // as well as these values.
        dialog_type = getArguments().getInt("dialog_type");
        appointmentItem = getArguments().getParcelable("appointment");
        startDate = getArguments().getLong("start_date");
        masterId = getArguments().getLong("master_id");
        // -1 is the default when newInstance was given no studio; initView and resolveAppointment
        // use it to tell the studio case apart.
        studioId = getArguments().getLong("studio_id", -1);

        // With no appointment passed in, a blank one is created with approve set to -1 so that
        // bindings and setters have an object to work on.
        if (appointmentItem == null) {
            appointmentItem = new AppointmentItem();
            appointmentItem.setApprove(-1);
        }

        initView();
    }

    /**
     * Hook for injection; it reports true only if inject() returns without throwing.
     */
    protected boolean onInjectView() throws IllegalStateException{
        inject();
        return true;
    }

    /**
     * Runs once from onActivityCreated and again after each ContactChosenEvent, so every step here
     * has to tolerate being repeated.
     */
    private void initView() {
        mBinding.setEvent(addNewAppMasterPresenter);
        if (dialog_type == CHANGE_APPOINTMENT) {
            Log.d("INIT", appointmentItem.getDate_start());
            setDate(appointmentItem);
            mBinding.startDate.setEnabled(true);
            mBinding.endDate.setEnabled(true);
        }

        // Copies the chosen contact into the appointment as client, user id and title before the
        // appointment is bound to the layout.
        if (choosedUser != null) {
            appointmentItem.setClient(choosedUser);
            appointmentItem.setUser_id(choosedUser.getId());
            appointmentItem.setTitle(choosedUser.getName());
        }

        mBinding.setAppointment(appointmentItem);
        // The avatar path is appended to a fixed media base address; Glide shows the stub image if
        // the load fails.
        if (appointmentItem.getClient() != null && appointmentItem.getClient().getAvatar() != null) {
            Glide.with(getActivity())
                    .load("http://media.example/beauty/basic/web/" + appointmentItem.getClient().getAvatar())
                    .error(R.drawable.ic_photo_stub)
                    .into(mBinding.userImage);
        } else {
            mBinding.userImage.setImageResource(R.drawable.ic_photo_stub);
        }

        // Looks up the master's user record and starts loading that user's prices;
        // updateSpinnerList later copies presenter.getPrices() into the work-type adapter.
        mUser = addNewAppMasterPresenter.getUser(masterId);
        addNewAppMasterPresenter.downloadPrices(mUser.getId());

        initDates();
        mBinding.setDialogType(dialog_type);
        // TYPE_NULL stops the soft keyboard for the date field; its text comes only from
        // onDateSet, initDates or setDate.
        mBinding.date.setInputType(InputType.TYPE_NULL);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The duration is replaced with a new object on every call, so a duration picked earlier
        // is not kept. endTime is created only when it does not exist yet.
        duration = new Date();
        if (endTime == null) {
            endTime = new Date();
        }
        // endTime must exist before the spinner is set up, because selecting a work type calls
        // makeEndDate, which writes into endTime.
        initWorkTypeSpinner();
        initMastersSpinner();
        mBinding.setIsStudio(studioId != -1);

       if (dialog_type == ADD_APPOINTMENT){
           newDate = Calendar.getInstance();
           // Studio masters are requested only for a new appointment that has both a master and a
           // studio. The answer comes back through initMastersList or showErrorMastersMessage.
           if (masterId != -1 && studioId != -1 ){
               addNewAppMasterPresenter.getStudioMasters(studioId);
           }
       }

        mBinding.dialogProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        addNewAppMasterPresenter.setRouter(navigator);
    }

    private WorkTypeAdapter mAdapter;
    private Price mWorkType;
    private Date duration;
    private Date startTime;
    private Date endTime;
    private User mUser;
    private long studioId;

    /**
     * The adapter starts empty (null data) and is filled later by updateSpinnerList.
     */
    private void initWorkTypeSpinner() {
        mAdapter = new WorkTypeAdapter(getActivity(), null);
        mBinding.spinner.setAdapter(mAdapter);

        mBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    mWorkType = mAdapter.getItem(i);
                    // The price's duration string is read as milliseconds. A null work type makes
                    // parseLong throw NumberFormatException, which the second catch turns into a
                    // 30-minute default.
                    duration.setTime(Long.parseLong(mWorkType != null ? mWorkType.getDuration() : null));
                    // The end time is recomputed only once a start time exists; otherwise the next
                    // start-time pick applies the duration.
                    if (!mBinding.startDate.getText().toString().isEmpty()  && startTime != null) {
                        mBinding.endDate.setText(makeEndDate(startTime, duration));
                    }

                } catch (NullPointerException e) {
                    Log.e("myLog", e.getMessage());
                } catch (Exception e) {
                    Log.e("myLog", e.getMessage());
                    // Only hour 0 and minute 30 of this calendar are read by makeEndDate, so the
                    // end becomes start plus 30 minutes.
                    Calendar cal = new GregorianCalendar(0, 0, 0, 0, 30);
                    duration.setTime(cal.getTimeInMillis());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initMastersSpinner(){
        // Filled by initMastersList once the presenter has loaded the studio's masters.
        mMastersAdapter = new MastersSpinnerAdapter(getActivity(), null);
        mBinding.spinnerMasters.setAdapter(mMastersAdapter);

        mBinding.spinnerMasters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    mMaster = mMastersAdapter.getItem(i);
                } catch (NullPointerException e) {
                    Log.e("myLog", e.getMessage());
                } catch (Exception e) {
                    Log.e("myLog", e.getMessage());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Pre-fills the date and start fields only for a new appointment that came with a suggested
     * start; when editing, setDate fills them instead.
     */
    private void initDates(){
        if (newDate == null ) {
            newDate = Calendar.getInstance();
        }
        if (startDate !=0 && dialog_type == ADD_APPOINTMENT){
            newDate.setTimeInMillis(startDate);
            // The suggested start's minutes go through DateUtils.roundMinutes, the same rounding
            // applied to picked times.
            newDate.set(Calendar.MINUTE, DateUtils.roundMinutes(newDate.get(Calendar.MINUTE)));
            mHourStart = newDate.get(Calendar.HOUR_OF_DAY);
            mMinuteStart = newDate.get(Calendar.MINUTE);
            startTime = newDate.getTime();
            curDay = Calendar.getInstance();
            // curDay gets its own Calendar copy, so later changes to newDate do not move the
            // chosen day.
            curDay.setTime(newDate.getTime());
            String textDate = addNewAppMasterPresenter.getFormattedDate(newDate);
            String textTime = addNewAppMasterPresenter.getFormattedTime(newDate);
            mBinding.date.setText(textDate);
            mBinding.startDate.setText(textTime);
            mBinding.executePendingBindings();
        }
    }

    /**
     * Adds only the hour-of-day and minute fields of duration, as read in the default time zone,
     * to start. For example, 10:45 plus a duration reading 01:30 gives "12:15". It also stores the
     * result in endTime as a side effect.
     */
    private String makeEndDate(Date start, Date duration) {
        Calendar result = new GregorianCalendar();
        result.setTime(start);
        Calendar dur = new GregorianCalendar();
        dur.setTime(duration);
        // Calendar.add carries into the next day, so 23:30 plus 01:00 yields 00:30; the returned
        // text shows only hours and minutes.
        result.add(Calendar.HOUR_OF_DAY, dur.get(Calendar.HOUR_OF_DAY));
        result.add(Calendar.MINUTE, dur.get(Calendar.MINUTE));
        int h = result.get(Calendar.HOUR_OF_DAY);
        int m = result.get(Calendar.MINUTE);
        // Pads single digits by hand, so 9 hours and 5 minutes becomes "09:05".
        String res = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m);
        endTime.setTime(result.getTimeInMillis());
        return res;
    }

    /**
     * Gives the presenter this fragment as its view; the presenter's callbacks land in the
     * contract methods below.
     */
    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter() {
        return addNewAppMasterPresenter;
    }

    @SuppressWarnings("unchecked")
    protected void inject() throws IllegalStateException{
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void dismissDialog() {
        // The state-loss variant avoids the exception that dismiss() throws once the activity has
        // saved its state, for example when a result arrives late.
        dismissAllowingStateLoss();
    }

    @Override
    public void setButtonsEnabled(boolean b) {
        mBinding.btnOk.setEnabled(b);
        mBinding.btnCancel.setEnabled(b);
    }

    @Override
    public void hideDialog() {
        // Hides the window but keeps the fragment and its EventBus registration, so
        // onContactChosen can show it again.
        getDialog().hide();
    }

    @Override
    public void showContactChoose() {
        // With permission already granted, the picker opens at once. Otherwise a request with code
        // 127 is made, but only when no rationale is due; if a rationale should be shown, this
        // method does nothing.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {

                // The fragment's own requestPermissions routes the answer to
                // onRequestPermissionsResult below, which checks the same code 127.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 127);
            }

        } else {
            proceedAfterPermission();
        }
    }

    @Override
    public void callTo(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // resolveActivity returns null when no installed app can dial, and a toast is shown
        // instead of starting a missing activity.
        if (phoneIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(phoneIntent);
        } else {
            Toast.makeText(getActivity(), R.string.no_call_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEndDateSmallError() {
        Toast.makeText(getActivity(), R.string.end_date_too_small_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int res) {
        return getString(res);
    }

    @Override
    public void showAppointmentNotChanged() {
        Toast.makeText(getActivity(), R.string.appointment_not_changed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void scheduleOfflineUpload() {
        // Create a new dispatcher using the Google Play driver.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getActivity()));

        // Hands the offline appointment upload to AppointmentsOfflineService as a job, to run
        // within 0 to 60 seconds once any network is available.
        Job myJob = dispatcher.newJobBuilder()
                .setService(AppointmentsOfflineService.class) // the JobService that will be called
                .setTag(getString(R.string.offline_appointments_job_tag))        // uniquely identifies the job
                .setRecurring(false)                     // a one-off job
                .setLifetime(Lifetime.FOREVER)         // persists across reboots
                .setTrigger(Trigger.executionWindow(0, 60))
                .setReplaceCurrent(true)                 // replaces an existing job with the same tag
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build();

        // mustSchedule throws if the dispatcher cannot schedule the job, instead of returning a
        // result code.
        dispatcher.mustSchedule(myJob);
    }

    @Override
    public void initMastersList(List<User> users) {
        // The list is copied into a new ArrayList before it is passed to the adapter.
        ArrayList<User> array = new ArrayList<>(users);
        mMastersAdapter.updateData(array);
        // Preselects the caller's master when it appears in the loaded list; a position of -1
        // leaves the spinner's selection as it was.
        int position = mMastersAdapter.getPosition(masterId);
        if (position != -1){
            mBinding.spinnerMasters.setSelection(position);
        }
    }

    @Override
    public void showErrorMastersMessage() {
        Toast.makeText(getActivity(), R.string.failed_load_masters_list, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSpinnerList() {
        mAdapter.updateData(addNewAppMasterPresenter.getPrices());
    }

    @Override
    public void showChoiceDialog(final AppointmentItem item) {
        // The rejection is confirmed in a separate alert; only the apply button calls
        // presenter.reject, and both buttons close the alert.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_rejection, null);
        Button ok = (Button) v.findViewById(R.id.btnApply);
        Button cancel = (Button) v.findViewById(R.id.btnCancel);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(v).create();
        ok.setOnClickListener(view -> {
            addNewAppMasterPresenter.reject(item);
            dialog.dismiss();
        });
        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the contact picker started in proceedAfterPermission is
        // handled; a cancelled pick changes nothing.
        if (requestCode == CONTACT_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            String name = retrieveContactName(contactData);
            String number = retrieveContactNumber(contactData);
            // Fills only the text fields and not choosedUser; resolveAppointment builds the client
            // from these fields when the appointment has none.
            mBinding.userName.setText(name);
            mBinding.userPhone.setText(number);
            mBinding.userImage.setImageResource(R.drawable.ic_action_name);
        }
    }

    /**
     * Resolves the number in two queries: first the contact's _ID from the picked URI, then that
     * contact's mobile numbers. The first row wins, and null is returned when either query yields
     * nothing.
     */
    private String retrieveContactNumber(Uri contactData) {
        String contactNumber = null;
        String contactID = null;

        Cursor cursorID = getActivity().getContentResolver().query(contactData,
                new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        if (cursorID != null) {
            if (cursorID.moveToFirst()) {
                contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
            }
            cursorID.close();
        }
        // Only TYPE_MOBILE entries match, so a contact with just a home or work number gives null.
        Cursor cursorPhone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);
        if (cursorPhone != null) {
            if (cursorPhone.moveToFirst()) {
                contactNumber = cursorPhone.getString(cursorPhone.
                        getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursorPhone.close();
        }

        return contactNumber;
    }

    /**
     * Returns the display name from the first row of the picked contact, or null when the cursor
     * is null or empty.
     */
    private String retrieveContactName(Uri contactData) {
        String contactName = null;
        Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            }
            cursor.close();
        }
        return contactName;
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.failed_send_appointment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean loading) {
        mBinding.dialogProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDatePickerDialog() {
        createDatePickerDialog();
    }

    @Override
    public void showTimePickerDialog(int state) {
        createTimePickerDialog(state);
    }

    @Override
    public void resolveAppointment() {
            // masterId is -1 when no master is chosen, as the listener sets it for spinner
            // position 0. In a studio a new appointment also needs a master from the spinner.
            if (masterId == -1 || (dialog_type != CHANGE_APPOINTMENT && studioId != -1 && mMaster == null)){
                Toast.makeText(getActivity(), R.string.choose_master_spinner, Toast.LENGTH_SHORT).show();
            } else {

                 // checkAllFields decides whether every listed field is filled; only then are the
                 // times merged and the appointment sent.
                 validate = addNewAppMasterPresenter.checkAllFields(mBinding.userName, mBinding.userPhone, mBinding.etDescription, mBinding.date, mBinding.startDate, mBinding.endDate);
                 if (validate) {
                     // startTime carries only a valid clock time, since the time picker builds it
                     // on the current day. Here the year, month and day of curDay replace that
                     // day. For example, 14:30 picked while curDay holds day D becomes D at 14:30.
                     Calendar temp = Calendar.getInstance();
                     temp.setTime(startTime);
                     temp.set(Calendar.DAY_OF_MONTH, curDay.get(Calendar.DAY_OF_MONTH));
                     temp.set(Calendar.MONTH, curDay.get(Calendar.MONTH));
                     temp.set(Calendar.YEAR, curDay.get(Calendar.YEAR));
                     startTime = temp.getTime();
                     fullDate = fullDateFormatter.format(startTime);
                     appointmentItem.setDate_start(fullDate);
                     // The end gets the same treatment, so start and end always share curDay's
                     // date in the stored strings.
                     temp.setTime(endTime);
                     temp.set(Calendar.DAY_OF_MONTH, curDay.get(Calendar.DAY_OF_MONTH));
                     temp.set(Calendar.MONTH, curDay.get(Calendar.MONTH));
                     temp.set(Calendar.YEAR, curDay.get(Calendar.YEAR));
                     endTime = temp.getTime();
                     fullDate = fullDateFormatter.format(endTime);
                     appointmentItem.setDate_end(fullDate);
                     appointmentItem.setTitle(mBinding.userName.getText().toString());
                     appointmentItem.setClientPhoneNumber(mBinding.userPhone.getText().toString());
                     appointmentItem.setDescription(mBinding.etDescription.getText().toString());

                     // A client typed in by hand, with no chosen contact, is wrapped in a new User
                     // built from the name and phone fields.
                     if (appointmentItem.getClient() == null) {
                         User client = new User();
                         client.setPhone_number(mBinding.userPhone.getText().toString());
                         client.setName(mBinding.userName.getText().toString());
                         appointmentItem.setClient(client);
                     }
                     // The price title is turned into the price's id. For example, a title whose
                     // price has id 7 is stored as "7", and a title with no match (id -1) is
                     // stored as null.
                     long id = addNewAppMasterPresenter.getPriceId(appointmentItem.getPriceTitle());
                     appointmentItem.setPriceTitle(id == -1 ? null : String.valueOf(id));

                     if (dialog_type == CHANGE_APPOINTMENT) {
                         addNewAppMasterPresenter.changeAppointmentMaster(appointmentItem);
                     } else {

                         // In a studio the master comes from the spinner, which the earlier check
                         // ensured is set; otherwise the master from the arguments is used.
                         if (studioId != -1) {
                             appointmentItem.setMaster_id(mMaster.getId());
                         } else {
                             appointmentItem.setMaster_id(masterId);
                         }
                         addNewAppMasterPresenter.addAppointmentMaster(appointmentItem);
                     }

                 } else Toast.makeText(getActivity(), R.string.notAllFieldsFilled, Toast.LENGTH_SHORT).show();
             }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    }

    public void createDatePickerDialog() {

        // The picker opens at today's date, and its result arrives in onDateSet because this
        // fragment is the listener.
        Calendar newCalendar = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is now minus one second, so today stays selectable while earlier days are
        // blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    public void createTimePickerDialog(final int date_type) {
        // The picker's initial time is taken in order of preference. For a start, that is the
        // stored start string, then the suggested start. For an end, it is the stored end, then
        // the stored start, then the suggested start.
        Calendar c = Calendar.getInstance();
        if (date_type == START_DATE) {
            if (!TextUtils.isEmpty(appointmentItem.getDate_start())) {
                c = DateUtils.convertDateFromString(appointmentItem.getDate_start());
            } else {
                c.setTimeInMillis(startDate);
            }
        } else if (date_type == END_DATE) {
            if (!TextUtils.isEmpty(appointmentItem.getDate_end())) {
                c = DateUtils.convertDateFromString(appointmentItem.getDate_end());
            } else {
                if (!TextUtils.isEmpty(appointmentItem.getDate_start())) {
                    c = DateUtils.convertDateFromString(appointmentItem.getDate_start());
                } else {
                    c.setTimeInMillis(startDate);
                }
            }
        }

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme,
                (TimePicker view, int hourOfDay, int minute12) -> {
                    // Picked minutes go through DateUtils.roundMinutes before they are stored
                    // anywhere. The rounded time is written into newDate, which already holds the
                    // day from onDateSet, setDate or initDates.
                    int roundMinutes = DateUtils.roundMinutes(minute12);
                    mHour = hourOfDay;
                    mMinute = roundMinutes;
                    newDate.set(Calendar.HOUR_OF_DAY, mHour);
                    newDate.set(Calendar.MINUTE, mMinute);

                    if (date_type == START_DATE) {
                        mHourStart = mHour;
                        mMinuteStart = mMinute;
                        mBinding.startDate.setText(timeFormatter.format(newDate.getTime()));
                        fullDate = fullDateFormatter.format(newDate.getTime());
                        appointmentItem.setDate_start(fullDate);
                        // Picking a start enables the end field and recomputes the end from the
                        // current duration, overwriting any end picked earlier.
                        mBinding.endDate.setEnabled(true);
                        // Only the hour and minute of this calendar matter, because
                        // resolveAppointment later replaces its date with curDay's.
                        Calendar temp = new GregorianCalendar();
                        temp.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        temp.set(Calendar.MINUTE, roundMinutes);
                        startTime = (temp.getTime());
                        mBinding.endDate.setText(makeEndDate(startTime, duration));


                    }
                    if (date_type == END_DATE) {
                        mHourEnd = mHour;
                        mMinuteEnd = mMinute;
                        mBinding.endDate.setText(timeFormatter.format(newDate.getTime()));
                        fullDate = fullDateFormatter.format(newDate.getTime());
                        appointmentItem.setDate_end(fullDate);
                        Calendar temp = new GregorianCalendar();
                        temp.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        temp.set(Calendar.MINUTE, roundMinutes);
                        endTime = (temp.getTime());
                    }
                    hideKeyboard();
                }, mHour, mMinute, true);
        timePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // set(year, month, day) leaves newDate's hour and minute untouched, so an already picked
        // time survives a change of day.
        newDate.set(year, monthOfYear, dayOfMonth);
        mBinding.date.setText(dateFormatter.format(newDate.getTime()));
        mBinding.startDate.setEnabled(true);
        date = dateFormatter.format(newDate.getTime()) + " ";
        hideKeyboard();

        // curDay is created on first use and then only has its date fields changed, which keeps
        // any copy made by initDates.
        if (curDay == null) {
            curDay = Calendar.getInstance();
        }
        curDay.set(Calendar.YEAR, year);
        curDay.set(Calendar.MONTH, monthOfYear);
        curDay.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null){
            // Any view in the dialog's window supplies a usable token; the date field serves here.
            imm.hideSoftInputFromWindow(mBinding.date.getWindowToken(), 0);
        }
    }

    /**
     * Loads an existing appointment's start and end into the fields and into startTime and
     * endTime, for the change mode. The end falls back to the start time when the stored end is
     * null.
     */
    private void setDate(AppointmentItem item) {

        newDate = DateUtils.convertDateFromString(item.getDate_start());
        mHourStart = newDate.get(Calendar.HOUR_OF_DAY);
        mMinuteStart = newDate.get(Calendar.MINUTE);
        mBinding.date.setText(dateFormatter.format(newDate.getTime()));
        mBinding.startDate.setText(timeFormatter.format(newDate.getTime()));
        startTime = newDate.getTime();
        // curDay is set only when it is still null, so a day already picked survives initView
        // running again after a contact is chosen.
        if (curDay == null) {
            curDay = newDate;
        }
        if (item.getDate_end() != null) {
            newDate = DateUtils.convertDateFromString(item.getDate_end());
        } else {
            newDate = DateUtils.convertDateFromString(item.getDate_start());
        }
        mHourEnd = newDate.get(Calendar.HOUR_OF_DAY);
        mMinuteEnd = newDate.get(Calendar.MINUTE);
        if (item.getDate_end() != null) {
            mBinding.endDate.setText(timeFormatter.format(newDate.getTime()));
            endTime = newDate.getTime();
        } else {
            // With no stored end, the end field is cleared and endTime keeps its previous value;
            // initView gives it a fresh Date if it is still null.
            mBinding.endDate.setText(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The code must match the request made in showContactChoose. grantResults can be empty
        // when the permission request is interrupted, hence the length check.
        if (requestCode == 127 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission();
            }
        }
    }

    private void proceedAfterPermission() {

        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picker is started only if some app can handle ACTION_PICK on contacts; otherwise
        // nothing happens.
        if (contactPickerIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(contactPickerIntent, CONTACT_REQUEST_CODE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as the "no master" entry, so list index n maps to spinner position
        // n + 1.
        if (position == 0){
            masterId = -1;
        } else {
            masterId = mastersList.get(position - 1).getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // don't use
    }
}
