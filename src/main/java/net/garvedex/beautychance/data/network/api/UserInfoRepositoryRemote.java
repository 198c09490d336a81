/*
 * Declares the Retrofit endpoints for profiles, feeds, ratings, prices, portfolio items,
 * appointments, schedules, uploads, studios and purchases. Most calls wrap the result in a
 * Response, so an HTTP error status arrives as a normal emission that callers inspect, and only
 * transport or conversion failures reach onError. Single suits calls that emit one result, while
 * the Observable variants here also emit once per request. Pagination is either passed as limit
 * and offset or fixed in the path string.
 */
package net.garvedex.beautychance.data.network.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.Feed;
import net.garvedex.beautychance.data.db.profile.Image;
import net.garvedex.beautychance.data.db.profile.NailWork;
import net.garvedex.beautychance.data.db.profile.PortfolioItem;
import net.garvedex.beautychance.data.db.profile.Price;
import net.garvedex.beautychance.data.db.profile.Rating;
import net.garvedex.beautychance.data.db.profile.Schedule;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.models.ChangeMasterVisivilityResponse;
import net.garvedex.beautychance.data.network.models.FollowersRequest;
import net.garvedex.beautychance.data.network.models.ImageResult;
import net.garvedex.beautychance.data.network.models.PurchaseModel;
import net.garvedex.beautychance.data.network.models.PurchaseResponse;
import net.garvedex.beautychance.data.network.models.ScheduleCreateUpdateRequest;
import net.garvedex.beautychance.data.network.models.UsersPointsResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserInfoRepositoryRemote {

    @GET("api/v2/users/{id}")
    Single<Response<User>> getUserByIdRemote(@Path("id") long id);

    /**
     * Both this method and updateUser send a PUT to the same URL; this one decodes the returned
     * User, while updateUser discards the body and keeps only the status.
     */
    @PUT("api/v2/users/{id}")
    Single<Response<User>> updateUserAndSave(@Body User user, @Path("id") long id);

    @PUT("api/v2/users/{id}")
    Observable<Response<Void>> updateUser(@Body User user, @Path("id") long id);

    /**
     * Feeds are paged by limit and offset around the given coordinates; because the parameters are
     * primitive, every query parameter is always sent.
     */
    @GET("api/v2/feeds")
    Observable<Response<List<Feed>>> getFeedsRemote(@Query("lat") double lat,
                                                    @Query("lng") double lng,
                                                    @Query("limit") int limit,
                                                    @Query("offset") int offset);


    /**
     * The limit and offset are fixed in the path, so only the first ten ratings are requested, and
     * Retrofit appends user_id after them.
     */
    @GET("api/v2/ratings?limit=10&offset=0")
    Observable<Response<List<Rating>>> getRatingRemote(@Query("user_id") long id);

    @POST("api/v2/ratings")
    Single<Response<Rating>> addRatingRemote(@Body Rating rating);


    @GET("api/v2/prices")
    Observable<Response<List<Price>>> getPricesRemote(@Query("user_id") long userId);

    @POST("api/v2/prices")
    Single<Response<Price>> addPriceRemote(@Body Price price);

    /**
     * The value passed as userId fills the {id} segment of the price URL.
     */
    @PUT("api/v2/prices/{id}")
    Observable<Response<Void>> changePriceRemote(@Path("id") long userId, @Body Price price);

    @DELETE("api/v2/prices/{id}")
    Observable<Response<Void>> deletePricesRemote(@Path("id") long userId);

    @GET("api/v2/lists")
    Observable<Response<List<PortfolioItem>>> getPortfolioRemote(@Query("user_id") long userId);

    /**
     * The image part is a MultipartBody.Part that carries its own form name and filename, while
     * the three RequestBody parts take their names from the annotations.
     */
    @Multipart
    @POST("api/v2/lists/photo")
    Single<Response<PortfolioItem>> addPortfolioItemRemote(
            @Part MultipartBody.Part image,
            @Part("description") RequestBody description,
            @Part("tags") RequestBody tags,
            @Part("user_id") RequestBody user_id);

    /**
     * This uses the same parts as addPortfolioItemRemote, plus portfolio_id to pick the item being
     * changed.
     */
    @Multipart
    @POST("api/v2/lists/change")
    Observable<Response<Void>> changePortfolioItemRemote(
            @Part("portfolio_id") RequestBody portfolioId,
            @Part MultipartBody.Part image,
            @Part("description") RequestBody description,
            @Part("tags") RequestBody tags,
            @Part("user_id") RequestBody user_id);



    @DELETE("api/v2/lists/{id}")
    Observable<Response<Void>> deletePortfolioRemote(@Path("id") long id);

    /**
     * Nail works are paged by limit and offset and filtered by the tags string.
     */
    @GET("api/v2/lists/nails")
    Single<Response<List<NailWork>>> getNailWorksRemote(@Query("limit") int limit,
                                                        @Query("offset") int offset,
                                                        @Query("tags") String tags);

    @GET("api/v2/lists/images")
    Observable<Response<List<Image>>> getAllUserImagesRemote();


    /**
     * Limit 70 and offset 0 are fixed in the path, so at most the first seventy appointments are
     * asked for.
     */
    @GET("api/v2/appointments?limit=70&offset=0")
    Observable<Response<List<AppointmentItem>>> getAppointmentsRemote(@Query("user_id") long userId);

    @GET("api/v2/appointments/{id}")
    Observable<Response<AppointmentItem>> getAppointmentByIdRemote(@Path("id") long id);

    /**
     * Each map entry becomes one form field; Retrofit rejects a null key or value at call time.
     */
    @FormUrlEncoded
    @POST("api/v2/appointments/master")
    Single<Response<AppointmentItem>> addAppointmentMasterRemote(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v2/appointments")
    Single<Response<AppointmentItem>> addAppointmentUserRemote(@FieldMap Map<String, String> params);

    /**
     * The path id selects the appointment, and the map supplies the changed fields as form data.
     */
    @FormUrlEncoded
    @PUT("api/v2/appointments/{id}")
    Single<Response<Void>> changeAppointmentRemote(@Path("id") long id, @FieldMap Map<String, String> params);

    /**
     * The whole list goes in one request body, and the server's list of appointments comes back.
     */
    @POST("api/v2/appointments/offline")
    Single<Response<List<AppointmentItem>>> sendAppointmentsOfflineRemote(@Body List<AppointmentItem> appointmentItems);

    /**
     * The boxed Float and Integer parameters let a caller pass null to leave that filter out of
     * the query.
     */
    @GET("api/v2/users/masters")
    Observable<Response<List<User>>> getMastersByFilter(@Query("servicesTitle") String servicesTitle,
                                                        @Query("lat") Float lat,
                                                        @Query("lng") Float lng,
                                                        @Query("distance") Float distance,
                                                        @Query("limit") Integer limit,
                                                        @Query("offset") Integer offset);

    /**
     * This overload adds category_id, which is a primitive long and so is always included.
     */
    @GET("api/v2/users/masters")
    Observable<Response<List<User>>> getMastersByFilter(@Query("servicesTitle") String servicesTitle,
                                                        @Query("lat") Float lat,
                                                        @Query("lng") Float lng,
                                                        @Query("distance") Float distance,
                                                        @Query("limit") Integer limit,
                                                        @Query("offset") Integer offset,
                                                        @Query("category_id") long categoryId);

    @GET("api/v2/users/phone")
    Single<Response<List<User>>> getMastersByPhone(@Query("phone_number") String phone);

    @GET("api/v2/schedules")
    Single<Response<Schedule>> getMasterScheduleRemote(@Query("user_id") long userId);

    /**
     * Creating and changing a schedule take the same request type and differ only in the endpoint.
     */
    @POST("api/v2/schedules")
    Single<Response<Schedule>> createMasterScheduleRemote(@Body ScheduleCreateUpdateRequest schedule);

    @POST("api/v2/schedules/change")
    Single<Response<Schedule>> changeMasterScheduleRemote(@Body ScheduleCreateUpdateRequest schedule);

    @Multipart
    @POST("api/v2/users/avatar")
    Observable<Response<Void>> uploadAvatar(@Part MultipartBody.Part body);

    /**
     * Unlike uploadAvatar, this returns an ImageResult decoded from the response.
     */
    @Multipart
    @POST("api/v2/photos/upload")
    Single<Response<ImageResult>> uploadPhoto(@Part MultipartBody.Part body);

    @POST("api/v2/feeds")
    Single<Response<Feed>> addFeedRemote(@Body Feed feed);


    @GET("api/v2/studios")
    Observable<Response<List<User>>> getMastersOfStudioRemote(@Query("id") String studio_id);

    /**
     * Visibility is sent as an int form field next to the master's id.
     */
    @FormUrlEncoded
    @POST("api/v2/settings/change")
    Single<Response<ChangeMasterVisivilityResponse>> changeMasterVisibilityRemote(@Field("user_id") long master_id, @Field("is_visible") int visibility);

    /**
     * Adding a master goes out as a GET with master_id as a query parameter and no body.
     */
    @GET("api/v2/studios/add")
    Observable<Response<Void>> addMasterRegisteredInStudioRemote(@Query("master_id") long master_id);

    @GET("api/v2/studios/del")
    Observable<Response<Void>> deleteMasterRemote(@Query("id") long master_id);

    /**
     * The title is sent as a query parameter; the POST has no body.
     */
    @POST("api/v2/studios")
    Observable<Response<Void>> createStudioRemote(@Query("title") String title);

    /**
     * Name and servicesTitle go as named text parts together with one image part, and the reply is
     * decoded as a list of users.
     */
    @Multipart
    @POST("api/v2/studios/master")
    Single<Response<List<User>>> createNewMasterRemote(@Part("name") RequestBody name, @Part("servicesTitle") RequestBody servicesTitle, @Part MultipartBody.Part image);

    /**
     * Because studio_id is a boxed Long, null omits it, while limit and offset are always sent.
     */
    @GET("api/v2/appointments/studio")
    Observable<Response<List<AppointmentItem>>> getStudioAppointmentsRemote(@Query("studio_id") Long studio_id, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Limit and offset are fixed at 70 and 0 in the path, as in getAppointmentsRemote.
     */
    @GET("api/v2/appointments/masters?limit=70&offset=0")
    Observable<Response<List<AppointmentItem>>> getAppointmentsMasterRemote(@Query("master_id") long master_id);

    /**
     * The FollowersRequest is sent as the POST body, and the reply is read as a list of users.
     */
    @POST("api/v2/users/following")
    Observable<Response<List<User>>> getFollowersRemote(@Body FollowersRequest followersRequest);

    @GET("api/v2/purchases/points")
    Single<Response<UsersPointsResponse>> getUsersPointsRemote();

    @POST("api/v2/purchases")
    Single<Response<PurchaseResponse>> purchaseFeature(@Body PurchaseModel purchaseModel);

}
