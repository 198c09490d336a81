/*
 * Shows one user's profile through data binding and, for the owner, lets it be edited in place:
 * phone, role, address, visibility, avatar and working schedule. newInstance packs the user and
 * two flags into arguments, onActivityCreated unpacks them, and initView fills the binding and
 * sets up the map, camera helper, spinner and the three schedule lists. onEditClick toggles edit
 * mode, and leaving edit mode hands the edited User to ProfilePresenter, whose results come back
 * through the ProfileContract.View methods. Avatar and address changes pass a permission check,
 * open an external activity and return in onActivityResult. The shared Calendar newDate collects a
 * date from onDateSet and a time from the time picker.
 */
package net.garvedex.beautychance.presentation.main.cabinet.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.SimpleShowcaseEventListener;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import java.io.File;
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
import net.garvedex.beautychance.databinding.FragmentProfileBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.common.camera.BitmapHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelper;
import net.garvedex.beautychance.presentation.common.camera.CameraIntentHelperCallback;
import net.garvedex.beautychance.presentation.events.ScheduleGuideShownEvent;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;
import net.garvedex.beautychance.presentation.main.cabinet.profile.common.ScheduleEditAdapter;
import net.garvedex.beautychance.presentation.main.cabinet.profile.common.ScheduleMenuAdapter;
import net.garvedex.beautychance.utils.ActionBarUtils;
import net.garvedex.beautychance.utils.DateUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * The layout id comes from this annotation, which onCreateView reads to inflate the binding. The
 * fragment is the presenter's view, the camera helper's host, the edit target of its parent
 * through ProfileEditListener, and its own date picker listener.
 */
