/*
 * Declares Retrofit endpoints for registering a user and for sending or removing a Firebase token.
 * Each call returns an Observable of the raw Response, so callers must check the status code
 * themselves.
 */
package net.garvedex.beautychance.data.network.api;

import io.reactivex.Observable;

import net.garvedex.beautychance.data.network.models.AuthRequest;
import net.garvedex.beautychance.data.network.models.AuthResponce;
import net.garvedex.beautychance.data.network.models.FirebaseTokenWrapper;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthRepositoryRemote {

    /**
     * The app_type value is sent as an HTTP header next to the converted AuthRequest body.
     */
    @POST("api/v2/users/entry")
    Observable<Response<AuthResponce>> registerUser(@Header("app_type") String type, @Body AuthRequest authRequest);

    @POST("api/v2/tokens/create")
    Observable<Response<Void>> sendFirebaseTokenRemote(@Body FirebaseTokenWrapper firebaseTokenWrapper);

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "api/v2/tokens/delete", hasBody = true)
    Observable<Response<Void>> deleteFirebaseTokenRemote(@Field("token") String token);



}
