/*
 * Dialog fragment that lets a user create a new portfolio item or edit an existing one, through a
 * data-bound layout whose events go to the injected presenter. Injection is attempted in onCreate
 * and retried in onActivityCreated, which then reads the newInstance arguments and calls initView
 * to bind the item, dialog type and user id and to build the camera helper. Image selection starts
 * in uploadImage and goes either to a gallery pick or through the camera-permission check. Both
 * paths end in updateImageView, which shows the image and writes its local path into the bound
 * item's avatar. The remaining view methods implement the contract handed to the presenter in
 * onViewInjected, and dismissDialog reports RESULT_OK to the target fragment before closing.
 */
package net.garvedex.beautychance.presentation.main.cabinet.portfolio.addnewportfolioitem;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.databinding.DialogFragmentAddPortfolioItemBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.camera.BitmapHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelperCallback;
import net.garvedex.beautychance.utils.ImageUtils;

/**
 * onCreateView reads this layout id by reflection; without the annotation no view is inflated and
 * mBinding stays null.
 */
@Layout(id = R.layout.dialog_fragment_add_portfolio_item)
public class AddPortfolioItemDialog extends DialogFragment implements AddPortfolioItemContract.View, CameraIntentHelper.FragmentHelper {

    /**
     * Injected fields are null until inject runs, so nothing may use them before onCreate or the
     * retry in onActivityCreated has succeeded.
     */
    @Inject
    ImageUtils mImageUtils;
    @Inject
    AddPortfolioItemPresenter addPortfolioItemPresenter;
    @Inject
    Tracker mTracker;
    private static final String LOG_TAG = AddPortfolioItemDialog.class.getSimpleName();

    private CameraIntentHelper mCameraIntentHelper;
    private PortfolioItem portfolioItem;
    /**
     * Holds ADD_PORTFOLIO or CHANGE_PORTFOLIO when the caller passes one of them; a missing
     * argument reads as 0, which matches neither.
     */
    private int dialogType;
    private long userId;
    private DialogFragmentAddPortfolioItemBinding mBinding;
    /**
     * Dialog type values are compared in initView and also passed to the binding.
     */
    public static final int ADD_PORTFOLIO = 1;
    public static final int CHANGE_PORTFOLIO = 2;
    /**
     * Request code for the gallery pick; onActivityResult uses it to tell the gallery result apart
     * from results for other request codes.
     */
    public static final int SELECT_FILE = 1;
    private static final int PLACE_PICKER_REQUEST = 1;

