/*
 * Loads the current user's appointments and hands them to the view along with a map from user id
 * to the masters they belong to. downloadAppointments picks one of two paths. A user with no
 * studio id gets their own appointments in a single request. A studio member gets the studio's
 * appointments first, and from inside that callback the studio's masters. initUser must run before
 * any download or dialog call, because every path reads mUser; each request's observer is kept in
 * a field so onStop can dispose it.
 */
package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.domain.interactor.UserInteractor;
import net.garvedex.beautychance.presentation.common.BasePresenter;
import net.garvedex.beautychance.presentation.common.Navigator;
import net.garvedex.beautychance.presentation.main.cabinet.appointments.addnewappointment.AddNewAppointmentMasterDialog;

public class AppointmentsPresenter extends BasePresenter<AppointmentsContract.View, Navigator>
		implements AppointmentsContract.EventDelegate {

	private static final String LOG_TAG = AppointmentsPresenter.class.getSimpleName();

	private User mUser;
	/**
	 * Shared by both load paths: cleared and refilled on each successful load, then passed to the
	 * view with the appointment list so items can be matched to masters by id.
	 */
	private Map<Long, User> masters;
	private final UserInteractor mUserInteractor;
	private Tracker mTracker;

	/**
	 * Held only so onStop can dispose running requests; each new request replaces the previous
	 * reference.
	 */
	private DisposableObserver<List<AppointmentItem>> downloadAppointmentsObserver;
	private DisposableSingleObserver<AppointmentItem> deleteAppointment;
	private DisposableObserver<List<User>> downloadMastersObserver;
	private DisposableObserver<List<AppointmentItem>> downloadStudioAppointmentsObserver;

	@Inject
	public AppointmentsPresenter(UserInteractor userInteractor, Tracker tracker) {
		mUserInteractor = userInteractor;
		mTracker = tracker;
		masters = new HashMap<>();
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
		// Each field stays null until its request is first started, hence the null checks;
		// finished or disposed observers are skipped.
		if (deleteAppointment != null && !deleteAppointment.isDisposed())
			deleteAppointment.dispose();
		if (downloadMastersObserver != null && !downloadMastersObserver.isDisposed())
			downloadMastersObserver.dispose();
		if (downloadAppointmentsObserver != null && !downloadAppointmentsObserver.isDisposed())
			downloadAppointmentsObserver.dispose();
		if (downloadStudioAppointmentsObserver != null && !downloadStudioAppointmentsObserver.isDisposed())
			downloadStudioAppointmentsObserver.dispose();
	}

	/**
	 * On pull-to-refresh the swipe indicator is already visible, so the full loading indicator is
	 * raised only for a first load; both are cleared in every result and error callback.
	 */
	public void downloadAppointments(boolean isRefreshing) {
		if (!isRefreshing)
			getView().showLoading(true);

		// A null studio id selects the single-request path: a user with id 5 and no studio loads
		// only the appointments keyed by 5.
		if (mUser.getStudioId() == null) {
			downloadMasterAppointments();
		} else {
			downloadStudioAppointments();
		}
	}

	public void downloadStudioAppointments() {
		downloadStudioAppointmentsObserver = new DisposableObserver<List<AppointmentItem>>() {

			@Override
			public void onNext(List<AppointmentItem> appointmentItems) {
				// The loading indicator stays up here; it is lowered only when the masters request
				// started by this call finishes, so the list and the map reach the view together.
				downloadMastersInStudio(appointmentItems);
			}

			@Override
			public void onError(Throwable e) {
				// The masters request never starts on this path, so the indicators must be cleared
				// here or they would stay visible.
				getView().showLoading(false);
				getView().setRefresh(false);

				Log.e(LOG_TAG, e.getMessage(), e);
			}

			@Override
			public void onComplete() {

			}
		};

		mUserInteractor.getStudioAppointments(mUser.getStudioId(), 70, 0)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(downloadStudioAppointmentsObserver);
	}

	public void downloadMasterAppointments() {
		downloadAppointmentsObserver = new DisposableObserver<List<AppointmentItem>>() {
			@Override
			public void onNext(List<AppointmentItem> appointmentItems) {
				getView().showLoading(false);
				getView().setRefresh(false);

				// With no appointments only the empty state is shown; initList is not called and
				// the masters map keeps its previous contents.
				if (appointmentItems.isEmpty()) {
					getView().showEmptyState(true);
				} else {
					getView().showEmptyState(false);

					masters.clear();
					// The map holds just the current user, so the view resolves every
					// appointment's master against this one entry.
					masters.put(mUser.getId(), mUser);

					getView().initList(appointmentItems, masters);
				}
			}

			@Override
			public void onError(Throwable e) {
				getView().setRefresh(false);
				getView().showLoading(false);
				Log.e(LOG_TAG, e.getMessage(), e);
			}

			@Override
			public void onComplete() {

			}
		};

		mUserInteractor.getAppointmentsMasters(mUser.getId())
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(downloadAppointmentsObserver);
	}

	public void downloadMastersInStudio(List<AppointmentItem> appointmentItems) {
		downloadMastersObserver = new DisposableObserver<List<User>>() {
			@Override
			public void onNext(List<User> users) {
				getView().showLoading(false);
				getView().setRefresh(false);

				// Rebuilt from scratch so masters missing from this response are dropped; with a
				// duplicate id the later user in the list wins.
				masters.clear();
				for (User user : users) {
					masters.put(user.getId(), user);
				}

				// Empty state follows the appointments list: it shows only when no appointments
				// were loaded.
				if (appointmentItems.isEmpty()) {
					getView().showEmptyState(true);
				} else {
					getView().showEmptyState(false);
					getView().initList(appointmentItems, masters);
				}
			}

			@Override
			public void onError(Throwable e) {
				getView().showLoading(false);
				getView().setRefresh(false);
				Log.e(LOG_TAG, e.getMessage(), e);
			}

			@Override
			public void onComplete() {
			}
		};

		mUserInteractor.getMastersOfStudio(mUser.getStudioId())
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(downloadMastersObserver);
	}

	/**
	 * Read synchronously from the interactor; downloadAppointments, addAppointment and onItemClick
	 * all dereference the result.
	 */
	public void initUser() {
		mUser = mUserInteractor.getMe();
	}

	@Override
	public void addAppointment() {
		// Each user action logs one event under the master appointments category with value 1,
		// taking its action text from the view's resources.
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(getView().getResString(R.string.analytics_category_master_ap))
				.setAction(getView().getResString(R.string.analytics_action_show_add_work_ap))
				.setValue(1)
				.build());
		// mode 1: add a new appointment
		getView().showAddAppointmentDialog(null, AddNewAppointmentMasterDialog.ADD_APPOINTMENT, mUser);
	}

	@Override
	public void onItemClick(AppointmentItem appointmentItem) {
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(getView().getResString(R.string.analytics_category_master_ap))
				.setAction(getView().getResString(R.string.analytics_action_show_change_work_ap))
				.setValue(1)
				.build());
		// mode 2: change an existing appointment
		getView().showAddAppointmentDialog(appointmentItem, AddNewAppointmentMasterDialog.CHANGE_APPOINTMENT, mUser);
	}

	@Override
	public void deleteAppointment(AppointmentItem appointmentItem) {
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(getView().getResString(R.string.analytics_category_master_ap))
				.setAction(getView().getResString(R.string.analytics_action_delete_work_ap))
				.setValue(1)
				.build());
		requestDeleteAppointment(appointmentItem);
	}

	@Override
	public void onCallClick(AppointmentItem item) {
		mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(getView().getResString(R.string.analytics_category_master_ap))
				.setAction(getView().getResString(R.string.analytics_action_call_to_client))
				.setValue(1)
				.build());
		// TextUtils.isEmpty is true for null and for an empty string, so the appointment's own
		// number wins whenever it has text and the client's number is the fallback.
		if (!TextUtils.isEmpty(item.getClientPhoneNumber()))
			getView().callTo(item.getClientPhoneNumber());
		else
			getView().callTo(item.getClient().getPhone_number());
	}

	public void requestDeleteAppointment(AppointmentItem appointmentItem) {
		getView().showLoading(true);

		// Deleting is sent as an update with approve set to 0; the item is changed in place first,
		// so the caller's object keeps 0 even if the request fails.
		appointmentItem.setApprove(0);
		deleteAppointment = new DisposableSingleObserver<AppointmentItem>() {
			@Override
			public void onSuccess(AppointmentItem appointmentItem) {
				// Success only shows a toast; the list is not reloaded here.
				getView().showLoading(false);
				getView().showCancelAppointmentToast();
			}

			@Override
			public void onError(Throwable e) {
				getView().showLoading(false);
				Log.e(LOG_TAG, e.getMessage(), e);
				getView().showFailedDelete();
			}
		};

		mUserInteractor.changeAppointment(appointmentItem, null)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(deleteAppointment);
	}

}
