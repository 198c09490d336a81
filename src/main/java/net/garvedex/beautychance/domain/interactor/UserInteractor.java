/*
 * Exposes user, price, portfolio, feed, appointment, rating, schedule, points and master
 * operations as RxJava streams, mostly by forwarding each call to a UserRepository. A few methods
 * add logic on top. Appointment lists are sorted so entries whose approve value is -1 come first.
 * Master appointments are merged with locally stored past ones. Repository calls that emit a saved
 * entity are reduced to a plain Completable. The last known location is kept in SharedPreferences
 * under "lat" and "lng". The repository and preferences are injected once through the constructor
 * and are the only fields every method works from.
 */
package net.garvedex.beautychance.domain.interactor;

import android.content.SharedPreferences;
import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.FollowersRequest;
import net.garvedex.beautychance.data.network.models.ImageResult;
import net.garvedex.beautychance.data.network.models.PurchaseResponse;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.data.network.models.UsersPointsResponse;
import net.garvedex.beautychance.data.repository.user.UserRepository;
import net.garvedex.beautychance.data.repository.user.UserRepositoryImpl;
import net.garvedex.beautychance.utils.DateUtils;

public class UserInteractor {

    /**
     * Target of every delegating call; held as the interface type although the constructor
     * receives the concrete UserRepositoryImpl.
     */
    private final UserRepository mUserRepository;
    /**
     * Backing store for the location pair; only saveLocation and getLocation touch it.
     */
    private final SharedPreferences mSharedPreferences;

    /**
     * Both dependencies arrive through injection; the factory supplies the concrete repository
     * implementation.
     */
    @Inject
    public UserInteractor(UserRepositoryImpl userRepository, SharedPreferences sharedPreferences) {
        mUserRepository = userRepository;
        mSharedPreferences = sharedPreferences;
    }

    public Completable updateUser(User user) {
        return mUserRepository.updateUser(user);
    }

    /**
     * Returns whatever the repository's local read gives, synchronously on the calling thread
     * rather than as a stream.
     */
    public User getMe() {
        return mUserRepository.getMeLocal();
    }

    public void removeLocalUser() {
        mUserRepository.removeLocalUser();
    }

    public Completable uploadImage(Uri file) {
        return mUserRepository.uploadImage(file);
    }

