/*
 * Combines a remote and a local UserRepository behind one interface, choosing which to call for
 * each request. Writes go to the remote repository first, and only after it succeeds is the
 * matching local method called with the same or the returned data. Reads test connectivity with
 * checkConnection when the method is invoked: when online they fetch remotely and pass each result
 * through the local repository before emitting it, otherwise they read from local alone. A few
 * operations go to one side only, and the local-cache-only methods throw here because this class
 * calls them on the local repository itself.
 */
package net.garvedex.beautychance.data.repository.user;

import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.data.db.profile.Role;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.FollowersRequest;
import net.garvedex.beautychance.data.network.models.ImageResult;
import net.garvedex.beautychance.data.network.models.PurchaseResponse;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.data.network.models.UsersPointsResponse;
import net.garvedex.beautychance.injection.App;
import net.garvedex.beautychance.utils.ConnectionUtils;

/**
 * Holds no state beyond the two injected delegates, so every result comes from one of them.
 */
public class UserRepositoryImpl implements UserRepository{

    private UserRepository mUserRepositoryRemote;
    private UserRepository mUserRepositoryLocal;

    /**
     * The REMOTE and LOCAL qualifiers select the two delegates; swapping them would send writes to
     * the cache first and cache into the server.
     */
    @Inject
    UserRepositoryImpl(@Named("REMOTE") UserRepository remote,
                       @Named("LOCAL") UserRepository local) {
        mUserRepositoryRemote = remote;
        mUserRepositoryLocal = local;
    }

    /**
     * doOnComplete runs the local call only when the remote Completable completes, so a remote
     * error leaves the local copy untouched and reaches the subscriber.
     */
    @Override
    public Completable updateUser(User me) {
        return mUserRepositoryRemote.updateUser(me)
                .doOnComplete(() -> mUserRepositoryLocal.updateUser(me));
    }

    @Override
    public User getMeLocal() {
        return mUserRepositoryLocal.getMeLocal();
    }

    @Override
    public Completable uploadImage(Uri uri) {
        return mUserRepositoryRemote.uploadImage(uri);
    }

    /**
     * The local repository receives the server's returned Price, not the request, so any fields
     * the server fills in, such as the id, are what get cached.
     */
    @Override
    public Single<Price> addPrice(Price request) {
        return mUserRepositoryRemote.addPrice(request)
                .flatMap(price -> {
                    mUserRepositoryLocal.addPrice(price);
                    return Single.just(price);
                });
    }

    @Override
    public Single<PortfolioItem> addPortfolioItem(PortfolioItem request) {
        return mUserRepositoryRemote.addPortfolioItem(request)
                .flatMap(portfolioItem -> {
                    mUserRepositoryLocal.addPortfolioItem(portfolioItem);
                    return Single.just(portfolioItem);
                });
    }

    /**
     * Each price in the remote list is passed to the local addPrice one by one before the
     * unchanged list is emitted; offline, the local list is returned instead.
     */
    @Override
    public Observable<List<Price>> getPrices(long userId) {
        if (checkConnection()){
            return  mUserRepositoryRemote.getPrices(userId)
                    .flatMap(prices -> {
                        for (Price price : prices) {
                            mUserRepositoryLocal.addPrice(price);
                        }
                        return Observable.just(prices);
                    });
        } else {
            return  mUserRepositoryLocal.getPrices(userId);
        }

    }

    @Override
    public Observable<List<PortfolioItem>> getPortfolio(long userId) {
        if (checkConnection()){
            return mUserRepositoryRemote.getPortfolio(userId)
                    .flatMap(portfolioItems -> {
                        for (PortfolioItem portfolioItem : portfolioItems) {
                            mUserRepositoryLocal.addPortfolioItem(portfolioItem);
                        }
                        return Observable.just(portfolioItems);
                    });
        } else {
            return mUserRepositoryLocal.getPortfolio(userId);
        }

    }

    /**
     * The local call receives the caller's id and request, not a server response, because the
     * remote method returns only a Completable.
     */
    @Override
    public Completable changePortfolioItem(long id, PortfolioItem request) {
        return mUserRepositoryRemote.changePortfolioItem(id, request)
                .doOnComplete(() -> mUserRepositoryLocal.changePortfolioItem(id, request));
    }

