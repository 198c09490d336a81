/*
 * Shows a dialog asking whether to remove a master, inflates the layout named by the class's
 * Layout annotation, and hands the answer to ConfirmDeletePresenter. The arguments carry a studio
 * id and the User: newInstance packs them and onCreateView reads them back. Dependencies come from
 * the hosting activity's ActivityComponent. Injection is tried in onCreate and, if that threw
 * IllegalStateException, again in onCreateView. After injection the presenter gets this dialog as
 * its view and the Navigator as its router. On success the dialog posts a MasterRemovedEvent on
 * the default EventBus, on failure it shows a toast, and the presenter dismisses it either way.
 */
package net.garvedex.beautychance.presentation.main.cabinet.masters.confirmation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.annotation.Annotation;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogConfirmDeleteBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.MasterRemovedEvent;

import org.greenrobot.eventbus.EventBus;

@Layout(id = R.layout.dialog_confirm_delete)
public class ConfirmDeleteDialog extends DialogFragment implements ConfirmDeleteContract.View {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreateView, which reads
     * them.
     */
    private static final String EXTRA_STUDIO_ID = "studioId";
    private static final String EXTRA_USER = "user";
    /**
     * Set once injection succeeds, so that onCreateView repeats injection only when onCreate's
     * attempt failed.
     */
    private boolean mIsInjected = false;
    @Inject
    ConfirmDeletePresenter confirmDeletePresenter;
    @Inject
    Navigator navigator;
    @Inject
    Tracker mTracker;
    private long studioId;
    private User user;

    private DialogConfirmDeleteBinding binding;

    /**
     * Arguments go through the fragment Bundle rather than fields, so they are restored with the
     * fragment; User must therefore be Parcelable.
     */
    public static ConfirmDeleteDialog newInstance(long id, User user) {
        ConfirmDeleteDialog masterDialog = new ConfirmDeleteDialog();
        Bundle args = new Bundle();
        args.putLong(EXTRA_STUDIO_ID, id);
        args.putParcelable(EXTRA_USER, user);
        masterDialog.setArguments(args);
        return masterDialog;
    }

    /**
     * Reports a screen view to analytics each time the dialog resumes, not only the first time it
     * is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName(getString(R.string.analytics_screen_confirm_delete_master));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Connects the presenter to this view and to the navigator; its callbacks call getView(), so
     * this must run before any button press.
     */
    private void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
        getPresenter().setRouter(navigator);
    }

    protected BasePresenter getPresenter() {
        return confirmDeletePresenter;
    }

    /**
     * Returns null, and so shows no content, when the class lacks the Layout annotation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }
        // Read on every call, so after recreation the values come from the saved arguments.
        studioId = getArguments().getLong(EXTRA_STUDIO_ID);
        user = getArguments().getParcelable(EXTRA_USER);
        if (getClass().isAnnotationPresent(Layout.class)) {
            Annotation annotation = getClass().getAnnotation(Layout.class);
            Layout layout = (Layout) annotation;
            binding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
            // The presenter receives the layout's Yes/No events directly and the bound master
            // supplies the displayed data; the User is passed back through onYesClicked.
            binding.setEventHandler(confirmDeletePresenter);
            binding.setMaster(user);
            // Removes the dialog's title bar before the inflated view becomes its content.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            return binding.getRoot();
        }
        return null;
    }

    /**
     * Any subscriber on the default bus, such as the masters list, can react to the removal
     * without a direct reference to this dialog.
     */
    @Override
    public void onMasterRemoved(User user) {
        EventBus.getDefault().post(new MasterRemovedEvent(user));
    }

    @Override
    public void showErrorRemove() {
        Toast.makeText(getActivity(), R.string.failed_remove_master, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(@StringRes int res) {
        return getString(res);
    }

    /**
     * IllegalStateException from injection is swallowed here; the flag stays false, so
     * onCreateView retries.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mIsInjected = onInjectView();
            onViewInjected(savedInstanceState);
        } catch (IllegalStateException ignored) {
            mIsInjected = false;
        }
    }

    /**
     * Reports success only by returning normally; failure surfaces as an exception.
     */
    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    /**
     * The hosting activity must implement HasComponent and expose an ActivityComponent, or the
     * casts fail.
     */
    protected void inject() throws IllegalStateException {
        ActivityComponent daggerComponent = (ActivityComponent) ((HasComponent) getActivity()).getComponent();
        daggerComponent.inject(this);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }
}
