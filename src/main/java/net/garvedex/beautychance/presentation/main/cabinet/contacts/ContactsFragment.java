/*
 * Reads phone numbers from the device's contacts, strips "+" and spaces from each, and hands the
 * list to the injected presenter's downloadFollowers. The presenter then drives this screen
 * through the ContactsContract.View callbacks implemented here, such as showLoading,
 * showEmptyContacts, callToUser, showAddMasterDialog and onMasterFound. Every load, whether the
 * first one in initView or a pull-to-refresh, first goes through the READ_CONTACTS permission
 * check, and the phone is queried only once access is granted. The fragment arguments carry either
 * an appointment item or a user, never both, and the add-contact action bar button is live only
 * between onResume and onStop.
 */
package net.garvedex.beautychance.presentation.main.cabinet.contacts;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentContactsBinding;
import net.garvedex.beautychance.injection.ActivityComponent;
import net.garvedex.beautychance.injection.HasComponent;
import net.garvedex.beautychance.presentation.common.BaseFragment;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Layout;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.utils.ActionBarUtils;

@Layout(id = R.layout.fragment_contacts)
public class ContactsFragment extends BaseFragment<FragmentContactsBinding> implements ContactsContract.View {

    /**
     * Argument key for the appointment item; the user is stored under the literal "user_extra"
     * key, and onActivityCreated reads both keys back.
     */
    private static final String EXTRA_APPOINTMENT_ITEM = "appointmentItem";
    @Inject
    ContactPresenter mContactPresenter;
    @Inject
    Navigator mNavigator;
    @Inject
    Tracker mTracker;
    private User mUser;
    /**
     * Holds the most recent dialog from showAddMasterDialog so that onMasterFound can dismiss it.
     */
    private AlertDialog dialogAddMaster;
    private boolean showOnlyMasters;
    private AppointmentItem appointmentItem;

