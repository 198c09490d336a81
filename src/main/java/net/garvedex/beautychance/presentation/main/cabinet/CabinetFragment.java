/*
 * Shows one user's cabinet: an avatar, an editable name title and a pager with portfolio, profile
 * and prices tabs. Edit mode is one flag, toggled by onEdit. Leaving edit mode saves the typed
 * name to the user, the profile tab and the presenter, and showErrorMsg flips the flag back when
 * it is called. A new avatar can come from the gallery or the camera, each gated by runtime
 * permissions. The result arrives through onActivityResult or the camera helper's callback, is
 * previewed in the big image and handed to the presenter. The profile tab instance is shared so
 * name and edit-icon changes can be pushed to it.
 */
package net.garvedex.beautychance.presentation.main.cabinet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentCabinetBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.camera.BitmapHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelperCallback;
import net.garvedex.beautychance.presentation.main.cabinet.common.CabinetPagerAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.portfolio.PortfolioFragment;
import net.garvedex.beautychance.presentation.main.cabinet.prices.PricesFragment;
import net.garvedex.beautychance.presentation.main.cabinet.profile.ProfileFragment;
import net.garvedex.beautychance.utils.ActionBarUtils;

@Layout(id = R.layout.fragment_cabinet)
public class CabinetFragment extends BaseFragment<FragmentCabinetBinding> implements CabinetContract.View, CameraIntentHelper.FragmentHelper {

    /**
     * Activity-result code for the gallery picker, checked in onActivityResult.
     */
    public static final int SELECT_FILE = 1;
    /**
     * Permission request codes, used only in onRequestPermissionsResult and the explanation
     * dialog, not as activity-result codes.
     */
    private static final int REQUEST_CODE_GALLERY = 123;
    private static final int REQUEST_CODE_CAMERA = 125;
    /**
     * Created in initView, so it is null before the view is set up; every use is guarded.
     */
    private CameraIntentHelper mCameraIntentHelper;

    @Inject
    CabinetPresenter mCabinetPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;
    /**
     * True while the title is editable; it survives recreation through onSaveInstanceState and
     * gates both updateAvatar and uploadImage.
     */
    private boolean isEditMode;
    private User mUser;
    /**
     * Whether the viewer owns this cabinet; only then is the edit button shown on the profile tab.
     */
    private boolean isMe;
    /**
     * The same ProfileFragment is placed in the pager, so calls on this field reach the visible
     * profile tab.
     */
    private ProfileFragment mListener;
    private boolean isMenuShown=false;
    private boolean changeStudio;


