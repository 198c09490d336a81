/*
 * Lists appointments for the user id passed in its arguments, with pull-to-refresh and a confirm
 * dialog for an appointment. In onActivityCreated the id is read, the base class runs, and then
 * the injected Navigator is handed to the presenter as its router. initView binds the presenter to
 * the layout and starts the first download with the stored id. The presenter reports back through
 * the View callbacks to show progress, the empty state, the list, the confirm dialog and toasts.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.databinding.FragmentMasterAppMineBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.common.AppointmentsUserAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;

@Layout(id = R.layout.fragment_master_app_mine)
public class AppointmentsMasterMineFragment extends BaseFragment<FragmentMasterAppMineBinding> implements AppointmentMasterMineContract.View {
    @Inject
    Navigator mNavigator;

    /**
     * Kept across initList calls, so later loads reuse the same adapter instead of building a new
     * one.
     */
    AppointmentsUserAdapter adapter;

    @Inject
    AppointmentMasterMinePresenter mAppointmentMasterPresenter;

    private long user_id;

    /**
     * The "user_id" literal here must match the key read in onActivityCreated; a missing key reads
     * back as 0.
     */
    public static AppointmentsMasterMineFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("user_id", id);
        AppointmentsMasterMineFragment fragment = new AppointmentsMasterMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before the super call, so anything that call triggers already has the id; the
        // presenter gets its router only after super returns.
        user_id = getArguments().getLong("user_id");
        super.onActivityCreated(savedInstanceState);
        mAppointmentMasterPresenter.setRouter(mNavigator);
    }

    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return mAppointmentMasterPresenter;
    }

    @Override
    protected void initView() {
        getBinding().setEvent(mAppointmentMasterPresenter);
        getBinding().executePendingBindings();
        getBinding().swiperefresh.setEnabled(true);
        // A pull shows the spinner at once and reloads the same user's list with the flag true;
        // the automatic first load below passes false.
        getBinding().swiperefresh.setOnRefreshListener(() -> {
            setRefresh(true);
            mAppointmentMasterPresenter.downloadAppointments(user_id, true);
        });
        mAppointmentMasterPresenter.downloadAppointments(user_id, false);
    }

    @Override
    public void setRefresh(boolean progress) {
        getBinding().swiperefresh.setRefreshing(progress);
    }

    /**
     * Injects the presenter and the Navigator from the host activity's component; a
     * ClassCastException follows if the activity is not a HasComponent or its component is not an
     * ActivityComponent.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void showLoading(boolean progress) {
        getBinding().appointmentsProgressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        if (progress) getBinding().appointmentsProgressBar.show();
        else getBinding().appointmentsProgressBar.hide();
    }

    @Override
    public void showEmptyState(boolean visible) {
        getBinding().emptyMasterWorkAppointments.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The empty view and the list are toggled opposite to each other, so exactly one of them
        // is shown.
        getBinding().containerAppMineList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initList(List<AppointmentItem> appointments) {
        getBinding().containerAppMineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first call creates the adapter with the data and the presenter; later calls clear
        // it, set the new list and reattach it. A new layout manager is still created on every
        // call.
        if (adapter == null) {
            adapter = new AppointmentsUserAdapter(appointments, mAppointmentMasterPresenter);
        } else {
            adapter.clear();
            adapter.setData(appointments);
        }
        getBinding().containerAppMineList.setAdapter(adapter);
    }

    @Override
    public void showAddAppointmentUserDialog(AppointmentItem appointmentItem, int type) {
        ConfirmUserDialog dialog = ConfirmUserDialog.newInstance(appointmentItem);
        dialog.show(getFragmentManager(), "addNewAppointmentUserDialog");
        // The listener is set right after show(). show commits its transaction asynchronously, so
        // the listener is in place before the dialog is displayed. When the listener fires, the
        // list reloads with the refresh flag true.
        dialog.setListener(() -> mAppointmentMasterPresenter.downloadAppointments(user_id, true));
    }

    @Override
    public void showDeleteAppointmentToast() {
        Toast.makeText(getActivity(), R.string.appointmentCancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int resId) {
        // Lets the presenter resolve string resources without holding a Context.
        return getString(resId);
    }
}