    /**
     * The bundle keys must match the ones read back in onActivityCreated.
     */
    public static AddPortfolioItemDialog newInstance(PortfolioItem portfolioItem, int dialog_type, long userId) {
        Bundle args = new Bundle();
        args.putParcelable("portfolio", portfolioItem);
        args.putInt("dialog_type", dialog_type);
        args.putLong("userId", userId);
        AddPortfolioItemDialog dialog = new AddPortfolioItemDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is reported every time the dialog resumes, not only on first display.
        mTracker.setScreenName(getString(R.string.analytics_screen_add_portfolio));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void dismissDialog() {
        // The target sees only its request code and RESULT_OK; the intent is null, so it cannot
        // read any data from it.
        if (getTargetFragment() != null) {
            int code = getTargetRequestCode();
            Intent i = null;
            getTargetFragment().onActivityResult(code, Activity.RESULT_OK, i);
        }
        getDialog().dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is added to the back stack, so Back pops the dialog. An
        // IllegalStateException, for example a commit after the host has saved its state, is only
        // logged, and the dialog then does not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.addToBackStack("addDialog");
            show(ft, tag);
        } catch (IllegalStateException e) {
            Log.d(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only removes the title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        try {
            // mIsInjected records success, so onActivityCreated retries only if this attempt
            // threw.
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            // Injection is retried in onActivityCreated.
            mIsInjected = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mIsInjected) {
            // Do additional steps using injected view if needed.
            onViewInjected(savedInstanceState);
        }
        // A transparent window lets the inflated layout's own background define the dialog's
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Depends on onCreateView having set mBinding; otherwise this throws.
        Log.d("myLog", "text: " + mBinding.titleDialog.getText().toString());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stays null when the class carries no @Layout annotation.
        View viewResult = null;
        final Class<?> clazz = getClass();
        if (clazz.isAnnotationPresent(Layout.class)) {
            final Layout layout = clazz.getAnnotation(Layout.class);
            mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
            viewResult = mBinding.getRoot();
        }
        return viewResult;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }
        // Read the arguments passed to newInstance.
        portfolioItem = getArguments().getParcelable("portfolio");
        // getInt and getLong fall back to 0 when a key is missing.
        dialogType = getArguments().getInt("dialog_type");
        userId = getArguments().getLong("userId");
        // initView binds the presenter, so it has to run after injection.
        initView();
    }

    private void initView() {
        mBinding.setEvent(addPortfolioItemPresenter);
        // In add mode any item that was passed in is discarded, and the dialog starts from an
        // empty one.
        if (dialogType == ADD_PORTFOLIO) {
            portfolioItem = new PortfolioItem();
        }
        // In edit mode the stored avatar is a relative path that is appended to a fixed server
        // base and loaded into the background image.
        if (dialogType == CHANGE_PORTFOLIO && portfolioItem.getAvatar() != null) {
            Glide.with(getActivity())
                    .load("http://portfolio-api.example/beauty/basic/web/" + portfolioItem.getAvatar())
                    .into(mBinding.backgroundImage);
        }
        mBinding.setPortfolioitem(portfolioItem);
        mBinding.setDialogType(dialogType);
        mBinding.setUserId(userId);
        // Flushes the bindings now so the views show the item at once instead of on the next
        // frame.
        mBinding.executePendingBindings();
        // The helper is created here so that it exists before uploadImage or the permission
        // callback can use it.
        setupCameraIntentHelper();
    }

    ////////////////////IOC///////////////////////////////
    protected void onViewInjected(Bundle savedInstanceState) {
        // Hands this fragment to the presenter as its view; this runs only after the presenter has
        // been injected.
        getPresenter().setView(this);
    }

    /**
     * Shared by onCreate and onActivityCreated so that injection and onViewInjected succeed at
     * most once.
     */
    private boolean mIsInjected = false;

    protected BasePresenter getPresenter() {
        return addPortfolioItemPresenter;
    }

    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    /**
     * The host activity must implement HasComponent and return an ActivityComponent; otherwise the
     * casts throw ClassCastException, which the callers do not catch.
     */
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }
    ///////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are dropped entirely and are not passed to super.
        if (resultCode == Activity.RESULT_OK) {
            // Handle successful camera and gallery intents.
            if (mCameraIntentHelper != null) {
                try {
                    // The helper sees every result first, and a NullPointerException it raises is
                    // only logged.
                    mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
                } catch (NullPointerException e) {
                    Log.e("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
                }
            }
            // Image picked from the gallery.
            if (requestCode == SELECT_FILE) {
                // Resolves the gallery content URI to a file path and rewraps it as a file URI, so
                // the avatar receives a filesystem path.
                Uri selectedImageUri = Uri.fromFile(new File(BitmapHelper.getImageFilePath(getActivity(), data.getData())));
                updateImageView(selectedImageUri, false, false);
            }
            // Gallery results refresh the bindings; every other request code is forwarded to
            // super.
            if (requestCode == SELECT_FILE) {
                mBinding.executePendingBindings();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Manage UI Images from CameraIntentHelperCallback.
    protected boolean updateImageView(Uri photoUri, boolean skipCache, boolean shouldDeleteFile) {
        boolean success;
        try {
            // Hides both placeholders and shows the image view. If loading then throws, these
            // visibility changes remain and the method returns false.
            mBinding.profileEmptyLogo.setVisibility(View.GONE);
            mBinding.background.setVisibility(View.GONE);
            mBinding.backgroundImage.setVisibility(View.VISIBLE);
            mImageUtils.loadPortfolioImage(getContext(), photoUri, mBinding.backgroundImage, skipCache);
            // portfolioItem is the object bound in initView, so the bound item now carries the
            // local path.
            portfolioItem.setAvatar(photoUri.getPath());
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    // Manage Intents and logic for camera and photo selection.
    @Override
    public void uploadImage() {
        // The listener expects index 0 to be gallery, 1 camera and 2 cancel in this array.
        final int items = R.array.upload_photo_items;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (DialogInterface dialogInterface, int item) -> { // Handle upload item clicks.
            // Choose Photo from Gallery
            if (item == 0) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.analytics_category_portfolio))
                        .setAction(getString(R.string.analytics_action_portfolio_image_gallery))
                        .setValue(1).build());
                // The picker result comes back to this fragment with SELECT_FILE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/jpeg");
                startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
            } else {
                // Take Photo with Camera
                if (item == 1) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_portfolio))
                            .setAction(getString(R.string.analytics_action_portfolio_image_camera))
                            .setValue(1).build());
                    // The camera is reached only through the permission check.
                    checkCameraPermission(); // start camera.
                }
                // Cancel
                if (item == 2) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_portfolio))
                            .setAction(getString(R.string.analytics_action_portfolio_image_cancel))
                            .setValue(1).build());
                    // Cancel closes only this chooser list, not the portfolio dialog.
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void checkCameraPermission() {
        // If the permission is granted, the camera starts at once. If the user refused it before
        // and a rationale should be shown, the explain dialog opens first. Otherwise the
        // permission is requested directly with code 125.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.CAMERA)) {
                startPermissionExplainDialog("This app needs Camera permission");
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA},125);
            }
        } else {
            proceedAfterCameraPermission();
        }
    }

    @Override
    public void startPermissionExplainDialog(String message) {
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle("Need permission")
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK requests the permission again with the same code 125, which
                        // onRequestPermissionsResult matches; Cancel does nothing.
                        requestPermissions(new String[]{Manifest.permission.CAMERA},125);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    // Manage CameraIntentHelperCallback.
    private void setupCameraIntentHelper() {
        // A photo found by the camera is read as a bitmap, written back to its file and then
        // shown. If reading the bitmap gives null, the photo is ignored.
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    Log.d("IMAGE_URL_FOUND", photoUri.toString());
                    BitmapHelper.setBitmapInFile(photo, photoUri);
                    updateImageView(photoUri, false, false);
                    portfolioItem.setAvatar(photoUri.getPath());
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            // The remaining outcomes are ignored, so the dialog simply stays as it was.
            @Override
            public void onSdCardNotMounted() {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onCouldNotTakePhoto() {
            }

            @Override
            public void onPhotoUriNotFound() {
            }

            @Override
            public void logException(Exception e) {
                Log.d("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
            }
        }, this);
    }

    @Override
    public Context getFragmentContext() {
        // Supplies the context the camera helper works with.
        return getActivity();
    }

    @Override
    public void showErrorAddMessage() {
        // This message uses the dialog's context, while the other messages use the activity's.
        Toast.makeText(getDialog().getContext(), R.string.failed_add_portfolio, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorChangeMessage() {
        Toast.makeText(getActivity(), R.string.failed_change_portfolio, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean show) {
        // Shows or hides the progress bar in the layout as the presenter asks.
        mBinding.addPortfolioProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean isEnabled){
        // Lets the presenter block the OK button, for example while a request is running.
        mBinding.btnOk.setEnabled(isEnabled);
    }

    @Override
    public void showEmptyTagsError() {
        Toast.makeText(getActivity(), R.string.empty_tags, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyDescriptionError() {
        Toast.makeText(getActivity(), R.string.empty_description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyPhotoError() {
        Toast.makeText(getActivity(), R.string.empty_photo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int res_id) {
        return getString(res_id);
    }

    @Override
    public void showTagTooShortError() {
        Toast.makeText(getActivity(), R.string.tag_too_short, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivityForResultFragment(Intent intent, int i) {
        // Starting the intent from the fragment routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, i);
    }

    private void proceedAfterCameraPermission() {
        // The helper is null until initView has run, and in that case the camera request is
        // silently dropped.
        if (mCameraIntentHelper != null) {
            mCameraIntentHelper.startCameraIntent(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 125: {
                // If request is cancelled, the result arrays are empty.
                Log.d("AddPortfolioDialog", "onRequestResults");
                // Only code 125 is handled. An empty result array, which means the request was
                // cancelled, is treated like a denial and shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterCameraPermission();
                } else {
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
