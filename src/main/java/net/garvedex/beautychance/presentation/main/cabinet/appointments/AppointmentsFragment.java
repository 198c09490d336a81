/*
 * Shows a user's appointments in a swipe-to-refresh list and acts as the passive view for
 * AppointmentsPresenter. initView binds the injected presenter as the layout's event handler,
 * prepares the user and starts a first load. The presenter answers through the View callbacks here
 * to toggle the progress bar, the empty state and the refresh spinner, fill the list, open the add
 * dialog, show toasts or dial a number. An EventBus subscription reloads the list whenever an
 * AppointmentChangedEvent is posted while the fragment is registered.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentMasterAppointmentsBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.events.AppointmentChangedEvent;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.common.AppointmentRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_master_appointments)
public class AppointmentsFragment extends BaseFragment<FragmentMasterAppointmentsBinding> implements AppointmentsContract.View {

    /**
     * Bundle key shared by newInstance and onActivityCreated; both must use the same string or the
     * id reads back as 0.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    private long mUserId;

    @Inject
    AppointmentsPresenter mAppointmentPresenter;

    /**
     * Puts the user id in the fragment's arguments, so the id survives the fragment being
     * recreated by the system.
     */
    public static AppointmentsFragment newInstance(long user_id) {
        Bundle args = new Bundle();
        args.putLong(KEY_USER_ID, user_id);
        AppointmentsFragment fragment = new AppointmentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return mAppointmentPresenter;
    }

    @Override
    protected void initView() {
        getBinding().setEvent(mAppointmentPresenter);
        getBinding().executePendingBindings();
        getBinding().swiperefresh.setEnabled(true);
        // A pull shows the spinner at once and reloads with the flag true, while the automatic
        // load when the view is set up passes false.
        getBinding().swiperefresh.setOnRefreshListener(() -> {
            setRefresh(true);
            mAppointmentPresenter.downloadAppointments(true);
        });
        mAppointmentPresenter.initUser();
        mAppointmentPresenter.downloadAppointments(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration, which EventBus rejects with an exception, if
        // onCreate runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering on stop means change events posted while the fragment is stopped do not
        // start downloads.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the presenter and the views are touched from the UI thread;
     * the reload passes false for the refresh flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppointmentChanged(AppointmentChangedEvent event) {
        mAppointmentPresenter.downloadAppointments(false);
    }

    @Override
    public void showLoading(boolean progress) {
        getBinding().appointmentsProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        if (progress) getBinding().appointmentsProgressBar.show();
        else getBinding().appointmentsProgressBar.hide();
    }

    @Override
    public void setRefresh(boolean progress) {
        getBinding().swiperefresh.setRefreshing(progress);
    }

    @Override
    public void showEmptyState(boolean visible) {
        getBinding().emptyMasterMineAppointments.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Read before the super call, so anything that call triggers already sees the id instead
        // of the default 0.
        mUserId = getArguments().getLong(KEY_USER_ID);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fetches the host activity's component and injects the presenter; a ClassCastException
     * follows if the activity does not implement HasComponent or its component is not an
     * ActivityComponent.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void initList(List<AppointmentItem> items, Map<Long, User> users) {
        // Each call builds a new layout manager and a new adapter, so the whole list is replaced
        // rather than updated. The adapter gets the presenter, so row actions go back to it, plus
        // the users map keyed by Long.
        getBinding().containerAppointmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        AppointmentRecyclerAdapter adapter = new AppointmentRecyclerAdapter(items, mAppointmentPresenter, users);
        getBinding().containerAppointmentList.setAdapter(adapter);
    }

    @Override
    public void showAddAppointmentDialog(AppointmentItem item, int dialogType, User currentUser) {
        // currentUser must not be null, because its id and studio id are read here; the tag lets
        // the FragmentManager find the dialog later.
        AddNewAppointmentMasterDialog dialog = AddNewAppointmentMasterDialog.newInstance(item, dialogType, 0L, currentUser.getId(), currentUser.getStudioId());
        dialog.show(getFragmentManager(), "addNewAppointmentDialog");
    }

    @Override
    public void showCancelAppointmentToast() {
        Toast.makeText(getActivity(), R.string.appointmentCancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFailedDelete() {
        Toast.makeText(getActivity(), R.string.failed_cancel_appointment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void callTo(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. resolveActivity checks that a dialer exists, because startActivity would
        // otherwise throw ActivityNotFoundException; without one a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.no_call_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getResString(int resId) {
        // Lets the presenter look up string resources without holding a Context.
        return getString(resId);
    }
}
