package net.garvedex.beautychance.data.network;

import java.io.IOException;

import javax.inject.Inject;

import net.garvedex.beautychance.data.network.common.AuthTokenHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored auth token to every request as "Authorization: Bearer <token>". Requests go out
 * unchanged while no token is stored (before sign-in).
 */
public class RetrofitInterceptor implements Interceptor {

    private AuthTokenHolder mAuthTokenHolder;

    @Inject
    public RetrofitInterceptor(AuthTokenHolder authTokenHolder) {
        mAuthTokenHolder = authTokenHolder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = mAuthTokenHolder.getToken();
        if (token != null) {
            request = request.newBuilder()
                    .header("Authorization", "Bearer " + token)
                    .build();
        }
        return chain.proceed(request);
    }
}
