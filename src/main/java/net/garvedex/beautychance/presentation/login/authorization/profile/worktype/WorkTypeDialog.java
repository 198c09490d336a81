/*
 * Shows a dialog for choosing categories. It receives the preselected categories as arguments,
 * gets a presenter by injection, and lets that presenter load the full list and keep the
 * selection. The binding and the adapter are both given the presenter as their event delegate, and
 * the presenter answers through selectItem, deselectItem, updateList or dismissDialog. On
 * continue, the chosen list goes to the host, which must implement WorkTypeListener. Injection is
 * tried in onCreate and retried in onActivityCreated, which also wires the view. A
 * ContactChosenEvent on the event bus rebuilds the view and shows the dialog again.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile.worktype;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.databinding.DialogWorktypeSelectionBinding;
import net.garvedex.beautychance.injection.DaggerActivityComponent;
import net.garvedex.beautychance.injection.DaggerLoginActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.ContactChosenEvent;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.authorization.profile.WorkTypeListener;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.common.WorkTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.dialog_worktype_selection)
public class WorkTypeDialog extends DialogFragment implements WorkTypeContract.View {
    @Inject
    WorkTypePresenter workTypePresenter;
    @Inject
    Navigator navigator;
    @Inject
    Tracker mTracker;
    private WorkTypeAdapter mAdapter;
    private DialogWorktypeSelectionBinding mBinding;
    /**
     * Set once onInjectView succeeds, so that onCreate and onActivityCreated neither inject nor
     * attach the view twice.
     */
    private boolean mIsInjected = false;

    private WorkTypeListener listener;


    /**
     * The list must be an ArrayList (or null) of Parcelable elements, since it is cast and stored
     * under "categories". initView reads it back later as the starting selection.
     */
    public static WorkTypeDialog newInstance(List<Categorie> categories){
        Bundle args = new Bundle();
        args.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) categories);
        WorkTypeDialog fragment = new WorkTypeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement WorkTypeListener or this cast throws ClassCastException.
        // dismissDialog reports the selection to this listener.
        listener = (WorkTypeListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker t = mTracker;
        // Sends an analytics screen view on every resume, so each return to the dialog is counted
        // again.
        t.setScreenName(getString(R.string.analytics_screen_master_add_ap));
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, hence the check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If injection throws IllegalStateException here, onActivityCreated tries it again once
        // the activity is created.
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException exception) {
            mIsInjected = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactChosen(ContactChosenEvent event){
        // Rebuilds the adapter, downloads the list again and resets the selection from the
        // arguments, dropping any clicks made since, then shows the dialog again.
        initView();
        getDialog().show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(getClass().isAnnotationPresent(Layout.class)) {
            Layout layout = getClass().getAnnotation(Layout.class);
            mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
            // The no-title feature has to be requested before the window gets its content, so it
            // is done here while the view is still being inflated.
            if(getDialog().getWindow() != null)
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            return mBinding.getRoot();
        }
        // Without the Layout annotation no view is created and mBinding stays null.
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaches this view to the presenter only if injection in onCreate succeeded; otherwise
        // onActivityCreated does it.
        if (mIsInjected) onViewInjected(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) onViewInjected(savedInstanceState);
        }
        // Runs only after the view exists and injection has been tried, since it needs both
        // mBinding and the presenter.
        initView();
    }

    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    private void initView(){
        mBinding.setEvent(workTypePresenter);
        // The result is delivered through the main-thread scheduler after initView returns, so
        // mAdapter and the selection set below are ready when updateList runs.
        workTypePresenter.downloadList();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WorkTypeAdapter(workTypePresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Copies the preselected categories into a new list so the presenter edits its own list,
        // not the one held in the arguments.
        List<Categorie> categories = getArguments().getParcelableArrayList("categories");
        if(categories != null){
            ArrayList<Categorie> list = new ArrayList<>();
                list.addAll(categories);
                workTypePresenter.setmSelected(list);
        }
    }

    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter() {
        return workTypePresenter;
    }

    /**
     * Picks the component by activity type. The activity must implement HasComponent and return
     * the matching component, or the casts throw ClassCastException.
     */
    protected void inject() throws IllegalStateException {
        if (getActivity() instanceof LoginActivity) {
            ((DaggerLoginActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
        } else {
            ((DaggerActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
        }
    }

    @Override
    public void updateList(List<Categorie> list) {
        ArrayList<Categorie> arr = new ArrayList<>();
        arr.addAll(list);
        mAdapter.replaceData(arr);
        // Applies the presenter's selection to the new data so that preselected rows show as
        // checked.
        mAdapter.setSelected(workTypePresenter.getmSelected());
    }

    @Override
    public void dismissDialog(ArrayList<Categorie> list) {
        // In practice the list is the presenter's mSelected, passed on without a copy after the
        // dialog closes.
        getDialog().dismiss();
        listener.onWorkTypeSelected(list);
    }

    @Override
    public void selectItem(int position) {
        // The position is the adapter row that came with the click the presenter is answering.
        mAdapter.setSelectedItem(position, true);
    }

    @Override
    public void deselectItem(int position) {
        mAdapter.setSelectedItem(position, false);
    }



}
