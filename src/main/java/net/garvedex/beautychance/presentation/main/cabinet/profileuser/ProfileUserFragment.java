/*
 * Shows a user's profile, with editable name, email and phone fields, a large avatar and a list of
 * appointments, and acts as the view for ProfileUserPresenter. The presenter loads, saves and
 * reports errors through the contract callbacks. The fragment owns edit mode: onEdit flips
 * isEditMode, and showSuccessMessage, showErrorMsg, hideEditMode or disableEditMode then bring the
 * widgets back in line with the flag. A new avatar comes from the gallery or the camera:
 * uploadImage picks the source, a permission check runs first, and the photo comes back through
 * onActivityResult or the CameraIntentHelper callback before the presenter is told. While the
 * fragment is started, the action bar is hidden and a sticky EventBus event announces this.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profileuser;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.event.EventShowActionBar;
import net.garvedex.beautychance.databinding.FragmentUserProfileBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.LeftDrawerActivity;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.camera.BitmapHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelperCallback;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.confirmuserdialog.ConfirmUserDialog;
import net.garvedex.beautychance.presentation.main.cabinet.profileuser.common.ProfileUserRecyclerAdapter;
import net.garvedex.beautychance.utils.ActionBarUtils;

import org.greenrobot.eventbus.EventBus;

@Layout(id = R.layout.fragment_user_profile)
public class ProfileUserFragment extends BaseFragment<FragmentUserProfileBinding> implements ProfileUserContract.View, CameraIntentHelper.FragmentHelper {
    /**
     * Request code for the gallery picker. onActivityResult uses it to tell a picked file apart
     * from a camera result.
     */
    public static final int SELECT_FILE = 1;
    @Inject
    ProfileUserPresenter profileUserPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;
    /**
     * True while the profile fields accept input. setEditableBackground reads this field, so it
     * must be updated before that method is called.
     */
    private boolean isEditMode;

    private User mUser;
    private boolean isMe;

    /**
     * Created in initView and null until then, which is why proceedAfterCameraPermission and
     * onActivityResult check for null first.
     */
    private CameraIntentHelper mCameraIntentHelper;

    public static ProfileUserFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putParcelable("user_extra", user);
        ProfileUserFragment fragment = new ProfileUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The fields are filled before super.onActivityCreated, so anything the base class
        // triggers from there already sees mUser and the router.
        isMe = getArguments().getBoolean("viewer_extra");
        mUser = profileUserPresenter.getLocalUser();
        profileUserPresenter.setRouter(mNavigator);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view hit is sent on every resume, so going back to this screen counts again.
        mTracker.setScreenName(getString(R.string.analytics_screen_client_profile));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        ActionBarUtils.hideActionBar(getActivity());
        //set user container on top layer
        getBinding().constraintContainer.bringToFront();
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return profileUserPresenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The event is posted sticky, so a subscriber that registers later still receives the
        // latest show-or-hide state. onStop posts the opposite value.
        EventBus.getDefault().postSticky(new EventShowActionBar(false));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen drops edit mode without saving, so unsaved edits are not sent to the
        // presenter.
        disableEditMode();
        EventBus.getDefault().postSticky(new EventShowActionBar(true));
        ActionBarUtils.showActionBar(getActivity());
    }

    @Override
    protected void initView() {
        getBinding().setUser(mUser);
        // The presenter is bound as the layout's event handler, so clicks in the layout reach it
        // directly.
        getBinding().setEvent(profileUserPresenter);
        setupCameraIntentHelper();
        // The appointment list fills in later, when the presenter calls initList and
        // showEmptyState.
        profileUserPresenter.downloadAppointments(mUser.getId());
        if (mUser != null && mUser.getAvatar() != null && !mUser.getAvatar().isEmpty()) {
            // thumbnail(0.3f) shows a copy at 30 percent size while the full image loads.
            // DiskCacheStrategy.SOURCE caches the downloaded data as it arrives, not the resized
            // result.
            Glide.with(getContext())
                    .load("http://images.example/beauty/basic/web/" + mUser.getAvatar())
                    .dontAnimate()
                    .thumbnail(0.3f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(getBinding().imageUserBig);
        } else {
            // A null or empty avatar name shows the placeholder instead of requesting an image.
            getBinding().imageUserBig.setImageResource(R.drawable.ic_face_2_placeholder);
        }
        // Applies the user and event bindings now instead of on the next frame, so the views are
        // filled before the fragment draws.
        getBinding().executePendingBindings();
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((HasComponent<ActivityComponent>) getActivity()).getComponent().inject(this);
    }

    private void setEditableBackground() {
        // Derives the look from the isEditMode field, not from a parameter, so callers change the
        // flag first.
        getBinding().userName.setBackgroundResource(isEditMode ? R.drawable.profile_name_editable_shape : android.R.color.transparent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored completely, and super is not called for them
        // either.
        if (resultCode == Activity.RESULT_OK) {

            // Every OK result goes to the camera helper first, which picks out its own request
            // code. A NullPointerException thrown inside the helper is only logged, so the gallery
            // branch below still runs.
            if (mCameraIntentHelper != null) {
                try {
                    mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
                } catch (NullPointerException e) {
                    Log.e("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
                }

            }
            if (requestCode == CameraIntentHelper.REQUEST_CODE_CAMERA) {
                // onEdit(true) flips edit mode again. If that leaves edit mode, the profile is
                // saved through the presenter.
                onEdit(true);
            }

            if (requestCode == SELECT_FILE) {
                // A picked image is shown at once, with the same filter as camera photos. The
                // presenter is then asked for the avatar stored for this user.
                Uri selectedImageUri = data.getData();
                Log.d("URI", String.valueOf(selectedImageUri));
                updateImageView(selectedImageUri, false, false);
                profileUserPresenter.getUpdatedAvatar(mUser.getId());
            } else {
                // Every code other than SELECT_FILE, the camera code included, also goes to the
                // base class.
                super.onActivityResult(requestCode, resultCode, data);
            }



        }
    }

    @Override
    public void showErrorMsg(int id) {
        Snackbar.make(getBinding().getRoot(), id, Snackbar.LENGTH_LONG).show();
        // Only the flag and the name background change here. Focusability, the edit icon and the
        // photo overlay stay as they were.
        isEditMode = !isEditMode;
        setEditableBackground();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // Request 123 asks for storage alone, so only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterWriteExternalStoragePermission();
                } else {
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 125: {
                // Reads two results in the order requested in checkCameraPermission: camera first, then storage.
                // Both must be granted before the camera starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterCameraPermission();
                } else {
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onEdit(boolean isSave) {
        if (mUser.getId() == -1) {
            return;
        }

        // Entering edit mode unlocks the fields, puts the cursor at the end of the name, shows the
        // soft keyboard and shows the empty-photo overlay.
        isEditMode = !isEditMode;

        if (isEditMode) {
            setFocuses(true);
            setEditableBackground();
            getBinding().editUser.setImageResource(R.drawable.ic_done_white);
            getBinding().userName.requestFocus();
            getBinding().userName.setSelection(getBinding().userName.getText().length());
            // The keyboard is only offered with SHOW_IMPLICIT, so the system may decline to show
            // it.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(getBinding().userName, InputMethodManager.SHOW_IMPLICIT);
            }
            getBinding().empyPhoto.setVisibility(View.VISIBLE);
        } else {
            getBinding().userName.requestFocus();
            getBinding().empyPhoto.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getBinding().userName.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            // On save, the widgets stay unlocked until the presenter answers through
            // showSuccessMessage or showErrorMsg. Without a save, the UI is reset here.
            if (isSave) {
                profileUserPresenter.updateProfile(mUser);
            } else {
                hideEditMode();
            }
        }
    }

    /**
     * Resets the widgets to read-only after leaving edit mode without saving. It does not touch
     * isEditMode.
     */
    private void hideEditMode() {
        setFocuses(false);
        setEditableBackground();
        getBinding().editUser.setImageResource(R.drawable.edit);
        getBinding().imageUserBig.setClickable(false);
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was opened, unlike the HIDE_IMPLICIT_ONLY calls
        // elsewhere, which leave an explicitly opened keyboard up.
        imm.hideSoftInputFromWindow(getBinding().userName.getWindowToken(), 0);
    }

    @Override
    public void showSuccessMessage(int id) {
        Snackbar.make(getBinding().getRoot(), id, Snackbar.LENGTH_LONG).show();
        setFocuses(false);
        setEditableBackground();
        getBinding().editUser.setImageResource(R.drawable.edit);
        getBinding().imageUserBig.setClickable(false);
    }

    @Override
    public void showLoading(boolean loading) {
        getBinding().profileProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyState(boolean empty) {
        // The empty view and the list are never visible together.
        getBinding().emptyUserApp.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().containerAppUser.setVisibility(!empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void uploadImage() {
        // Outside edit mode a tap on the avatar does nothing, so a new photo can only be picked
        // while editing.
        if (isEditMode) {
            final int items = R.array.upload_photo_items;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Item positions follow the order of upload_photo_items: 0 is the gallery, 1 is the
            // camera and 2 is cancel. Each choice first sends an analytics event with value 1.
            builder.setItems(items, (dialog, item) -> {
                if (item == 0) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_client_profile))
                            .setAction(getString(R.string.analytics_action_client_photo_from_gallery))
                            .setValue(1).build());
                    checkWriteExternalStoragePermission();
                }
                if (item == 1) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_client_profile))
                            .setAction(getString(R.string.analytics_action_client_photo_from_camera))
                            .setValue(1).build());
                    checkCameraPermission();

                }
                if (item == 2) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(getString(R.string.analytics_category_client_profile))
                            .setAction(getString(R.string.analytics_action_client_photo_cancel))
                            .setValue(1).build());
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void updateAvatar(String avatar) {
        // Only the model is updated here. The image view is not reloaded.
        mUser.setAvatar(avatar);
    }

    @Override
    public void initList(List<AppointmentItem> appointments) {
        // Each call replaces the layout manager and the adapter, so reloading after a dialog
        // rebuilds the whole list. The adapter gets the presenter so item actions go back to it.
        getBinding().containerAppUser.setLayoutManager(new LinearLayoutManager(getActivity()));
        ProfileUserRecyclerAdapter adapter = new ProfileUserRecyclerAdapter(appointments, profileUserPresenter);
        getBinding().containerAppUser.setAdapter(adapter);
    }

    @Override
    public void checkWriteExternalStoragePermission() {
        // Already granted means the gallery opens at once. Otherwise the system rationale flag
        // decides between an explanation dialog and a direct request, and both paths end in
        // onRequestPermissionsResult with code 123.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startPermissionExplainDialog(getString(R.string.need_storage_permission), 123);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        123);
            }
        } else {
            proceedAfterWriteExternalStoragePermission();
        }
    }

    @Override
    public void checkCameraPermission() {
        // A missing camera or storage grant triggers a request for both together. Only the camera
        // permission is asked about for the rationale.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                startPermissionExplainDialog(getString(R.string.need_camera_permission), 125);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        125);
            }

        } else {
            proceedAfterCameraPermission();
        }
    }

    @Override
    public void showAvatarLoadError() {
        Toast.makeText(getActivity(), R.string.failed_load_photo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }

    @Override
    @Deprecated
    public void showEditButtonGuide() {
    }

    private void showMastersButtonGuide() {
        if (((FragmentUserProfileBinding) getBinding()).btnFindMasters.getVisibility() == View.VISIBLE) {
            new ShowcaseView.Builder(getActivity())
                    .setTarget(new ViewTarget(((FragmentUserProfileBinding) getBinding()).btnFindMasters))
                    .setContentTitle(getString(R.string.tour_guide_title_profile_find_masters))
                    .setContentText(getString(R.string.tour_guide_text_profile_find_masters))
                    .setStyle(R.style.CustomShowcaseTheme)
                    .blockAllTouches()
                    .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                            profileUserPresenter.setUserProfileVisited(true);
                        }
                    })
                    .build()
                    .show();
        } else {
            profileUserPresenter.setUserProfileVisited(true);
        }
    }


    @Override
    public void startPermissionExplainDialog(String message, int request_code) {
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle(R.string.need_permission_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    switch (request_code) {
                        case 123:
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    123);
                            break;
                        case 125:
                            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    125);
                            break;
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    public void showAddAppointmentUserDialog(AppointmentItem appointmentItem, int dialog_type) {
        ConfirmUserDialog dialog = ConfirmUserDialog.newInstance(appointmentItem);
        dialog.show(getFragmentManager(), "addNewAppointmentUserDialog");
        // Once the dialog reports back, the appointments are downloaded again so the list shows
        // the change.
        dialog.setListener(() -> profileUserPresenter.downloadAppointments(mUser.getId()));
    }

    @Override
    public void showCancelAppointmentToast() {
        Toast.makeText(getActivity(), R.string.appointmentCancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNavigationDrawer() {
        ((LeftDrawerActivity) getActivity()).openNaviDrawer();
    }

    @Override
    public Context getFragmentContext() {
        // Used by collaborators such as the presenter or the camera helper that need a Context
        // without holding the fragment.
        return this.getContext();
    }

    @Override
    public void startActivityForResultFragment(Intent intent, int code) {
        // Starting from the fragment, not the activity, sends the result to this fragment's
        // onActivityResult.
        startActivityForResult(intent, code);
    }

    /**
     * An EditText needs both focusable and focusableInTouchMode to take focus from a touch. The
     * avatar's clickability is tied to edit mode as well.
     */
    private void setFocuses(boolean isEditMode) {
        getBinding().userEmail.setFocusable(isEditMode);
        getBinding().userName.setFocusable(isEditMode);
        getBinding().userEmail.setFocusableInTouchMode(isEditMode);
        getBinding().userName.setFocusableInTouchMode(isEditMode);
        getBinding().imageUserBig.setClickable(isEditMode);
        getBinding().userPhone.setFocusable(isEditMode);
        getBinding().userPhone.setFocusableInTouchMode(isEditMode);
    }

    private void setupCameraIntentHelper() {
        // The helper gets the fragment as its FragmentHelper, so the camera intent starts from the
        // fragment and its result comes back through onActivityResult.
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {

            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                // If the bitmap cannot be read, nothing happens: the view keeps its old image and
                // the presenter is not told.
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    Log.d("IMAGE_URL_FOUND", photoUri.toString());
                    // The bitmap and its URI go to BitmapHelper.setBitmapInFile before the image
                    // is shown and the presenter receives the URI.
                    BitmapHelper.setBitmapInFile(photo, photoUri);
                    updateImageView(photoUri, false, false);
                    profileUserPresenter.onAvatarFound(photoUri);
                }
            }


            @Override
            public void deletePhotoWithUri(Uri photoUri) {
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

    /**
     * Loads the URI into the big avatar with a colour filter and a 30 percent thumbnail. Any
     * exception during the load is caught and dropped, so the previous image stays.
     */
    protected void updateImageView(Uri uri, boolean skipCache, boolean shouldDeleteFile) {
        try {
            if (skipCache) {
                Glide.with(getContext())
                        .load(uri)
                        .dontAnimate()
                        .bitmapTransform(new ColorFilterTransformation(getContext(), Color.parseColor("#99939393")))
                        .thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(getBinding().imageUserBig);
            } else {
                Log.d("UPDATE IMAGE", "UPDATED");
                Glide.with(getContext())
                        .load(uri)
                        .dontAnimate()
                        .bitmapTransform(new ColorFilterTransformation(getContext(), Color.parseColor("#99939393")))
                        .thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(getBinding().imageUserBig);
            }
        } catch (Exception ignored) {
        }
    }

    private void proceedAfterWriteExternalStoragePermission() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to JPEG images. The chooser lets the user pick the app, and
        // SELECT_FILE routes the answer back to onActivityResult.
        intent.setType("image/jpeg");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    private void proceedAfterCameraPermission() {
        if (mCameraIntentHelper != null) {
            // Passes the fragment so the camera result returns to it. If initView has not run yet,
            // the call is skipped.
            mCameraIntentHelper.startCameraIntent(this);
        }
    }

    /**
     * Does nothing unless editing. It resets focus, background, edit icon and photo overlay but
     * does not save.
     */
    private void disableEditMode() {
        if (isEditMode) {
            // Clears the flag before setEditableBackground runs below, since that method reads the
            // field to pick the transparent background.
            isEditMode = false;
            getBinding().userName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getBinding().userName.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
            setFocuses(false);
            setEditableBackground();
            getBinding().editUser.setImageResource(R.drawable.edit);
            getBinding().empyPhoto.setVisibility(View.GONE);
        }
    }
}
