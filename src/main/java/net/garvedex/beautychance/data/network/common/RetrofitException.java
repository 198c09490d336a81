package net.garvedex.beautychance.data.network.common;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Error passed down the Rx streams of ApiManager. kind tells a non-2xx answer (HTTP, with the
 * response), a transport failure (NETWORK) and anything else (UNEXPECTED) apart.
 */
public class RetrofitException extends RuntimeException {

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        String message = response.code() + " " + response.message() + " " + url;
        return new RetrofitException(message, response, Kind.HTTP, null);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.NETWORK, exception);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, Kind.UNEXPECTED, exception);
    }

    private final Response mResponse;
    private final Kind mKind;

    private RetrofitException(String message, Response response, Kind kind, Throwable cause) {
        super(message, cause);
        mResponse = response;
        mKind = kind;
    }

    /**
     * The HTTP response; null unless the kind is HTTP.
     */
    public Response getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }
}
