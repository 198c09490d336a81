/*
 * Shows a dialog for creating or editing a Price: it reads the mode, user id and optional existing
 * Price from its arguments, injects its presenter and analytics tracker, and fills a data-bound
 * layout with the price, a currency spinner and a duration field. Lifecycle order matters:
 * onCreateView inflates the binding, onCreate or onActivityCreated injects and attaches this view
 * to the presenter, and initView then needs both. The presenter is handed to the binding as its
 * event delegate and calls back through the View methods; picking a time writes the duration
 * straight into the shared Price.
 */
package net.garvedex.beautychance.presentation.main.cabinet.prices.addnewprice;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.databinding.DialogFragmentAddPriceBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;

import org.greenrobot.eventbus.EventBus;

@Layout(id = R.layout.dialog_fragment_add_price)
public class AddNewPriceDialog extends DialogFragment implements AddNewPriceContract.View, AdapterView.OnItemSelectedListener {

    /**
     * Mode codes compared by both this dialog and the presenter; ADD_PRICE builds a fresh Price
     * for userId, CHANGE_PRICE edits the Price passed in the arguments.
     */
    public static int ADD_PRICE = 1;
    public static int CHANGE_PRICE = 2;

    @Inject
    AddNewPricePresenter addNewPricePresenter;
    @Inject
    Tracker mTracker;

    private DialogFragmentAddPriceBinding mBinding;

    /**
     * Currency entry chosen in the spinner, which the presenter appends to the amount when saving;
     * it stays null until the spinner reports a selection or an edited price's currency is
     * matched.
     */
    private String currentCurrency;
    private String[] currencyValues;

    /**
     * True once inject() has succeeded, so the presenter is only given this view after its fields
     * are set.
     */
    private boolean mIsInjected = false;

    int dialog_type;
    /**
     * Set when the user confirms a time, telling onStop to keep the picked duration instead of
     * restoring firstDuration.
     */
    boolean isUpdate = false;
    private long userId;

    /**
     * Last picked duration; only its epoch milliseconds are stored in the Price.
     */
    Date duration;
    Price price;

