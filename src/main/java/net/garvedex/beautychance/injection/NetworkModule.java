/*
 * Builds the networking chain: an OkHttpClient with a disk cache and the app's interceptor, a Gson
 * that can read Realm list wrappers, and a Retrofit that joins both against the base URL. All
 * three are @Singleton, so each is created once per component.
 */
package net.garvedex.beautychance.injection;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.Module;
import dagger.Provides;

import io.realm.RealmList;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import net.garvedex.beautychance.data.db.common.realm.RealmInt;

import net.garvedex.beautychance.data.db.common.realm.RealmString;

import net.garvedex.beautychance.data.network.RetrofitInterceptor;
import net.garvedex.beautychance.data.network.common.RealmIntListTypeAdapter;
import net.garvedex.beautychance.data.network.common.RealmStringListTypeAdapter;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * The server's base URL; the system property "beautychance.base_url" points the app at another
     * server (for example a local one).
     */
    public static String baseUrl() {
        // The property is read on every call, so it must be set before Retrofit is first built.
        // Retrofit rejects a base URL whose path does not end in a slash.
        return System.getProperty("beautychance.base_url", "https://backend.example/beauty/basic/web/");
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(RetrofitInterceptor interceptor, Context context) {
        // Responses are cached in the app's cache directory up to 10 * 1024 * 1024 = 10,485,760
        // bytes (10 MiB). Connecting and reading each give up after 50 seconds.
        return new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024))
                .addInterceptor(interceptor)
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        // The anonymous TypeToken subclasses capture the full generic types, so each adapter
        // applies only to RealmList fields of its own element type.
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
                }.getType(), RealmStringListTypeAdapter.INSTANCE)
                .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {
                }.getType(), RealmIntListTypeAdapter.INSTANCE)
                .create();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