    @Override
    public Completable deletePortfolio(long itemId) {
        return mUserRepositoryRemote.deletePortfolio(itemId)
                .doOnComplete(() -> mUserRepositoryLocal.deletePortfolio(itemId));
    }

    @Override
    public Completable changePrice(long itemId, Price priceRequest) {
        return mUserRepositoryRemote.changePrice(itemId, priceRequest)
                .doOnComplete(() -> mUserRepositoryLocal.changePrice(itemId, priceRequest));
    }

    @Override
    public Completable deletePrice(long priceId) {
        return mUserRepositoryRemote.deletePrice(priceId)
                .doOnComplete(() -> mUserRepositoryLocal.deletePrice(priceId));
    }

    /**
     * The server's Feed has the locally stored current user attached before it is cached and
     * emitted, so the cached feed and the subscriber's copy both carry the author.
     */
    @Override
    public Single<Feed> addFeed(Feed feed) {
        return mUserRepositoryRemote.addFeed(feed)
                .flatMap(feed1 -> {
                    User me = mUserRepositoryLocal.getMeLocal();
                    feed1.setUser(me);
                    mUserRepositoryLocal.addFeed(feed1);
                    return Single.just(feed1);
                });
    }

    /**
     * A non-null studioTitle wins over count: with a title, the local user gets the response's
     * studio id and the studio title is saved; only when the title is null and count is set are
     * the local coins set to the response's posts count. For example, count 5 with a null title
     * takes the second branch, and both null caches nothing.
     */
    @Override
    public Single<PurchaseResponse> purchaseFeature(String feature, Integer count, String studioTitle) {
        return mUserRepositoryRemote.purchaseFeature(feature, count, studioTitle)
                .flatMap(purchaseResponse -> {
                    if (studioTitle != null){
                        User user = mUserRepositoryLocal.getMeLocal();
                        user.setStudioId(purchaseResponse.getStudioId());
                        mUserRepositoryLocal.updateUser(user);
                        mUserRepositoryLocal.saveStudioTitle(purchaseResponse.getStudioTitle());
                    } else if (count != null){
                        mUserRepositoryLocal.updateCoinsLocal(purchaseResponse.getPostsCount());
                    }
                    return Single.just(purchaseResponse);
                });
    }

    /**
     * Only the local repository implements this; purchaseFeature and getUsersPoints call it there,
     * and calling it on this class throws.
     */
    @Override
    public void updateCoinsLocal(Integer coins) {
        throw new UnsupportedOperationException("updateCoinsLocal not supported");
    }

    /**
     * Each master in the remote page is stored through the local updateUser before the list is
     * emitted; offline, the same filters, including categoryId, are passed to the local query.
     */
    @Override
    public Observable<List<User>> getMasters(String servicesTitle, Float lat, Float lng, Float distance,
                                             Integer limit, Integer offset, Long categoryId) {
        if (checkConnection()){
            return  mUserRepositoryRemote.getMasters(servicesTitle, lat, lng, distance,
                    limit, offset, categoryId)
                    .flatMap(users -> {
                        for (int i = 0; i < users.size(); i++) {
                            mUserRepositoryLocal.updateUser(users.get(i));
                        }
                        return Observable.just(users);
                    });
        } else {
            return  mUserRepositoryLocal.getMasters(servicesTitle, lat, lng, distance, limit, offset, categoryId);
        }
    }

    /**
     * Same flow as the overload above, without the category filter.
     */
    @Override
    public Observable<List<User>> getMasters(String servicesTitle, Float lat, Float lng, Float distance,
                                             Integer limit, Integer offset) {
        if (checkConnection()){
            return mUserRepositoryRemote.getMasters(servicesTitle, lat, lng, distance, limit, offset)
                    .flatMap(users -> {
                        for (int i = 0; i < users.size(); i++) {
                            mUserRepositoryLocal.updateUser(users.get(i));
                        }
                        return Observable.just(users);
                    });
        } else {
            return mUserRepositoryLocal.getMasters(servicesTitle, lat, lng, distance, limit, offset);
        }
    }

