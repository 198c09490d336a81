/*
 * Runs a profile setup screen as a data-bound fragment that reads a user and a studio flag from
 * its arguments, binds them and the presenter into the layout, and answers the presenter through
 * the view contract methods. An avatar comes from a gallery pick or from the camera helper, and
 * each route first passes runtime permission checks whose results come back through
 * onRequestPermissionsResult by request code. An address comes from the place picker and is
 * written into the bound user. Working hours come from a type spinner, a date picker and two time
 * pickers, whose chosen times are kept in date_start and date_end for the presenter to read
 * through getStartDates and getEndDates. Outside studio mode a picked avatar goes to the
 * presenter; in studio mode its local path is stored on the user.
 */
package net.garvedex.beautychance.presentation.login.authorization.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.BR;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.databinding.FragmentProfileSetupBinding;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.camera.BitmapHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelperCallback;
import net.garvedex.beautychance.presentation.login.LoginActivity;
import net.garvedex.beautychance.presentation.login.authorization.common.ScheduleEditAdapter;
import net.garvedex.beautychance.presentation.login.authorization.common.ScheduleMenuAdapter;
import net.garvedex.beautychance.presentation.login.authorization.profile.worktype.WorkTypeDialog;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.utils.DateUtils;
import net.garvedex.beautychance.utils.ImageUtils;

/**
 * onCreateView reads this annotation by reflection to choose the layout to inflate, so without it
 * the fragment gets no view and no binding.
 */
