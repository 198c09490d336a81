/*
 * Connects the app's auth, user and services repository interfaces to a Retrofit HTTP backend,
 * with one object serving as both the raw remote API and the repository that callers use. The
 * constructor builds three Retrofit proxies, and every method whose name ends in Remote forwards
 * to one of them and returns the raw Response. Repository methods call their Remote counterpart
 * and pass the result through a flatMap: a non-null unsuccessful response becomes an error
 * carrying the RetrofitException from asRetrofitException, and any other response emits its body.
 * Several repository methods first build the request, such as form-field maps for appointments,
 * multipart parts read from local file URIs, or wrapper models for tokens and purchases.
 * Registration writes the returned auth token into the shared AuthTokenHolder, and many methods
 * declared for local storage throw UnsupportedOperationException instead of doing work.
 */
package net.garvedex.beautychance.data.network;

import android.net.Uri;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.api.AuthRepositoryRemote;
import net.garvedex.beautychance.data.network.api.ServicesRepositoryRemote;
import net.garvedex.beautychance.data.network.api.UserInfoRepositoryRemote;
import net.garvedex.beautychance.data.network.common.AuthTokenHolder;
import net.garvedex.beautychance.data.network.common.RetrofitException;
import net.garvedex.beautychance.data.network.models.AuthRequest;
import net.garvedex.beautychance.data.network.models.AuthResponce;
import net.garvedex.beautychance.data.network.models.AutoCompleteResponse;
import net.garvedex.beautychance.data.network.models.Categorie;
import net.garvedex.beautychance.data.network.models.ChangeMasterVisivilityResponse;
import net.garvedex.beautychance.data.network.models.FirebaseTokenWrapper;
import net.garvedex.beautychance.data.network.models.FollowersRequest;
import net.garvedex.beautychance.data.network.models.ImageResult;
import net.garvedex.beautychance.data.network.models.PurchaseModel;
import net.garvedex.beautychance.data.network.models.PurchaseResponse;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.data.network.models.UsersPointsResponse;
import net.garvedex.beautychance.data.repository.auth.AuthRepository;
import net.garvedex.beautychance.data.repository.service.ServicesRepository;
import net.garvedex.beautychance.data.repository.user.UserRepository;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Implements the Response-returning remote interfaces and the unwrapped repository interfaces
 * together, so each repository method can call its remote twin on this same instance. The
 * Singleton scope means one Retrofit proxy set and one token holder reference are shared by every
 * injection site.
 */