    /**
     * Each feed takes its author's latitude and longitude before caching, since the offline
     * getFeeds query is keyed by lat and lng; this needs every remote feed to carry a user.
     */
    @Override
    public Observable<List<Feed>> getFeeds(double lat, double lng, int limit, int offset) {
        if (checkConnection()) {
            return mUserRepositoryRemote.getFeeds(lat, lng, limit, offset)
                    .flatMap(feeds -> {
                        for (Feed feed : feeds) {
                            feed.setLat(feed.getUser().getLat());
                            feed.setLng(feed.getUser().getLng());
                            mUserRepositoryLocal.addFeed(feed);
                        }
                        return Observable.just(feeds);
                    });
        } else {
            return  mUserRepositoryLocal.getFeeds(lat, lng, limit, offset);
        }
    }

    /**
     * Appointments are cached with changeAppointment and a null reason rather than an add call,
     * unlike getAppointmentsMasters, which caches with addAppointmentMaster.
     */
    @Override
    public Observable<List<AppointmentItem>> getStudioAppointments(Long studioId, int limit, int offset) {
         if (checkConnection()) {
            return mUserRepositoryRemote.getStudioAppointments(studioId, limit, offset)
                    .flatMap(appointmentItems -> {
                        for (AppointmentItem appointmentItem : appointmentItems) {
                            mUserRepositoryLocal.changeAppointment(appointmentItem,
                                    null);
                        }
                        return Observable.just(appointmentItems);
                    });
        } else {
            return mUserRepositoryLocal.getStudioAppointments(studioId, limit, offset);
        }

    }

    /**
     * map is enough here because the local call's result is not waited on; the subscriber gets the
     * server's User.
     */
    @Override
    public Single<User> updateUserAndSave(User user) {
        return mUserRepositoryRemote.updateUserAndSave(user)
                .map(user1 -> {
                    mUserRepositoryLocal.updateUserAndSave(user1);
                    return user1;
                });
    }

