/*
 * Hosts the add-feed form as a dialog fragment that owns one Feed object and binds it to the
 * layout, with the injected presenter as the event handler. The Feed is filled from the local
 * user's coordinates, the chosen image and the picked date. Injection is tried in onCreate and
 * retried in onActivityCreated. After injection the view is attached to the presenter, and
 * initView wires the binding and the camera helper. The image source is a portfolio screen, the
 * gallery picker or the camera helper, each started for a result, and onActivityResult routes each
 * result back into the Feed and the preview.
 */
package net.garvedex.beautychance.presentation.feed.addnewfeed;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.DialogFragmentAddFeedBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.camera.BitmapHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelperCallback;
import net.garvedex.beautychance.presentation.imageload.ImageLoadActivity;
import net.garvedex.beautychance.utils.ImageUtils;

/**
 * The id in the Layout annotation is what onCreateView inflates through data binding; without the
 * annotation the view and mBinding stay null.
 */
@Layout(id = R.layout.dialog_fragment_add_feed)
public class AddNewFeedDialog extends DialogFragment implements AddNewFeedContract.View, CameraIntentHelper.FragmentHelper, DatePickerDialog.OnDateSetListener {

    /**
     * Set in onCreateView and used by initView and by the image, date, progress and button
     * methods, so none of them may run before inflation.
     */
    private DialogFragmentAddFeedBinding mBinding;
    /**
     * Local user read from the presenter in onViewCreated; only its latitude and longitude are
     * copied into feed.
     */
    private User mUser;
    /**
     * True once inject() has returned; it decides whether onViewCreated or onActivityCreated
     * attaches this view to the presenter.
     */
    private boolean mIsInjected = false;
    /**
     * Holds 1, the same value as SELECT_FILE_FROM_GALLERY, so a gallery result also runs the
     * pending-bindings branch in onActivityResult.
     */
    private int PLACE_PICKER_REQUEST = 1;
    /**
     * The single Feed being built: the binding displays it, and the location, image path and date
     * are written into it here.
     */
    private Feed feed = new Feed();
    /**
     * Set by the image source menu: true only after the portfolio option, false after gallery or
     * camera.
     */
    private boolean fromPortfolio = false;
    public static final int SELECT_FILE_FROM_GALLERY = 1;
    /**
     * Request code for ImageLoadActivity.
     */
    public static final int SELECT_FILE_FROM_PORTFOLIO = 2;

    /**
     * Created in initView and null before that, which is why onActivityResult and the camera
     * permission callback check it.
     */
    CameraIntentHelper mCameraIntentHelper;
    DatePickerDialog datePickerDialog;
    SimpleDateFormat dateFormatter;
    SimpleDateFormat fullDateFormatter;
    Calendar newDate;


    /**
     * Serves as both the binding's event handler and the target of setView, and onViewCreated
     * already reads the local user from it.
     */
    @Inject
    AddNewFeedPresenter addNewFeedPresenter;

    @Inject
    ImageUtils mImageUtils;

    @Inject
    Navigator navigator;

    @Inject
    Tracker mTracker;

