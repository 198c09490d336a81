/*
 * Presenter for the master's appointment dialog. It turns dialog events into analytics hits and
 * view calls, and runs the add, change, reject, studio-masters and price requests through
 * UserInteractor on background schedulers, with results delivered on the Android main thread. Each
 * add, change or reject request first disables the view's buttons and shows loading, and both its
 * callbacks re-enable them. On success it posts an AppointmentChangedEvent on the default
 * EventBus, may schedule an offline upload and dismisses the dialog. Downloaded prices are kept in
 * a list that getPrices and getPriceId read later.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.common.RetrofitException;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.events.AppointmentChangedEvent;
import net.garvedex.beautychance.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class AddNewAppMasterPresenter extends BasePresenter<AddNewAppMasterContract.View, Navigator>
        implements AddNewAppMasterContract.EventDelegate {

    private final static String LOG_TAG = AddNewAppMasterPresenter.class.getSimpleName();

    private final UserInteractor mUserInteractor;
    private Tracker mTracker;
    /**
     * Each call replaces the observer of its kind, so onStop can dispose only the latest add,
     * change, reject or masters request.
     */
    private DisposableSingleObserver<AppointmentItem> addAppointmentObserver;
    private DisposableSingleObserver<AppointmentItem> changeAppointmentObserver;
    private DisposableSingleObserver<AppointmentItem> rejectAppointmentObserver;
    private DisposableObserver<List<User>> mastersOfStudioObserver;
    private Observer<List<Price>> priceDownloadObserver;
    /**
     * Prices gathered by downloadPrices; it stays null until the first list arrives.
     */
    private ArrayList<Price> prices;


    @Inject
    public AddNewAppMasterPresenter(UserInteractor userInteractor, Tracker tracker) {
        mUserInteractor = userInteractor;
        mTracker = tracker;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Disposing stops later success or error callbacks from calling getView() after the stop;
        // null means that request was never started.
        if (addAppointmentObserver != null && !addAppointmentObserver.isDisposed()) addAppointmentObserver.dispose();
        if (changeAppointmentObserver != null && !changeAppointmentObserver.isDisposed()) changeAppointmentObserver.dispose();
        if (rejectAppointmentObserver != null && !rejectAppointmentObserver.isDisposed()) rejectAppointmentObserver.dispose();
        if (mastersOfStudioObserver != null && !mastersOfStudioObserver.isDisposed()) mastersOfStudioObserver.dispose();
    }

    @Override
    public void onConfirmButtonClick() {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_master_create_app))
                .setValue(1L)
                .build());

        // Nothing is saved here; after logging the event, the presenter hands the choice of save
        // path back to the view.
        getView().resolveAppointment();
    }

    @Override
    public void onDateChoseClick() {
        getView().showDatePickerDialog();
    }

    @Override
    public void onStartTimeChoseClick() {
        getView().showTimePickerDialog(AddNewAppointmentMasterDialog.START_DATE);
    }

    @Override
    public void onEndTimeChoseClick() {
        getView().showTimePickerDialog(AddNewAppointmentMasterDialog.END_DATE);
    }

    @Override
    public void onRejectButtonClick(AppointmentItem item, int dialogType) {
        // ADD_APPOINTMENT means a new appointment is being drafted, so cancel just closes the
        // dialog. Any other type is logged as a rejection, and the view shows a choice dialog for
        // the item with no request sent yet.
        if (dialogType == AddNewAppointmentMasterDialog.ADD_APPOINTMENT){
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                    .setAction(getView().getResString(R.string.analytics_action_master_create_ap_cancel))
                    .setValue(1L)
                    .build());

            getView().dismissDialog();
        }else {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                    .setAction(getView().getResString(R.string.analytics_action_master_reject_ap))
                    .setValue(1L)
                    .build());

            getView().showChoiceDialog(item);
        }
    }

    /**
     * Rejects by sending the item through changeAppointment with approve set to 0. It is reached
     * through the public reject method.
     */
    private void rejectAppointment(final AppointmentItem item){

        rejectAppointmentObserver = new DisposableSingleObserver<AppointmentItem>() {
            @Override
            public void onSuccess(AppointmentItem appointment) {
                EventBus.getDefault().post(new AppointmentChangedEvent(item));
                getView().showSuccessMessage();
                getView().setButtonsEnabled(true);
                getView().showLoading(false);

                // A send status of 1 makes the view schedule an offline upload before the dialog
                // closes; here the status is read from the argument item, not the returned
                // appointment.
                if (item.getSendStatus() == 1) getView().scheduleOfflineUpload();

                getView().dismissDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d(LOG_TAG, throwable.toString(), throwable);
                getView().showErrorMessage();
                getView().setButtonsEnabled(true);
                getView().showLoading(false);
            }
        };

        // Buttons are disabled before subscribing so the action can't be started again while it
        // runs; both callbacks re-enable them.
        getView().setButtonsEnabled(false);
        getView().showLoading(true);

        // The item is changed in place, so the caller's object keeps approve 0 even if the request
        // fails.
        item.setApprove(0);

        mUserInteractor.changeAppointment(item, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rejectAppointmentObserver);
    }

    @Override
    public void onAddUserBtnClick(AppointmentItem item) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_show_contacts_ap))
                .setValue(1L)
                .build());

        getView().hideDialog();
        getRouter().setContactsFragmentWithBackStack(null, item);
    }

    @Override
    public void onAddContactBtnClick(AppointmentItem item) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_show_phone_book_ap))
                .setValue(1L)
                .build());

        getView().showContactChoose();
    }

    @Override
    public void onCallClick(String phoneNumber) {
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(getView().getResString(R.string.analytics_category_master_ap))
                .setAction(getView().getResString(R.string.analytics_action_call_to_client))
                .setValue(1L)
                .build());

        getView().callTo(phoneNumber);
    }

    /**
     * Checks the time range with DateUtils, fills in missing fields from the client and saves a
     * new appointment with approve 1. If the start/end check fails, only the end-date error is
     * shown and nothing is sent.
     */
    public void addAppointmentMaster(final AppointmentItem appointmentItem) {
        if (!DateUtils.checkStartDateLessThanEndDate(appointmentItem.getDate_start(), appointmentItem.getDate_end())) {
            getView().showEndDateSmallError();
        } else {
            getView().setButtonsEnabled(false);
            getView().showLoading(true);
            appointmentItem.setApprove(1);

            // An empty title falls back to the client's name, and an empty phone to the client's
            // phone number; getClient() must be non-null whenever either is empty.
            if (TextUtils.isEmpty(appointmentItem.getTitle()))
                appointmentItem.setTitle(appointmentItem.getClient().getName());
            if (TextUtils.isEmpty(appointmentItem.getClientPhoneNumber()))
                appointmentItem.setClientPhoneNumber(appointmentItem.getClient().getPhone_number());

            addAppointmentObserver = new DisposableSingleObserver<AppointmentItem>() {
                @Override
                public void onSuccess(AppointmentItem item) {
                    // The event carries the item as it was sent, while the send status is read
                    // from the item the server returned.
                    EventBus.getDefault().post(new AppointmentChangedEvent(appointmentItem));
                    getView().showSuccessMessage();
                    getView().setButtonsEnabled(true);
                    getView().showLoading(false);

                    if (item.getSendStatus() == 1) getView().scheduleOfflineUpload();

                    getView().dismissDialog();
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.d(LOG_TAG, throwable.toString(), throwable);
                    getView().showErrorMessage();
                    getView().setButtonsEnabled(true);
                    getView().showLoading(false);
                }
            };

            mUserInteractor.addAppointmentMaster(appointmentItem)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addAppointmentObserver);
        }
    }

    /**
     * Uses the same date check and approve 1 as adding, but skips the title and phone fallbacks,
     * and updates through changeAppointment with a null second argument.
     */
    public void changeAppointmentMaster(final AppointmentItem appointmentItem) {
        if (!DateUtils.checkStartDateLessThanEndDate(appointmentItem.getDate_start(), appointmentItem.getDate_end())) {
            getView().showEndDateSmallError();
        } else {
            getView().setButtonsEnabled(false);
            getView().showLoading(true);
            appointmentItem.setApprove(1);

            changeAppointmentObserver = new DisposableSingleObserver<AppointmentItem>() {
                @Override
                public void onSuccess(AppointmentItem item) {
                    EventBus.getDefault().post(new AppointmentChangedEvent(appointmentItem));
                    getView().showSuccessMessage();
                    getView().setButtonsEnabled(true);
                    getView().showLoading(false);

                    if (item.getSendStatus() == 1) getView().scheduleOfflineUpload();

                    getView().dismissDialog();
                }

                @Override
                public void onError(Throwable e) {

                    getView().setButtonsEnabled(true);
                    getView().showLoading(false);

                    // An HTTP 400 wrapped in RetrofitException is shown as "appointment not
                    // changed" and is not logged. Any other failure, for example a 500 response or
                    // a network error, falls through to the log and the general error message.
                    if (e instanceof RetrofitException){
                        RetrofitException retrofitException = (RetrofitException) e;
                        if (retrofitException.getKind() == RetrofitException.Kind.HTTP
                                && retrofitException.getResponse().code() == 400){
                            getView().showAppointmentNotChanged();
                            return;
                        }
                    }

                    Log.d(LOG_TAG, e.toString(), e);
                    getView().showErrorMessage();

                }
            };

            mUserInteractor.changeAppointment(appointmentItem, null)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(changeAppointmentObserver);
        }
    }

    /**
     * Returns false as soon as any of the six fields has empty text, checked in the order phone,
     * name, description, date, start, end. Every field must be non-null.
     */
    public boolean checkAllFields(EditText phone,
                                  EditText name,
                                  EditText description,
                                  EditText date,
                                  EditText startDate,
                                  EditText endDate) {
        ArrayList<EditText> editList = new ArrayList<>();
        editList.add(phone);
        editList.add(name);
        editList.add(description);
        editList.add(date);
        editList.add(startDate);
        editList.add(endDate);

        for (EditText item : editList) {
            if (TextUtils.isEmpty(item.getText().toString())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loads the masters of the given studio and hands the list to initMastersList, with buttons
     * disabled while loading. Because this is a multi-value Observer, every emitted list
     * re-initialises the view's list.
     */
    public void getStudioMasters(long studioId) {

        getView().setButtonsEnabled(false);
        getView().showLoading(true);

        mastersOfStudioObserver = new DisposableObserver<List<User>>() {
            @Override
            public void onNext(List<User> users) {
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                getView().initMastersList(users);
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                getView().setButtonsEnabled(true);
                Log.d(LOG_TAG, e.toString(), e);
                getView().showErrorMastersMessage();
            }

            @Override
            public void onComplete() {

            }
        };

        mUserInteractor.getMastersOfStudio(studioId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mastersOfStudioObserver);
    }

    public String getFormattedDate(Calendar time){
        // Two-digit day, two-digit month and four-digit year separated by dashes, formatted with
        // the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return df.format(time.getTimeInMillis());
    }

    public String getFormattedTime(Calendar time){
        // 24-hour clock with zero padding: 9:05 in the evening becomes "21:05" and 9:05 in the
        // morning becomes "09:05".
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return tf.format(time.getTimeInMillis());
    }

    /**
     * Fetches the user's prices and asks the view to refresh its spinner. On error only the
     * loading indicator is hidden, and the spinner keeps its previous contents.
     */
    public void downloadPrices(long userID){

        getView().showLoading(true);

        priceDownloadObserver = new Observer<List<Price>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Price> prices) {
                getView().showLoading(false);
                // The list is created on the first emission only.
                if (AddNewAppMasterPresenter.this.prices == null){
                    AddNewAppMasterPresenter.this.prices = new ArrayList<>();
                }
                // Each emitted list is appended, so a second download adds to the earlier entries
                // rather than replacing them.
                AddNewAppMasterPresenter.this.prices.addAll(prices);

                getView().updateSpinnerList();
            }

            @Override
            public void onError(Throwable e) {
                getView().showLoading(false);
                Log.d(LOG_TAG, e.toString(), e);
            }

            @Override
            public void onComplete() {

            }
        };

        mUserInteractor.getPrices(userID)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priceDownloadObserver);
    }

    /**
     * Returns null until downloadPrices has delivered a list; callers get the presenter's own list
     * object.
     */
    public ArrayList<Price> getPrices() {
        return prices;
    }

    public User getUser(long masterId) {
        return mUserInteractor.getMe();
    }

    /**
     * Public entry to the private reject flow.
     */
    public void reject(AppointmentItem appointmentItem){
        rejectAppointment(appointmentItem);
    }

    /**
     * Linear scan that returns the id of the first price whose title equals priceTitle exactly,
     * case included, or -1 when none matches. Prices must already be downloaded, since the list is
     * iterated directly.
     */
    public long getPriceId(String priceTitle){
        for (Price p : prices) {
            if (p.getTitle().equals(priceTitle)) return p.getId();
        }
        return -1;
    }
}