@Singleton
public class ApiManager implements AuthRepositoryRemote, AuthRepository, UserInfoRepositoryRemote, UserRepository,
        ServicesRepositoryRemote, ServicesRepository {

    /**
     * Kept after construction because asRetrofitException passes it to RetrofitException.httpError
     * for every HTTP failure.
     */
    private final Retrofit mRetrofit;
    /**
     * Retrofit-generated proxy for the auth endpoints: registration and push-token send and
     * delete.
     */
    private AuthRepositoryRemote mAuthRepositoryRemote;
    /**
     * Shared holder that register fills with the server's token after a successful registration;
     * no other method in this class touches it.
     */
    private AuthTokenHolder mAuthTokenHolder;
    /**
     * Retrofit-generated proxy behind nearly all user, appointment, price, portfolio, feed,
     * schedule, studio and master calls.
     */
    private UserInfoRepositoryRemote mUserInfoRepositoryRemote;
    /**
     * Retrofit-generated proxy used only for service categories and service autocomplete.
     */
    private ServicesRepositoryRemote mServicesRepositoryRemote;

    /**
     * The three proxies are created once here from the injected Retrofit instance, so every later
     * call reuses the same base URL, converters and client configured on it.
     */
    @Inject
    public ApiManager(Retrofit retrofit, AuthTokenHolder authTokenHolder) {
        mRetrofit = retrofit;
        mAuthRepositoryRemote = mRetrofit.create(AuthRepositoryRemote.class);
        mAuthTokenHolder = authTokenHolder;
        mUserInfoRepositoryRemote = mRetrofit.create(UserInfoRepositoryRemote.class);
        mServicesRepositoryRemote = mRetrofit.create(ServicesRepositoryRemote.class);
    }

    /**
     * Raw remote call; getAppointmentsMasters is the unwrapped variant built on it.
     */
    @Override
    public Observable<Response<List<AppointmentItem>>> getAppointmentsMasterRemote(long masterId) {
        return mUserInfoRepositoryRemote.getAppointmentsMasterRemote(masterId);
    }

    @Override
    public Observable<Response<AutoCompleteResponse>> getServicesAutoComplete(String title) {
        return mServicesRepositoryRemote.getServicesAutoComplete(title);
    }

    @Override
    public Observable<List<Categorie>> getServices() {
        return mServicesRepositoryRemote.getServices();
    }

    /**
     * Unwraps the autocomplete response to just its tag list, so callers receive a plain List of
     * strings rather than the response model.
     */
    @Override
    public Observable<List<String>> getAutoComplete(String title) {
        return getServicesAutoComplete(title).flatMap(new Function<Response<AutoCompleteResponse>, ObservableSource<List<String>>>() {
            @Override
            public ObservableSource<List<String>> apply(Response<AutoCompleteResponse> listResponse) throws Exception {
                // Only a non-null, unsuccessful response is turned into an error; a successful one
                // emits body().getTags().
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body().getTags());
            }
        });
    }

    /**
     * Same unwrap pattern as the other list readers: an HTTP failure becomes a RetrofitException
     * error, and a success emits the appointment list for that master.
     */
    @Override
    public Observable<List<AppointmentItem>> getAppointmentsMasters(long masterId) {
        return getAppointmentsMasterRemote(masterId).flatMap(new Function<Response<List<AppointmentItem>>, ObservableSource<List<AppointmentItem>>>() {
            @Override
            public ObservableSource<List<AppointmentItem>> apply(Response<List<AppointmentItem>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    @Override
    public Observable<Response<AuthResponce>> registerUser(String type, @Body AuthRequest authRequest) {
        return mAuthRepositoryRemote.registerUser(type, authRequest);
    }

    /**
     * Wraps the phone number in an AuthRequest, posts it with the given type, and on success emits
     * the user from the response.
     */
    @Override
    public Observable<User> register(String type, String phone) {
        return registerUser(type, new AuthRequest(phone)).flatMap(new Function<Response<AuthResponce>, ObservableSource<User>>() {
            @Override
            public ObservableSource<User> apply(@NonNull Response<AuthResponce> voidResponse) throws Exception {
                // A failed registration returns here, before the token holder is touched, so an
                // HTTP error never replaces a stored token.
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Observable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                // Side effect in the stream: the token is stored as soon as the success response
                // arrives, before the user is emitted downstream.
                mAuthTokenHolder.setToken(voidResponse.body().getToken());
                // fromArray with one argument emits exactly that user and then completes.
                return Observable.fromArray(voidResponse.body().getUser());
            }
        });
    }

    /**
     * Wraps the raw token string in a FirebaseTokenWrapper so it is sent as a request body, then
     * reduces the response to plain completion or error.
     */
    @Override
    public Completable sendFirebaseToken(String tokenString) {
        FirebaseTokenWrapper firebaseTokenWrapper = new FirebaseTokenWrapper();
        firebaseTokenWrapper.setToken(tokenString);
        return sendFirebaseTokenRemote(firebaseTokenWrapper).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                // A Void response carries no body, so success is judged only by the HTTP status.
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    @Override
    public Observable<Response<Void>> sendFirebaseTokenRemote(@Body FirebaseTokenWrapper firebaseTokenWrapper) {
        return mAuthRepositoryRemote.sendFirebaseTokenRemote(firebaseTokenWrapper);
    }

    /**
     * Unlike sendFirebaseToken, the token is handed to the remote call as a plain String parameter
     * with no wrapper model.
     */
    @Override
    public Completable deleteFirebaseToken(String token) {
        return deleteFirebaseTokenRemote(token).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    @Override
    public Observable<Response<Void>> deleteFirebaseTokenRemote(String token) {
        return mAuthRepositoryRemote.deleteFirebaseTokenRemote(token);
    }

    /**
     * Maps a Throwable onto one of three RetrofitException kinds: HTTP error, network error or
     * unexpected error. Every call site in this class passes a freshly built HttpException, so the
     * first branch is the one taken here.
     */
    private RetrofitException asRetrofitException(Throwable throwable) {
        RetrofitException retrofitException = null;
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            Response response = httpException.response();
            // Records the URL of the request that produced the response, taken from the underlying
            // OkHttp response, together with the response and the Retrofit instance so the error
            // body can be converted later.
            retrofitException = RetrofitException.httpError(response.raw().request().url().toString(), response, mRetrofit);
        } else {
            // IOException covers transport failures such as timeouts or lost connections and is
            // reported as a network error.
            if (throwable instanceof IOException) {
                retrofitException = RetrofitException.networkError((IOException) throwable);
            } else {
                retrofitException = RetrofitException.unexpectedError(throwable);
            }
        }
        return retrofitException;
    }

    /**
     * Raw update; the Completable updateUser(User) below supplies user.getId() as the id.
     */
    @Override
    public Observable<Response<Void>> updateUser(User user, long id) {
        return mUserInfoRepositoryRemote.updateUser(user, id);
    }

    /**
     * The id sent to the remote call is read from user.getId(); the separate id argument is not
     * forwarded.
     */
    @Override
    public Single<Response<User>> updateUserAndSave(@Body User user, @Path("id") long id) {
        return mUserInfoRepositoryRemote.updateUserAndSave(user, user.getId());
    }

    @Override
    public Single<Response<User>> getUserByIdRemote(@Path("id") long id) {
        return mUserInfoRepositoryRemote.getUserByIdRemote(id);
    }

    /**
     * Single-based unwrap: an HTTP failure becomes a RetrofitException error, and a success emits
     * the user body.
     */
    @Override
    public Single<User> getUserById(@Path("id") long id) {
        return getUserByIdRemote(id).flatMap(new Function<Response<User>, SingleSource<? extends User>>() {
            @Override
            public SingleSource<? extends User> apply(@NonNull Response<User> userResponse) throws Exception {
                return userResponse != null && !userResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(userResponse))) :
                        Single.just(userResponse.body());
            }
        });
    }

    /**
     * Emits the appointment list of the given user, fetched through getAppointmentsRemote.
     */
    @Override
    public Observable<List<AppointmentItem>> getAppointments(long user_id) {
        return getAppointmentsRemote(user_id).flatMap(new Function<Response<List<AppointmentItem>>, ObservableSource<List<AppointmentItem>>>() {
            @Override
            public ObservableSource<List<AppointmentItem>> apply(@NonNull Response<List<AppointmentItem>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Sends the appointment's fields as a string form map to the appointment with this id, then
     * emits the same AppointmentItem instance passed in, because the server reply has no body. The
     * parameter is final so the anonymous function below can capture it.
     */
    @Override
    public Single<AppointmentItem> changeAppointment(final AppointmentItem appointmentItem, String reason) {
        // Every value is a String, so numbers and the approve flag are converted with
        // String.valueOf; for example a master id of 17 is sent as "17".
        Map<String, String> options = new HashMap<>();
        options.put("date_start", appointmentItem.getDate_start());
        // Optional fields are left out of the map rather than sent empty: date_end only when set,
        // user_id only when it is not 0, reason only when given.
        if (appointmentItem.getDate_end() != null) {
            options.put("date_end", appointmentItem.getDate_end());
        }
        options.put("master_id", String.valueOf(appointmentItem.getMaster_id()));
        options.put("description", appointmentItem.getDescription());
        options.put("approve", String.valueOf(appointmentItem.getApprove()));
        if (appointmentItem.getUser_id() != 0) {
            options.put("user_id", String.valueOf(appointmentItem.getUser_id()));
        }
        if (reason != null) {
            options.put("reason", reason);
        }
        if (appointmentItem.getPriceTitle() != null) {
            // The price_id key takes the item's price title value.
            options.put("price_id", appointmentItem.getPriceTitle());
        }
        return changeAppointmentRemote(appointmentItem.getId(), options).flatMap(new Function<Response<Void>, SingleSource<AppointmentItem>>() {
            @Override
            public SingleSource<AppointmentItem> apply(Response<Void> voidResponse) throws Exception {
                // Success re-emits the caller's object unchanged, so any server-side changes to
                // the appointment are not reflected in what is returned.
                return voidResponse != null && !voidResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(voidResponse))) :
                        Single.just(appointmentItem);
            }
        });
    }

    /**
     * Builds the form map for an appointment that a master creates, including the client's phone
     * number and name, and emits the appointment object returned by the server.
     */
    @Override
    public Single<AppointmentItem> addAppointmentMaster(AppointmentItem appointmentItem) {
        Map<String, String> options = new HashMap<>();
        options.put("date_start", appointmentItem.getDate_start());
        // date_end is put in unconditionally here, unlike changeAppointment, which checks for null
        // first.
        options.put("date_end", appointmentItem.getDate_end());
        if (appointmentItem.getPriceTitle() != null) {
            options.put("price_id", appointmentItem.getPriceTitle());
        }
        // A user_id of 0 marks an appointment with no registered client, so the key is omitted in
        // that case.
        if (appointmentItem.getUser_id() != 0) {
            options.put("user_id", String.valueOf(appointmentItem.getUser_id()));
        }
        options.put("master_id", String.valueOf(appointmentItem.getMaster_id()));
        options.put("description", appointmentItem.getDescription());
        // getClient() must be non-null: it is dereferenced for both the phone number and the
        // title, and a null client throws before any request is made.
        options.put("client_phone_number", appointmentItem.getClient().getPhone_number());
        options.put("title", appointmentItem.getClient().getName());
        // The lambda follows the same rule as the anonymous functions elsewhere: a non-null failed
        // response becomes an error, and anything else emits the body.
        return addAppointmentMasterRemote(options).flatMap(appointmentItemResponse -> appointmentItemResponse != null && !appointmentItemResponse.isSuccessful() ?
                Single.error(asRetrofitException(new HttpException(appointmentItemResponse))) :
                Single.just(appointmentItemResponse.body()));
    }

    /**
     * A smaller map than the master variant: only date_start, master_id, description and an
     * optional price_id are sent, with no date_end, user_id or client fields.
     */
    @Override
    public Single<AppointmentItem> addAppointmentUser(AppointmentItem appointmentItem) {
        Map<String, String> options = new HashMap<>();
        options.put("date_start", appointmentItem.getDate_start());
        options.put("master_id", String.valueOf(appointmentItem.getMaster_id()));
        if (appointmentItem.getPriceTitle() != null) {
            options.put("price_id", appointmentItem.getPriceTitle());
        }
        options.put("description", appointmentItem.getDescription());
        return addAppointmentUserRemote(options).flatMap(new Function<Response<AppointmentItem>, SingleSource<AppointmentItem>>() {
            @Override
            public SingleSource<AppointmentItem> apply(Response<AppointmentItem> appointmentItemResponse) throws Exception {
                return appointmentItemResponse != null && !appointmentItemResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(appointmentItemResponse))) :
                        Single.just(appointmentItemResponse.body());
            }
        });
    }

    /**
     * Raw forwarding call; addAppointmentMaster is its only caller in this class.
     */
    @Override
    public Single<Response<AppointmentItem>> addAppointmentMasterRemote(Map<String, String> options) {
        return mUserInfoRepositoryRemote.addAppointmentMasterRemote(options);
    }

    /**
     * Raw forwarding call used by addAppointmentUser.
     */
    @Override
    public Single<Response<AppointmentItem>> addAppointmentUserRemote(Map<String, String> options) {
        return mUserInfoRepositoryRemote.addAppointmentUserRemote(options);
    }

    /**
     * Unlike the local methods further down that throw at once, this one returns a Completable
     * that fails only when subscribed.
     */
    @Override
    public Completable updateUserLocal(User user) {
        return Completable.error(new UnsupportedOperationException("updateUserLocal(): not supported for remote repo"));
    }

    /**
     * Posts the rating and emits the rating object from the server reply.
     */
    @Override
    public Single<Rating> addRating(Rating rating) {
        return addRatingRemote(rating).flatMap(new Function<Response<Rating>, SingleSource<Rating>>() {
            @Override
            public SingleSource<Rating> apply(Response<Rating> ratingResponse) throws Exception {
                return ratingResponse != null && !ratingResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(ratingResponse))) :
                        Single.just(ratingResponse.body());
            }
        });
    }

    /**
     * Emits the ratings list for the given user id, which is sent as the user_id query parameter.
     */
    @Override
    public Observable<List<Rating>> getRating(long user_id) {
        return getRatingRemote(user_id).flatMap(new Function<Response<List<Rating>>, ObservableSource<List<Rating>>>() {
            @Override
            public ObservableSource<List<Rating>> apply(@NonNull Response<List<Rating>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Sends the FollowersRequest as the request body and emits the matching users.
     */
    @Override
    public Observable<List<User>> getFollowers(FollowersRequest phoneNumbers) {
        return getFollowersRemote(phoneNumbers).flatMap(new Function<Response<List<User>>, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(@NonNull Response<List<User>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Converts a nullable studio id into the string query value: null is sent as the literal text
     * "null", while for example 42 is sent as "42".
     */
    @Override
    public Observable<List<User>> getMastersOfStudio(Long studio_id) {
        String res = "null";
        if (studio_id != null) {
            res = String.valueOf(studio_id);
        }
        return getMastersOfStudioRemote(res).flatMap(new Function<Response<List<User>>, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(@NonNull Response<List<User>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Creates a studio with the given title, which is sent as a query parameter, and reduces the
     * reply to completion or error.
     */
    @Override
    public Completable createStudio(String title) {
        return createStudioRemote(title).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Adds an already registered master, by id, to a studio; only the HTTP status decides the
     * outcome.
     */
    @Override
    public Completable addMasterRegisteredInStudio(long master_id) {
        return addMasterRegisteredInStudioRemote(master_id).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Creates a master from a multipart request made of the name, the services title and an
     * optional avatar image, then emits the first user in the returned list.
     */
    @Override
    public Single<User> createNewMaster(User user) {
        MultipartBody.Part body = null;
        // With no avatar the photo part stays null and is passed as null, so the request carries
        // only the two text parts.
        if (user.getAvatar() != null) {
            Uri selectedImageUri = Uri.parse(user.getAvatar());
            File file = new File(selectedImageUri.getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        }
        // getName() and getServicesTitle() are both sent as plain form parts.
        RequestBody title = RequestBody.create(MultipartBody.FORM, user.getName());
        RequestBody services = RequestBody.create(MultipartBody.FORM, user.getServicesTitle());
        return createNewMasterRemote(title, services, body).flatMap(new Function<Response<List<User>>, SingleSource<? extends User>>() {
            @Override
            public SingleSource<? extends User> apply(@NonNull Response<List<User>> userResponse) throws Exception {
                // The reply is a list; get(0) is taken, and an empty list throws inside the
                // function, which flatMap delivers as an error.
                return userResponse != null && !userResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(userResponse))) :
                        Single.just(userResponse.body().get(0));
            }
        });
    }

    /**
     * Deletes a master by id, sent as the id query parameter, and reduces the reply to completion
     * or error.
     */
    @Override
    public Completable deleteMaster(long master_id) {
        return deleteMasterRemote(master_id).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Takes no arguments, so the user whose images are returned is decided on the server side of
     * the request.
     */
    @Override
    public Observable<List<Image>> getAllUserImages() {
        return getAllUserImagesRemote().flatMap(new Function<Response<List<Image>>, ObservableSource<List<Image>>>() {
            @Override
            public ObservableSource<List<Image>> apply(@NonNull Response<List<Image>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Despite the observable type, emits at most one AppointmentItem, the body of the single
     * reply.
     */
    @Override
    public Observable<AppointmentItem> getAppointmentById(long id) {
        return getAppointmentByIdRemote(id).flatMap(new Function<Response<AppointmentItem>, ObservableSource<AppointmentItem>>() {
            @Override
            public ObservableSource<AppointmentItem> apply(Response<AppointmentItem> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    @Override
    public Observable<Response<AppointmentItem>> getAppointmentByIdRemote(long id) {
        return mUserInfoRepositoryRemote.getAppointmentByIdRemote(id);
    }

    @Override
    public void removeLocalUser() {

    }

    /**
     * Raw multipart upload; uploadImage builds the part and interprets the reply.
     */
    @Override
    public Observable<Response<Void>> uploadAvatar(MultipartBody.Part photo) {
        return mUserInfoRepositoryRemote.uploadAvatar(photo);
    }

    @Override
    public Single<Response<Price>> addPriceRemote(@Body Price price) {
        return mUserInfoRepositoryRemote.addPriceRemote(price);
    }

    @Override
    public Single<Response<PortfolioItem>> addPortfolioItemRemote(MultipartBody.Part photo, RequestBody description, RequestBody tags, RequestBody user_id) {
        return mUserInfoRepositoryRemote.addPortfolioItemRemote(photo, description, tags, user_id);
    }

    /**
     * Convenience form that uses the user's own id for the path and maps the Void reply to
     * completion or error.
     */
    @Override
    public Completable updateUser(User user) {
        return updateUser(user, user.getId()).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    @Override
    public User getMeLocal() {
        return null;
    }

    @Override
    public Completable uploadImage(Uri uri) {
        File file = new File(uri.getPath());
        // Logs the resolved absolute path, which shows which file will be read when the request
        // body is written.
        Log.d("IMAGE_URL_RETROFIT_TMP", file.getAbsolutePath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The part's filename is the last path segment of the file, so a path ending in photo.png
        // is sent as photo.png.
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        return uploadAvatar(body).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Posts a price and emits the stored price from the server reply.
     */
    @Override
    public Single<Price> addPrice(Price price) {
        return addPriceRemote(price).flatMap(new Function<Response<Price>, SingleSource<Price>>() {
            @Override
            public SingleSource<Price> apply(Response<Price> priceResponse) throws Exception {
                return priceResponse != null && !priceResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(priceResponse))) :
                        Single.just(priceResponse.body());
            }
        });
    }

    /**
     * Builds a four-part multipart request (photo file, description, tags and user id) and emits
     * the stored portfolio item from the reply.
     */
    @Override
    public Single<PortfolioItem> addPortfolioItem(PortfolioItem portfolioItem) {
        // getAvatar() here holds a local file URI, and it must be non-null because Uri.parse is
        // applied to it directly.
        Uri selectedImageUri = Uri.parse(portfolioItem.getAvatar());
        File file = new File(selectedImageUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MultipartBody.FORM, portfolioItem.getDescription());
        RequestBody tags = RequestBody.create(MultipartBody.FORM, portfolioItem.getTags());
        // The numeric user id travels as a text form part, so 5 becomes "5".
        RequestBody user_id = RequestBody.create(MultipartBody.FORM, String.valueOf(portfolioItem.getUserId()));
        return addPortfolioItemRemote(body, description, tags, user_id).flatMap(new Function<Response<PortfolioItem>, SingleSource<PortfolioItem>>() {
            @Override
            public SingleSource<PortfolioItem> apply(Response<PortfolioItem> portfolioItemResponse) throws Exception {
                return portfolioItemResponse != null && !portfolioItemResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(portfolioItemResponse))) :
                        Single.just(portfolioItemResponse.body());
            }
        });
    }

    /**
     * Raw call behind getPrices.
     */
    @Override
    public Observable<Response<List<Price>>> getPricesRemote(long user_id) {
        return mUserInfoRepositoryRemote.getPricesRemote(user_id);
    }

    @Override
    public Observable<List<Price>> getPrices(long user_id) {
        return getPricesRemote(user_id).flatMap(new Function<Response<List<Price>>, ObservableSource<List<Price>>>() {
            @Override
            public ObservableSource<List<Price>> apply(@NonNull Response<List<Price>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Raw call behind getPortfolio.
     */
    @Override
    public Observable<Response<List<PortfolioItem>>> getPortfolioRemote(long user_id) {
        return mUserInfoRepositoryRemote.getPortfolioRemote(user_id);
    }

    /**
     * Raw multipart update; photo may be null when changePortfolioItem keeps the existing image.
     */
    @Override
    public Observable<Response<Void>> changePortfolioItemRemote(RequestBody id, MultipartBody.Part photo, RequestBody description, RequestBody tags, RequestBody user_id) {
        return mUserInfoRepositoryRemote.changePortfolioItemRemote(id, photo, description, tags, user_id);
    }

    /**
     * Raw delete by id, used by deletePortfolio.
     */
    @Override
    public Observable<Response<Void>> deletePortfolioRemote(@Path("id") long id) {
        return mUserInfoRepositoryRemote.deletePortfolioRemote(id);
    }

    /**
     * Updates a portfolio item through multipart: the item id, description, tags and user id go as
     * text parts, with a new photo part only when the avatar points at a local file.
     */
    @Override
    public Completable changePortfolioItem(@Path("id") long portfolioItemId, @Body PortfolioItem portfolioItem) {
        MultipartBody.Part body = null;
        if (!portfolioItem.getAvatar().startsWith("images")) {
            Uri selectedImageUri = Uri.parse(portfolioItem.getAvatar());
            File file = new File(selectedImageUri.getPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        }
        RequestBody description = RequestBody.create(MultipartBody.FORM, portfolioItem.getDescription());
        RequestBody tags = RequestBody.create(MultipartBody.FORM, portfolioItem.getTags());
        // The portfolio item id is sent as a form part, not as a URL path segment, even though the
        // parameter carries a @Path annotation.
        RequestBody id = RequestBody.create(MultipartBody.FORM, String.valueOf(portfolioItemId));
        RequestBody user_id = RequestBody.create(MultipartBody.FORM, String.valueOf(portfolioItem.getUserId()));
        return changePortfolioItemRemote(id, body, description, tags, user_id).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Deletes a portfolio item and reduces the Void reply to completion or error.
     */
    @Override
    public Completable deletePortfolio(long id) {
        return deletePortfolioRemote(id).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Sends the full Price object for the given price id; success is judged only by status.
     */
    @Override
    public Completable changePrice(long priceId, Price price) {
        return changePriceRemote(priceId, price).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Delegates to deletePricesRemote; the plural remote name and the singular method name refer
     * to the same single-id delete.
     */
    @Override
    public Completable deletePrice(long priceId) {
        return deletePricesRemote(priceId).flatMapCompletable(new Function<Response<Void>, CompletableSource>() {
            @Override
            public CompletableSource apply(@NonNull Response<Void> voidResponse) throws Exception {
                if (voidResponse != null && !voidResponse.isSuccessful()) {
                    return Completable.error(asRetrofitException(new HttpException(voidResponse)));
                }
                return Completable.complete();
            }
        });
    }

    /**
     * Emits the portfolio list of the given user.
     */
    @Override
    public Observable<List<PortfolioItem>> getPortfolio(long user_id) {
        return getPortfolioRemote(user_id).flatMap(new Function<Response<List<PortfolioItem>>, ObservableSource<List<PortfolioItem>>>() {
            @Override
            public ObservableSource<List<PortfolioItem>> apply(@NonNull Response<List<PortfolioItem>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Posts a feed entry and emits the stored entry from the reply.
     */
    @Override
    public Single<Feed> addFeed(Feed feed) {
        return addFeedRemote(feed).flatMap(new Function<Response<Feed>, SingleSource<Feed>>() {
            @Override
            public SingleSource<Feed> apply(Response<Feed> feedResponse) throws Exception {
                return feedResponse != null && !feedResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(feedResponse))) :
                        Single.just(feedResponse.body());
            }
        });
    }

    /**
     * Raw purchase call that takes an already built PurchaseModel.
     */
    @Override
    public Single<Response<PurchaseResponse>> purchaseFeature(PurchaseModel purchaseModel) {
        return mUserInfoRepositoryRemote.purchaseFeature(purchaseModel);
    }

    /**
     * Packs the type, count and studio title into a PurchaseModel and emits the server's
     * PurchaseResponse; null count or title are passed as given.
     */
    @Override
    public Single<PurchaseResponse> purchaseFeature(String type, Integer count, String studioTitle) {
        PurchaseModel purchaseModel = new PurchaseModel();
        purchaseModel.setType(type);
        purchaseModel.setCount(count);
        purchaseModel.setStudioTitle(studioTitle);
        return purchaseFeature(purchaseModel).flatMap(new Function<Response<PurchaseResponse>, SingleSource<PurchaseResponse>>() {
            @Override
            public SingleSource<PurchaseResponse> apply(Response<PurchaseResponse> purchaseResponseResponse) throws Exception {
                return purchaseResponseResponse != null && !purchaseResponseResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(purchaseResponseResponse))) :
                        Single.just(purchaseResponseResponse.body());
            }
        });
    }

    /**
     * Filtered master search that adds a category. The Long category_id is unboxed into the long
     * parameter of getMastersByFilter, so a null category throws NullPointerException
     * synchronously, before any request or stream exists.
     */
    @Override
    public Observable<List<User>> getMasters(String titleServices, Float LatX, Float LongY, Float distance, Integer limit, Integer offset, Long category_id) {
        // Coordinates, distance, limit and offset stay boxed, so any of them may be null when
        // passed on.
        return getMastersByFilter(titleServices, LatX, LongY, distance, limit, offset, category_id).flatMap(new Function<Response<List<User>>, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(Response<List<User>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Same search without a category filter; it calls the six-argument remote overload.
     */
    @Override
    public Observable<List<User>> getMasters(String titleServices, Float LatX, Float LongY, Float distance, Integer limit, Integer offset) {
        return getMastersByFilter(titleServices, LatX, LongY, distance, limit, offset).flatMap(new Function<Response<List<User>>, ObservableSource<List<User>>>() {
            @Override
            public ObservableSource<List<User>> apply(Response<List<User>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Feed page near a point, paged by limit and offset; for example limit 20 and offset 40 asks
     * for the third page of twenty.
     */
    @Override
    public Observable<List<Feed>> getFeeds(double LatX, double LongY, int limit, int offset) {
        return getFeedsRemote(LatX, LongY, limit, offset).flatMap(new Function<Response<List<Feed>>, ObservableSource<List<Feed>>>() {
            @Override
            public ObservableSource<List<Feed>> apply(@NonNull Response<List<Feed>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(listResponse))) :
                        Observable.just(listResponse.body());
            }
        });
    }

    /**
     * Raw paged call for a studio's appointments; the nullable studio id is passed through
     * unchanged.
     */
    @Override
    public Observable<Response<List<AppointmentItem>>> getStudioAppointmentsRemote(Long studio_id, int limit, int offset) {
        return mUserInfoRepositoryRemote.getStudioAppointmentsRemote(studio_id, limit, offset);
    }

    /**
     * Unwraps the paged studio appointment list in the same way as the other list readers.
     */
    @Override
    public Observable<List<AppointmentItem>> getStudioAppointments(Long studio_id, int limit, int offset) {
        return getStudioAppointmentsRemote(studio_id, limit, offset).flatMap(new Function<Response<List<AppointmentItem>>, ObservableSource<List<AppointmentItem>>>() {
            @Override
            public ObservableSource<List<AppointmentItem>> apply(Response<List<AppointmentItem>> appointmentItems) throws Exception {
                return appointmentItems != null && !appointmentItems.isSuccessful() ?
                        Observable.error(asRetrofitException(new HttpException(appointmentItems))) :
                        Observable.just(appointmentItems.body());
            }
        });
    }

    /**
     * Lambda form of the update: sends the user to the id from user.getId() and emits the user
     * returned by the server.
     */
    @Override
    public Single<User> updateUserAndSave(User user) {
        return updateUserAndSave(user, user.getId()).flatMap(response -> response != null && !response.isSuccessful() ?
                Single.error(asRetrofitException(new HttpException(response))) :
                Single.just(response.body()));
    }

    @Override
    public Single<Response<Feed>> addFeedRemote(Feed feed) {
        return mUserInfoRepositoryRemote.addFeedRemote(feed);
    }

    /**
     * Raw feed call with primitive coordinates; getFeeds is the unwrapped variant.
     */
    @Override
    public Observable<Response<List<Feed>>> getFeedsRemote(double LatX, double LongY, int limit, int offset) {
        return mUserInfoRepositoryRemote.getFeedsRemote(LatX, LongY, limit, offset);
    }

    @Override
    public Observable<Response<List<AppointmentItem>>> getAppointmentsRemote(long user_id) {
        return mUserInfoRepositoryRemote.getAppointmentsRemote(user_id);
    }

    /**
     * Raw appointment change; the options map is built by changeAppointment.
     */
    @Override
    public Single<Response<Void>> changeAppointmentRemote(long id, Map<String, String> options) {
        return mUserInfoRepositoryRemote.changeAppointmentRemote(id, options);
    }

    @Override
    public Observable<Response<Void>> changePriceRemote(long priceId, Price price) {
        return mUserInfoRepositoryRemote.changePriceRemote(priceId, price);
    }

    @Override
    public Observable<Response<Void>> deletePricesRemote(long priceId) {
        return mUserInfoRepositoryRemote.deletePricesRemote(priceId);
    }

    @Override
    public Single<Response<Rating>> addRatingRemote(@Body Rating rating) {
        return mUserInfoRepositoryRemote.addRatingRemote(rating);
    }

    @Override
    public Observable<Response<List<Rating>>> getRatingRemote(@Query("user_id") long user_id) {
        return mUserInfoRepositoryRemote.getRatingRemote(user_id);
    }

    @Override
    public Observable<Response<List<User>>> getFollowersRemote(@Body FollowersRequest phoneNumbers) {
        return mUserInfoRepositoryRemote.getFollowersRemote(phoneNumbers);
    }

    /**
     * Takes the studio id as a String so that getMastersOfStudio can send "null" for a missing
     * studio.
     */
    @Override
    public Observable<Response<List<User>>> getMastersOfStudioRemote(@Query("studio_id") String studio_id) {
        return mUserInfoRepositoryRemote.getMastersOfStudioRemote(studio_id);
    }

    @Override
    public Observable<Response<Void>> createStudioRemote(@Query("title") String title) {
        return mUserInfoRepositoryRemote.createStudioRemote(title);
    }

    @Override
    public Observable<Response<Void>> addMasterRegisteredInStudioRemote(long master_id) {
        return mUserInfoRepositoryRemote.addMasterRegisteredInStudioRemote(master_id);
    }

    /**
     * Raw multipart master creation; the reply type is a list even though only one master is
     * created.
     */
    @Override
    public Single<Response<List<User>>> createNewMasterRemote(RequestBody title, RequestBody services, MultipartBody.Part body) {
        return mUserInfoRepositoryRemote.createNewMasterRemote(title, services, body);
    }

    @Override
    public Observable<Response<Void>> deleteMasterRemote(@Query("id") long master_id) {
        return mUserInfoRepositoryRemote.deleteMasterRemote(master_id);
    }

    @Override
    public Observable<Response<List<Image>>> getAllUserImagesRemote() {
        return mUserInfoRepositoryRemote.getAllUserImagesRemote();
    }

    /**
     * The category parameter is a primitive long here, which is where a null category from
     * getMasters fails during unboxing.
     */
    @Override
    public Observable<Response<List<User>>> getMastersByFilter(String servicesTitle, Float latX, Float latY, Float distance, Integer limit, Integer offset, long category_id) {
        return mUserInfoRepositoryRemote.getMastersByFilter(servicesTitle, latX, latY, distance, limit, offset, category_id);
    }

    @Override
    public Observable<Response<List<User>>> getMastersByFilter(String servicesTitle, Float latX, Float latY, Float distance, Integer limit, Integer offset) {
        return mUserInfoRepositoryRemote.getMastersByFilter(servicesTitle, latX, latY, distance, limit, offset);
    }

    /**
     * Point bookkeeping is local-only, so this remote implementation throws at once instead of
     * returning a stream.
     */
    @Override
    public void decreaseUserPointsByOne() {
        throw new UnsupportedOperationException("decreaseUserPointsByOne not supported");
    }

    @Override
    public void updateCoinsLocal(Integer coins) {
        throw new UnsupportedOperationException("updateCoinsLocal not supported");
    }

    /**
     * Paged nail-work list filtered by a tags string, returned as a Single that emits the body
     * list.
     */
    @Override
    public Single<List<NailWork>> getNailWorks(int limit, int offset, String tags) {
        return getNailWorksRemote(limit, offset, tags).flatMap(new Function<Response<List<NailWork>>, SingleSource<List<NailWork>>>() {
            @Override
            public SingleSource<List<NailWork>> apply(Response<List<NailWork>> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(listResponse))) :
                        Single.just(listResponse.body());
            }
        });
    }

    /**
     * Raw paged nail-work call.
     */
    @Override
    public Single<Response<List<NailWork>>> getNailWorksRemote(int limit, int offset, String tags) {
        return mUserInfoRepositoryRemote.getNailWorksRemote(limit, offset, tags);
    }

    @Override
    public void saveNailWorksLocal(List<NailWork> nailWorkList) {
        throw new UnsupportedOperationException("saveNailWorksLocal not supported");
    }

    @Override
    public Single<Response<UsersPointsResponse>> getUsersPointsRemote() {
        return mUserInfoRepositoryRemote.getUsersPointsRemote();
    }

    /**
     * Emits the points model from the server reply; the local counterpart getUserPointsLocal is
     * not available here.
     */
    @Override
    public Single<UsersPointsResponse> getUsersPoints() {
        return getUsersPointsRemote().flatMap(new Function<Response<UsersPointsResponse>, SingleSource<? extends UsersPointsResponse>>() {
            @Override
            public SingleSource<? extends UsersPointsResponse> apply(Response<UsersPointsResponse> usersPointsResponseResponse) throws Exception {
                return usersPointsResponseResponse != null && !usersPointsResponseResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(usersPointsResponseResponse))) :
                        Single.just(usersPointsResponseResponse.body());
            }
        });
    }

    /**
     * Throws on call; points must be read from the remote response via getUsersPoints.
     */
    @Override
    public int getUserPointsLocal() {
        throw new UnsupportedOperationException("getUserPointsLocal not supported");
    }

    @Override
    public Single<Response<Schedule>> createMasterScheduleRemote(ScheduleCreateUpdateRequest scheduleRequest) {
        return mUserInfoRepositoryRemote.createMasterScheduleRemote(scheduleRequest);
    }

    @Override
    public Single<Response<Schedule>> changeMasterScheduleRemote(ScheduleCreateUpdateRequest scheduleRequest) {
        return mUserInfoRepositoryRemote.changeMasterScheduleRemote(scheduleRequest);
    }

    @Override
    public Single<Response<Schedule>> getMasterScheduleRemote(long master_id) {
        return mUserInfoRepositoryRemote.getMasterScheduleRemote(master_id);
    }

    /**
     * Creates a schedule from the request model and emits the schedule returned by the server.
     */
    @Override
    public Single<Schedule> createMasterSchedule(ScheduleCreateUpdateRequest scheduleRequest) {
        return createMasterScheduleRemote(scheduleRequest).flatMap(new Function<Response<Schedule>, SingleSource<? extends Schedule>>() {
            @Override
            public SingleSource<? extends Schedule> apply(Response<Schedule> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(listResponse))) :
                        Single.just(listResponse.body());
            }
        });
    }

    /**
     * Same request model as create, sent to the change endpoint, with the resulting schedule
     * emitted.
     */
    @Override
    public Single<Schedule> changeMasterSchedule(ScheduleCreateUpdateRequest scheduleRequest) {
        return changeMasterScheduleRemote(scheduleRequest).flatMap(new Function<Response<Schedule>, SingleSource<? extends Schedule>>() {
            @Override
            public SingleSource<? extends Schedule> apply(Response<Schedule> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(listResponse))) :
                        Single.just(listResponse.body());
            }
        });
    }

    /**
     * Fetches the schedule of one master by id.
     */
    @Override
    public Single<Schedule> getMasterSchedule(long master_id) {
        return getMasterScheduleRemote(master_id).flatMap(new Function<Response<Schedule>, SingleSource<? extends Schedule>>() {
            @Override
            public SingleSource<? extends Schedule> apply(Response<Schedule> listResponse) throws Exception {
                return listResponse != null && !listResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(listResponse))) :
                        Single.just(listResponse.body());
            }
        });
    }

    /**
     * Raw batch upload of appointments made while offline.
     */
    @Override
    public Single<Response<List<AppointmentItem>>> sendAppointmentsOfflineRemote(List<AppointmentItem> appointmentItems) {
        return mUserInfoRepositoryRemote.sendAppointmentsOfflineRemote(appointmentItems);
    }

    @Override
    public Single<Response<ImageResult>> uploadPhoto(MultipartBody.Part photo) {
        return mUserInfoRepositoryRemote.uploadPhoto(photo);
    }

    /**
     * Schedule caching is local-only; calling this throws.
     */
    @Override
    public void changeMasterScheduleLocal(Schedule schedule) {
        throw new UnsupportedOperationException("changeMasterScheduleLocal not supported");
    }

    /**
     * Throws synchronously, even though the return type is a Single, so a caller that expects an
     * error stream receives an exception instead.
     */
    @Override
    public Single<Schedule> getMyScheduleLocal() {
        throw new UnsupportedOperationException("getMyScheduleLocal not supported");
    }

    @Override
    public List<AppointmentItem> getAppointmentsMastersLocal(long masterId) {
        throw new UnsupportedOperationException("getAppointmentsMastersLocal is not supported");
    }

    @Override
    public boolean isFirstLaunch() {
        throw new UnsupportedOperationException("isFirstLaunch is not supported");
    }

    @Override
    public void setFirstLaunch(boolean isFirstLaunch) {
        throw new UnsupportedOperationException("setFirstLaunch is not supported");
    }

    @Override
    public void saveStudioTitle(String studioTitle) {
        throw new UnsupportedOperationException("saveStudioTitle is not supported");
    }

    /**
     * Sends a batch of offline appointments and emits the list the server returns in reply, not
     * the list that was sent.
     */
    @Override
    public Single<List<AppointmentItem>> sendAppointmentsOffline(List<AppointmentItem> appointmentItems) {
        return sendAppointmentsOfflineRemote(appointmentItems)
                .flatMap(new Function<Response<List<AppointmentItem>>, SingleSource<? extends List<AppointmentItem>>>() {
                    @Override
                    public SingleSource<? extends List<AppointmentItem>> apply(Response<List<AppointmentItem>> listResponse) throws Exception {
                        return listResponse != null && !listResponse.isSuccessful() ?
                                Single.error(asRetrofitException(new HttpException(listResponse))) :
                                Single.just(listResponse.body());
                    }
                });
    }

    /**
     * Offline storage belongs to a local repository; this implementation throws.
     */
    @Override
    public Single<AppointmentItem> saveOfflineAppointmentMaster(AppointmentItem appointmentItem) {
        throw new UnsupportedOperationException("saveOfflineAppointmentMaster is not supported");
    }

    @Override
    public Single<AppointmentItem> changeOfflineAppointmentMaster(AppointmentItem appointmentItem) {
        throw new UnsupportedOperationException("changeOfflineAppointmentMaster is not supported");
    }

    /**
     * Uploads a standalone photo from a local file URI under the form field name photo and emits
     * the ImageResult parsed from the reply.
     */
    @Override
    public Single<ImageResult> uploadPhoto(String photo) {
        Uri selectedImageUri = Uri.parse(photo);
        File file = new File(selectedImageUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(), requestFile);
        // The same non-null-and-unsuccessful test used elsewhere decides between the error and the
        // emitted body.
        return uploadPhoto(body).flatMap(stringResponse -> stringResponse != null && !stringResponse.isSuccessful() ?
                Single.error(asRetrofitException(new HttpException(stringResponse))) :
                Single.just(stringResponse.body()));
    }

    /**
     * Raw visibility change for one master, with the visibility passed as an int.
     */
    @Override
    public Single<Response<ChangeMasterVisivilityResponse>> changeMasterVisibilityRemote(long master_id, int visibility) {
        return mUserInfoRepositoryRemote.changeMasterVisibilityRemote(master_id, visibility);
    }

    /**
     * Emits only getIsVisible() from the reply, so callers get the visibility value the server
     * reports back rather than the one they sent.
     */
    @Override
    public Single<Integer> changeMasterVisibility(long master_id, int visibility) {
        return changeMasterVisibilityRemote(master_id, visibility).flatMap(new Function<Response<ChangeMasterVisivilityResponse>, SingleSource<? extends Integer>>() {
            @Override
            public SingleSource<? extends Integer> apply(Response<ChangeMasterVisivilityResponse> changeMasterVisivilityResponseResponse) throws Exception {
                // body() is dereferenced on success, so the Integer emitted comes from the parsed
                // response model.
                return changeMasterVisivilityResponseResponse != null && !changeMasterVisivilityResponseResponse.isSuccessful() ?
                        Single.error(asRetrofitException(new HttpException(changeMasterVisivilityResponseResponse))) :
                        Single.just(changeMasterVisivilityResponseResponse.body().getIsVisible());
            }
        });
    }

    /**
     * Visibility persistence is local-only; this throws.
     */
    @Override
    public void saveMasterVisibility(long master_id, int visibility) {
        throw new UnsupportedOperationException("saveMasterVisibility is not supported");
    }

    /**
     * Throws; the current visibility is obtained from changeMasterVisibility's result.
     */
    @Override
    public int getMasterVisibility(long master_id) {
        throw new UnsupportedOperationException("getMasterVisibility is not supported");
    }

    /**
     * Raw phone lookup that returns every matching master.
     */
    @Override
    public Single<Response<List<User>>> getMastersByPhone(String phone) {
        return mUserInfoRepositoryRemote.getMastersByPhone(phone);
    }

    /**
     * Unwraps the phone search into a plain list of users, which may contain several matches for
     * one phone string.
     */
    @Override
    public Single<List<User>> searchMastersByPhone(String phone) {
        return getMastersByPhone(phone).flatMap(listResponse -> listResponse != null && !listResponse.isSuccessful() ?
                Single.error(asRetrofitException(new HttpException(listResponse))) :
                Single.just(listResponse.body()));
    }
}
