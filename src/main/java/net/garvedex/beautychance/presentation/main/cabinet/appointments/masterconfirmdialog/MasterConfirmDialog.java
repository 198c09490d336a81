/*
 * Shows an appointment to the master in a dialog, where they confirm it with an end time or reject
 * it with a reason. The fragment injects its presenter and tracker and sets the presenter as the
 * layout's event handler. It fills the date, start time and client avatar from the appointment
 * given to newInstance. A confirm runs from the presenter to createEndDate and then to
 * changeAppointment(1, …), which reads the Calendar that the time picker sets, so the end time
 * must be picked before confirming. The presenter reports back through the View methods: it
 * toggles the buttons and the loader, shows toasts and dismisses the dialog on success.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.masterconfirmdialog;

import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.databinding.DialogMasterFromUserBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.utils.DateUtils;

/**
 * onCreateView reads this id by reflection; without the annotation nothing is inflated and
 * onCreateView returns null.
 */
@Layout(id = R.layout.dialog_master_from_user)
public class MasterConfirmDialog extends DialogFragment implements MasterConfirmContract.View, TimePickerDialog.OnTimeSetListener {

    @Inject
    MasterConfirmPresenter mMasterConfirmPresenter;

    @Inject
    Tracker mTracker;

    /**
     * Records whether inject() succeeded, so injection and the presenter's setView happen once:
     * from onCreate or, if that threw, from onActivityCreated.
     */
    private boolean mIsInjected = false;

    DialogMasterFromUserBinding mBinding ;
    /**
     * onActivityCreated replaces this with the parcel from the arguments; the empty item only
     * fills the field until then.
     */
    AppointmentItem appointmentItem = new AppointmentItem();
    /**
     * Day part of date_start (index 0 of the split). createEndDate reuses it as the day of the end
     * date.
     */
    String date;

    /**
     * Stores the appointment under the "appointment" key, which onActivityCreated reads back;
     * fragment arguments survive re-creation of the fragment.
     */
    public static MasterConfirmDialog newInstance(AppointmentItem appointmentItem) {
        Bundle args = new Bundle();
        args.putParcelable("appointment", appointmentItem);
        MasterConfirmDialog fragment = new MasterConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inject() throws IllegalStateException, the flag stays false and onActivityCreated
        // tries injection again.
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            mIsInjected = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName(getString(R.string.analytics_screen_master_confirm));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View result;
        Class<?> clazz = getClass();
        if (!clazz.isAnnotationPresent(Layout.class)) {
            result = null;
        } else {
            Layout layoutResource = clazz.getAnnotation(Layout.class);
            mBinding = DataBindingUtil.inflate(inflater, layoutResource.id(), container, false);
            // A window feature must be requested before the dialog's content is set, so it is done
            // here while inflating.
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            result = mBinding.getRoot();
        }
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view to the presenter here only when the injection in onCreate succeeded;
        // otherwise onActivityCreated does it.
        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }

        // Must run before initView, which reads the appointment's start date and client.
        appointmentItem = getArguments().getParcelable("appointment");
        initView();
    }

    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter() {
        return mMasterConfirmPresenter;
    }

    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    private void initView() {
        mBinding.setEvent(mMasterConfirmPresenter);
        // date_start is split on spaces. Index 0 becomes the shown date and the saved date field,
        // index 1 the start time, so a value with no space gives one element and reading dates[1]
        // fails.
        String[] dates = mMasterConfirmPresenter.getSplittedDate(appointmentItem.getDate_start());
        date = dates[0];
        mBinding.date.setText(dates[0]);
        mBinding.startTime.setText(dates[1]);
        mBinding.setAppointment(appointmentItem);

        // A client without an avatar gets the bundled placeholder icon instead of a network load.
        if (appointmentItem.getClient().getAvatar() != null){
            Glide.with(getContext())
                    .load("http://static.example/basic/web/" + appointmentItem.getClient().getAvatar())
                    .into(mBinding.userImage);
        } else {
            mBinding.userImage.setImageResource(R.drawable.ic_action_name);
        }
        // Applies the appointment binding now, so the fields are filled before the dialog is
        // drawn.
        mBinding.executePendingBindings();

        // Tints the progress bar's indeterminate drawable with the primary colour.
        mBinding.dialogProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void setButtonsEnabled(boolean isEnabled) {
        mBinding.btnConfirm.setEnabled(isEnabled);
        mBinding.btnReject.setEnabled(isEnabled);
    }

    @Override
    public void showErrorReject() {
        Toast.makeText(getActivity(), R.string.failed_reject_appointment_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorConfirm() {
        Toast.makeText(getActivity(), R.string.failed_confirm_appointment_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getRejectReason() {
        return mBinding.rejectReason.getText().toString();
    }

    @Override
    public void showEndDateSmallError() {
        Toast.makeText(getActivity(), R.string.end_date_too_small_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showLoading(boolean isVisible) {
        mBinding.dialogProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Includes seconds; onTimeSet sets them to zero, so end times come out as HH:mm:00.
     */
    SimpleDateFormat endTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    @Override
    public void createEndDate() {
        // Uses the Calendar that onTimeSet adjusted. With day D and 18:30 picked, the end date
        // becomes "D 18:30:00", which the presenter then checks against date_start.
        String endTime = endTimeFormat.format(calendar.getTime());
        String fullDate = date + " " + endTime;
        appointmentItem.setDate_end(fullDate);
        // Status 1 makes the presenter run its confirm path, including the start/end check.
        mMasterConfirmPresenter.changeAppointment(1, appointmentItem);
    }

    @Override
    public void showTimePickerDialog() {
        createTimePickerDialog();
    }

    Calendar calendar;
    int mHour, mMinute;
    TimePickerDialog timePickerDialog;
    SimpleDateFormat timeFormatter;

    /**
     * Opens a 24-hour picker preset to the current time. The new Calendar is also the base that
     * onTimeSet edits and createEndDate formats.
     */
    public void createTimePickerDialog() {
        calendar = Calendar.getInstance();
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme, this, mHour, mMinute, true);
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // DateUtils.roundMinutes snaps the minute first, so the shown end time and the saved one
        // both use the rounded value.
        minute = DateUtils.roundMinutes(minute);

        mHour = hourOfDay;
        mMinute = minute;
        calendar.set(Calendar.HOUR_OF_DAY, mHour);
        calendar.set(Calendar.MINUTE, mMinute);
        // Zeroes the seconds so the end time carries only hours and minutes.
        calendar.set(Calendar.SECOND, 0);

        String endTime = timeFormatter.format(calendar.getTime());
        // Only the label changes here; createEndDate builds the appointment's end date later, on
        // confirm.
        mBinding.endTime.setText(endTime);
    }
}