    /**
     * Attaches an empty arguments Bundle; no values are passed in.
     */
    public static AddNewFeedDialog newInstance() {
        Bundle args = new Bundle();
        AddNewFeedDialog fragment = new AddNewFeedDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            // leave mIsInjected as false. therefore, onViewInjected will
            // be called in onActivityCreated
            mIsInjected = false;
        }
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches this view to the presenter only if onCreate's injection succeeded; otherwise
        // onActivityCreated does it.
        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }

        // Needs the presenter already injected by onCreate, because the retry in onActivityCreated
        // runs after this method.
        mUser = addNewFeedPresenter.getLocalUser();
        feed.setLat(mUser.getLat());
        feed.setLng(mUser.getLng());
        // dateFormatter produces the visible date label; fullDateFormatter produces the timestamp
        // stored in feed.
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        fullDateFormatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Second injection attempt for when onCreate's attempt threw; an exception here is not
        // caught.
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }
        // Runs on every creation and needs both mBinding and the injected presenter.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the dialog resumes, not only the first time it is shown.
        mTracker.setScreenName(getString(R.string.analytics_screen_add_feed));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sets the presenter as event handler and the feed as data, and hands the navigator to the
     * presenter as its router. It then flushes bindings at once so the views show feed
     * immediately, tints the progress bar, builds the camera helper and replaces the window's
     * default background with a transparent one.
     */
    private void initView() {
        mBinding.setEvent(addNewFeedPresenter);
        addNewFeedPresenter.setRouter(navigator);
        mBinding.setFeed(feed);
        mBinding.executePendingBindings();

        mBinding.dialogProgressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        setupCameraIntentHelper();

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Registers this dialog as the presenter's view; called from onViewCreated or from
     * onActivityCreated, depending on when injection succeeded.
     */
    protected void onViewInjected(Bundle savedInstanceState) {
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter() {
        return addNewFeedPresenter;
    }

    /**
     * Returns true whenever inject() does not throw, so the flag stays false only through an
     * exception.
     */
    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View view = null;

        // Reads the layout id from the class's Layout annotation; a class without the annotation
        // returns a null view.
        if (getClass().isAnnotationPresent(Layout.class)) {
            Annotation annotation = getClass().getAnnotation(Layout.class);
            Layout annotationLayout = (Layout) annotation;

            mBinding = DataBindingUtil.inflate(inflater, annotationLayout.id(), container, false);

            view = mBinding.getRoot();
        }

        return view;
    }

    /**
     * The host activity must implement HasComponent and return an ActivityComponent; otherwise the
     * casts throw ClassCastException, which onCreate does not catch.
     */
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(AddNewFeedDialog.this);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled; a cancelled picker or camera changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Every OK result is offered to the camera helper first, whatever its request code. A
            // NullPointerException inside the helper is logged and swallowed, so the checks below
            // still run.
            if (mCameraIntentHelper != null) {
                try {
                    mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
                } catch (NullPointerException e) {
                    Log.e("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
                }
            }

            // The portfolio screen returns the image as the "photo" string extra; updateImageView
            // then overwrites the stored value with the path of that string parsed as a URI.
            if (requestCode == SELECT_FILE_FROM_PORTFOLIO) {
                String s = data.getStringExtra("photo");
                feed.setImage(s);
                Uri selectedImageUri = Uri.parse(s);
                updateImageView(selectedImageUri, false, false);
            }
            if (requestCode == SELECT_FILE_FROM_GALLERY) {
                // The picker's content URI is resolved to a file path and wrapped in a file URI,
                // so the feed stores a local path.
                Uri selectedImageUri = Uri.fromFile(new File(BitmapHelper.getImageFilePath(getActivity(), data.getData())));
                updateImageView(selectedImageUri, false, false);
            }
            if (requestCode == PLACE_PICKER_REQUEST) {
                mBinding.executePendingBindings();
            }

        }
    }

    /**
     * Stores the URI path in feed and loads the preview. Local images go through ImageUtils with
     * the skipCache flag, and portfolio paths go through Glide from the remote base address joined
     * with the path. On success it hides the empty logo and the background; any exception leaves
     * them shown and returns false.
     */
    protected boolean updateImageView(Uri selectedImageUri, boolean skipCache, boolean shouldDeleteFile) {
        boolean success = false;
        try {
            feed.setImage(selectedImageUri.getPath());

            if (!isFromPortfolio()) {
                mImageUtils.loadPortfolioImage(getContext(), selectedImageUri, mBinding.backgroundImage, skipCache);
            } else {
                Glide.with(getContext()).load("http://api.example/beauty/basic/web/" + selectedImageUri.getPath())
                        .into(mBinding.backgroundImage);
            }
            mBinding.profileEmptyLogo.setVisibility(View.GONE);
            mBinding.background.setVisibility(View.GONE);
            success = true;
        } catch (Exception e) {
        }
        return success;
    }

    @Override
    public void uploadImage() {
        // The switch maps menu positions as the tracked action names show: 0 is portfolio, 1 is
        // gallery, 2 is camera and 3 is cancel.
        final int items = R.array.upload_portfolio_items;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, which) -> {
                    switch (which) {

                        case 0:
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(getString(R.string.analytics_category_feed))
                                    .setAction(getString(R.string.analytics_action_add_feed_image_portfolio))
                                    .setValue(1)
                                    .build());

                            Intent portfolioIntent = new Intent(getActivity(), ImageLoadActivity.class);
                            startActivityForResult(portfolioIntent, SELECT_FILE_FROM_PORTFOLIO);
                            // Set after the activity starts; its result arrives later, so
                            // updateImageView still sees true.
                            fromPortfolio = true;
                            break;
                        case 1:
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(getString(R.string.analytics_category_feed))
                                    .setAction(getString(R.string.analytics_action_add_feed_image_gallery))
                                    .setValue(1)
                                    .build());
                            fromPortfolio = false;
                            // The gallery needs storage permission first; if it is denied, nothing
                            // happens and no message is shown.
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                                if (granted) {
                                    // Picks from external storage images, restricted to the JPEG
                                    // type.
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setType("image/jpeg");
                                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE_FROM_GALLERY);
                                }
                            });
                            break;
                        case 2:
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(getString(R.string.analytics_category_feed))
                                    .setAction(getString(R.string.analytics_action_add_feed_image_camera))
                                    .setValue(1)
                                    .build());
                            fromPortfolio = false;
                            checkCameraPermission();
                            break;

                        case 3:
                            mTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory(getString(R.string.analytics_category_feed))
                                    .setAction(getString(R.string.analytics_action_add_feed_image_cancel))
                                    .setValue(1)
                                    .build());
                            dialog.dismiss();
                            break;
                        default:
                    }
                }
        );
        builder.show();
    }

    @Override
    public boolean isFromPortfolio() {
        return fromPortfolio;
    }

    /**
     * Starts the camera through the helper only if permission is granted and initView has already
     * created the helper; a denial shows a toast instead.
     */
    private void checkCameraPermission() {
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                if (mCameraIntentHelper != null) {
                    mCameraIntentHelper.startCameraIntent(AddNewFeedDialog.this);
                }
            } else {
                Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showDatePickerDialog() {
        // The picker opens on today's date.
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The minimum is one second before now, so earlier days are disabled and today stays
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        datePickerDialog.show();

    }

    @Override
    public void initImageList(List<Image> imageLinks) {

        imageLinks.get(0).getPhoto();

    }

    /**
     * The helper gets this fragment as its FragmentHelper, so its intents go through
     * startActivityForResultFragment and their results return to onActivityResult.
     */
    private void setupCameraIntentHelper() {

        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {


                // The photo is read, written back into the same file, and only then shown and
                // stored in feed; a null bitmap leaves feed and the preview unchanged.
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    BitmapHelper.setBitmapInFile(photo, photoUri);
                    updateImageView(photoUri, false, false);
                    feed.setImage(photoUri.getPath());
                }
            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                // When the helper asks for a deletion, the file behind the URI is removed if it
                // exists.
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
        return getActivity();
    }

    @Override
    public void startActivityForResultFragment(final Intent intent, final int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showLoading(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden bar takes up no layout space.
        mBinding.dialogProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // Only the send button is toggled.
        mBinding.btnSend.setEnabled(enabled);
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.feed_add_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyFieldsError() {
        Toast.makeText(getActivity(), R.string.empty_fields, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar.set(year, month, day) keeps the current time of day, so the stored timestamp
        // carries the hour, minute and second at which the date was picked. The month is
        // zero-based in both DatePicker and Calendar, so it passes through unchanged.
        newDate = Calendar.getInstance();
        newDate.set(year, month, dayOfMonth);
        // The label shows day-month-year, while feed gets the year-first form with the time
        // appended.
        mBinding.date.setText(dateFormatter.format(newDate.getTime()));
        feed.setDate(fullDateFormatter.format(newDate.getTime()));
        hideKeyboard();
    }

    /**
     * Uses the date field's window token, so it needs mBinding to exist.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.date.getWindowToken(), 0);
    }
}
