/*
 * Shows a user's portfolio in a list whose layout depends on device size, with add and delete
 * controls, and forwards user actions to the injected presenter, which answers through the view
 * contract. Arguments from newInstance are read in onActivityCreated ahead of the base call.
 * Adding and changing an item share one path: the dialog type (and, for a change, the item) is
 * stored, write-storage permission is checked, and once granted the add dialog opens targeted at
 * this fragment. The portfolio is downloaded again when that dialog returns OK or a
 * portfolio-changed event arrives.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentPortfolioBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.events.PortfolioChangedEvent;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem.AddPortfolioItemDialog;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.common.PortfolioRecyclerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_portfolio)
public class PortfolioFragment extends BaseFragment<FragmentPortfolioBinding> implements
        PortfolioContract.View {
    /**
     * Both fields are filled through inject() and stay null until it runs; they are
     * package-private so the injector can assign them.
     */
    @Inject
    PortfolioPresenter mPortfolioPresenter;
    @Inject
    Tracker mTracker;
    /**
     * Request code that ties the add/change dialog's result to this fragment in onActivityResult.
     */
    public static final int REQUEST_ADD_DIALOG = 666;
    private PortfolioRecyclerAdapter mAdapter;
    private User mUser;
    /**
     * True when the shown portfolio is the viewer's own; it goes to the binding and to the
     * adapter.
     */
    private boolean mIsMe;
    private AddPortfolioItemDialog mPortfolioItemDialog;
    /**
     * Selects which dialog proceedAfterPermission opens; it is stored before the permission check
     * because the grant may arrive later in onRequestPermissionsResult.
     */
    private int mDialogType;
    /**
     * Item to edit, kept across the permission round trip so the change dialog can receive it.
     */
    private PortfolioItem mPortfolioItem;
    private boolean changeStudio;

    /**
     * The keys used here must match the ones read in onActivityCreated.
     */
    public static PortfolioFragment newInstance(User user, boolean isMe, boolean changeStudio) {
        final Bundle args = new Bundle();
        args.putParcelable("mUser", user);
        args.putBoolean("changeStudio", changeStudio);
        args.putBoolean("mIsMe", isMe);
        PortfolioFragment fragment = new PortfolioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mPortfolioPresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // These are read before the super call, so the fields are already set when the base
        // class's own setup runs.
        mUser = getArguments().getParcelable("mUser");
        mIsMe = getArguments().getBoolean("mIsMe");
        changeStudio = getArguments().getBoolean("changeStudio");
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initView() {
        // The presenter serves as the layout's event handler; executePendingBindings applies it
        // and isMe now rather than on the next frame.
        getBinding().setEvent(mPortfolioPresenter);
        getBinding().setIsMe(mIsMe);
        getBinding().executePendingBindings();
        // Loading starts here; the presenter answers through this view's methods.
        mPortfolioPresenter.downloadPortfolios(mUser.getId());
        RecyclerView.LayoutManager manager;
        // Large tablets get a 4-column grid, other tablets 2 columns, and phones a single vertical
        // list.
        if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            if (getActivity().getResources().getBoolean(R.bool.isLargeTablet)) {
                manager = new GridLayoutManager(getActivity(), 4);
            } else {
                manager = new GridLayoutManager(getActivity(), 2);
            }
        } else {
            manager = new LinearLayoutManager(getActivity());
        }
        getBinding().container.setLayoutManager(manager);
        // The adapter receives the presenter and mIsMe, so it can tell owner from visitor.
        mAdapter = new PortfolioRecyclerAdapter(mPortfolioPresenter, mIsMe);
        getBinding().container.setAdapter(mAdapter);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // GONE also releases the progress bar's layout space while it is hidden.
        getBinding().portfolioProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            getBinding().portfolioProgressBar.show();
        } else {
            getBinding().portfolioProgressBar.hide();
        }
    }

    @Override
    public void showErrorLoadMessage() {
        Toast.makeText(getActivity(), R.string.failed_load_portfolio, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showErrorRemoveMessage() {
        Toast.makeText(getActivity(), R.string.failed_remove_portfolio, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPortfolioChanged(PortfolioChangedEvent event) {
        mPortfolioPresenter.downloadPortfolios(mUser.getId());
    }

    /**
     * The hosting activity must implement HasComponent with an ActivityComponent; otherwise the
     * casts throw ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(PortfolioFragment.this);
    }

    @Override
    public void initList(List<PortfolioItem> portfolio) {
        // The empty notice is hidden before the new list is handed over, and a full notify redraws
        // every row.
        showEmptyPortfolio(false);
        mAdapter.setPortfolios(portfolio);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyPortfolio(boolean value) {
        getBinding().emptyPortfolio.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    public void notifyItemRemoved(int position) {
        mAdapter.removeItem(position);
    }

    @Override
    public void showConfirmationDialog() {
        // The view is inflated with a null parent because the dialog supplies the window; the
        // layout's title view carries the message.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_confirm_rejection, null);
        Button ok = (Button) v.findViewById(R.id.btnApply);
        Button cancel = (Button) v.findViewById(R.id.btnCancel);
        TextView message = (TextView) v.findViewById(R.id.title);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(v).create();
        message.setText(R.string.confirm_delete_portfolio_title);
        cancel.setOnClickListener((view) -> dialog.dismiss());
        ok.setOnClickListener((view) -> {
            // OK asks the presenter to delete before dismissing; cancel only dismisses.
            mPortfolioPresenter.delete();
            dialog.dismiss();
        });
        // Color 0 is fully transparent ARGB, so only the custom layout's own background shows
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        dialog.show();
    }

    @Override
    public void showZoomedImage(PortfolioItem item) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_view_layout);
        PhotoView imageDialog = (PhotoView) dialog.findViewById(R.id.imageDialog);
        // A null or empty avatar path falls back to a bundled drawable; otherwise Glide loads the
        // path appended to a fixed base address into the zoomable PhotoView.
        if (item.getAvatar() == null || item.getAvatar().isEmpty()) {
            imageDialog.setImageResource(R.drawable.splash2);
        } else {
            Glide.with(getActivity())
                    .load("http://media.example/basic/web/" + item.getAvatar())
                    .into(imageDialog);
        }
        dialog.show();
    }

    @Override
    public void showDeleteButton() {
        // The delete and add buttons are exclusive: one is visible and the other is gone.
        getBinding().removePrice.setVisibility(View.VISIBLE);
        getBinding().addPrice.setVisibility(View.GONE);
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideDeleteButton() {
        getBinding().removePrice.setVisibility(View.GONE);
        getBinding().addPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeFromList(List<PortfolioItem> selectedItems) {
        // When the last row goes, the empty notice is shown; this method never hides it.
        mAdapter.removeItems(selectedItems);
        if (mAdapter.getItemCount() == 0) {
            getBinding().emptyPortfolio.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startDialog() {
        // The type is set first, so proceedAfterPermission, whether it runs now or after the
        // grant, opens the add variant.
        mDialogType = AddPortfolioItemDialog.ADD_PORTFOLIO;
        checkWriteStoragePermission();
    }

    @Override
    public void startPermissionExplainDialog(String message) {
        // OK requests the permission again; Cancel does nothing, so no dialog opens.
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme).setTitle("Need permission").setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Requested through this fragment, so the result goes to this fragment's
                        // onRequestPermissionsResult.
                        PortfolioFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    @Override
    public void startChangePortfolioDialog(PortfolioItem portfolioItem) {
        // The item and type are kept in fields because the dialog may open only after the
        // permission callback.
        mPortfolioItem = portfolioItem;
        mDialogType = AddPortfolioItemDialog.CHANGE_PORTFOLIO;
        checkWriteStoragePermission();
    }

    /**
     * If granted, the dialog opens at once. Otherwise, when a rationale is due the explanation
     * dialog appears and its OK makes the request; if not, the fragment requests the permission
     * with code 123 at once.
     */
    void checkWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startPermissionExplainDialog("This app needs WRITE_EXTERNAL STORAGE permission");
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        123);
            }

        } else {
            proceedAfterPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 123 matches both request sites in this fragment; any other code goes to the base
        // class.
        switch (requestCode) {
            case 123: {
                // An empty grantResults array, which is what a cancelled request delivers, counts
                // as denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterPermission();
                } else {
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void proceedAfterPermission() {
        // mDialogType must be ADD_PORTFOLIO or CHANGE_PORTFOLIO here; any other value leaves the previous dialog in
        // mPortfolioItemDialog.
        if (mDialogType == AddPortfolioItemDialog.ADD_PORTFOLIO) {
            mPortfolioItemDialog = AddPortfolioItemDialog.newInstance(null, AddPortfolioItemDialog.ADD_PORTFOLIO, mUser.getId());
        }
        if (mDialogType == AddPortfolioItemDialog.CHANGE_PORTFOLIO) {
            mPortfolioItemDialog = AddPortfolioItemDialog.newInstance(mPortfolioItem, AddPortfolioItemDialog.CHANGE_PORTFOLIO, mUser.getId());
        }
        // Targeting this fragment with REQUEST_ADD_DIALOG lets the dialog report back through
        // onActivityResult below.
        mPortfolioItemDialog.setTargetFragment(PortfolioFragment.this, REQUEST_ADD_DIALOG);
        mPortfolioItemDialog.show(getFragmentManager(), "AddDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this code reloads; any other result leaves the list as it is.
        if (requestCode == REQUEST_ADD_DIALOG && resultCode == getActivity().RESULT_OK) {
            mPortfolioPresenter.downloadPortfolios(mUser.getId());
        }
    }
}
