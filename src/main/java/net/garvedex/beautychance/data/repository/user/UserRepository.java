/*
 * Contract for all user data: profiles, masters and studios, schedules, appointments, portfolio,
 * prices, ratings, feeds, images, points, visibility and purchases. Most methods with Local in the
 * name return plain values or void, so they finish on the caller's thread. The other methods
 * return Observable, Single or Completable. Several operations come as remote and local pairs,
 * such as changeMasterSchedule with changeMasterScheduleLocal and getAppointmentsMasters with
 * getAppointmentsMastersLocal.
 */
package net.garvedex.beautychance.data.repository.user;

import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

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

public interface UserRepository {

    void removeLocalUser();

    User getMeLocal();

    /**
     * coins is a boxed Integer, so callers can pass null.
     */
    void updateCoinsLocal(Integer coins);

    boolean isFirstLaunch();

    void setFirstLaunch(boolean firstLaunch);

    /**
     * Synchronous primitive count; getUsersPoints is the Rx counterpart, and
     * decreaseUserPointsByOne takes no argument.
     */
    int getUserPointsLocal();


    void changeMasterScheduleLocal(Schedule schedule);


    Single<User> createNewMaster(User user);

    /**
     * A Completable reports only success or failure, so no deleted item is returned.
     */
    Completable deletePortfolio(long id);

    Single<Schedule> changeMasterSchedule(ScheduleCreateUpdateRequest request);

    Single<Schedule> getMasterSchedule(long userId);

    Observable<List<User>> getFollowers(FollowersRequest request);

    Observable<List<AppointmentItem>> getAppointments(final long userId);

    Observable<List<Rating>> getRating(long userId);

    Observable<List<PortfolioItem>> getPortfolio(long userId);

    /**
     * limit and offset page the results: for example, limit 20 with offset 40 asks for the third
     * page of 20 items.
     */
    Observable<List<Feed>> getFeeds(double lat, double lng, int limit, int offset);

    /**
     * count is boxed, so null can be passed for it.
     */
    Single<PurchaseResponse> purchaseFeature(String feature, Integer count, String studioTitle);

    Single<User> updateUserAndSave(User user);

    void saveStudioTitle(String title);

    Completable addMasterRegisteredInStudio(long masterId);

    Single<Rating> addRating(Rating rating);

    Single<UsersPointsResponse> getUsersPoints();


    /**
     * Every filter argument is boxed and can be null, and the coordinates here are Float, while
     * getFeeds takes double.
     */
    Observable<List<User>> getMasters(String servicesTitle, Float lat, Float lng, Float distance, Integer limit, Integer offset);
    /**
     * Same as the overload above, with an extra categoryId argument.
     */
    Observable<List<User>> getMasters(String servicesTitle, Float lat, Float lng, Float distance, Integer limit, Integer offset, Long categoryId);
    Observable<List<User>> getMastersOfStudio(Long studioId);

    Single<ImageResult> uploadPhoto(String path);

    Single<AppointmentItem> addAppointmentMaster(AppointmentItem appointmentItem);

    /**
     * Offline counterpart of addAppointmentMaster with the same signature;
     * changeOfflineAppointmentMaster mirrors it for changes.
     */
    Single<AppointmentItem> saveOfflineAppointmentMaster(AppointmentItem appointmentItem);

    /**
     * Unlike the offline variant, a change here also carries a reason string.
     */
    Single<AppointmentItem> changeAppointment(AppointmentItem appointmentItem, String reason);

    Single<AppointmentItem> changeOfflineAppointmentMaster(AppointmentItem appointmentItem);

    Completable changePortfolioItem(long portfolioId, PortfolioItem portfolioItem);

    Observable<List<AppointmentItem>> getAppointmentsMasters(long masterId);

    /**
     * Synchronous form of getAppointmentsMasters, returning the list directly instead of an
     * Observable.
     */
    List<AppointmentItem> getAppointmentsMastersLocal(long masterId);

    /**
     * studioId is a boxed Long here, unlike the primitive long elsewhere, so null can be passed.
     */
    Observable<List<AppointmentItem>> getStudioAppointments(Long studioId, int limit, int offset);

    /**
     * Emits through an Observable, while getUserById uses Single.
     */
    Observable<AppointmentItem> getAppointmentById(long appointmentId);

    Single<User> getUserById(long userId);

    Observable<List<Price>> getPrices(long masterId);

    Single<Price> addPrice(Price price);

    Completable changePrice(long priceId, Price price);

    Observable<List<Image>> getAllUserImages();

    Single<AppointmentItem> addAppointmentUser(AppointmentItem appointmentItem);

    Completable deletePrice(long priceId);

    Single<List<NailWork>> getNailWorks(int limit, int offset, String tags);

    /**
     * Synchronous and returns nothing; its list type matches what getNailWorks emits.
     */
    void saveNailWorksLocal(List<NailWork> nailWorks);

    Completable createStudio(String title);

    Single<PortfolioItem> addPortfolioItem(PortfolioItem portfolioItem);

    Completable updateUser(User user);

    Single<Schedule> createMasterSchedule(ScheduleCreateUpdateRequest createUpdateRequest);

    Single<Feed> addFeed(Feed feed);

    /**
     * return master schedule from the local DB
     */
    Single<Schedule> getMyScheduleLocal();

    /**
     * Takes an Android Uri and reports only completion, while uploadPhoto takes a path string and
     * yields an ImageResult.
     */
    Completable uploadImage(Uri uri);

    /**
     * Visibility is a plain int. getMasterVisibility and saveMasterVisibility are synchronous, and
     * changeMasterVisibility emits the resulting value as a Single.
     */
    int getMasterVisibility(long masterId);

    void saveMasterVisibility(long masterId, int visibility);

    Single<Integer> changeMasterVisibility(long userId, int visibility);

    void decreaseUserPointsByOne();

    Completable deleteMaster(long id);

    /**
     * Unlike most Local methods, this one returns a Completable; final on an interface parameter
     * does not constrain implementations or callers.
     */
    Completable updateUserLocal(final User user);

    Single<List<User>> searchMastersByPhone(String phone);

    /**
     * Takes a whole list of appointments and emits a list of AppointmentItem as a single result.
     */
    Single<List<AppointmentItem>> sendAppointmentsOffline(List<AppointmentItem> appointmentList);
}
