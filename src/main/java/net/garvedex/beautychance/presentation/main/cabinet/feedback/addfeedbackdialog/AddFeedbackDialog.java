/*
 * Shows a dialog for adding feedback on the user whose id is passed to newInstance, and hands save
 * and cancel work to the injected presenter. The layout comes from the Layout annotation and is
 * inflated through data binding. The binding then receives the presenter as its event handler and
 * a Rating carrying the target user's id. Injection is tried in onCreate and, if that throws
 * IllegalStateException, tried again in onActivityCreated; once it succeeds, the presenter is
 * given this view.
 */
package net.garvedex.beautychance.presentation.main.cabinet.feedback.addfeedbackdialog;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.annotation.Annotation;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.databinding.DialogFragmentAddFeedbackBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;

/**
 * View class for add feedback dialog.
 */
@Layout(id = R.layout.dialog_fragment_add_feedback)
public class AddFeedbackDialog extends DialogFragment implements AddFeedbackContract.View, RatingBar.OnRatingBarChangeListener {

    @Inject
    AddFeedbackPresenter mAddFeedbackPresenter;
    @Inject
    Tracker mTracker;

    /**
     * Set once injection has succeeded, so onActivityCreated does not inject a second time.
     */
    private boolean mIsInjected = false;

    private long user_id;
    private DialogFragmentAddFeedbackBinding mBinding;
    /**
     * The same Rating instance is bound to the layout in initView and carries the target user's id
     * as its master id.
     */
    Rating rating = new Rating();

    /**
     * Creates instance of current dialog
     *
     * @param id id of the user the feedback is for
     * @return instance of dialog fragment
     */
    public static AddFeedbackDialog newInstance(long id) {

        // The id is stored under "user_id" in the fragment arguments, which onActivityCreated
        // reads back, so it is still there when the fragment is recreated.
        Bundle args = new Bundle();
        args.putLong("user_id", id);
        AddFeedbackDialog fragment = new AddFeedbackDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view to Analytics each time the dialog resumes.
        mTracker.setScreenName(getString(R.string.analytics_screen_feedback_add));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retries injection when it failed in onCreate; in that case onViewCreated skipped
        // onViewInjected, so it runs here instead.
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }
        user_id = getArguments().getLong("user_id");
        // initView must run after the arguments are read, because it copies user_id into the
        // rating.
        initView();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException ex) {
            mIsInjected = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        Class<?> cls = getClass();
        // The layout id is read from the Layout annotation on the runtime class; without the
        // annotation nothing is inflated and null is returned.
        if (cls.isAnnotationPresent(Layout.class)) {
            Annotation annotation = cls.getAnnotation(Layout.class);
            int id = ((Layout) annotation).id();
            mBinding = DataBindingUtil.inflate(inflater, id, container, false);
            view = mBinding.getRoot();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }
    }

    protected void inject() throws IllegalStateException {
        // Casts the host activity to HasComponent and asks its ActivityComponent to fill the
        // injected fields.
        HasComponent<ActivityComponent> hasComponent = ((HasComponent<ActivityComponent>) getActivity());
        ActivityComponent component = hasComponent.getComponent();
        component.inject(this);
    }

    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter() {
        return mAddFeedbackPresenter;
    }

    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    /**
     * Binds the presenter and the rating to the layout and tints the progress bar.
     */
    private void initView() {
        mBinding.setEvent(mAddFeedbackPresenter);
        rating.setMasterId(user_id);
        mBinding.setFeedback(rating);
        // Applies the event and feedback variables to the views immediately rather than on the
        // next frame.
        mBinding.executePendingBindings();
        // Tints the progress bar's spinning drawable with the primary color; SRC_IN keeps the
        // drawable's shape and replaces its color.
        mBinding.addFeedbackProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void showLoading(boolean isLoading) {
        mBinding.addFeedbackProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean isEnabled) {
        mBinding.btnSend.setEnabled(isEnabled);
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.add_feedback_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void updateRatingList(Rating rating) {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Copies the reported rating value onto the rating bar in the layout.
        mBinding.rating.setRating(rating);
    }
}
