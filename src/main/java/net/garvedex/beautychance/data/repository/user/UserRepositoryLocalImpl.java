/*
 * Serves the user repository from on-device storage. Realm holds users, prices, portfolio items,
 * feeds, appointments, ratings, nail works, schedules and per-user settings, while
 * SharedPreferences holds small values such as the signed-in user's id, the points balance and the
 * first-launch flag. Methods that touch Realm get an instance from open(), do their reads or
 * writes (writes inside a transaction), usually detach results with copyFromRealm, close the
 * instance, and wrap the outcome in an already-built Rx value, so the work runs at call time
 * rather than at subscription. getFollowers and searchMastersByPhone are the exceptions and defer
 * through fromCallable. The "local_user_id" preference, written by updateUserLocal and read by
 * getMeLocal, ties many writers and readers to the signed-in user, and operations that need the
 * server either emit or throw UnsupportedOperationException.
 */
package net.garvedex.beautychance.data.repository.user;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableError;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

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
import net.garvedex.beautychance.data.db.profile.UserSettings;
import net.garvedex.beautychance.data.db.profile.common.RealmLong;
import net.garvedex.beautychance.data.network.models.FollowersRequest;
import net.garvedex.beautychance.data.network.models.ImageResult;
import net.garvedex.beautychance.data.network.models.PurchaseResponse;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.data.network.models.UsersPointsResponse;
import net.garvedex.beautychance.utils.DateUtils;
import net.garvedex.beautychance.utils.DistanceUtils;

public class UserRepositoryLocalImpl implements UserRepository {

    /**
     * Preference store shared by every method below; the keys used are "local_user_id", "Money",
     * "firstLaunch" and "auth_token".
     */
    private SharedPreferences mSharedPreferences;
    private Realm mRealm;

    @Inject
    public UserRepositoryLocalImpl(Realm realm, SharedPreferences sharedPreferences) {
        mRealm = realm;
        mSharedPreferences = sharedPreferences;
    }

    /**
     * Returns the default Realm. If opening fails because the stored schema needs a migration, the
     * file configured under the name "beautyRealm" is deleted and the open is tried once more, so
     * old data is discarded rather than migrated. A failure on that second attempt propagates to
     * the caller, and every instance returned here must be released through close().
     */
    private Realm open() {
        try {
            return Realm.getDefaultInstance();
        } catch (RealmMigrationNeededException e) {
            Realm.deleteRealm(new RealmConfiguration.Builder()
                    .name("beautyRealm")
                    .build());
            Log.e(UserRepositoryLocalImpl.class.getSimpleName(), e.getMessage(), e);
        }
        return Realm.getDefaultInstance();
    }

    /**
     * Realm instances are reference counted per thread, so each open() needs exactly one matching
     * close().
     */
    private void close(Realm realm) {
        realm.close();
    }

    @Override
    public Completable updateUser(User user) {
        // insertOrUpdate upserts by primary key without handing back a managed object. The write
        // finishes before the Completable exists, so a failure inside the transaction is thrown
        // from this call instead of reaching onError.
        Realm realm = open();
        realm.executeTransaction(itrealm -> itrealm.insertOrUpdate(user));
        close(realm);
        return Completable.complete();
    }

    /**
     * apply() writes to disk in the background, but the new id is visible to getLong at once, so
     * getMeLocal sees it immediately.
     */
    private void saveLocalUserIdToSharedPreferences(long userId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong("local_user_id", userId);
        editor.apply();
    }

    @Override
    public User getMeLocal() {
        Realm realm = open();
        // The default of -1 stands for "no signed-in user"; unless a user is stored with id -1,
        // the query then finds nothing and null is returned.
        User user = realm.where(User.class).equalTo("id", mSharedPreferences.getLong("local_user_id", -1)).findFirst();
        if(user != null) {
            // Detaching is what lets the caller keep using the user after the instance is closed
            // on the next line.
            user = realm.copyFromRealm(user);
        }
        close(realm);
        return user;
    }

