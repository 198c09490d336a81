/*
 * Hosts the ratings list for one user and passes its events to FeedbackPresenter. newInstance
 * stores the user id and an isMe flag in the fragment arguments. onActivityCreated reads them back
 * and gives the presenter its navigator. initView then binds isMe and the presenter as event
 * handler and asks the presenter to load the ratings. The presenter calls back through the View
 * methods to toggle the progress bar, the empty label, the list and an error toast. A
 * FeedbackAddedEvent delivered on the main thread reloads the list.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.databinding.FragmentFeedbackBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.FeedbackAddedEvent;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog.AddFeedbackDialog;
import net.garvedex.beautychance.presentation.main.cabinet.feedback.common.FeedbackRecyclerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_feedback)
public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> implements FeedbackContract.View {

    @Inject
    FeedbackPresenter mFeedbackPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;

    private long user_id;
    private boolean isMe;

    public static FeedbackFragment newInstance(long user_id, boolean isMe) {

        Bundle args = new Bundle();

        args.putLong("user_id", user_id);
        // The isMe flag is stored under the key "viewer_extra", and onActivityCreated must read
        // back the same key.
        args.putBoolean("viewer_extra", isMe);

        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The router and both argument values are set before super.onActivityCreated, so they are
        // ready before the base class continues.
        mFeedbackPresenter.setRouter(mNavigator);
        this.user_id = getArguments().getLong("user_id");
        this.isMe = getArguments().getBoolean("viewer_extra");
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A screen-view hit is sent on every resume, so returning to this screen counts again.
        mTracker.setScreenName(getString(R.string.analytics_screen_feedback));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return mFeedbackPresenter;
    }


    @Override
    protected void initView() {
        getBinding().setIsMe(isMe);
        getBinding().setEvent(mFeedbackPresenter);
        // Forcing the pending bindings now, rather than on the next frame, makes the layout
        // reflect isMe and the event handler before the load starts.
        getBinding().executePendingBindings();
        mFeedbackPresenter.changeActionBarTitle(getResources().getString(R.string.feedback));
        mFeedbackPresenter.getMasterRating(user_id);
    }

    @Override
    public void showLoading(boolean loading) {
        // Both the visibility and the bar's own show or hide are set, so the idle bar also takes
        // no space in the layout.
        getBinding().feedbackProgressBar.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        if (loading) {
            getBinding().feedbackProgressBar.show();
        } else {
            getBinding().feedbackProgressBar.hide();
        }
    }

    @Override
    public void showSuccessMessage() {
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.failed_load_feedback, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void initMasterRatingList(List<Rating> ratings) {
        // The empty label is hidden first because an earlier empty result may have shown it.
        showEmptyFeedback(false);
        // A new layout manager and adapter are built on each call, so a reload replaces the whole
        // list rather than updating it.
        getBinding().containerFeedbacktList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().containerFeedbacktList.setAdapter(new FeedbackRecyclerAdapter(ratings));
    }

    @Override
    public void openRatingDialog() {

        // The dialog receives this screen's user id, so the new rating targets the same user whose
        // list is shown.
        AddFeedbackDialog addFeedbackDialog = AddFeedbackDialog.newInstance(user_id);
        addFeedbackDialog.show(getFragmentManager(), "addRatingDialog");
    }

    @Override
    public void showEmptyFeedback(boolean isEmpty) {
        getBinding().emptyFeedback.setVisibility(isEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public String getResString(int res) {
        return getString(res);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackAdded(FeedbackAddedEvent event) {
        // Reloads from the server so that the newly added rating appears in the list.
        mFeedbackPresenter.getMasterRating(user_id);
    }
}