    /**
     * Online, the fetched user is stored locally before being emitted; offline, the local lookup
     * by the same id is returned.
     */
    @Override
    public Single<User> getUserById(long id) {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getUserById(id)
                    .flatMap(user -> {
                        mUserRepositoryLocal.updateUser(user);
                        return Single.just(user);
                    });
        } else {
            return mUserRepositoryLocal.getUserById(id);
        }

    }

    @Override
    public Observable<List<AppointmentItem>> getAppointments(long userId) {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getAppointments(userId)
                    .flatMap(appointmentItems -> {
                        for (AppointmentItem appointmentItem : appointmentItems) {
                            mUserRepositoryLocal.changeAppointment(appointmentItem, null);
                        }
                        return Observable.just(appointmentItems);
                    });
        } else {
            return mUserRepositoryLocal.getAppointments(userId);
        }

    }

    /**
     * Online, the server's item takes the request's title before it is cached and emitted, so the
     * caller's title wins over whatever the server returns. Offline, the caller's own object is
     * changed in place and saved as an offline record instead.
     */
    @Override
    public Single<AppointmentItem> addAppointmentMaster(AppointmentItem appointmentItem) {
        if (checkConnection()){
            return    mUserRepositoryRemote.addAppointmentMaster(appointmentItem)
                    .flatMap(appointmentItem1 -> {
                        appointmentItem1.setTitle(appointmentItem.getTitle());
                        mUserRepositoryLocal.addAppointmentMaster(appointmentItem1);
                        return Single.just(appointmentItem1);
                    });
        } else {
            // operation code for an appointment created while offline
            appointmentItem.setOperation(2);
            // The returned Single comes from the local repository, so the caller gets the locally
            // stored item rather than a server response.
            return mUserRepositoryLocal.saveOfflineAppointmentMaster(appointmentItem);
        }

    }

    @Override
    public Single<AppointmentItem> addAppointmentUser(AppointmentItem appointmentItem) {
        return mUserRepositoryRemote.addAppointmentUser(appointmentItem)
                .flatMap(appointmentItem1 -> {
                    // This caches the server's returned item, which the caller also receives.
                    mUserRepositoryLocal.addAppointmentUser(appointmentItem1);
                    return Single.just(appointmentItem1);
                });
    }

    /**
     * Online, the local cache gets the caller's item and reason, while the subscriber receives the
     * server's returned item. Offline, the caller's object is marked in place and handed to the
     * local offline store.
     */
    @Override
    public Single<AppointmentItem> changeAppointment(AppointmentItem appointmentItem, String reason) {
        if (checkConnection()) {
            return   mUserRepositoryRemote.changeAppointment(appointmentItem, reason)
                    .doOnSuccess(appointmentItem1 ->
                            mUserRepositoryLocal.changeAppointment(appointmentItem, reason));
        } else {
            // operation code for an appointment changed while offline
            appointmentItem.setOperation(4);
            return  mUserRepositoryLocal.changeOfflineAppointmentMaster(appointmentItem);
        }

    }

    @Override
    public Completable updateUserLocal(User user) {
        return mUserRepositoryLocal.updateUserLocal(user);
    }

    /**
     * The rating returned by the server takes the request's masterId before caching, so the local
     * store can link it to the master it was given for.
     */
    @Override
    public Single<Rating> addRating(Rating request) {
        return mUserRepositoryRemote.addRating(request)
                .flatMap(rating -> {
                    rating.setMasterId(request.getMasterId());
                    mUserRepositoryLocal.addRating(rating);
                    return Single.just(rating);
                });
    }

    /**
     * Each fetched rating is stamped with userId as its master id before caching, which matches
     * the key the offline getRating(userId) reads by.
     */
    @Override
    public Observable<List<Rating>> getRating(long userId) {
        if (checkConnection()){
            return mUserRepositoryRemote.getRating(userId)
                    .flatMap(ratings -> {
                        for (Rating rating : ratings) {
                            rating.setMasterId(userId);
                            mUserRepositoryLocal.addRating(rating);
                        }
                        return Observable.just(ratings);
                    });
        } else {
            return  mUserRepositoryLocal.getRating(userId);
        }

    }

    /**
     * Online, the stream emits twice: first the local followers, then the filtered remote list,
     * because concatWith subscribes to remoteData only after the local source completes. Offline,
     * only the local list is emitted.
     */
    @Override
    public Observable<List<User>> getFollowers(FollowersRequest request) {
        if (checkConnection()){
            Observable<List<User>> remoteData =
                    mUserRepositoryRemote.getFollowers(request)
                            .flatMap(users -> {
                                // The current user is read once per remote emission and must be
                                // present for the id comparison below.
                                User me = mUserRepositoryLocal.getMeLocal();
                                // i advances only when nothing is removed, because remove shifts
                                // the next element into slot i. Example: [me, A(UNKNOWN), B] drops
                                // me at i=0, then caches and drops A at i=0, then caches B and
                                // ends with [B]. Users with UNKNOWN role are still cached, since
                                // updateUser runs before the role check. The remote list must
                                // allow removal.
                                int i = 0;
                                // drop the current user and users with unknown role, caching the rest
                                while (i < users.size()) {
                                    if (me.getId() == users.get(i).getId()) {
                                        users.remove(i);
                                        continue;
                                    }
                                    mUserRepositoryLocal.updateUser(users.get(i));
                                    if(users.get(i).getRole() == Role.UNKNOWN){
                                        users.remove(i);
                                        continue;
                                    }
                                    i++;
                                }
                                return Observable.just(users);
                            });
            return mUserRepositoryLocal.getFollowers(request)
                    .concatWith(remoteData);
        } else {
            return  mUserRepositoryLocal.getFollowers(request);
        }
    }

    /**
     * Each studio member is stored through the local updateUser before the list is emitted;
     * offline, the local list for that studio is returned.
     */
    @Override
    public Observable<List<User>> getMastersOfStudio(Long studioId) {
    if (checkConnection()) {
        return  mUserRepositoryRemote.getMastersOfStudio(studioId)
                .flatMap(users -> {
                    for (User user : users) {
                        mUserRepositoryLocal.updateUser(user);
                    }
                    return Observable.just(users);
                });
    } else {
        return mUserRepositoryLocal.getMastersOfStudio(studioId);
    }
    }

    /**
     * The new studio is not recorded locally here; purchaseFeature is where a studio id and title
     * reach the local store.
     */
    @Override
    public Completable createStudio(String title) {
        return mUserRepositoryRemote.createStudio(title);
    }

    @Override
    public Completable addMasterRegisteredInStudio(long id) {
        return mUserRepositoryRemote.addMasterRegisteredInStudio(id)
                .doOnComplete(() -> mUserRepositoryLocal.addMasterRegisteredInStudio(id));
    }

    /**
     * Online results are cached one by one with addAppointmentMaster, the same local call used
     * when a master creates an appointment.
     */
    @Override
    public Observable<List<AppointmentItem>> getAppointmentsMasters(long masterId) {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getAppointmentsMasters(masterId)
                    .flatMap(appointmentItems -> {
                        for (AppointmentItem appointmentItem : appointmentItems) {
                            mUserRepositoryLocal.addAppointmentMaster(appointmentItem);
                        }
                        return Observable.just(appointmentItems);
                    });
        } else {
            return mUserRepositoryLocal.getAppointmentsMasters(masterId);
        }


    }

    /**
     * The server's User, not the request, is stored locally, so server-assigned fields are what
     * get cached.
     */
    @Override
    public Single<User> createNewMaster(User masterRequest) {
        return   mUserRepositoryRemote.createNewMaster(masterRequest)
                .flatMap(user -> {
                    mUserRepositoryLocal.updateUser(user);
                    return Single.just(user);
                });
    }

    @Override
    public Completable deleteMaster(long masterId) {
        return  mUserRepositoryRemote.deleteMaster(masterId)
                .doOnComplete(() -> mUserRepositoryLocal.deleteMaster(masterId));
    }

    /**
     * Online images are returned as they come and are not cached, so the offline branch sees only
     * what the local repository already holds.
     */
    @Override
    public Observable<List<Image>> getAllUserImages() {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getAllUserImages();
        } else {
            return  mUserRepositoryLocal.getAllUserImages();
        }

    }

    @Override
    public void removeLocalUser() {
        mUserRepositoryLocal.removeLocalUser();
    }

    @Override
    public Observable<AppointmentItem> getAppointmentById(long itemId) {
        if (checkConnection()) {
            return mUserRepositoryRemote.getAppointmentById(itemId)
                    .flatMap(appointmentItem -> {
                        mUserRepositoryLocal.changeAppointment(appointmentItem, null);
                        return Observable.just(appointmentItem);
                    });
        } else {
            return  mUserRepositoryLocal.getAppointmentById(itemId);
        }

    }

    /**
     * Runs when the repository method is invoked, not on subscription, so a stream built while
     * online keeps the remote path even if it is subscribed after the connection drops.
     */
    private boolean checkConnection() {
        return ConnectionUtils.isConnectionAvailable(App.getApplicationComponent().provideContext());
    }

    /**
     * Changes only the local count; the server's points are refreshed separately through
     * getUsersPoints.
     */
    @Override
    public void decreaseUserPointsByOne() {
        mUserRepositoryLocal.decreaseUserPointsByOne();
    }

    /**
     * The whole remote page is handed to the local store in one saveNailWorksLocal call rather
     * than item by item.
     */
    @Override
    public Single<List<NailWork>> getNailWorks(int limit, int offset, String tags) {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getNailWorks(limit, offset, tags)
                    .flatMap(nailWorks -> {
                        mUserRepositoryLocal.saveNailWorksLocal(nailWorks);
                        return Single.just(nailWorks);
                    });
        } else {
            return mUserRepositoryLocal.getNailWorks(limit, offset, tags);
        }
    }

    /**
     * Only the local repository implements this; getNailWorks calls it there, and calling it on
     * this class throws.
     */
    @Override
    public void saveNailWorksLocal(List<NailWork> nailWorks) {
        throw new UnsupportedOperationException("saveNailWorksLocal not supported");
    }

    /**
     * The server's point total replaces the local coin count through updateCoinsLocal before the
     * response is emitted.
     */
    @Override
    public Single<UsersPointsResponse> getUsersPoints() {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getUsersPoints()
                    .flatMap(usersPointsResponse -> {
                        mUserRepositoryLocal.updateCoinsLocal(usersPointsResponse.getPoints());
                        return Single.just(usersPointsResponse);
                    });
        } else {
            return mUserRepositoryLocal.getUsersPoints();
        }

    }

    @Override
    public int getUserPointsLocal() {
        return  mUserRepositoryLocal.getUserPointsLocal();
    }

    /**
     * Create, change and fetch all cache the server's Schedule with the same
     * changeMasterScheduleLocal call, so the local copy holds whatever the server last returned.
     */
    @Override
    public Single<Schedule> createMasterSchedule(ScheduleCreateUpdateRequest request) {
        return mUserRepositoryRemote.createMasterSchedule(request)
                .flatMap(schedule -> {
                    mUserRepositoryLocal.changeMasterScheduleLocal(schedule);
                    return Single.just(schedule);
                });
    }

    @Override
    public Single<Schedule> changeMasterSchedule(ScheduleCreateUpdateRequest request) {
        return mUserRepositoryRemote.changeMasterSchedule(request)
                .flatMap(schedule -> {
                    mUserRepositoryLocal.changeMasterScheduleLocal(schedule);
                    return Single.just(schedule);
                });
    }

    @Override
    public Single<Schedule> getMasterSchedule(long masterId) {
        if (checkConnection()) {
            return  mUserRepositoryRemote.getMasterSchedule(masterId)
                    .flatMap(schedule -> {
                        mUserRepositoryLocal.changeMasterScheduleLocal(schedule);
                        return Single.just(schedule);
                    });
        } else {
            return mUserRepositoryLocal.getMasterSchedule(masterId);
        }

    }

    /**
     * Only the local repository implements this; the schedule methods above call it there, and
     * calling it on this class throws.
     */
    @Override
    public void changeMasterScheduleLocal(Schedule schedule) {
        throw new UnsupportedOperationException("changeMasterScheduleLocal not supported");
    }

    /**
     * Always read locally, even when online.
     */
    @Override
    public Single<Schedule> getMyScheduleLocal() {
        return   mUserRepositoryLocal.getMyScheduleLocal();
    }

    @Override
    public List<AppointmentItem> getAppointmentsMastersLocal(long masterId) {
        return   mUserRepositoryLocal.getAppointmentsMastersLocal(masterId);
    }

    @Override
    public boolean isFirstLaunch() {
        return   mUserRepositoryLocal.isFirstLaunch();
    }

    @Override
    public void setFirstLaunch(boolean isFirstLaunch) {
        mUserRepositoryLocal.setFirstLaunch(isFirstLaunch);
    }

    @Override
    public void saveStudioTitle(String title) {
        mUserRepositoryLocal.saveStudioTitle(title);
    }

    /**
     * Sends offline-created appointments to the server; the returned list is not written back to
     * the local store here.
     */
    @Override
    public Single<List<AppointmentItem>> sendAppointmentsOffline(List<AppointmentItem> itemList) {
        return  mUserRepositoryRemote.sendAppointmentsOffline(itemList);
    }

    /**
     * Only the local repository implements this; addAppointmentMaster calls it there when offline,
     * and calling it on this class throws.
     */
    @Override
    public Single<AppointmentItem> saveOfflineAppointmentMaster(AppointmentItem item) {
        throw new UnsupportedOperationException("saveOfflineAppointmentMaster not supported");
    }

    /**
     * Only the local repository implements this; changeAppointment calls it there when offline,
     * and calling it on this class throws.
     */
    @Override
    public Single<AppointmentItem> changeOfflineAppointmentMaster(AppointmentItem item) {
        throw  new UnsupportedOperationException("changeOfflineAppointmentMaster not supported");
    }

    @Override
    public Single<ImageResult> uploadPhoto(String image) {
        return   mUserRepositoryRemote.uploadPhoto(image);
    }

    /**
     * The new visibility is not stored locally here; saveMasterVisibility is the separate local
     * write, and getMasterVisibility reads only that local value.
     */
    @Override
    public Single<Integer> changeMasterVisibility(long userId, int visibility) {
        return  mUserRepositoryRemote.changeMasterVisibility(userId, visibility);
    }

    @Override
    public void saveMasterVisibility(long userId, int visibility) {
        mUserRepositoryLocal.saveMasterVisibility(userId, visibility);
    }

    @Override
    public int getMasterVisibility(long userId) {
        return mUserRepositoryLocal.getMasterVisibility(userId);
    }

    /**
     * Each matched master is stored through the local updateUser before the list is emitted;
     * offline, the same phone string is passed to the local search.
     */
    @Override
    public Single<List<User>> searchMastersByPhone(String phoneNumbers) {
        if (checkConnection()) {
            return  mUserRepositoryRemote.searchMastersByPhone(phoneNumbers)
                    .flatMap(users -> {
                        for (int i = 0; i < users.size(); i++) {
                            mUserRepositoryLocal.updateUser(users.get(i));
                        }
                        return Single.just(users);
                    });
        } else {
            return mUserRepositoryLocal.searchMastersByPhone(phoneNumbers);
        }

    }
}