    /**
     * Discards the saved Price the repository emits and just completes; an error from the
     * repository call still reaches the subscriber through flatMapCompletable.
     */
    public Completable addPrice(Price price) {
        return mUserRepository.addPrice(price)
                .flatMapCompletable(new Function<Price, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Price price) throws Exception {
                        return Completable.complete();
                    }
                });
    }

    /**
     * Same pattern as addPrice: the emitted PortfolioItem is dropped and only success or error is
     * reported.
     */
    public Completable addPortfolioItem(PortfolioItem portfolioItem) {
        return mUserRepository.addPortfolioItem(portfolioItem)
                .flatMapCompletable(new Function<PortfolioItem, CompletableSource>() {
                    @Override
                    public CompletableSource apply(PortfolioItem portfolioItem) throws Exception {
                        return Completable.complete();
                    }
                });
    }

    public Observable<List<Price>> getPrices(long user_id) {
        return mUserRepository.getPrices(user_id);
    }

    public Observable<List<PortfolioItem>> getPortfolio(long user_id) {
        return mUserRepository.getPortfolio(user_id);
    }

    /**
     * The emitted Feed is dropped, so callers learn only success or failure.
     */
    public Completable addFeed(Feed feed) {
        return mUserRepository.addFeed(feed)
                .flatMapCompletable(new Function<Feed, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Feed feed) throws Exception {
                        return Completable.complete();
                    }
                });
    }

    public Single<PurchaseResponse> purchaseFeature(String type, Integer count, String studioTitle) {
        return mUserRepository.purchaseFeature(type, count, studioTitle);
    }

    /**
     * Overload that also forwards categoryId; the six-argument version below omits it and relies
     * on the repository's matching overload.
     */
    public Observable<List<User>> getMasters(String services, Float lat, Float lng, Float radius,
                                             Integer limit, Integer offset, final Long categoryId) {
        return mUserRepository.getMasters(services, lat, lng, radius, limit, offset, categoryId);
    }

    public Observable<List<User>> getMasters(String services, Float lat, Float lng, Float radius,
                                             Integer limit, Integer offset) {
        return mUserRepository.getMasters(services, lat, lng, radius, limit, offset);
    }

    public Observable<List<Feed>> getFeeds(double lat, double lng, int limit, int offset) {
        return mUserRepository.getFeeds(lat, lng, limit, offset);
    }

    /**
     * Sorts the emitted list in place before re-emitting it, so the list object coming from the
     * repository is itself reordered.
     */
    public Observable<List<AppointmentItem>> getAppointments(long user_id) {
        return mUserRepository.getAppointments(user_id)
                .flatMap(new Function<List<AppointmentItem>, ObservableSource<List<AppointmentItem>>>() {
                    @Override
                    public ObservableSource<List<AppointmentItem>> apply(List<AppointmentItem> appointmentItems) throws Exception {
                        // Order: items with approve -1 first, the rest by approve descending, ties
                        // (including among -1 items) by date_start descending. Example: approve
                        // values 1, -1, 0, 2 sort to -1, 2, 1, 0.
                        Collections.sort(appointmentItems, new Comparator<AppointmentItem>() {
                            @Override
                            public int compare(AppointmentItem lhs, AppointmentItem rhs) {
                                int result;
                                // rhs is -1 and lhs is not, so returning 1 places lhs after rhs.
                                if (rhs.getApprove() == -1 && lhs.getApprove() != -1) {
                                    result = 1;
                                } else if (lhs.getApprove() == -1 && rhs.getApprove() != -1) {
                                    result = -1;
                                } else if (lhs.getApprove() == -1 && rhs.getApprove() == -1) {
                                    result = 0;
                                } else {
                                    // Operands are swapped to get descending order of approve.
                                    result = rhs.getApprove().compareTo(lhs.getApprove());
                                }

                                if (result == 0) {
                                    // Secondary key: the later start comes first, using the
                                    // natural order of whatever getDate_start returns.
                                    result = rhs.getDate_start().compareTo(lhs.getDate_start());
                                }
                                return result;
                            }
                        });
                        return Observable.just(appointmentItems);
                    }
                });
    }

    public Completable changePortfolioItem(long id, PortfolioItem portfolioItem) {
        return mUserRepository.changePortfolioItem(id, portfolioItem);
    }


    public Completable deletePortfolio(long id) {
        return mUserRepository.deletePortfolio(id);
    }

    public Completable changePrice(long id, Price price) {
        return mUserRepository.changePrice(id, price);
    }

    public Completable deletePrice(long id) {
        return mUserRepository.deletePrice(id);
    }

    public Single<AppointmentItem> addAppointmentMaster(AppointmentItem appointmentItem) {
        return mUserRepository.addAppointmentMaster(appointmentItem);
    }

    public Single<AppointmentItem> addAppointmentUser(AppointmentItem appointmentItem) {
        return mUserRepository.addAppointmentUser(appointmentItem);
    }

    /**
     * Fetches remote appointments for the master, appends locally stored ones whose start is
     * already past, then sorts the combined list with the same ordering as getAppointments.
     */
    public Observable<List<AppointmentItem>> getAppointmentsMasters(final long masterId) {
        return mUserRepository.getAppointmentsMasters(masterId)
                .flatMap(new Function<List<AppointmentItem>, ObservableSource<List<AppointmentItem>>>() {
                    @Override
                    public ObservableSource<List<AppointmentItem>> apply(List<AppointmentItem> appointmentItems) throws Exception {
                        // Read inside the operator, so local storage is queried each time the
                        // remote stream emits, on whichever thread emits.
                        List<AppointmentItem> localAppointments = mUserRepository.getAppointmentsMastersLocal(masterId);
                        for (int i = 0; i < localAppointments.size(); i++) {
                            Calendar now = Calendar.getInstance();
                            Calendar dateTo = DateUtils.convertDateFromString(localAppointments.get(i).getDate_start());
                            // now after start means the appointment's start is in the past; only
                            // those local items join the remote list.
                            if (now.compareTo(dateTo) > 0) {
                                appointmentItems.add(localAppointments.get(i));
                            } else {
                                // Removal affects only the local list here, not the result being
                                // built.
                                localAppointments.remove(i);
                                // Steps back so the element shifted into index i is not skipped:
                                // removing index 2 of five items moves the old index 3 to 2, and
                                // the loop's i++ returns to 2.
                                i -= 1;
                            }
                        }
                        return Observable.just(appointmentItems);
                    }
                })
                .flatMap(new Function<List<AppointmentItem>, ObservableSource<List<AppointmentItem>>>() {
                    @Override
                    public ObservableSource<List<AppointmentItem>> apply(List<AppointmentItem> appointmentItems) throws Exception {
                        // Same comparator as in getAppointments, applied to remote and local items
                        // together.
                        Collections.sort(appointmentItems, new Comparator<AppointmentItem>() {
                            @Override
                            public int compare(AppointmentItem lhs, AppointmentItem rhs) {
                                int result;
                                if (rhs.getApprove() == -1 && lhs.getApprove() != -1) {
                                    result = 1;
                                } else if (lhs.getApprove() == -1 && rhs.getApprove() != -1) {
                                    result = -1;
                                } else if (lhs.getApprove() == -1 && rhs.getApprove() == -1) {
                                    result = 0;
                                } else {
                                    result = rhs.getApprove().compareTo(lhs.getApprove());
                                }

                                if (result == 0) {
                                    result = rhs.getDate_start().compareTo(lhs.getDate_start());
                                }
                                return result;
                            }
                        });
                        return Observable.just(appointmentItems);
                    }
                });

    }

    /**
     * Only the items of one page are sorted, so order across pages still follows the repository's
     * paging.
     */
    public Observable<List<AppointmentItem>> getStudioAppointments(Long studio_id, int page_index, int page_size) {
        return mUserRepository.getStudioAppointments(studio_id, page_index, page_size)
                .flatMap(new Function<List<AppointmentItem>, ObservableSource<List<AppointmentItem>>>() {
                    @Override
                    public ObservableSource<List<AppointmentItem>> apply(List<AppointmentItem> appointmentItems) throws Exception {
                        Collections.sort(appointmentItems, new Comparator<AppointmentItem>() {
                            @Override
                            public int compare(AppointmentItem lhs, AppointmentItem rhs) {
                                int result;
                                if (rhs.getApprove() == -1 && lhs.getApprove() != -1) {
                                    result = 1;
                                } else if (lhs.getApprove() == -1 && rhs.getApprove() != -1) {
                                    result = -1;
                                } else if (lhs.getApprove() == -1 && rhs.getApprove() == -1) {
                                    result = 0;
                                } else {
                                    result = rhs.getApprove().compareTo(lhs.getApprove());
                                }

                                if (result == 0) {
                                    result = rhs.getDate_start().compareTo(lhs.getDate_start());
                                }
                                return result;
                            }
                        });
                        return Observable.just(appointmentItems);
                    }
                });
    }

    public Single<AppointmentItem> changeAppointment(AppointmentItem appointmentItem, String reason) {
        return mUserRepository.changeAppointment(appointmentItem, reason);
    }

    /**
     * The emitted Rating is dropped; only completion or error is passed on.
     */
    public Completable addRating(Rating rating) {
        return mUserRepository.addRating(rating)
                .flatMapCompletable(new Function<Rating, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Rating rating) throws Exception {
                        return Completable.complete();
                    }
                });
    }

    public Observable<List<Rating>> getRating(long user_id) {
        return mUserRepository.getRating(user_id);
    }

    public Single<User> updateUserAndSave(final User user) {
        return mUserRepository.updateUserAndSave(user);
    }

    public Completable updateUserLocal(final User user) {
        return mUserRepository.updateUserLocal(user);
    }

    public Single<User> getUserById(final long user_id) {
        return mUserRepository.getUserById(user_id);
    }

    public Observable<List<User>> getFollowers(final FollowersRequest request) {
        return mUserRepository.getFollowers(request);
    }

    public Observable<List<User>> getMastersOfStudio(Long studioId) {
        return mUserRepository.getMastersOfStudio(studioId);
    }

    public Completable addMasterRegisteredInStudio(long masterId) {
        return mUserRepository.addMasterRegisteredInStudio(masterId);
    }

    public Single<User> createNewMaster(User user) {
        return mUserRepository.createNewMaster(user);
    }

    public Completable deleteMaster(long masterId) {
        return mUserRepository.deleteMaster(masterId);
    }

    public Observable<List<Image>> getAllUserImages() {
        return mUserRepository.getAllUserImages();
    }

    public Observable<AppointmentItem> getAppointmentById(long appointmentId) {
        return mUserRepository.getAppointmentById(appointmentId);
    }

    /**
     * Returns nothing, so the caller cannot observe when the decrement finishes or whether it
     * failed.
     */
    public void decreasePointsByOne() {
        mUserRepository.decreaseUserPointsByOne();
    }

    public Single<List<NailWork>> getNailWorks(final int page_index, final int page_size, final String filter) {
        return mUserRepository.getNailWorks(page_index, page_size, filter);
    }

    /**
     * Unwraps the points count from the response; a null count ends the Single with an error,
     * since RxJava 2 rejects null items in Single.just.
     */
    public Single<Integer> getPointsCount() {
        return mUserRepository.getUsersPoints().flatMap(new Function<UsersPointsResponse, SingleSource<? extends Integer>>() {
            @Override
            public SingleSource<? extends Integer> apply(UsersPointsResponse usersPointsResponse) throws Exception {
                return Single.just(usersPointsResponse.getPoints());
            }
        });
    }

    /**
     * Synchronous local counterpart of getPointsCount.
     */
    public int getPointsCountLocal() {
        return mUserRepository.getUserPointsLocal();
    }

    /**
     * The created Schedule is dropped and only completion or error is reported.
     */
    public Completable createMasterSchedule(ScheduleCreateUpdateRequest request) {
        return mUserRepository.createMasterSchedule(request).flatMapCompletable(
                new Function<Schedule, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Schedule schedule) throws Exception {
                        return Completable.complete();
                    }
                }
        );
    }

    /**
     * Same reduction to Completable as createMasterSchedule.
     */
    public Completable changeMasterSchedule(ScheduleCreateUpdateRequest request) {
        return mUserRepository.changeMasterSchedule(request).flatMapCompletable(
                new Function<Schedule, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Schedule schedule) throws Exception {
                        return Completable.complete();
                    }
                }
        );
    }

    public Single<Schedule> getMasterSchedule(long masterId) {
        return mUserRepository.getMasterSchedule(masterId);
    }

    public Single<Schedule> getMySchedule() {
        return mUserRepository.getMyScheduleLocal();
    }

    public boolean isFirstLaunch() {
        return mUserRepository.isFirstLaunch();
    }

    public void setFirstLaunch(boolean b) {
        mUserRepository.setFirstLaunch(b);
    }

    public Single<List<AppointmentItem>> sendOfflineAppointments(List<AppointmentItem> appointments) {
        return mUserRepository.sendAppointmentsOffline(appointments);
    }

    public Single<ImageResult> uploadPhoto(String path) {
        return mUserRepository.uploadPhoto(path);
    }

    /**
     * Does not store the result locally; saveMasterVisibility and getMasterVisibility below are
     * the separate synchronous local pair.
     */
    public Single<Integer> changeMasterVisibility(long masterId, int isVisible) {
        return mUserRepository.changeMasterVisibility(masterId, isVisible);
    }

    public void saveMasterVisibility(long masterId, int isVisible) {
        mUserRepository.saveMasterVisibility(masterId, isVisible);
    }

    public int getMasterVisibility(long masterId) {
        return mUserRepository.getMasterVisibility(masterId);
    }

    public Single<List<User>> searchMastersByPhone(String phone) {
        return mUserRepository.searchMastersByPhone(phone);
    }

    /**
     * Each coordinate is written with its own edit and apply, so the two keys are committed in two
     * asynchronous writes and a reader in between may see a new lat with an old lng.
     */
    public void saveLocation(double lat, double lng) {
        mSharedPreferences.edit().putString("lat", String.valueOf(lat)).apply();
        mSharedPreferences.edit().putString("lng", String.valueOf(lng)).apply();
    }

    /**
     * Returns {lat, lng}. Keys never written fall back to "0.0", giving 0.0. A stored string that
     * does not parse throws NumberFormatException from Double.valueOf.
     */
    public double[] getLocation() {
        double[] location = new double[2];
        location[0] = Double.valueOf(mSharedPreferences.getString("lat", "0.0"));
        location[1] = Double.valueOf(mSharedPreferences.getString("lng", "0.0"));
        return location;
    }
}