    /**
     * The Price's duration string as it was when initView ran, kept so onStop can put it back.
     */
    String firstDuration;
    /**
     * Add mode: no Price is passed, initView creates one for userId.
     */
    public static AddNewPriceDialog newInstance(int dialog_type, long userId) {
        Bundle args = new Bundle();
        args.putInt("dialog_type", dialog_type);
        args.putLong("userId", userId);
        AddNewPriceDialog fragment = new AddNewPriceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode: the Price travels as a Parcelable in the arguments and is read back in initView.
     */
    public static AddNewPriceDialog newInstance(Price price, int dialog_type, long userId) {
        Bundle args = new Bundle();
        args.putParcelable("price", price);
        args.putInt("dialog_type", dialog_type);
        args.putLong("userId", userId);
        AddNewPriceDialog fragment = new AddNewPriceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // If injection throws IllegalStateException the flag stays false and onActivityCreated
        // tries again.
        try {
            mIsInjected = onInjectView();
        } catch (IllegalStateException e) {
            mIsInjected = false;
        }
        // Reads what newInstance stored; a missing key yields 0, which matches neither mode.
        dialog_type = getArguments().getInt("dialog_type");
        userId = getArguments().getLong("userId");
        duration = new Date();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach only after successful injection; otherwise onActivityCreated does it after its
        // retry.
        if (mIsInjected) {
            onViewInjected(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A screen view is sent on every resume, not just the first display.
        mTracker.setScreenName(getString(R.string.analytics_screen_add_price));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Second injection attempt for the case where onCreate failed.
        if (!mIsInjected) {
            mIsInjected = onInjectView();
            if (mIsInjected) {
                onViewInjected(savedInstanceState);
            }
        }
        // Runs after injection so addNewPricePresenter is set; it also relies on mBinding created
        // in onCreateView.
        initView();
    }

    /**
     * Picks or creates the Price for the mode, fills the currency spinner, binds the Price and
     * mode, then in edit mode splits the stored price into amount and currency and shows the saved
     * duration.
     */
    private void initView() {
        mBinding.setEvent(addNewPricePresenter);

        if (dialog_type == ADD_PRICE) {
            price = new Price();
            price.setUser_id(userId);
        }

        if (dialog_type == CHANGE_PRICE) {
            price = getArguments().getParcelable("price");
        }

        currencyValues = getResources().getStringArray(R.array.currency_values);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, currencyValues);
        mBinding.currencySpinner.setAdapter(adapter);
        mBinding.currencySpinner.setOnItemSelectedListener(this);

        // executePendingBindings pushes the Price into the views now, so the edit-mode code below
        // writes etPrice after the binding has done so.
        mBinding.setPrice(price);
        mBinding.setDialogType(dialog_type);
        mBinding.executePendingBindings();

        if (dialog_type == CHANGE_PRICE) {
            // Stored prices look like "<amount> <currency>": "150 C" gives "150" for the text
            // field and "C" for the spinner lookup; text without a space leaves the spinner and
            // currentCurrency untouched.
            String[] priceParts = price.getPrice().split(" ");
            mBinding.etPrice.setText(priceParts[0]);

            if (priceParts.length > 1) {
                // Linear search over the resource entries; the first exact match is selected, and
                // no match keeps the default selection.
                for (int i = 0; i < currencyValues.length; i++) {
                    if (priceParts[1].equals(currencyValues[i])) {
                        currentCurrency = currencyValues[i];
                        mBinding.currencySpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        mBinding.executePendingBindings();

        mBinding.addPriceProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Captured before any pick so onStop can restore it; in add mode it is whatever a new
        // Price holds.
        firstDuration=price.getDuration();
        if (firstDuration !=null){
            // The duration is a millisecond string shown as hours and minutes, e.g. a value the
            // picker made for 2:30 reads "2 h 30 m"; text that is not a whole number makes
            // Long.parseLong throw NumberFormatException.
            String duration = makeDuration(Long.parseLong(price.getDuration()));
            mBinding.etDuration.setText(duration);
        }
        // Transparent window background, so only the layout's own drawing is visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Takes only hour-of-day and minute of the instant in the default time zone, dropping date,
     * seconds and milliseconds; this mirrors how the picker builds the value from a calendar in
     * the same zone, which the round trip depends on.
     */
    private String makeDuration(long value) {
        Date date = new Date(value);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return calendar.get(Calendar.HOUR_OF_DAY) + " h " + calendar.get(Calendar.MINUTE) + " m";
    }

    /**
     * Opens a 12-hour picker starting at 0:00; on confirm it rounds the choice, shows it in
     * etDuration and stores it as epoch milliseconds in the Price.
     */
    public void createTimePickerDialog() {
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, (timePicker, selectedHour, selectedMinute) -> {

            Log.d("myLog", "h: " + selectedHour + " m: " + selectedMinute);

            int h = selectedHour;
            int m = selectedMinute;

            // Hours above 12 fold back, so 13 becomes 1 while 12 and 0 stay as they are.
            if (h > 12) {
                h = h - 12;
            }
            // Round minutes to the nearest half hour
            if (m < 15) {
                m = 0;
            } else if (m < 45) {
                m = 30;
            } else {
                // From 45 minutes on the time rounds up into the next hour: 13:50 gives h=1, then
                // h=2, m=0, shown as "2 h 0 m"; 10:20 gives "10 h 30 m".
                m = 0;
                h++;
            }

            mBinding.etDuration.setText(String.format("%s h %s m", String.valueOf(h), String.valueOf(m)));
            // Starts from the current date and time and overwrites only hour and minute, so
            // today's date and the current seconds stay in the stored millis; makeDuration ignores
            // them.
            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, h);
            calendar.set(Calendar.MINUTE, m);
            duration = calendar.getTime();
            // Written into the same Price the binding and presenter hold, so a later save sends
            // this value.
            price.setDuration(String.valueOf(duration.getTime()));
            isUpdate=true;
        }, 0 , 0, false);
        mTimePicker.show();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Without a confirmed pick the Price gets back the duration it had when initView ran.
        if (!isUpdate){
            price.setDuration(firstDuration);
        }
    }
    @Override
    public String getCurrentCurrency() {
        return currentCurrency;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the spinner position straight into the resource array the adapter was built from.
        currentCurrency = currencyValues[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Falls back to the first currency entry when the spinner clears its selection.
        currentCurrency = currencyValues[0];
    }

    protected void onViewInjected(Bundle savedInstanceState) {
        // Gives the presenter this View so its callbacks reach the dialog.
        getPresenter().setView(this);
    }

    protected BasePresenter getPresenter() {
        return addNewPricePresenter;
    }

    /**
     * Returns true on success; an IllegalStateException from inject() propagates, and only
     * onCreate catches it.
     */
    protected boolean onInjectView() throws IllegalStateException {
        inject();
        return true;
    }

    @Override
    public void showLoading(boolean showLoading) {
        mBinding.addPriceProgressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonsEnabled(boolean isEnabled) {
        mBinding.btnOk.setEnabled(isEnabled);
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.failed_add_price, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessMessage() {
        Toast.makeText(getActivity(), R.string.success_message, Toast.LENGTH_SHORT).show();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id comes from the @Layout annotation on the class; without it no view and no
        // binding are created.
        if (getClass().isAnnotationPresent(Layout.class)) {
            Layout annotation = getClass().getAnnotation(Layout.class);
            // attachToParent is false because the DialogFragment adds the returned root itself.
            mBinding = DataBindingUtil.inflate(inflater, annotation.id(), container, false);
            return mBinding.getRoot();
        }
        return null;
    }

    /**
     * Needs a host activity that implements HasComponent whose component is an ActivityComponent;
     * otherwise the casts throw ClassCastException.
     */
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public void dismissDialog() {
        // Dismisses, then posts an empty MessageEvent on the default EventBus; this happens on
        // cancel and after every successful save.
        dismiss();
        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    @Override
    public void showErrorEmptyFields() {
        Toast.makeText(getActivity(), R.string.empty_fields, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTimePickerDialog() {
        // Called by the presenter when the duration field is clicked.
        createTimePickerDialog();
    }
}
