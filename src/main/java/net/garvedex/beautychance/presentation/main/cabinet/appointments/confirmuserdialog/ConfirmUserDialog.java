/*
 * Shows a booked appointment in a dialog and lets the user open the master's cabinet, confirm it,
 * or reject it, while the presenter decides what each click does. Injection is tried in onCreate
 * and retried in onActivityCreated, and once it succeeds the presenter gets this fragment as its
 * view. onActivityCreated then reads the appointment that newInstance stored in the arguments and
 * fills the bound layout. A reject first passes through a second yes/no dialog before the
 * presenter sends the change. The OnConfirmListener is notified right after the yes click and
 * again by the presenter when the request succeeds.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.annotation.Annotation;
import java.util.Calendar;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.databinding.DialogUserConfirmationBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.utils.AlarmUtils;
import net.garvedex.beautychance.utils.DateUtils;

@Layout(id = R.layout.dialog_user_confirmation)
public class ConfirmUserDialog extends DialogFragment implements ConfirmUserContract.View {

    @Inject
    ConfirmUserPresenter mConfirmUserPresenter;

    @Inject
    Navigator mNavigator;

    @Inject
    Tracker mTracker;

    /**
     * Records whether inject() has run, so that onViewCreated and onActivityCreated attach the
     * presenter only after the injected fields are set.
     */
    private boolean mIsInjected = false;

    DialogUserConfirmationBinding mBinding;
    /**
     * onActivityCreated replaces this with the item stored under the "appointment" argument, and
     * initView reads only that replaced value.
     */
    AppointmentItem appointmentItem = new AppointmentItem();

    /**
     * The appointment travels in the fragment arguments under the key "appointment", which
     * onActivityCreated reads back, so the dialog keeps it across recreation.
     */
    public static ConfirmUserDialog newInstance(AppointmentItem appointmentItem) {
        Bundle args = new Bundle();
        args.putParcelable("appointment", appointmentItem);
        ConfirmUserDialog fragment = new ConfirmUserDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Optional callback; sendReject skips it when it is null, so the dialog also works without a
     * listener.
     */
    OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onReject();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An IllegalStateException from inject() is caught here so that onActivityCreated can try
        // injection again.
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            mIsInjected = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTracker is used without a null check, so injection must have succeeded by this point;
        // onActivityCreated runs before onResume.
        mTracker.setScreenName(getString(R.string.analytics_screen_user_confirm));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = null;
        final Class<?> klass = getClass();

        // The layout resource comes from the @Layout annotation on the class
        if (!klass.isAnnotationPresent(Layout.class))
            return null;

        Annotation annotation = klass.getAnnotation(Layout.class);
        final Layout layout = (Layout) annotation;

        // Inflates through DataBinding, so mBinding holds the typed views (date, times, image,
        // buttons, progress bar) that initView and the View methods use.
        mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
        view = mBinding.getRoot();
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the path where injection in onCreate succeeded, so the presenter is attached as
        // soon as the view exists.
        if (mIsInjected)
            onViewInjected(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This is the retry path when onCreate could not inject; the presenter is then attached
        // here instead of in onViewCreated.
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }

        // The arguments must have been set by newInstance; otherwise getArguments() returns null
        // and this line throws.
        appointmentItem = getArguments().getParcelable("appointment");
        // initView needs both the injected presenter and the appointment, so it runs only after
        // both steps above.
        initView();
    }
    /**
     * Returns true only when inject() finishes without throwing; any exception goes to the caller,
     * and onCreate catches only IllegalStateException.
     */
    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    protected void onViewInjected(final Bundle savedInstanceState){
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter(){
        return mConfirmUserPresenter;
    }

    /**
     * Needs a host activity that implements HasComponent and whose component is an
     * ActivityComponent; otherwise the casts throw ClassCastException, which onCreate does not
     * catch.
     */
    protected void inject() throws IllegalStateException{
        ((ActivityComponent)((HasComponent)getActivity()).getComponent()).inject(this);
    }

    private void initView() {
        // The transparent window background lets the layout draw its own background, and
        // MATCH_PARENT width stretches the dialog across the screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The router must be set before any click, because onMasterClick calls getRouter().
        mConfirmUserPresenter.setRouter(mNavigator);
        // setEvent hands the presenter to the layout as its EventDelegate, so the bound clicks
        // reach the presenter directly.
        mBinding.setEvent(mConfirmUserPresenter);


        // date_start is split on spaces: part 0 is shown as the date, and part 1 is cut to five
        // characters, so "10:30:00" is shown as "10:30". The string therefore needs a space and a
        // time part at least five characters long.
        String[] datePartsStart = mConfirmUserPresenter.getSplittedDate(appointmentItem.getDate_start());
        mBinding.date.setText(datePartsStart[0]);
        mBinding.startTime.setText(datePartsStart[1].substring(0, 5));

        // End time is optional; when present, its whole time part is shown.
        if (appointmentItem.getDate_end() != null) {
            String[] datePartsEnd = mConfirmUserPresenter.getSplittedDate(appointmentItem.getDate_end());
            mBinding.endTime.setText(datePartsEnd[1]);
        }

        mBinding.setAppointment(appointmentItem);
        String avatar = appointmentItem.getMaster().getAvatar();

        // A null or empty avatar falls back to the bundled icon; otherwise Glide loads the avatar
        // path relative to the backend web root into userImage.
        if (!TextUtils.isEmpty(avatar)) {
            Glide
                    .with(getContext())
                    .load("http://app-backend.example/beauty/basic/web/" + appointmentItem.getMaster().getAvatar())
                    .into(mBinding.userImage);
        } else {
            mBinding.userImage.setImageResource(R.drawable.ic_action_name);
        }


        // Pushes the setAppointment values into the views now, instead of waiting for the next
        // frame.
        mBinding.executePendingBindings();
        // Tints the progress bar's indeterminate spinner with the primary color.
        mBinding.dialogProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }



    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void showErrorReject() {
        Toast.makeText(getActivity(), R.string.failed_reject_appointment_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void finish() {
        // Unlike dismissDialog, this does not throw when the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void sendReject() {
        if (listener != null) {
            listener.onReject();
        }
    }

    @Override
    public void showConfirmDialog() {
        // Builds a yes/no prompt from dialog_policy and reuses its info label for the reject
        // question.
        android.view.View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_policy, null);
        TextView message = (TextView) v.findViewById(R.id.info_label);
        Button ok = (Button) v.findViewById(R.id.btnApply);
        Button cancel = (Button) v.findViewById(R.id.btnCancel);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        message.setText(R.string.confirm_reject_meeting);
        ok.setText(R.string.yes);
        // Yes closes the prompt, asks the presenter to send status 0, and notifies the listener at
        // once, before the request finishes.
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            mConfirmUserPresenter.changeAppointment(0, appointmentItem);
            sendReject();
        });
        cancel.setText(R.string.no);
        cancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showLoading(boolean b) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
        mBinding.dialogProgressBar.setVisibility(b ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean b) {
        // Both action buttons are toggled together, and changeAppointment uses this to block
        // clicks while a request runs.
        mBinding.btnReject.setEnabled(b);
        mBinding.btnOk.setEnabled(b);
    }

    @Override
    public void scheduleReminder(AppointmentItem appointmentItem) {
        // The start string becomes a Calendar, and the alarm is set one day before it; the id is
        // narrowed to int and passed with the master's name.
        String date = appointmentItem.getDate_start();
        Calendar startTime = DateUtils.convertDateFromString(date);
        AlarmUtils.scheduleAlarmOneDayBeforeEvent(getActivity(), startTime, (int) appointmentItem.getId(), appointmentItem.getMaster().getName());
    }
}