    /**
     * The three argument keys must match the ones read back in onCreate.
     */
    public static CabinetFragment newInstance(User user, boolean isMe, boolean changeStudio) {
        Bundle args = new Bundle();
        args.putParcelable("user_extra", user);
        args.putBoolean("viewer_extra", isMe);
        args.putBoolean("changeStudio", changeStudio);
        CabinetFragment fragment = new CabinetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUser = getArguments().getParcelable("user_extra");
        isMe = getArguments().getBoolean("viewer_extra");
        changeStudio = getArguments().getBoolean("changeStudio");
        // Built once per fragment instance so initView adds this exact object as the profile page.
        mListener = ProfileFragment.newInstance(mUser, isMe, changeStudio);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Restores the flag after recreation and hides the action bar again, as onResume also
        // does.
        if (savedInstanceState != null) {
            isEditMode = savedInstanceState.getBoolean("editMode");
            ActionBarUtils.hideActionBar(getActivity());
        }
        mCabinetPresenter.setRouter(mNavigator);
        setHasOptionsMenu(true);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("editMode", isEditMode);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @NonNull
    protected BasePresenter getPresenter() {
        return mCabinetPresenter;
    }

    @Override
    protected void initView() {
        updateAvatar();
        setupCameraIntentHelper();

        // The title starts with the stored name; onEdit later reads the edited text back from this
        // view.
        getBinding().studioTitle.setText(mUser.getName());

        getBinding().setIsMe(isMe);
        getBinding().setUser(mUser);
        // The presenter must also implement CabinetContract.EventDelegate, or this cast throws
        // ClassCastException.
        getBinding().setEvent((CabinetContract.EventDelegate) getPresenter());

        // Page order here fixes the indices in onPageSelected: 0 portfolio, 1 profile, 2 prices.
        CabinetPagerAdapter adapter = new CabinetPagerAdapter(getChildFragmentManager());
        adapter.add(getString(R.string.portfolio),
                PortfolioFragment.newInstance(mUser, isMe, changeStudio));
        adapter.add(getString(R.string.profile),
                mListener);
        adapter.add(getString(R.string.prices),
                PricesFragment.newInstance(mUser, isMe, changeStudio));

        getBinding().cabinetPager.setAdapter(adapter);

        getBinding().cabinetPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page logs its own analytics screen; the edit button appears only on the
                // profile page and only for the owner, and leaving for any other page commits a
                // pending edit through closeEdit.
                switch (i) {
                    case 0:
                        mTracker.setScreenName(getString(R.string.analytics_screen_master_portfolio));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        getBinding().editUser.setVisibility(View.GONE);
                        closeEdit();
                        break;
                    case 1:
                        mTracker.setScreenName(getString(R.string.analytics_screen_master_profile));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        if (isMe) {
                            getBinding().editUser.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        mTracker.setScreenName(getString(R.string.analytics_screen_master_prices));
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        getBinding().editUser.setVisibility(View.GONE);
                        closeEdit();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens on the profile page before the tabs are bound to the pager.
        getBinding().cabinetPager.setCurrentItem(1);
        getBinding().cabinetTabs.setupWithViewPager(getBinding().cabinetPager);
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void hideKeyboard() {
        // Uses the title's window token to close any keyboard opened for it.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getBinding().studioTitle.getWindowToken(), 0);
        }
    }

    /**
     * When editing, toggles edit mode off through onEdit, which saves the name, then resets the
     * button icon to the plain edit icon.
     */
    private void closeEdit() {
        if (isEditMode) {
            onEdit();
            mListener.onEditClick(() -> {
                if (Build.VERSION.SDK_INT >= 21) {
                    getBinding().editUser.setImageDrawable(getActivity().getDrawable(R.drawable.edit));
                }
            });
        }
    }

    private void updateAvatar() {
        // Skipped while editing, so a photo just picked and previewed is not replaced by the
        // stored avatar when onResume runs on return from the gallery or camera. Both Glide caches
        // are disabled, so the avatar is fetched again on every call; the 0.3 thumbnail is a
        // smaller load shown until the full image arrives.
        if (mUser != null && mUser.getAvatar() != null && !mUser.getAvatar().isEmpty() && !isEditMode) {
            Glide.with(getContext()).load("http://media-server.example/beauty/basic/web/" + mUser.getAvatar())
                    .dontAnimate()
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(getBinding().imageUserBig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBarUtils.hideActionBar(getActivity());
        updateAvatar();
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            return (item.getItemId() == R.id.menu_cabinet_calendar);
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void back() {
        getActivity().onBackPressed();
    }

    /**
     * Previews a local photo through a colour filter; any exception from the load is caught and
     * ignored.
     */
    protected void updateImageView(Uri photoUri, boolean isFromGallery, boolean forceUpdate) {
        try {
            if(!isFromGallery){
                Glide.with(getContext()).load(photoUri).dontAnimate()
                        .bitmapTransform(new ColorFilterTransformation(getContext(), Color.parseColor("#99939393")))
                        .thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(getBinding().imageUserBig);
            } else {
                Glide.with(getContext()).load(photoUri).dontAnimate()
                        .bitmapTransform(new ColorFilterTransformation(getContext(), Color.parseColor("#99939393")))
                        .thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(getBinding().imageUserBig);

            }
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onEdit() {
        // Does nothing for a null user or one whose id is -1.
        if (mUser != null && mUser.getId() != -1) {
            isEditMode = !isEditMode;
            // Entering edit mode makes the title focusable and focuses it. Leaving reads the text,
            // stores it on the user, passes it to the profile tab and sends the whole user to the
            // presenter.
            if (isEditMode) {
                getBinding().editUser.setImageDrawable(AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_done));
                getBinding().studioTitle.setEnabled(true);
                getBinding().studioTitle.setFocusableInTouchMode(true);
                getBinding().studioTitle.setFocusable(true);
                boolean b = getBinding().studioTitle.requestFocus();
                Log.d("myLog", "b = " + b);
            } else {
                getBinding().studioTitle.setEnabled(false);
                getBinding().studioTitle.setFocusable(false);

                String name = getBinding().studioTitle.getText().toString();
                mUser.setName(name);
                mListener.onNameChanged(name);
                mCabinetPresenter.updateProfile(mUser);

            }
            // A refused save has already put this screen back in edit mode, so the icon follows it.
            mListener.onEditClick(() -> {
                if (Build.VERSION.SDK_INT >= 21) {
                    getBinding().editUser.setImageDrawable(getActivity().getDrawable(isEditMode ? R.drawable.ic_done : R.drawable.edit));
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void uploadImage() {
        // The picker only opens in edit mode. Item indices 0, 1 and 2 map to gallery, camera and
        // cancel, so they rely on the order of the upload_photo_items array.
        if (isEditMode) {
            final int items = R.array.upload_photo_items;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setItems(items, (dialog, item) -> {
                if (item == 0) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_client_profile))
                            .setAction(getString(R.string.analytics_action_client_photo_from_gallery))
                            .setValue(1)
                            .build());
                    checkWriteExternalStoragePermission();
                }
                if (item == 1) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_client_profile))
                            .setAction(getString(R.string.analytics_action_client_photo_from_camera))
                            .setValue(1)
                            .build());
                   checkCameraPermission();
                }
                if (item == 2) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_client_profile))
                            .setAction(getString(R.string.analytics_action_client_photo_cancel))
                            .setValue(1)
                            .build());
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ON_ACTIVITY_RESULT", String.valueOf(requestCode));
        // Any result other than RESULT_OK is dropped entirely, including the super call.
        if (resultCode == Activity.RESULT_OK) {
            // The camera helper sees every result first and checks the request code itself; a
            // NullPointerException from it is logged so the gallery branch below still runs.
            if (mCameraIntentHelper != null) {
                try{
                    mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
                }catch (NullPointerException e){
                    Log.e("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
                }

            }
            // This is the helper's activity-result code, not the REQUEST_CODE_CAMERA permission
            // code above; after a camera shot the button icon is reset through the profile tab.
            if(requestCode == CameraIntentHelper.REQUEST_CODE_CAMERA) {
                mListener.onEditClick(() -> {
                    if (Build.VERSION.SDK_INT >= 21) {
                        getBinding().editUser.setImageDrawable(getActivity().getDrawable(R.drawable.edit));
                    }
                });
            }
            if (requestCode == SELECT_FILE) {
                // The picker returns a content URI; BitmapHelper resolves it to a file path, which
                // is wrapped as a file URI before previewing it and passing it to the presenter.
                Uri selectedImageUri = Uri.fromFile(new File(BitmapHelper.getImageFilePath(getActivity(), data.getData())));
                Log.d("URI", String.valueOf(selectedImageUri));
                updateImageView(selectedImageUri, true, false);
                mCabinetPresenter.onAvatarFound(selectedImageUri);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showErrorMsg(int errorId) {
        Snackbar.make(getBinding().getRoot(), errorId, Snackbar.LENGTH_LONG).show();
        // Flips edit mode, which undoes the switch onEdit made before calling updateProfile, and
        // lets the title be edited again.
        isEditMode = !isEditMode;
        // The title's enabled state and icon follow the restored flag: done icon while editing,
        // edit icon otherwise.
        getBinding().studioTitle.setEnabled(isEditMode);
        getBinding().studioTitle.setFocusableInTouchMode(isEditMode);
        getBinding().editUser.setImageDrawable(ContextCompat.getDrawable(getContext(), isEditMode ? R.drawable.ic_done : R.drawable.edit));
    }

    @Override
    public void showLoading(boolean b) {
        getBinding().progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSuccessMessage(int msgId) {
        Snackbar.make(getBinding().getRoot(), msgId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void updateUserAvatar(Uri photoUri) {
        // Stores the URI's string form as the avatar.
        mUser.setAvatar(photoUri.toString());
    }


    /**
     * If WRITE_EXTERNAL_STORAGE is held, the picker opens at once. Otherwise the system decides
     * whether to show the explanation dialog first or to request directly; both paths end in
     * onRequestPermissionsResult with REQUEST_CODE_GALLERY.
     */
    public void checkWriteExternalStoragePermission(){
        int hasReadPermission = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(hasReadPermission != PackageManager.PERMISSION_GRANTED){
            if(ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                startPermissionExplainDialog(getString(R.string.need_storage_permission), REQUEST_CODE_GALLERY);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_GALLERY);
            }
        } else {
            proceedAfterWriteExternalStoragePermission();
        }
    }

    private void proceedAfterWriteExternalStoragePermission() {
        // Picks from external images restricted to JPEG, wrapped in a chooser; the result returns
        // with SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpeg");
        startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
    }

    private void proceedAfterCameraPermission() {
        // The helper launches the camera through this fragment, so its result comes back to this
        // fragment's onActivityResult.
        if (mCameraIntentHelper != null) {
            mCameraIntentHelper.startCameraIntent(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted. A single denied permission also
        // stops here, so the camera proceeds only when both of its permissions are granted.
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (requestCode == REQUEST_CODE_GALLERY) {
            proceedAfterWriteExternalStoragePermission();
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            proceedAfterCameraPermission();
        }
    }

    public void checkCameraPermission(){
        int hasReadPermission = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.CAMERA);
        int hasReadWriteExternalPermission = ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE, but only the CAMERA
        // rationale decides whether the explanation dialog is shown first.
        if(hasReadPermission == PackageManager.PERMISSION_GRANTED && hasReadWriteExternalPermission == PackageManager.PERMISSION_GRANTED){
            proceedAfterCameraPermission();
        } else {
            if(ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(), Manifest.permission.CAMERA)){
                startPermissionExplainDialog(getString(R.string.need_camera_permission), REQUEST_CODE_CAMERA);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_CAMERA);
            }
        }
    }


    /**
     * OK re-issues the permission request for the given code; Cancel only dismisses, leaving the
     * upload abandoned.
     */
    public void startPermissionExplainDialog(String text, int requestCode){
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle(R.string.need_permission_title)
                .setMessage(text)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    switch (requestCode){
                        case(REQUEST_CODE_GALLERY):
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_GALLERY);
                            break;
                        case(REQUEST_CODE_CAMERA):
                            // From the explanation dialog, the camera case requests both
                            // permissions, like the direct request above.
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_CODE_CAMERA);
                            break;
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
        .create().show();
    }

    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // The photo is read back from its URI and, when it decodes, written back to the
                // same URI. It is then previewed and passed to the presenter; a null bitmap skips
                // all three steps.
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);

                if (photo != null) {
                    Log.d("IMAGE_URL_FOUND", photoUri.toString());
                    BitmapHelper.setBitmapInFile(photo, photoUri);
                    updateImageView(photoUri, false, false);
                    mCabinetPresenter.onAvatarFound(photoUri);
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // Removes the image at the URI if it exists.
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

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
        return getContext();
    }

    @Override
    public void startActivityForResultFragment(Intent intent, int i) {
        startActivityForResult(intent, i);
    }
}