    @Override
    public Completable uploadImage(Uri imageUri) {
        // Emits the exception to subscribers instead of throwing it from the call.
        return new CompletableError(new UnsupportedOperationException("uploadImage(): This operation is not supported in local repo"));
    }

    @Override
    public Single<Price> addPrice(Price price) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            // getMeLocal opens and closes its own nested instance on this thread. Stamping the
            // owner id here is what lets getPrices(userId) find the price later.
            price.setUser_id(getMeLocal().getId());
            realm1.copyToRealmOrUpdate(price);

        });
        close(realm);
        // Returns the caller's unmanaged object, which now carries the user_id set above, not the
        // managed copy.
        return Single.just(price);
    }

    @Override
    public Single<PortfolioItem> addPortfolioItem(PortfolioItem portfolioItem) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(portfolioItem));
        close(realm);
        return Single.just(portfolioItem);
    }

    @Override
    public Observable<List<Price>> getPrices(long userId) {
        Realm realm = open();
        // Matches on the "user_id" field, the same field addPrice fills in.
        List<Price> prices = realm.where(Price.class).equalTo("user_id", userId).findAll();
        prices = realm.copyFromRealm(prices);
        close(realm);
        return Observable.just(prices);
    }

    @Override
    public Observable<List<PortfolioItem>> getPortfolio(long user_id) {
        Realm realm = open();
        List<PortfolioItem> portfolioItems = realm.where(PortfolioItem.class).equalTo("userId", user_id).findAll();
        portfolioItems = realm.copyFromRealm(portfolioItems);
        close(realm);
        return Observable.just(portfolioItems);
    }

    @Override
    public Completable changePortfolioItem(long id, PortfolioItem portfolioItem) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            realm.copyToRealmOrUpdate(portfolioItem);
        });
        close(realm);
        return Completable.complete();
    }

    @Override
    public Completable deletePortfolio(long id) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            // deleteFromRealm on a managed object has to run inside a write transaction, which is
            // why the lookup happens in here.
            PortfolioItem item = realm1.where(PortfolioItem.class).equalTo("id", id).findFirst();
            item.deleteFromRealm();
        });
        close(realm);
        return Completable.complete();
    }

    @Override
    public Completable changePrice(long id, Price price) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            // The upsert is keyed by the price's own primary key.
            realm1.copyToRealmOrUpdate(price);
        });
        close(realm);
        return Completable.complete();
    }

    @Override
    public Completable deletePrice(long id) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            Price item = realm1.where(Price.class).equalTo("id", id).findFirst();
            item.deleteFromRealm();
        });
        close(realm);
        return Completable.complete();
    }

    @Override
    public Single<Feed> addFeed(Feed feed) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(feed));
        close(realm);
        return Single.just(feed);
    }

    @Override
    public Single<PurchaseResponse> purchaseFeature(String type, Integer count, String studioTitle) {
        return Single.error(new UnsupportedOperationException("purchaseFeature(): This operation is not supported in local repo"));
    }

    @Override
    public Observable<List<AppointmentItem>> getStudioAppointments(Long studio_id, int limit, int offset) {
        // Gathers the ids of every user whose studioId matches, then loads appointments whose
        // master_id is one of them. For example, masters 4 and 9 in studio 2 yield every
        // appointment with master_id 4 or 9.
        List<Long> masters = new ArrayList<>();

        Realm realm = open();

        List<User> users = realm.where(User.class).equalTo("studioId", studio_id).findAll();

        for (User user : users) {
            masters.add(user.getId());
        }

        // Realm's in() takes an array of boxed values, so the id list is converted to Long[].
        List<AppointmentItem> list = realm.where(AppointmentItem.class).in("master_id", masters.toArray(new Long[masters.size()])).findAll();
        // RealmResults does not support remove, so the results are first copied into an ordinary
        // list. This also keeps the removals below from touching the database.
        list = realm.copyFromRealm(list);
        close(realm);

        // drop appointments that have already started
        int i = 0;
        // The index only advances when nothing was removed, because remove(i) shifts later items
        // left. Trace for [past, past, future]: at i=0 the first past item is dropped, at i=0
        // again the second one is dropped, at i=0 the future item stays, and i becomes 1, which
        // ends the loop.
        while (i < list.size()) {
            Calendar calendarNow = Calendar.getInstance();
            Calendar calendarStart = DateUtils.convertDateFromString(list.get(i).getDate_start());
            // compareTo greater than zero means the current time is after the start, so an
            // appointment starting exactly now is kept.
            if (calendarNow.compareTo(calendarStart) > 0) {
                list.remove(i);
            } else {
                i++;
            }

        }

        return Observable.just(list);
    }

    @Override
    public Observable<List<User>> getMasters(String query, Float lat, Float lng, Float radius, Integer limit, Integer offset, Long categoryId) {
        Realm realm = open();
        List<User> users = new ArrayList<>();
        // Picks one of four branches depending on whether a query, a radius, both or neither is
        // given. Every branch keeps only users with role 1 and matches servicesTitle by exact
        // equality. When radius is set, lat and lng must be non-null because they are unboxed.
        if (query != null && radius != null) {
            List<User> listQuery = realm.where(User.class).equalTo("servicesTitle", query).equalTo("role", 1).findAll();
            for (User user : listQuery) {
                float dist = DistanceUtils.calculateDistance(lat.floatValue(), lng.floatValue(), (float) user.getLat(), (float) user.getLng());
                // The boundary is inclusive, and the radius is compared in whatever unit
                // DistanceUtils.calculateDistance returns.
                if (dist <= radius) {
                    users.add(user);
                }
            }
        } else if (query != null) {
            users = realm.where(User.class).equalTo("servicesTitle", query).equalTo("role", 1).findAll();
        } else if (radius != null) {
            List<User> listRadius = realm.where(User.class).equalTo("role", 1).findAll();
            for (User user : listRadius) {
                float dist = DistanceUtils.calculateDistance(lat.floatValue(), lng.floatValue(), (float) user.getLat(), (float) user.getLng());
                if (dist <= radius) {
                    users.add(user);
                }
            }
        } else {
            users = realm.where(User.class).equalTo("role", 1).findAll();
        }
        // A category id of 0 stands for every category, as in the server search.
        if (categoryId != null && categoryId != 0) {
            List<User> inCategory = new ArrayList<>();
            for (User user : users) {
                for (RealmLong category : user.getCategoriesList()) {
                    // A user whose category list contains the id more than once is added once for
                    // each matching entry.
                    if (category.getValue() == categoryId) inCategory.add(user);
                }
            }
            users = inCategory;
        }
        // users may be a RealmResults or a plain list of managed users; copyFromRealm accepts
        // either and returns detached copies.
        users = realm.copyFromRealm(users);
        close(realm);
        return Observable.just(users);
    }


    /**
     * Same search as the overload above, without a category id.
     */
    @Override
    public Observable<List<User>> getMasters(String query, Float lat, Float lng, Float radius, Integer limit, Integer offset) {
        Realm realm = open();
        List<User> users = new ArrayList<>();
        // Uses the same four-branch search as the overload above, but with no category step
        // afterwards.
        if (query != null && radius != null) {
            List<User> listQuery = realm.where(User.class).equalTo("servicesTitle", query).equalTo("role", 1).findAll();
            for (User user : listQuery) {
                float dist = DistanceUtils.calculateDistance(lat.floatValue(), lng.floatValue(), (float) user.getLat(), (float) user.getLng());
                if (dist <= radius) {
                    users.add(user);
                }
            }
        } else if (query != null) {
            users = realm.where(User.class).equalTo("servicesTitle", query).equalTo("role", 1).findAll();
        } else if (radius != null) {
            List<User> listRadius = realm.where(User.class).equalTo("role", 1).findAll();
            for (User user : listRadius) {
                float dist = DistanceUtils.calculateDistance(lat.floatValue(), lng.floatValue(), (float) user.getLat(), (float) user.getLng());
                if (dist <= radius) {
                    users.add(user);
                }
            }
        } else {
            users = realm.where(User.class).equalTo("role", 1).findAll();
        }
        users = realm.copyFromRealm(users);
        close(realm);
        return Observable.just(users);
    }

    @Override
    public Observable<List<Feed>> getFeeds(double lat, double lng, int limit, int offset) {
        Realm realm = open();
        List<Feed> feeds = new ArrayList<>();
        int count = 0;
        // Pages by stored position, not by match. The scan starts at index offset, keeps feeds
        // closer than 0.8 to the given point and stops once limit have been kept. With offset 10
        // and limit 5, it begins at the eleventh stored feed and returns at most 5 nearby ones. A
        // limit of 0 returns nothing, and a negative limit never equals count, so every remaining
        // nearby feed is returned.
        RealmResults<Feed> query = realm.where(Feed.class).findAll();
        for (int i = offset; i < query.size(); i++) {
            if (count != limit) {
                if (DistanceUtils.calculateDistance(lat, lng, query.get(i).getLat(), query.get(i).getLng()) < 0.8f) {
                    feeds.add(query.get(i));
                    count++;
                }
            } else break;
        }
        feeds = realm.copyFromRealm(feeds);
        close(realm);
        return Observable.just(feeds);
    }


    @Override
    public Single<User> updateUserAndSave(User user) {
        // The returned Completable is dropped, but updateUser has already written the user
        // synchronously before returning it.
        updateUser(user);
        return Single.just(user);
    }

    @Override
    public Single<User> getUserById(long id) {
        Realm realm = open();
        User user = realm.where(User.class).equalTo("id", id).findFirst();
        // The lookup result is detached so the returned user outlives the closed instance.
        User user1 = realm.copyFromRealm(user);
        close(realm);
        return Single.just(user1);
    }

    @Override
    public Observable<List<AppointmentItem>> getAppointments(long user_id) {
        Realm realm = open();
        // Appointments of the given client pass through the same started-already filter as
        // getStudioAppointments.
        List<AppointmentItem> list = realm.where(AppointmentItem.class).equalTo("user_id", user_id).findAll();
        list = realm.copyFromRealm(list);
        close(realm);
        int i = 0;
        while (i < list.size()) {
            Calendar calendarNow = Calendar.getInstance();
            Calendar calendarStart = DateUtils.convertDateFromString(list.get(i).getDate_start());
            if (calendarNow.compareTo(calendarStart) > 0) {
                list.remove(i);
            } else {
                i++;
            }

        }
        return Observable.just(list);
    }

    @Override
    public Observable<List<AppointmentItem>> getAppointmentsMasters(long master_id) {
        Realm realm = open();
        // The same past-appointment filter as above, applied here to a master's appointments.
        List<AppointmentItem> list = realm.where(AppointmentItem.class).equalTo("master_id", master_id).findAll();
        list = realm.copyFromRealm(list);
        close(realm);
        int i = 0;
        while (i < list.size()) {
            Calendar calendarNow = Calendar.getInstance();
            Calendar calendarStart = DateUtils.convertDateFromString(list.get(i).getDate_start());
            if (calendarNow.compareTo(calendarStart) > 0) {
                list.remove(i);
            } else {
                i++;
            }

        }
        return Observable.just(list);
    }

    @Override
    public Single<AppointmentItem> addAppointmentMaster(AppointmentItem appointmentItem) {
        // Before saving, attaches detached copies of the client and master found by id, so the
        // stored appointment links to them. A missing user leaves that link as the caller set it.
        // copyToRealmOrUpdate then writes the appointment together with its linked users, and the
        // caller's unmanaged object is returned.
        Realm realm = open();
        realm.executeTransaction(realm1 -> {

            User client = realm1.where(User.class).equalTo("id", appointmentItem.getUser_id()).findFirst();
            if (client != null) {
                client = realm1.copyFromRealm(client);
                appointmentItem.setClient(client);
            }

            User master = realm1.where(User.class).equalTo("id", appointmentItem.getMaster_id()).findFirst();
            if (master != null) {
                master = realm1.copyFromRealm(master);
                appointmentItem.setMaster(master);
            }

            realm1.copyToRealmOrUpdate(appointmentItem);
        });
        close(realm);
        return Single.just(appointmentItem);
    }


    @Override
    public Single<AppointmentItem> addAppointmentUser(AppointmentItem appointmentItem) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            getMeLocal();
            User client = realm1.where(User.class).equalTo("id", appointmentItem.getUser_id()).findFirst();
            if (client != null) {
                client = realm1.copyFromRealm(client);
                appointmentItem.setClient(client);
            }

            User master = realm1.where(User.class).equalTo("id", appointmentItem.getMaster_id()).findFirst();
            if (master != null) {
                master = realm1.copyFromRealm(master);
                appointmentItem.setMaster(master);
            }

            // The approve field is forced to -1 here, whereas addAppointmentMaster keeps whatever
            // value the caller set.
            appointmentItem.setApprove(-1);

            realm1.copyToRealmOrUpdate(appointmentItem);
        });
        close(realm);
        return Single.just(appointmentItem);
    }


    @Override
    public Single<AppointmentItem> changeAppointment(AppointmentItem appointmentItem, String cancelReason) {
        Realm realm = open();
        // These lookups run outside the transaction because plain reads do not need one; only the
        // write below is wrapped.
        User client = realm.where(User.class).equalTo("id", appointmentItem.getUser_id()).findFirst();
        if (client != null) {
            client = realm.copyFromRealm(client);
            appointmentItem.setClient(client);
        }

        User master = realm.where(User.class).equalTo("id", appointmentItem.getMaster_id()).findFirst();
        if (master != null) {
            master = realm.copyFromRealm(master);
            appointmentItem.setMaster(master);
        }

        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(appointmentItem));
        close(realm);
        return Single.just(appointmentItem);
    }

    @Override
    public Completable updateUserLocal(User user) {
        // The id is saved before the user is written, so getMeLocal can resolve it as soon as
        // updateUser completes.
        saveLocalUserIdToSharedPreferences(user.getId());
        // Replaces the first character with "+", so "89001234567" becomes "+9001234567". An empty
        // number throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        String number = "+" + user.getPhone_number().substring(1);
        user.setPhone_number(number);
        return updateUser(user);
    }

    @Override
    public Single<Rating> addRating(Rating rating) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(rating));
        close(realm);
        return Single.just(rating);
    }

    @Override
    public Observable<List<Rating>> getRating(long user_id) {
        Realm realm = open();
        // Ratings are matched on masterId, so the given id is the rated master's id.
        List<Rating> list = realm.where(Rating.class).equalTo("masterId", user_id).findAll();
        list = realm.copyFromRealm(list);
        close(realm);
        return Observable.just(list);
    }

    @Override
    public Observable<List<User>> getFollowers(FollowersRequest phoneNumbers) {
        // fromCallable defers the work until subscription, so the instance is opened and closed on
        // the subscribing thread. Numbers of seven characters or fewer are skipped, and longer
        // ones match any stored phone_number containing them, limited to users whose role is not
        // UNKNOWN. For example, "1234567" is skipped, while "9001234567" also matches
        // "+79001234567". A user matched by several numbers is added once, because List.contains
        // relies on User equality.
        return Observable.fromCallable(() -> {
            Realm realm = open();
            List<User> filterUsers = new ArrayList<>();
            for (String phoneNumber : phoneNumbers.getPhoneNumbers()) {
                if (phoneNumber.length() > 7) {
                    List<User> users = realm.where(User.class).contains("phone_number", phoneNumber).notEqualTo("role", Role.UNKNOWN.getValue()).findAll();
                    for (User user : users) {
                        if (!filterUsers.contains(user)) {
                            filterUsers.add(user);
                        }
                    }
                }
            }

            // Sorts by name, ignoring case, before detaching; a user whose name is null would
            // throw inside the comparator.
            Collections.sort(filterUsers, (user1, user2) -> user1.getName().compareToIgnoreCase(user2.getName()));
            filterUsers = realm.copyFromRealm(filterUsers);
            close(realm);
            return filterUsers;
        });
    }


    @Override
    public Observable<List<User>> getMastersOfStudio(Long studioId) {
        Realm realm = open();
        // Only users with role 1 in the given studio are returned.
        List<User> list = realm.where(User.class).equalTo("studioId", studioId).equalTo("role", 1).findAll();
        list = realm.copyFromRealm(list);
        close(realm);
        return Observable.just(list);
    }


    @Override
    public Completable createStudio(String studioTitle) {
        return Completable.error(new UnsupportedOperationException("createStudio(): not supported in local repo"));
    }

    @Override
    public Completable addMasterRegisteredInStudio(long user_id) {
        Realm realm = open();
        // master is a managed object, so changing its studioId inside the transaction updates the
        // stored record directly. The new value is taken from the signed-in user's studio.
        User master = realm.where(User.class).equalTo("id", user_id).findFirst();
        User me = getMeLocal();
        realm.executeTransaction(realm1 -> {
            realm.copyToRealmOrUpdate(master);
            master.setStudioId(me.getStudioId());
        });
        close(realm);
        return Completable.complete();
    }

    @Override
    public Single<User> createNewMaster(User masterLocal) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(masterLocal));
        close(realm);
        return Single.just(masterLocal);
    }

    @Override
    public Completable deleteMaster(long master_id) {
        Realm realm = open();
        User user = realm.where(User.class).equalTo("id", master_id).findFirst();
        realm.executeTransaction(realm1 -> {
            // Clearing studioId removes the master from getMastersOfStudio and
            // getStudioAppointments, while keeping the user record itself.
            user.setStudioId(null);
            realm.copyToRealmOrUpdate(user);
        });
        close(realm);
        return Completable.complete();
    }

    @Override
    public Observable<List<Image>> getAllUserImages() {
        Realm realm = open();
        // Each Image is a new unmanaged object built from a portfolio item's id and avatar, so
        // nothing needs detaching before the instance is closed.
        List<PortfolioItem> items = realm.where(PortfolioItem.class).equalTo("userId", getMeLocal().getId()).findAll();

        List<Image> images = new ArrayList<>();
        for (PortfolioItem portfolioItem : items) {
            Image image = new Image();
            image.setId(portfolioItem.getId());
            image.setPhoto(portfolioItem.getAvatar());
            images.add(image);
        }
        close(realm);
        return Observable.just(images);
    }

    @Override
    public Observable<AppointmentItem> getAppointmentById(long appointmentId) {
        Realm realm = open();
        AppointmentItem appointmentItem = realm.where(AppointmentItem.class).equalTo("id", appointmentId).findFirst();
        AppointmentItem appointmentItem1 = realm.copyFromRealm(appointmentItem);
        close(realm);
        return Observable.just(appointmentItem1);
    }

    @Override
    public void removeLocalUser() {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            // The lookup and the delete share one transaction, and nothing happens when no
            // signed-in user is stored.
            User user = realm1.where(User.class).equalTo("id", mSharedPreferences.getLong("local_user_id", -1)).findFirst();
            if (user != null) {
                user.deleteFromRealm();
            }
        });
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong("local_user_id", -1);
        // Per the SharedPreferences contract, putString with null removes the "auth_token" key.
        editor.putString("auth_token", null).apply();
        editor.apply();
        close(realm);
    }

    @Override
    public void updateCoinsLocal(Integer balance) {
        // The points balance lives only in preferences, under "Money".
        mSharedPreferences.edit().putInt("Money", balance).apply();
    }

    @Override
    public void decreaseUserPointsByOne() {
        // A balance that was never stored counts as 10, so the first decrement stores 9. There is
        // no lower bound, so 0 becomes -1.
        int points = mSharedPreferences.getInt("Money", 10);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("Money", points-1).apply();
    }

    @Override
    public Single<List<NailWork>> getNailWorks(int limit, int offset, String tags) {
        Realm realm = open();
        List<NailWork> nailWork = new ArrayList<>();
        int count = 0;
        // Pages purely by position: up to limit items, starting at index offset. A negative limit
        // returns everything after the offset.
        RealmResults<NailWork> query = realm.where(NailWork.class).findAll();
        for (int i = offset; i < query.size(); i++) {
            if (count != limit) {
                nailWork.add(query.get(i));
                count++;
            } else break;
        }
        nailWork = realm.copyFromRealm(nailWork);
        close(realm);
        return Single.just(nailWork);
    }

    @Override
    public void saveNailWorksLocal(List<NailWork> nailWorks) {
        Realm realm = open();
        for (NailWork nailWork : nailWorks) {
            // Taking the id from the embedded portfolio item means saving the same work again
            // updates it instead of adding a second row. Every work must therefore have a non-null
            // portfolio item.
            nailWork.setId(nailWork.getPortfolioItem().getId());
        }
        realm.executeTransaction(itrealm -> itrealm.copyToRealmOrUpdate(nailWorks));
        close(realm);
    }

    @Override
    public Single<UsersPointsResponse> getUsersPoints() {
        UsersPointsResponse response = new UsersPointsResponse();
        // Reports the same "Money" preference, with the same default of 10, that
        // getUserPointsLocal reads.
        response.setPoints(mSharedPreferences.getInt("Money", 10));
        return Single.just(response);
    }

    @Override
    public int getUserPointsLocal() {
        return mSharedPreferences.getInt("Money", 10);
    }

    @Override
    public Single<Schedule> createMasterSchedule(ScheduleCreateUpdateRequest request) {
        // Throws at call time rather than returning Single.error, so the caller sees the exception
        // before any subscription.
        throw new UnsupportedOperationException("createMasterSchedule not supported");
    }

    @Override
    public Single<Schedule> changeMasterSchedule(ScheduleCreateUpdateRequest request) {
        // Like the create variant, this throws synchronously instead of emitting an error.
        throw new UnsupportedOperationException("createMasterSchedule not supported");
    }

    @Override
    public Single<Schedule> getMasterSchedule(long masterId) {
        Realm realm = open();
        Schedule schedule = realm.where(Schedule.class).equalTo("user_id", masterId).findFirst();
        if (schedule != null) {
            schedule = realm.copyFromRealm(schedule);
        } else {
            // An empty Schedule stands in when none is stored, because Single.just rejects null.
            schedule = new Schedule();
        }
        close(realm);
        return Single.just(schedule);
    }

    @Override
    public void changeMasterScheduleLocal(Schedule schedule) {
        Realm realm = open();
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(schedule);
        });
        close(realm);
    }

    @Override
    public Single<Schedule> getMyScheduleLocal() {
        Realm realm = open();
        User me = getMeLocal();
        Schedule schedule = realm.where(Schedule.class).equalTo("user_id", me.getId()).findFirst();
        schedule = realm.copyFromRealm(schedule);
        close(realm);
        return Single.just(schedule);
    }

    @Override
    public List<AppointmentItem> getAppointmentsMastersLocal(long master_id) {
        Realm realm = open();
        // Unlike getAppointmentsMasters, the list is returned with past appointments still in it.
        List<AppointmentItem> list = realm.where(AppointmentItem.class).equalTo("master_id", master_id).findAll();
        list = realm.copyFromRealm(list);
        close(realm);
        return list;
    }

    @Override
    public boolean isFirstLaunch() {
        // Reports true until setFirstLaunch stores a value.
        return mSharedPreferences.getBoolean("firstLaunch", true);
    }

    @Override
    public void setFirstLaunch(boolean isFirstLaunch) {
        mSharedPreferences.edit().putBoolean("firstLaunch", isFirstLaunch).apply();
    }

    @Override
    public void saveStudioTitle(String title) {
        Realm realm = open();
        User user = getMeLocal();
        // getMeLocal returns a detached copy, so the title can be set outside the transaction and
        // the whole user then written back.
        user.setStudioTitle(title);
        realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(user));
        close(realm);
    }

    @Override
    public Single<List<AppointmentItem>> sendAppointmentsOffline(List<AppointmentItem> appointmentItemList) {
        throw new UnsupportedOperationException("sendAppointmentsOffline not supported");
    }

    @Override
    public Single<AppointmentItem> saveOfflineAppointmentMaster(AppointmentItem appointmentItem) {
        // A sendStatus of 1 is set before saving. The new id is one past the highest stored
        // appointment id: with ids 3, 7 and 5 stored it is 8, and with none stored it is 1. The
        // signed-in user becomes the master, and a client is linked only when user_id is not 0.
        appointmentItem.setSendStatus(1);
        Realm realm = open();
        // The id is computed outside the transaction that later writes the appointment.
        long newId = getLastId(realm) + 1;
        appointmentItem.setId(newId);
        User me = getMeLocal();
        appointmentItem.setMaster_id(me.getId());
        appointmentItem.setMaster(me);
        if (appointmentItem.getUser_id() != 0) {
            User user = realm.where(User.class).equalTo("id", appointmentItem.getUser_id()).findFirst();
            user = realm.copyFromRealm(user);
            appointmentItem.setUser_id(user.getId());
            appointmentItem.setClient(user);
        }

        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(appointmentItem);
        });
        close(realm);
        return Single.just(appointmentItem);
    }

    @Override
    public Single<AppointmentItem> changeOfflineAppointmentMaster(AppointmentItem appointmentItem) {
        // Does the same as saveOfflineAppointmentMaster, but keeps the appointment's existing id
        // and master.
        appointmentItem.setSendStatus(1);
        Realm realm = open();
        if (appointmentItem.getUser_id() != 0) {
            User user = realm.where(User.class).equalTo("id", appointmentItem.getUser_id()).findFirst();
            user = realm.copyFromRealm(user);
            appointmentItem.setUser_id(user.getId());
            appointmentItem.setClient(user);
        }
        realm.executeTransaction(realm1 -> {
            realm1.copyToRealmOrUpdate(appointmentItem);
        });
        close(realm);
        return Single.just(appointmentItem);
    }

    @Override
    public Single<ImageResult> uploadPhoto(String imageUri) {
        throw new UnsupportedOperationException("uploadPhoto not supported");
    }

    @Override
    public Single<Integer> changeMasterVisibility(long userId, int isVisible) {
        throw new UnsupportedOperationException("changeMasterVisibility not supported");
    }

    private long getLastId(Realm defaultInstance) {
        RealmResults<AppointmentItem> appointments = defaultInstance.where(AppointmentItem.class).findAll();
        // no stored appointments yet
        if (appointments.isEmpty()) {
            return 0;
        }
        // Sorting ascending and taking the last element yields the largest id.
        AppointmentItem appointment = appointments.sort("id", Sort.ASCENDING).last();
        return appointment.getId();
    }

    @Override
    public void saveMasterVisibility(long userId, int isVisible) {
        Realm realm = open();
        UserSettings userSettings = realm.where(UserSettings.class).equalTo("userId", userId).findFirst();
        // Existing settings are managed, so they are changed in place inside a transaction;
        // otherwise a new record is created for this user id.
        if (userSettings != null) {
            realm.executeTransaction(realm1 -> {
                userSettings.setVisible(isVisible);
            });
        } else {
            UserSettings newSettings = new UserSettings();
            newSettings.setUserId(userId);
            newSettings.setVisible(isVisible);
            realm.executeTransaction(realm1 -> {
                UserSettings userSettings1 = realm.copyToRealmOrUpdate(newSettings);
            });
        }
        close(realm);
    }

    @Override
    public int getMasterVisibility(long userId) {
        Realm realm = open();
        UserSettings userSettings = realm.where(UserSettings.class).equalTo("userId", userId).findFirst();
        // With no stored settings, a master counts as visible (1).
        int visible = userSettings == null ? 1 : userSettings.isVisible();
        close(realm);
        return visible;
    }

    @Override
    public Single<List<User>> searchMastersByPhone(String query) {
        return Single.fromCallable(() -> {
            Realm realm = open();
            // Realm's like() treats "*" as any run of characters and "?" as a single character.
            // The query is passed as given, so without wildcards it only finds an exact match.
            List<User> list = realm.where(User.class).like("phone_number", query).findAll();
            list = realm.copyFromRealm(list);
            close(realm);
            return list;
        });
    }
}