@Layout(id = R.layout.fragment_profile_setup)
public class ProfileSetupFragment extends BaseFragment<FragmentProfileSetupBinding> implements ProfileSetupContract.View,
        CameraIntentHelper.FragmentHelper, DatePickerDialog.OnDateSetListener {

    public static final int ADD_APPOINTMENT = 1;
    public static final int CHANGE_APPOINTMENT = 2;
    /**
     * Argument key written by newInstance and read back in onActivityCreated.
     */
    private static final String USER_EXTRA = "user_extra";
    private static final int CONTACT_REQUEST_CODE = 100;
    /**
     * Assigned in onCreateView; nearly every other method dereferences it, so they can only run
     * once the view has been created.
     */
    FragmentProfileSetupBinding mBinding;
    /**
     * Shared by both pickers: onDateSet sets its year, month and day, and the time picker then
     * sets its hour and minute, so fullDate joins the last picked date with the picked time.
     */
    Calendar newDate;
    TimePickerDialog timePickerDialog;
    private ArrayAdapter<String> adapter;
    /**
     * mHour and mMinute hold the time the picker opens at and then the picked time; the Start and
     * End copies keep the two picked times apart.
     */
    int mHour, mHourStart, mHourEnd;
    int mMinute, mMinuteStart, mMinuteEnd;
    @Inject
    Navigator mNavigator;
    /**
     * Request code used to start the place picker and matched again in onActivityResult.
     */
    private int PLACE_PICKER_REQUEST = 2;
    private int EXTERNAL_STORAGE_PERMISSION = 2;
    private int CAMERA_PERMISSION = 3;
    private CameraIntentHelper mCameraIntentHelper;
    /**
     * Set by proceedAfterCameraPermission so that the storage permission step that follows opens
     * the camera instead of the gallery; reset to false as soon as it is consumed.
     */
    private boolean cameraPermission = false;
    /**
     * Comes from the arguments and is changed in place by the place picker result, by avatar picks
     * in studio mode and by updateAvatar.
     */
    private User mUser;
    @Inject
    ProfileSetupPresenter mProfileSetupPresenter;
    @Inject
    ImageUtils mImageUtils;
    ScheduleMenuAdapter scheduleMenuAdapter;
    private ScheduleEditAdapter scheduleEditAdapter;
    private boolean mIsInjected = false;
    private boolean fromStudio;
    /**
     * Text of the last selected work-hours spinner item; it stays null until the first selection,
     * and while it is null getStartDates and getEndDates return null.
     */
    private String mType;
    private SimpleDateFormat dateFormatter;
    /**
     * Read only by createTimePickerDialog, where zero counts as unset and the current time is used
     * instead.
     */
    private long startDate;
    /**
     * Start and end times as zero-padded "HH:mm" strings built by makeTime; while empty they make
     * the time pickers fall back to another start time.
     */
    private String date_start = "";
    private String date_end = "";
    private long studioId;
    private long masterId;
    SimpleDateFormat timeFormatter;
    /**
     * Values passed to createTimePickerDialog to say whether the picked time fills the start field
     * or the end field.
     */
    public static int START_DATE = 1;
    public static int END_DATE = 2;
    private User choosedUser;
    /**
     * Request code of the gallery chooser; onActivityResult treats a result with this code as a
     * picked image.
     */
    public static final int SELECT_FILE = 1;
    /**
     * date holds the picked day as "dd-MM-yyyy" plus a trailing space, as sent to the presenter;
     * fullDate holds the combined date and time from the last time pick.
     */
    String date, fullDate;
    DatePickerDialog datePickerDialog;
    int dialog_type;

    @Inject
    Tracker mTracker;
    SimpleDateFormat fullDateFormatter;
    boolean validate;


    /**
     * Stores the user and the studio flag in the fragment arguments, which Android keeps across
     * recreation; onActivityCreated reads them back under the same keys.
     */
    public static ProfileSetupFragment newInstance(User user, boolean fromStudio) {

        Bundle args = new Bundle();
        args.putParcelable(USER_EXTRA, user);
        args.putBoolean("fromStudio", fromStudio);
        ProfileSetupFragment fragment = new ProfileSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment has to be built through newInstance, because getArguments() returns null
        // otherwise and this call would throw.
        mUser = getArguments().getParcelable(USER_EXTRA);
        fromStudio = getArguments().getBoolean("fromStudio");
        // Gives the layout the presenter as its event handler, plus the user and the flag, and
        // executes the bindings at once so the views show them before the adapters below are
        // attached.
        mBinding.setEvent(mProfileSetupPresenter);
        mBinding.setUser(mUser);
        mBinding.setFromStudio(fromStudio);
        mBinding.executePendingBindings();
        // The router is handed over before any presenter action can ask it to navigate.
        mProfileSetupPresenter.setRouter(mNavigator);
        // The camera helper is created here; onActivityResult and the storage permission path both
        // check it for null before using it.
        setupCameraIntentHelper();
        mProfileSetupPresenter.getAutoComplete("");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        // Tints the indeterminate spinner with the primary color through an SRC_IN filter.
        this.mBinding.profileSetupProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Short day names feed the horizontal day menu and full names feed the edit list; both are
        // indexed by day position, which is the index changeScheduleEditVisibility adds or
        // removes.
        List<String> daysOfWeek = Arrays.asList(getResources().getStringArray(R.array.day_of_week_items));
        List<String> daysOfWeek_full = Arrays.asList(getResources().getStringArray(R.array.day_of_week_full_items));
        mBinding.checkableScheduleMenuRoot.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        scheduleMenuAdapter = new ScheduleMenuAdapter(daysOfWeek, mProfileSetupPresenter);
        mBinding.checkableScheduleMenuRoot.setAdapter(scheduleMenuAdapter);
        scheduleMenuAdapter.notifyDataSetChanged();

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        mBinding.checkableScheduleEditRoot.setLayoutManager(mLayoutManager2);
        scheduleEditAdapter = new ScheduleEditAdapter(getActivity(), daysOfWeek_full, mProfileSetupPresenter);
        mBinding.checkableScheduleEditRoot.setAdapter(scheduleEditAdapter);
        scheduleEditAdapter.notifyDataSetChanged();

        adapter.add("Work type");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen-view hit each time the fragment resumes, not only the first time it is
        // shown.
        mTracker.setScreenName(getString(R.string.analytics_screen_profile_setup));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mProfileSetupPresenter;
    }

    @Override
    protected void initView() {
        // Shows the placeholder icon until updateImageView swaps in a loaded picture.
        mBinding.profileEmptyLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_photo));
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set by onUserNameInvalid as soon as the user edits the name.
                mBinding.tiName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error set by onEmailInvalid as soon as the user edits the email.
                mBinding.tiEmail.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Must exist before any picker callback runs, since both onDateSet and the time picker
        // write into it.
        newDate = Calendar.getInstance();
        initWorkHoursSpinner();
        // The policy dialog opens each time initView runs.
        initPolicyDialog();
    }

    /**
     * Builds the policy dialog from a custom layout: the apply button only dismisses it, while the
     * other button opens the terms screen and leaves the dialog open.
     */
    private void initPolicyDialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View dialogView = factory.inflate(R.layout.dialog_policy, null);
        Button ok = (Button) dialogView.findViewById(R.id.btnApply);
        Button more = (Button) dialogView.findViewById(R.id.btnCancel);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();
        // A transparent window background means only the inflated layout's own drawing shows
        // behind the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(v -> dialog.dismiss());
        more.setOnClickListener(v -> mNavigator.launchTermsActivity());
        dialog.show();
    }

    /**
     * Fills the hinted spinner with the work-hours items and reacts to a selection by resetting
     * the schedule and switching between time entry and date entry.
     */
    private void initWorkHoursSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.work_hours));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        mBinding.hintedSpinner.setAdapter(adapter);
        mBinding.hintedSpinner.setHintText(getString(R.string.profile_schedule_title));
        mBinding.hintedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The displayed text of the chosen row serves as the type key; the exact string
                // "custom" switches to date mode and any other text to time mode.
                TextView t = (TextView) view;
                String key = t.getText().toString();
                mProfileSetupPresenter.onTypeChanged(key);
                mType = key;
                // Clears every day in the menu and removes edit rows by index, so that a new type
                // starts from an empty schedule.
                scheduleMenuAdapter.deselectAll();
                int dayCount = getResources().getStringArray(R.array.day_of_week_full_items).length;
                for (int i = 0; i < dayCount; i++)
                    scheduleEditAdapter.removeItem(i);
                // Custom mode hides the time row and shows the date row; other modes do the
                // reverse and blank the three text fields.
                if (key.equals("custom")) {
                    mBinding.timeRoot.setVisibility(View.GONE);
                    mBinding.dateRoot.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 6; i++)
                        scheduleEditAdapter.removeItem(i);
                    scheduleEditAdapter.notifyDataSetChanged();
                } else {
                    mBinding.dateRoot.setVisibility(View.GONE);
                    mBinding.timeRoot.setVisibility(View.VISIBLE);
                    mBinding.date.setText("");
                    mBinding.endDate.setText("");
                    mBinding.startDate.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void inject() throws IllegalStateException {
        // Takes the injection component from the host: a LoginActivity host uses its own, and any
        // other host is cast to MainActivity, so a host of another type throws ClassCastException.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).getComponent().inject(this);
        } else {
            ((MainActivity) getActivity()).getComponent().inject(this);
        }
    }


    @Override
    public void showLoading(boolean show) {
        mBinding.profileSetupProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        mBinding.btnSave.setEnabled(enabled);
    }

    /**
     * Opens the place picker; when Play Services is missing or needs repair, the exception is only
     * printed and nothing opens.
     */
    @Override
    public void onSelectAddress() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are handled; a cancelled result goes nowhere, not even to
        // super.
        if (resultCode == Activity.RESULT_OK) {
            // The camera helper receives every OK result whatever its request code; a
            // NullPointerException inside it is logged and the branches below still run.
            if (mCameraIntentHelper != null) {
                try {
                    mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
                } catch (NullPointerException e) {
                    Log.e("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
                }
            }
            // Copies the picked place's coordinates and address into mUser and the location field.
            // A gallery pick becomes the avatar; results with any other request code go to super.
            if (requestCode == PLACE_PICKER_REQUEST && resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(getContext(), data);
                mUser.setLat(place.getLatLng().latitude);
                mUser.setLng(place.getLatLng().longitude);
                mUser.setAddress(place.getAddress().toString());
                mBinding.location.setText(place.getAddress().toString());
                Log.d("LAT", String.valueOf(mUser.getLat()));
                // mUser was changed in place, so the user property is marked changed and the
                // bindings run again to refresh the fields bound to it.
                mBinding.notifyPropertyChanged(BR.user);
                mBinding.executePendingBindings();
                mBinding.executePendingBindings();
            } else if (requestCode == SELECT_FILE) {
                // Shows the picked image from its content URI; the file path resolved from that
                // URI goes to the presenter as a file URI, or in studio mode is stored on mUser.
                updateImageView(data.getData(), false, false);
                if (!fromStudio) mProfileSetupPresenter.onAvatarFound(Uri.fromFile(new File(BitmapHelper.getImageFilePath(getActivity(), data.getData()))));
                else mUser.setAvatar(BitmapHelper.getImageFilePath(getActivity(), data.getData()));
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Hides the placeholder, shows the logo view and dims the background before loading; if
     * loading throws, the exception is swallowed and the views stay switched.
     */
    protected void updateImageView(Uri imageUri, boolean isCamera, boolean isCameraAllowed) {
        try {
            mBinding.profileEmptyLogo.setVisibility(View.GONE);
            mBinding.profileLogo.setVisibility(View.VISIBLE);
            mBinding.background.setAlpha(0.4f);
            mImageUtils.loadPortfolioImage(getContext(), imageUri, mBinding.profileLogo, isCamera);
            mImageUtils.loadImage(getContext(), imageUri, mBinding.backgroundImage, isCamera);
        } catch (Exception e) {

        }
    }

    /**
     * Item 0 opens the gallery through the storage permission check, item 1 the camera through the
     * camera permission check, and item 2 closes the dialog.
     */
    @Override
    public void uploadImage() {
        final int items = R.array.upload_photo_items;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    checkWriteExternalStoragePermission();
                }
                if (item == 1) {
                    checkCameraPermission();
                }
                if (item == 2) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void updateAutoComplete(List<Categorie> tags) {
        // Only empties the dropdown adapter; the tags passed in are not added.
        adapter.clear();
    }

    /**
     * Unchecking a day removes its edit row; checking one adds the row, scrolls the list to the
     * position addItem returns and scrolls the whole screen to the bottom.
     */
    @Override
    public void changeScheduleEditVisibility(int position, boolean isChecked) {
        if (!isChecked) {
            scheduleEditAdapter.removeItem(position);
        } else {
            int pos = scheduleEditAdapter.addItem(position);
            mBinding.checkableScheduleEditRoot.scrollToPosition(pos);
            mBinding.profileSetupScrollRoot.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public List<String> getEndDates() {
        // Null until a type is chosen; in "custom" mode it returns the edit adapter's per-day end
        // times, and otherwise a one-item list holding date_end, which may still be empty.
        return mType == null ? null : (mType.equals("custom") ? scheduleEditAdapter.getEndDates() : new ArrayList<String>() {{
            add(date_end);
        }});
    }

    @Override
    public void showScheduleError() {
        Toast.makeText(getActivity(), R.string.schedule_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEndDateSmallError() {
        Toast.makeText(getActivity(), R.string.end_date_too_small_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public List<String> getStartDates() {
        // Same rules as getEndDates, using the per-day start times or date_start.
        return mType == null ? null : (mType.equals("custom") ? scheduleEditAdapter.getStartDates() : new ArrayList<String>() {{
            add(date_start);
        }});
    }

    @Override
    public void updateAvatar(String avatarUrl) {
        // Stores the avatar URL the presenter supplies on the user.
        mUser.setAvatar(avatarUrl);
    }

    @Override
    public void checkCameraPermission() {
        // Camera permission uses request code 125; once it is granted,
        // proceedAfterCameraPermission asks for storage next, so the camera only starts when both
        // permissions are held.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                startPermissionExplainDialog("This app needs Camera permission", 125);
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 125);
            }
        } else {
            proceedAfterCameraPermission();
        }
    }

    @Override
    public void checkWriteExternalStoragePermission() {
        // Storage permission uses request code 123; this check serves both the gallery pick and
        // the second step of the camera flow.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startPermissionExplainDialog("This app needs Write External Storage permission", 123);
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

            }
        } else {
            // When the camera flow set the flag, the flag is consumed and the camera opens instead
            // of the gallery.
            if (cameraPermission) {
                cameraPermission = false;
                if (mCameraIntentHelper != null) {
                    mCameraIntentHelper.startCameraIntent(this);
                }
            } else {
                proceedAfterWriteExternalStoragePermission();
            }
        }
    }

    @Override
    public void checkLocationPermission() {
        // Location permission uses request code 126; when it is granted the place picker opens.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                startPermissionExplainDialog("This app needs Access Fine Location permission", 126);
            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 126);

            }
        } else {
            proceedAfterLocationPermission();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullDateFormatter makes strings such as "… 09:05:00" after the date part; timeFormatter
        // gives the "09:05" shown in the time fields.
        fullDateFormatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Inflates the layout named by the class's Layout annotation through DataBindingUtil and keeps
     * the binding; without the annotation it returns null and mBinding stays null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        Class<?> clazz = getClass();
        if (clazz.isAnnotationPresent(Layout.class)) {
            Annotation annotation = clazz.getAnnotation(Layout.class);
            final Layout layout = (Layout) annotation;
            mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
            view = mBinding.getRoot();
        }
        return view;
    }

    @Override
    public void startPermissionExplainDialog(String text, int request_code) {
        // Ok asks again for the permission that matches request_code (123 storage, 126 location,
        // 125 camera) and any other code asks for nothing; Cancel only dismisses, so the flow
        // stops there.
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle("Need permission")
                .setMessage(text)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (request_code) {
                            case 123: {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                break;
                            }
                            case 126: {
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 126);
                                break;
                            }
                            case 125: {
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 125);
                                break;
                            }
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onUserNameInvalid() {
        String error = getString(R.string.error_invalid_user_name);
        mBinding.tiName.setError(error);
    }

    @Override
    public void onEmailInvalid() {
        String error = getString(R.string.error_invalid_email);
        mBinding.tiEmail.setError(error);
    }

    @Override
    public void onServiceTitleInvalid() {
        mBinding.tiAction.setError(getString(R.string.error_invalid_service_title));
    }

    @Override
    public void onAddressInvalid() {
        Toast.makeText(getActivity(), R.string.empty_address, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void finish() {
        // Closes the screen by handing a back press to the host activity, which decides what
        // happens next.
        getActivity().onBackPressed();
    }

    @Override
    public void showDialog() {
        // Opens the work-type dialog seeded with the presenter's current work types.
        WorkTypeDialog dialog = WorkTypeDialog.newInstance(mProfileSetupPresenter.getmWorkTypes());
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void showDatePickerDialog() {
        createDatePickerDialog();
    }

    /**
     * Opens a date picker on today with this fragment as listener, so the picked date arrives in
     * onDateSet.
     */
    public void createDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        datePickerDialog = new DatePickerDialog(getActivity(),
                R.style.DialogTheme, this, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so today can still be picked and earlier days
        // cannot.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public void showTimePickerDialog(int dialog_type) {
        createTimePickerDialog(dialog_type);
    }

    @Override
    public void onTypeWorkInvalid() {
        Toast.makeText(getActivity(), R.string.empty_worktype, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a 24-hour time picker for the start or end field, seeded as the comment below
     * describes; the callback rounds the minutes, merges the time into newDate and fills the
     * matching text field and time string.
     */
    public void createTimePickerDialog(final int date_type) {
        Calendar c = Calendar.getInstance();

        // Starts the picker at the already chosen time if there is one. For the end time it falls
        // back to the chosen start time, and otherwise to startDate in milliseconds, or to now
        // while startDate is unset.
        if (date_type == START_DATE) {
            if (!TextUtils.isEmpty(date_start)) {
                c = DateUtils.convertDateFromString(date_start);
            } else
                c.setTimeInMillis(startDate != 0 ? startDate : System.currentTimeMillis());
        } else if (date_type == END_DATE) {
            if (!TextUtils.isEmpty(date_end)) {
                c = DateUtils.convertDateFromString(date_end);
            } else if (!TextUtils.isEmpty(getStartDates().get(0))) {
                c = DateUtils.convertDateFromString(date_start);
            } else {
                c.setTimeInMillis(startDate != 0 ? startDate : System.currentTimeMillis());
            }
        }
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

        timePickerDialog = new TimePickerDialog(getActivity(),
                R.style.DialogTheme, (view, hourOfDay, minute) -> {
            // Minutes are rounded by DateUtils.roundMinutes before anything is stored or shown.
            minute = DateUtils.roundMinutes(minute);
            mHour = hourOfDay;
            mMinute = minute;
            newDate.set(Calendar.HOUR_OF_DAY, mHour);
            newDate.set(Calendar.MINUTE, mMinute);

            if (date_type == START_DATE) {
                mHourStart = mHour;
                mMinuteStart = mMinute;
                mBinding.startDate.setText(timeFormatter.format(newDate.getTime()));
                fullDate = fullDateFormatter.format(newDate.getTime());
                // makeTime rounds again to the half hour: for example a value of 9:20 is stored as
                // "09:30" and 9:50 as "10:00", so the stored time can differ from the shown text.
                date_start = makeTime(mHour, mMinute);
                // The end field only becomes usable after a start time has been picked.
                mBinding.endDate.setEnabled(true);
            }
            if (date_type == END_DATE) {
                mHourEnd = mHour;
                mMinuteEnd = mMinute;
                mBinding.endDate.setText(timeFormatter.format(newDate.getTime()));
                fullDate = fullDateFormatter.format(newDate.getTime());
                date_end = makeTime(mHour, mMinute);
            }
            hideKeyboard();
        }, mHour, mMinute, true);
        timePickerDialog.show();
    }

    /**
     * Builds a zero-padded "HH:mm" string after rounding: makeTime(9, 10) gives "09:00",
     * makeTime(9, 20) gives "09:30" and makeTime(14, 50) gives "15:00".
     */
    private String makeTime(int mHour, int mMinute) {
        String res = "";
        // round to the nearest half hour, carrying into the next hour
        if (mMinute < 15) {
            mMinute = 0;
        } else if (mMinute < 45) {
            mMinute = 30;
        } else {
            mMinute = 0;
            mHour++;
        }
        // A leading zero keeps single-digit hours at two characters, so 9 becomes "09".
        if (mHour < 10) res += "0";
        res += mHour + ":";
        if (mMinute < 10)
            res += "0";
        return res + mMinute;
    }

    /**
     * Wires the camera helper to this fragment: a found photo is read as a bitmap, written back to
     * its URI, previewed, and passed on to the presenter or stored as a path in studio mode. When
     * the bitmap is null nothing happens, and the empty failure callbacks leave cancelled or
     * failed shots silent.
     */
    private void setupCameraIntentHelper() {
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    Log.d("IMAGE_URL_FOUND", photoUri.toString());
                    BitmapHelper.setBitmapInFile(photo, photoUri);
                    updateImageView(photoUri,false, false);
                    if (!fromStudio)
                        mProfileSetupPresenter.onAvatarFound(photoUri);
                    else mUser.setAvatar(photoUri.getPath());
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
     * This method and the next fulfil CameraIntentHelper.FragmentHelper, so the helper starts its
     * intent from this fragment and the result arrives in this fragment's onActivityResult.
     */
    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void startActivityForResultFragment(Intent photoIntent, int cameraCode) {
        startActivityForResult(photoIntent, cameraCode);
    }

    /**
     * Sets the flag first, so that the storage check that follows starts the camera and not the
     * gallery.
     */
    private void proceedAfterCameraPermission() {
        cameraPermission = true;
        checkWriteExternalStoragePermission();
    }

    /**
     * Opens a chooser for picking a JPEG from external images; the result comes back under
     * SELECT_FILE.
     */
    private void proceedAfterWriteExternalStoragePermission() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpeg");
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);

    }

    private void proceedAfterLocationPermission() {
        onSelectAddress();
    }

    /**
     * Handles the three request codes used in this fragment by looking only at the first grant
     * result; a denial shows a toast and any other code goes to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Mirrors checkWriteExternalStoragePermission: a pending camera flow opens the
                    // camera, and otherwise the gallery opens.
                    if (cameraPermission) {
                        cameraPermission = false;
                        if (mCameraIntentHelper != null) {
                            mCameraIntentHelper.startCameraIntent(this);
                        }
                    } else {
                        proceedAfterWriteExternalStoragePermission();
                    }
                } else {
                    // permission denied
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 126: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterLocationPermission();
                } else {
                    // permission denied
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 125: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterCameraPermission();
                } else {
                    // permission denied
                    Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
    }

    /**
     * Joins the chosen titles with ", " and drops the trailing separator: titles A and B give "A,
     * B, " and then "A, B". An empty list shows the grey hint instead, and either way the list
     * goes to the presenter.
     */
    public void onWorkTypeSelected(ArrayList<Categorie> tmp) {
        String textType = "";
        for (Categorie c : tmp) {
            textType += c.getTitle() + ", ";
        }
        if (textType.length() > 0) {
            textType = textType.substring(0, textType.length() - 2);
            mBinding.specText.setText(textType);
            mBinding.specText.setTextColor(Color.BLACK);
        } else {
            mBinding.specText.setText(getText(R.string.work_type_hint));
            mBinding.specText.setTextColor(Color.parseColor("#969696"));
        }
        mProfileSetupPresenter.onWorkTypeSelected(tmp);
    }

    /**
     * monthOfYear is zero-based like Calendar's month field, so it is set directly; the formatted
     * date with a trailing space goes to the presenter, and the start time field is enabled.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        newDate.set(year, monthOfYear, dayOfMonth);
        mBinding.date.setText(dateFormatter.format(newDate.getTime()));
        mBinding.startDate.setEnabled(true);
        date = dateFormatter.format(newDate.getTime()) + " ";
        mProfileSetupPresenter.onDateStartChanged(date);
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard using the date field's window token to name the window; when no
     * input service is returned nothing happens.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mBinding.date.getWindowToken(), 0);
        }
    }
}