@Layout(id = R.layout.fragment_profile)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements ProfileContract.View, CameraIntentHelper.FragmentHelper, ProfileEditListener, DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the gallery pick; it must differ from PLACE_PICKER_REQUEST (2), because
     * onActivityResult tells the two results apart only by this number.
     */
    public static final int SELECT_FILE = 1;
    @Inject
    ProfilePresenter mProfilePresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;
    /**
     * Hour and minute the time picker opens with and last returned; onTimeSet copies them into the
     * start or end pair below.
     */
    int mHour;
    int mMinute;
    TimePickerDialog timePickerDialog;
    /**
     * Formats the picked time as HH:mm for the start and end text fields; createTimePickerDialog
     * builds it again each time it runs.
     */
    SimpleDateFormat timeFormatter;
    DatePickerDialog datePickerDialog;
    /**
     * Formats the picked day as dd-MM-yyyy, both for the date field and for the string sent to the
     * presenter in onDateSet.
     */
    private SimpleDateFormat dateFormatter;
    SimpleDateFormat fullDateFormatter;
    /**
     * Calendar shared by both pickers: onDateSet writes year, month and day, onTimeSet writes hour
     * and minute, so after both runs it holds one full moment. It is created in initView.
     */
    Calendar newDate;
    String date;
    String fullDate;
    int mHourStart;
    int mMinuteStart;
    int mHourEnd;
    int mMinuteEnd;
    /**
     * Request code for the place picker; both updateAddress and onSelectAddress launch with it,
     * and onActivityResult reads the chosen place under it.
     */
    private int PLACE_PICKER_REQUEST = 2;
    /**
     * Start and end times as the HH:mm strings makeTime builds; empty until a time is picked. For
     * any type other than "custom", getStartDates and getEndDates return these.
     */
    private String date_start = "";
    private String date_end = "";
    /**
     * When nonzero, the time picker opens on this moment instead of the current time.
     */
    private long startDate;
    private boolean changeStudio;
    /**
     * Three schedule lists: the horizontal day strip, the checkable day list that also holds start
     * and end times for the "custom" type, and the list that editAdapter.setEditMode switches in
     * and out of edit mode.
     */
    private ScheduleMenuAdapter scheduleMenuAdapter;
    private ScheduleEditAdapter scheduleEditAdapter;
    /**
     * Suggestion list that updateAutoComplete refills from the presenter; it starts empty in
     * onActivityCreated.
     */
    private ArrayAdapter adapter;
    FragmentProfileBinding mBinding;
    private CameraIntentHelper mCameraIntentHelper;
    /**
     * Toggled by onEdit; resolveMap and uploadImage read it to pick between viewing and editing.
     */
    private boolean isEditMode;
    /**
     * Set by onEditClick and told when editing ends, in onEdit and in showSuccessMessage.
     */
    private ProfileEditListener.CompleteListener mListener;
    private User mUser;
    /**
     * Schedule type last chosen in the spinner; null until the first selection, which makes
     * getStartDates and getEndDates return null.
     */
    private String mType;
    private ScheduleEditAdapter editAdapter;
    /**
     * True when the viewer owns this profile; only then does initView load the visibility setting.
     */
    private boolean isMe;

    /**
     * The three values travel in the argument bundle, under keys that onActivityCreated reads
     * back. This keeps them available when the system recreates the fragment.
     */
    public static ProfileFragment newInstance(User user, boolean isMe, boolean isStudio) {
        Bundle args = new Bundle();
        args.putParcelable("user_extra", user);
        args.putBoolean("viewer_extra", isMe);
        args.putBoolean("changeStudio", isStudio);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * mUser, isMe and changeStudio are read from the arguments before the super call. initView
     * reads all three, so they must be set before it runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        isMe = getArguments().getBoolean("viewer_extra");
        changeStudio = getArguments().getBoolean("changeStudio");
        mUser = getArguments().getParcelable("user_extra");
        mProfilePresenter.setRouter(mNavigator);
        // Created with an empty list; updateAutoComplete fills it once the presenter answers the
        // getAutoComplete("") request made in initView.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, new ArrayList<>());

        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mProfilePresenter;
    }

    @Override
    public void updateAutoComplete(List<String> items) {
        // The suggestions are replaced, not merged: the old ones are cleared first.
        adapter.clear();
        adapter.addAll(items);
    }

    @Subscribe
    public void onScheduleGuideShown(ScheduleGuideShownEvent event) {
        // Fires when the schedule guide reports it has closed; the edit-button guide it starts has
        // an empty body.
        showEditButtonGuide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The formatters use the device locale. The full format gives values such as "2024-03-05
        // 14:30:00", the date format "05-03-2024" and the time format "14:30".
        fullDateFormatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the class lacks the Layout annotation, no binding is made and null is returned,
        // leaving the fragment without a view.
        View view = null;
        Class clazz = getClass();
        if (clazz.isAnnotationPresent(Layout.class)) {
            Layout layout = (Layout) clazz.getAnnotation(Layout.class);
            mBinding = DataBindingUtil.inflate(inflater, layout.id(), container, false);
            view = mBinding.getRoot();
        }
        return view;
    }

    /**
     * Requests schedule and suggestions from the presenter, fills the binding and builds the map,
     * camera helper, spinner and schedule lists. It then hides the action bar and makes it
     * transparent and pushed back, which onStop undoes.
     */
    @Override
    protected void initView() {
        ActionBarUtils.hideActionBar(getActivity());

        mProfilePresenter.getMasterSchedule(mUser);
        mProfilePresenter.getAutoComplete("");
        if (isMe) {
            // Only the owner's visibility setting is loaded; the answer arrives in
            // initMasterVisibility.
            mProfilePresenter.loadMasterVisibility(mUser.getId());
        }
        mBinding.setUser(mUser);
        mBinding.setChangeStudio(changeStudio);
        // The studio id goes into the binding only when present, so the binding keeps its default
        // when the user has no studio.
        if (mUser.getStudioId() != null) {
            mBinding.setStudioId(mUser.getStudioId());
        }
        // Tints the progress spinner with the app's primary colour; SRC_IN keeps the drawable's
        // shape and replaces its colour.
        mBinding.profileProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        mUser.setRating(mUser.getRating());

        mBinding.setEvent(mProfilePresenter);

        updateMap();
        setupCameraIntentHelper();
        initSpinner();
        initSchedule();
        // Created here rather than in onCreate, so each new view starts from the current moment;
        // the pickers then overwrite its fields.
        newDate = Calendar.getInstance();
        // The checkbox writes straight into mUser. A ticked box hides the profile, as the binding
        // shows it. It is clickable only in edit mode, as set by setFocuses.
        mBinding.cbIsVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mUser.setIsVisible(!isChecked);
            }
        });
        Log.d("myLog", "user: " + mUser.getIsVisible());
        mBinding.setIsMe(isMe);
        mBinding.setUser(mUser);

        // Drawable lookup on the activity needs API 21 or above, so older devices keep the current
        // action bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ActionBarUtils.setActionBarBackground(getActivity(), getActivity().getDrawable(R.drawable.transparent));
        // Any failure while moving the action bar is printed and ignored, so the rest of the setup
        // still runs.
        try {
            ActionBarUtils.moveActionBarToBack(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), true);
        hideKeyboard();
    }

    /**
     * Day names come from two string arrays: short ones for the horizontal day strip, full ones
     * for both vertical lists. All three adapters report to the presenter. The fragment starts
     * read-only because setFocuses(false) runs last.
     */
    private void initSchedule() {

        List<String> daysOfWeek = Arrays.asList(getResources().getStringArray(R.array.day_of_week_items));
        List<String> daysOfWeekFull = Arrays.asList(getResources().getStringArray(R.array.day_of_week_full_items));
        mBinding.editScheduleMenuRoot.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        scheduleMenuAdapter = new ScheduleMenuAdapter(getActivity(), daysOfWeek, mProfilePresenter);
        mBinding.editScheduleMenuRoot.setAdapter(scheduleMenuAdapter);
        scheduleMenuAdapter.notifyDataSetChanged();

        LinearLayoutManager scheduleEditManager = new LinearLayoutManager(getActivity());
        mBinding.checkableScheduleEditRoot.setLayoutManager(scheduleEditManager);
        scheduleEditAdapter = new ScheduleEditAdapter(getActivity(), daysOfWeekFull, mProfilePresenter);
        mBinding.checkableScheduleEditRoot.setAdapter(scheduleEditAdapter);
        scheduleEditAdapter.notifyDataSetChanged();

        LinearLayoutManager editManager = new LinearLayoutManager(getActivity());
        mBinding.editScheduleEditRoot.setLayoutManager(editManager);
        editAdapter = new ScheduleEditAdapter(getActivity(), daysOfWeekFull, mProfilePresenter);
        mBinding.editScheduleEditRoot.setAdapter(editAdapter);
        editAdapter.notifyDataSetChanged();


        setFocuses(false);

    }

    /**
     * The spinner offers the work_hours types and shows a hint until one is picked. Picking a type
     * resets the schedule and switches between the date row and the time row.
     */
    private void initSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.work_hours));
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_item);
        mBinding.hintedSpinner.setAdapter(adapter);
        mBinding.hintedSpinner.setHintText(getString(R.string.profile_schedule_title));
        mBinding.hintedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes the row view is the TextView from simple_list_item_1; its text
                // is the type key.
                TextView t = (TextView) view;
                String key = t.getText().toString();
                // The presenter learns the type first; mType then decides what getStartDates and
                // getEndDates return.
                mProfilePresenter.onTypeChanged(key);
                mType = key;
                // Any day selection and any per-day rows from the previous type are cleared before
                // the new type's rows are shown.
                scheduleMenuAdapter.deselectAll();
                int dayCount = getResources().getStringArray(R.array.day_of_week_full_items).length;
                for (int i = 0; i < dayCount; i++) {
                    scheduleEditAdapter.removeItem(i);
                }
                // For "custom" the date row is shown and the time row hidden; any other type shows
                // the time row and empties the date and both time fields.
                if (key.equals("custom")) {
                    mBinding.timeRoot.setVisibility(View.GONE);
                    mBinding.dateRoot.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 6; i++) {
                        scheduleEditAdapter.removeItem(i);
                    }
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    @Deprecated
    public void showEditButtonGuide() {
    }


    /**
     * Points the guide at the static map and blocks other touches. When it closes it moves on to
     * showPhoneGuide, which has an empty body.
     */
    private void showMapGuide() {
        ShowcaseView showcaseView = new ShowcaseView.Builder(getActivity())
                .setTarget(new ViewTarget(mBinding.userAddressMap))
                .setContentTitle(getString(R.string.tour_guide_title_profile_map))
                .setContentText(getString(R.string.tour_guide_text_profile_map))
                .setStyle(R.style.CustomShowcaseTheme)
                .blockAllTouches()
                .setShowcaseEventListener(new SimpleShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        showPhoneGuide();
                    }
                })
                .build();
        showcaseView.show();
    }

    @Deprecated
    private void showPhoneGuide() {
    }

    /**
     * The activity must implement HasComponent with an ActivityComponent; otherwise the casts
     * throw ClassCastException.
     */
    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    /**
     * Switches the views between read-only and edit state. In edit mode the add-feed button, the
     * checkable schedule and the calendar icon are hidden, the type spinner is shown, and the
     * phone, role, address and visibility fields accept input. The reverse holds outside it.
     */
    private void setFocuses(boolean isEditMode) {
        mBinding.addFeed.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mBinding.checkableScheduleEditRoot.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        mBinding.hintedSpinner.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        mBinding.calendarIcon.setVisibility((isEditMode ? View.GONE : View.VISIBLE));
        mBinding.userPhone.setEnabled(isEditMode);
        mBinding.userRole.setEnabled(isEditMode);
        mBinding.userAddres.setEnabled(isEditMode);
        mBinding.cbIsVisible.setClickable(isEditMode);
    }

    /**
     * The static map needs both coordinates nonzero. Otherwise it is made INVISIBLE, which keeps
     * its space in the layout. After a place pick the map is reloaded here.
     */
    private void updateMap() {
        if (mUser.getLat() != 0 && mUser.getLng() != 0) {
            Glide.with(this)
                    .load("https://maps.googleapis.com/maps/api/staticmap?" +
                            "center=" + mUser.getLat() + "," + mUser.getLng() +
                            "&zoom=16" +
                            "&size=700x300" +
                            "&sensor=false" +
                            "&&markers=color:red%7Clabel:JOB%7C" + mUser.getLat() + "," + mUser.getLng())
                    .into(mBinding.userAddressMap);
        } else {
            mBinding.userAddressMap.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Each call flips edit mode. Entering it unlocks the fields. Leaving it hides the schedule
     * editors, saves mUser through the presenter and tells mListener. mListener is set only by
     * onEditClick, so leaving edit mode needs onEditClick to have run first.
     */
    public void onEdit() {
        isEditMode = !isEditMode;
        if (isEditMode) {
            setFocuses(true);
            setEditableBackground();
        } else {
            setFocuses(false);
            mBinding.hintedSpinner.setVisibility(View.GONE);
            mBinding.timeRoot.setVisibility(View.GONE);
            mBinding.dateRoot.setVisibility(View.GONE);
            mBinding.calendarIcon.setVisibility(View.VISIBLE);
            hideKeyboard();
            mProfilePresenter.updateProfile(mUser);
            mListener.onComplete();
        }
        // The edit schedule list follows the new mode in both branches.
        editAdapter.setEditMode(isEditMode);
    }

    private void setEditableBackground() {

    }

    /**
     * Leaves edit mode without saving and without telling mListener. It is a no-op when not
     * editing; onStop and setMenuVisibility(false) call it.
     */
    private void disableEditMode() {
        if (isEditMode) {
            isEditMode = false;
            hideKeyboard();
            setFocuses(false);
            mBinding.timeRoot.setVisibility(View.GONE);
            mBinding.dateRoot.setVisibility(View.GONE);
            editAdapter.setEditMode(false);
            setEditableBackground();
        }
    }

    /**
     * Uses the phone field's window token to close the keyboard of the whole window; it does
     * nothing when detached from an activity.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(mBinding.userPhone.getWindowToken(), 0);
        }
    }

    /**
     * For "custom" each day has its own start from the checkable list; otherwise one start,
     * date_start, applies to all, giving a one-element list that may hold "".
     */
    @Override
    public List<String> getStartDates() {
        if (mType == null)
            return null;
        else if (mType.equals("custom")) {
            return scheduleEditAdapter.getStartDates();
        } else {
            List<String> temp = new ArrayList<>();
            temp.add(date_start);
            return temp;
        }
    }

    /**
     * Mirrors getStartDates for end times: per-day list for "custom", else a one-element list
     * holding date_end.
     */
    @Override
    public List<String> getEndDates() {
        if (mType == null)
            return null;
        else if (mType.equals("custom")) {
            return scheduleEditAdapter.getEndDates();
        } else {
            List<String> temp = new ArrayList<>();
            temp.add(date_end);
            return temp;
        }
    }

    /**
     * For a non-custom type only the first entry of each list is kept. Given starts
     * ["09:00","10:00"], the list becomes ["09:00"]. The lists passed in are changed in place and
     * must not be empty for that type.
     */
    @Override
    public void updateScheduleView(List<String> startDate, List<String> endDate, String type) {
        scheduleEditAdapter.setmType(type);
        if (!type.equals("custom")) {
            String start = startDate.get(0);
            String end = endDate.get(0);
            startDate.clear();
            endDate.clear();
            startDate.add(start);
            endDate.add(end);
        }
        scheduleEditAdapter.setStartDates(startDate);
        scheduleEditAdapter.setEndDates(endDate);
        scheduleEditAdapter.notifyDataSetChanged();
    }

    /**
     * Called when a day is ticked or unticked: unticking removes that day's row from the edit
     * list; ticking adds it, scrolls the checkable list to the position addItem returns and
     * scrolls the page to the bottom.
     */
    @Override
    public void changeScheduleEditVisibility(int position, boolean isChecked) {
        if (!isChecked) {
            editAdapter.removeItem(position);
        } else {
            int pos = editAdapter.addItem(position);
            mBinding.checkableScheduleEditRoot.scrollToPosition(pos);
            mBinding.profileScrollViewRoot.fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * After a successful save the parent is told, the fields go read-only and the keyboard closes.
     */
    @Override
    public void showSuccessMessage(int message) {
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_LONG).show();
        mListener.onComplete();
        setFocuses(false);
        setEditableBackground();
        hideKeyboard();
    }

    @Override
    public void showUpdateFailed() {
        Snackbar.make(mBinding.getRoot(), R.string.failed_update_user, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Hiding the progress also closes the keyboard, since loading ends after a save or fetch.
     */
    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            mBinding.profileProgressBar.setVisibility(View.VISIBLE);
        } else {
            mBinding.profileProgressBar.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * A tap on the map picks a new address in edit mode and opens the location in a map app
     * otherwise.
     */
    @Override
    public void resolveMap() {
        if (isEditMode) {
            updateAddress();
        } else {
            openMap();
        }
    }


    /**
     * Acts only in edit mode. Each dialog choice is logged as an analytics event with value 1
     * before it starts the storage or camera permission check, or closes the dialog.
     */
    @Override
    public void uploadImage() {
        if (isEditMode) {
            Toast.makeText(getContext(), R.string.upload_image_message, Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // items: 0 - gallery, 1 - camera, 2 - cancel
            builder.setItems(R.array.upload_photo_items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.analytics_category_master_profile)).setAction(getString(R.string.analytics_action_master_profile_image_gallery)).setValue(1).build());
                        checkWriteExternalStoragePermission();

                    }
                    if (item == 1) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.analytics_category_master_profile)).setAction(getString(R.string.analytics_action_master_profile_image_camera)).setValue(1).build());
                        checkCameraPermission();
                    }
                    if (item == 2) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory(getString(R.string.analytics_category_master_profile)).setAction(getString(R.string.analytics_action_master_profile_image_cancel)).setValue(1).build());
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Only the model is updated here; the binding is not notified.
     */
    @Override
    public void updateAvatar(String url) {
        mUser.setAvatar(url);
        Log.d("SET_AVATAR", mUser.getAvatar());
    }

    /**
     * Granted goes straight to the gallery pick. Otherwise an explanation dialog is shown if the
     * system asks for a rationale, else the permission is requested. The answer returns to
     * onRequestPermissionsResult under code 123.
     */
    @Override
    public void checkWriteExternalStoragePermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startPermissionExplainDialog("This app needs Write External Storage permission", 123);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        } else {
            proceedAfterWriteExternalStoragePermission();
        }
    }

    /**
     * Same flow as the storage check, for the camera permission under code 125.
     */
    @Override
    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                startPermissionExplainDialog("This app needs Camera permission", 125);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 125);
            }
        } else {
            proceedAfterCameraPermission();
        }
    }


    @Override
    public void startPermissionExplainDialog(String message, final int request_code) {
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle("Need permission")
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (request_code) {
                            case 123:
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                break;
                            case 125:
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 125);
                                break;
                            case 126:
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 126);
                                break;
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Shows the message and flips isEditMode. The views' enabled state is left as it is.
     */
    @Override
    public void showErrorMsg(int msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_LONG).show();
        isEditMode = !isEditMode;
        setEditableBackground();

    }

    @Override
    public void onAvatarUpdated() {
        mProfilePresenter.getUpdatedAvatar(mUser.getId());
    }

    /**
     * The number is dialed only when some app resolves the dial intent; otherwise a toast reports
     * that no calling app is available.
     */
    @Override
    public void callTo(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.no_call_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as showErrorMsg: a toast, then isEditMode is flipped.
     */
    @Override
    public void showScheduleError() {
        Toast.makeText(getActivity(), R.string.schedule_error, Toast.LENGTH_SHORT).show();
        isEditMode = !isEditMode;
        setEditableBackground();
    }

    @Override
    public void showEndDateSmallError() {
        Toast.makeText(getActivity(), R.string.end_date_too_small_error, Toast.LENGTH_SHORT).show();
        isEditMode = !isEditMode;
        setEditableBackground();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    /**
     * The server value is an int: 1 means visible, any other value means hidden.
     */
    @Override
    public void initMasterVisibility(int isVisible) {
        mUser.setIsVisible(isVisible == 1);
    }

    @Override
    public void showDatePickerDialog() {
        createDatePickerDialog();
    }

    @Override
    public void showTimePickerDialog(int dateType) {
        createTimePickerDialog(dateType);
    }

    /**
     * Location permission flow under code 126; granted goes to the place picker through
     * proceedAfterLocationPermission.
     */
    @Override
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                startPermissionExplainDialog("This app needs Access Fine Location permission", 126);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        126);
            }
        } else {
            proceedAfterLocationPermission();
        }
    }

    /**
     * The clock opens on a saved time when there is one. A start uses date_start, then the
     * startDate field if nonzero, then now. An end uses date_end, then date_start, then the same
     * fallback. On confirm the minute is rounded and the result goes to the start or end field.
     */
    public void createTimePickerDialog(final int date_type) {
        Calendar c = Calendar.getInstance();
        if (date_type == AddNewAppointmentMasterDialog.START_DATE) {
            if (!TextUtils.isEmpty(date_start)) {
                c = DateUtils.convertDateFromString(date_start);
            } else {
                c.setTimeInMillis(startDate != 0 ? startDate : System.currentTimeMillis());
            }
        } else if (date_type == AddNewAppointmentMasterDialog.END_DATE) {
            if (!TextUtils.isEmpty(date_end)) {
                c = DateUtils.convertDateFromString(date_end);
            } else {
                if (!TextUtils.isEmpty(this.getStartDates().get(0))) {
                    c = DateUtils.convertDateFromString(date_start);
                } else {
                    c.setTimeInMillis(startDate != 0 ? startDate : System.currentTimeMillis());
                }

            }
        }
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);

        timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

        timePickerDialog = new TimePickerDialog(getActivity(), R.style.DialogTheme,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {

                        // The rounded minute, not the raw one, goes into newDate and the HH:mm
                        // text field; makeTime rounds again to a half-hour slot.
                        int minute = DateUtils.roundMinutes(minuteOfHour);
                        mHour = hourOfDay;
                        mMinute = minute;

                        newDate.set(Calendar.HOUR_OF_DAY, mHour);
                        newDate.set(Calendar.MINUTE, mMinute);

                        if (date_type == AddNewAppointmentMasterDialog.START_DATE) {
                            mHourStart = mHour;
                            mMinuteStart = mMinute;
                            mBinding.startDate.setText(timeFormatter.format(newDate.getTime()));
                            fullDate = fullDateFormatter.format(newDate.getTime());
                            date_start = makeTime(mHourStart, mMinuteStart);
                            // The end field is enabled only once a start time exists.
                            mBinding.endDate.setEnabled(true);
                        }
                        if (date_type == AddNewAppointmentMasterDialog.END_DATE) {
                            mHourEnd = mHour;
                            mMinuteEnd = mMinute;
                            mBinding.endDate.setText(timeFormatter.format(newDate.getTime()));
                            fullDate = fullDateFormatter.format(newDate.getTime());
                            date_end = makeTime(mHourEnd, mMinuteEnd);
                        }
                        hideKeyboard();
                    }

                }, mHour, mMinute, true);
        timePickerDialog.show();
    }

    /**
     * Rounds to the nearest half hour and formats it as two-digit HH:mm. Minutes 0 to 14 give :00,
     * 15 to 44 give :30, 45 and above move to the next hour at :00. For example 7:20 gives "07:30"
     * and 9:50 gives "10:00".
     */
    private String makeTime(int hour, int min) {
        String res = "";
        int curMin;

        if (min < 15) {
            curMin = 0;
        } else if (min < 45) {
            curMin = 30;
        } else {
            curMin = 0;
            hour++;
        }
        if (hour < 10) {
            res += "0";
        }
        res += hour + ":";

        if (curMin < 10) {
            res += "0";
        }
        res += curMin;

        return res;
    }

    /**
     * Opens on today. The minimum date is one second before now, which bars past days and still
     * allows today.
     */
    private void createDatePickerDialog() {
        Calendar newCalendar = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Locale.ENGLISH keeps a dot as the decimal separator whatever the device language; %f prints
     * six decimals, so 50.45 becomes "50.450000". The user's name labels the pin.
     */
    private void openMap() {
        String uri = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)",
                mUser.getLat(), mUser.getLng(), mUser.getLat(), mUser.getLng(), mUser.getName());
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Play services errors only print a stack trace, so the picker simply fails to appear.
     */
    private void updateAddress() {
        Log.d("updateAddress", "updateAddress");
        try {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);

        } catch (GooglePlayServicesRepairableException |
                GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    // Init camera helper
    private void setupCameraIntentHelper() {
        // A found photo is read as a bitmap and written back to the same uri, then handed to the
        // presenter as the new avatar. If it cannot be read, nothing happens. The other failure
        // callbacks have empty bodies.
        mCameraIntentHelper = new CameraIntentHelper(getActivity(), new CameraIntentHelperCallback() {
            @Override
            public void onPhotoUriFound(Date dateCameraIntentStarted, Uri photoUri, int rotateXDegrees) {
                final Bitmap photo = BitmapHelper.readBitmap(getActivity(), photoUri);
                if (photo != null) {
                    Log.d("IMAGE_URL_FOUND", photoUri.toString());
                    BitmapHelper.setBitmapInFile(photo, photoUri);
                    mProfilePresenter.onAvatarFound(photoUri);
                }
            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void deletePhotoWithUri(Uri photoUri) {
                BitmapHelper.deleteImageWithUriIfExists(photoUri, getActivity());
            }

            @Override
            public void onSdCardNotMounted() {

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
     * Only RESULT_OK results are handled. The camera helper sees every one first; then the place
     * and gallery codes are checked. The else is bound only to the gallery check, so super also
     * receives place-picker and camera results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ON_ACTIVITY_RESULT", String.valueOf(requestCode));
        if (resultCode == Activity.RESULT_OK) {
            if (mCameraIntentHelper != null) {
                try {
                    mCameraIntentHelper.onActivityResult(requestCode, resultCode, data);
                } catch (NullPointerException e) {
                    Log.e("ERR_SETTINGS", String.valueOf(e.getLocalizedMessage()));
                }

            }
            if (requestCode == PLACE_PICKER_REQUEST) {
                // The place's coordinates and address go into mUser, the address field and the
                // map. The binding is then told the user changed and flushed at once.
                Place place = PlacePicker.getPlace(getContext(), data);
                mUser.setLat(place.getLatLng().latitude);

                mUser.setLng(place.getLatLng().longitude);
                mUser.setAddress(place.getAddress().toString());

                mBinding.userAddres.setText(place.getAddress().toString());
                updateMap();
                mBinding.notifyPropertyChanged(BR.user);
                mBinding.executePendingBindings();
            }
            if (requestCode == SELECT_FILE) {
                // The gallery returns a content uri; BitmapHelper turns it into a file path, which
                // becomes a file uri for the presenter.
                Uri selectedImageUri = Uri.fromFile(new File(BitmapHelper.getImageFilePath(getActivity(), data.getData())));
                Log.d("URI", String.valueOf(selectedImageUri));
                mProfilePresenter.onAvatarFound(selectedImageUri);
            }
            else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void proceedAfterLocationPermission() {
        onSelectAddress();

    }

    public void onSelectAddress() {
        try {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            startActivityForResult(builder.build(getActivity()), PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException |
                GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a JPEG from the media store through a chooser; the result returns under SELECT_FILE.
     */
    private void proceedAfterWriteExternalStoragePermission() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/jpeg");
        startActivityForResult(
                Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }

    /**
     * Nothing happens if the camera helper was never set up by initView.
     */
    private void proceedAfterCameraPermission() {
        if (mCameraIntentHelper != null) {
            mCameraIntentHelper.startCameraIntent(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each code matches one single-permission request, so only the first grant result is checked;
     * an empty array counts as denied. A denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                Log.d("WRITE_EXTERNAL STORAGE", "GRANTED");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterWriteExternalStoragePermission();
                } else Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                break;
            case 125:
                Log.d("CAMERA", "GRANTED");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterCameraPermission();
                } else Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                break;
            case 126:
                Log.d("REQUEST_LOCATION", "GRANTED");
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedAfterLocationPermission();
                } else Toast.makeText(getActivity(), R.string.permission_denied_message, Toast.LENGTH_SHORT).show();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Binding adapter for "imageUrl": the value is a relative path joined to a fixed server base.
     * It loads an 80x80 image with a 0.3 thumbnail first, no animation or transform, and caches
     * the source data on disk.
     */
    @BindingAdapter("imageUrl")
    public static void bindImage(final ImageView view, String url) {

        url = "http://server.example/beauty/basic/web/" + url;
        Glide.with(view.getContext()).load(url).dontAnimate().dontTransform().override(80, 80).thumbnail(0.3f).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view);

    }


    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    @Override
    public void startActivityForResultFragment(Intent intent, int code) {
        startActivityForResult(intent, code);
    }

    /**
     * Leaves edit mode without saving and restores the action bar that initView hid: gradient
     * background, moved forward, no up arrow and shown again.
     */
    @Override
    public void onStop() {
        super.onStop();
        disableEditMode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ActionBarUtils.setActionBarBackground(getActivity(), getActivity().getDrawable(R.drawable.primary_gradient));
        try {
            ActionBarUtils.moveActionBarToForward(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActionBarUtils.setDisplayHomeAsUpEnabled(getActivity(), false);
        ActionBarUtils.showActionBar(getActivity());

    }

    /**
     * When the menu is hidden, editing is dropped without saving.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (!visible)
            disableEditMode();

    }


    /**
     * The listener is stored before onEdit, which may call it when leaving edit mode.
     */
    @Override
    public void onEditClick(ProfileEditListener.CompleteListener listener) {
        mListener = listener;
        onEdit();
    }

    /**
     * Only the model changes here; the name is saved when onEdit next leaves edit mode.
     */
    @Override
    public void onNameChanged(String name) {
        mUser.setName(name);
    }

    /**
     * The chosen day goes into newDate and the date field, and the start field is enabled. The
     * presenter receives the day as "dd-MM-yyyy " with a trailing space, for example "05-03-2024
     * ".
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        newDate.set(year, monthOfYear, dayOfMonth);
        mBinding.date.setText(dateFormatter.format(newDate.getTime()));
        mBinding.startDate.setEnabled(true);
        date = dateFormatter.format(newDate.getTime()) + " ";
        mProfilePresenter.onDateStartChanged(date);
        hideKeyboard();
    }
}