    /**
     * Only one argument is stored: with chooseMaster true only the appointment item is kept, so
     * mUser ends up null and the binding gets a null user; with false only the user is kept, so
     * getAppointmentItem returns null.
     */
    public static ContactsFragment newInstance(User user, AppointmentItem appointmentItem, boolean chooseMaster) {
        Bundle bundle = new Bundle();
        if (chooseMaster) {
            bundle.putParcelable(EXTRA_APPOINTMENT_ITEM, appointmentItem);
        } else {
            bundle.putParcelable("user_extra", user);
        }

        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Either value is null when newInstance stored the other one.
        appointmentItem = getArguments().getParcelable(EXTRA_APPOINTMENT_ITEM);
        mUser = getArguments().getParcelable("user_extra");
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName(getString(R.string.analytics_screen_contacts));
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Enables the add-contact button while the screen is resumed and routes its clicks to the
        // presenter; onStop disables it and clears the listener.
        ActionBarUtils.setDisplayAddContactEnabled(getActivity(), true, v -> mContactPresenter.onAddMaster());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActionBarUtils.setDisplayAddContactEnabled(getActivity(), false, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContactPresenter must already be injected when this runs, since the router is handed to
        // it here.
        mContactPresenter.setRouter(mNavigator);
    }

    @NonNull
    @Override
    protected BasePresenter getPresenter() {
        return mContactPresenter;
    }

    @Override
    protected void initView() {
        getBinding().contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter owns the list adapter and also serves as the binding's event handler.
        getBinding().contactsRecyclerView.setAdapter(mContactPresenter.getAdapter());
        getBinding().setEvent(mContactPresenter);
        getBinding().setUser(mUser);
        // Applies the bound values at once rather than on the next frame.
        getBinding().executePendingBindings();
        getBinding().swiperefresh.setEnabled(true);
        // Each pull shows the refresh spinner and goes through the permission check again, so
        // every refresh rereads the phone's contacts.
        getBinding().swiperefresh.setOnRefreshListener(() -> {
            setRefresh(true);
            checkReadContactsPermission();
        });
        // First load when the view is set up.
        checkReadContactsPermission();
    }

    @Override
    public void setRefresh(boolean refresh) {
        getBinding().swiperefresh.setRefreshing(refresh);
    }

    @Override
    protected void inject() throws IllegalStateException {
        ((ActivityComponent) ((HasComponent) getActivity())
                .getComponent())
                .inject(this);
    }

    @Override
    public void showLoading(boolean show) {
        getBinding().progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Stops the pull-to-refresh spinner as well, so a finished load clears whichever indicator
        // started it.
        if (getBinding().swiperefresh.isRefreshing()) {
            getBinding().swiperefresh.setRefreshing(false);
        }
        if (show) {
            getBinding().progressBar.show();
        } else {
            getBinding().progressBar.hide();
        }

    }

    @Override
    public AppointmentItem getAppointmentItem() {
        return appointmentItem;
    }

    @Override
    public void finish() {
        getActivity().onBackPressed();
    }

    @Override
    public void showEmptyContacts(boolean show) {
        getBinding().emptyContacts.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void callToUser(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // resolveActivity returns null when no installed app can dial, for example on a device
        // without telephony, and a toast is shown instead.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), R.string.no_call_available, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showAddMasterDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_master_to_contacts, null, false);
        EditText edtPhoneNumber = dialogView.findViewById(R.id.master_phone_number);
        EditText edtName = dialogView.findViewById(R.id.master_name);
        Button btnApply = dialogView.findViewById(R.id.btnApply);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        // This local shadows the field; the button lambdas capture the local, and the field copy
        // lets onMasterFound reach the same dialog.
        AlertDialog dialogAddMaster = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();
        this.dialogAddMaster = dialogAddMaster;

        btnApply.setOnClickListener(v -> {
            // Apply sends the typed name and phone to the system contacts insert screen and then
            // closes the dialog.
            addToContacts(edtName.getText().toString(), edtPhoneNumber.getText().toString());
            dialogAddMaster.dismiss();
        });
        btnCancel.setOnClickListener(v -> dialogAddMaster.dismiss());
        // A transparent window lets the inflated layout's own background and shape show.
        dialogAddMaster.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogAddMaster.show();
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }

    private void downloadContactsFromPhone() {
        // When a pull-to-refresh started this load its spinner is already visible, so the progress
        // bar is skipped to avoid two indicators.
        if (!getBinding().swiperefresh.isRefreshing()) showLoading(true);
        // The callable runs on the computation scheduler and its result is delivered on the main
        // thread, where the presenter and views are touched.
        Observable.fromCallable(() -> {
            ArrayList<String> alContacts = new ArrayList<>();
            ContentResolver cr = getActivity().getContentResolver();
            // Queries every phone-number row in the contacts provider, so a contact with several
            // numbers adds several entries.
            Cursor cursor = cr.query(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String contactNumber = cursor.getString(cursor.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
                    alContacts.add(contactNumber);
                }
                cursor.close();

                for (int i = 0; i < alContacts.size(); i++) {
                    String s = alContacts.get(i);
                    // Only "+" and spaces are removed, so "+7 912 345" becomes "7912345" while
                    // dashes and parentheses are kept.
                    s = s.replace("+", "");
                    s = s.replace(" ", "");
                    alContacts.set(i, s);
                }
            }
            // A null cursor yields an empty list, and that empty list still reaches the presenter.
            return alContacts;
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<String> phones) {
                        // fromCallable emits exactly one item, so this runs once per load with the
                        // whole list.
                        mContactPresenter.downloadFollowers(phones);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resets both the progress bar and the pull-to-refresh indicator.
                        showLoading(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void startPermissionExplainDialog() {
        // Rationale dialog: OK re-requests READ_CONTACTS with request code 127, while Cancel or
        // dismissing with back resets the refresh spinner.
        new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle(R.string.need_permission_title)
                .setMessage(R.string.need_permission_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    requestPermissions(
                            new String[]{android.Manifest.permission.READ_CONTACTS}, 127);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    setRefresh(false);
                    dialog.dismiss();
                })
                .setOnCancelListener(dialog -> setRefresh(false))
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 127, used by both request sites, is handled here. An empty grantResults array,
        // as when the request is interrupted, counts as denied.
        if (requestCode == 127) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission();
            } else {
                setRefresh(false);
            }
        }
    }

    /**
     * When access is granted the load starts at once. When it is not, the user either sees an
     * explanation dialog (if the system asks for a rationale) or gets a direct request, and the
     * answer arrives in onRequestPermissionsResult.
     */
    void checkReadContactsPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                startPermissionExplainDialog();
            } else {
                requestPermissions(
                        new String[]{android.Manifest.permission.READ_CONTACTS}, 127);
            }
        } else {
            proceedAfterPermission();
        }
    }

    private void proceedAfterPermission() {
        downloadContactsFromPhone();
    }

    @Override
    public void showAddMasterError() {
        Toast.makeText(getActivity(), R.string.error_add_master, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMasterNotFoundError() {
        Toast.makeText(getActivity(), R.string.master_not_found, Toast.LENGTH_SHORT).show();
    }

    private void addToContacts(String name, String phone) {
        // Opens the contacts app's new-contact screen prefilled with the given name and phone;
        // nothing is written until the user saves there.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(android.provider.ContactsContract.RawContacts.CONTENT_TYPE);
        intent
                .putExtra(android.provider.ContactsContract.Intents.Insert.NAME, name)
                .putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, phone);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onMasterFound(User master) {
        // Closes the add-master dialog, then opens the same insert screen filled with the found
        // master's name and phone.
        dialogAddMaster.dismiss();
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(android.provider.ContactsContract.RawContacts.CONTENT_TYPE);
        intent
                .putExtra(android.provider.ContactsContract.Intents.Insert.NAME, master.getName())
                .putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, master.getPhone_number());

        startActivityForResult(intent, 1);
    }
}
