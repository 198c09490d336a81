/*
 * Reschedules appointment reminders for the user stored locally. It reads the first User from
 * Realm and builds its own OkHttp, Retrofit and ApiManager stack, using the auth token kept in the
 * default shared preferences. It then fetches that user's appointments. For each approved
 * appointment that has not started yet, it looks up the master's name and schedules a
 * one-day-before alarm. Every Rx chain subscribes and observes on the trampoline scheduler, so all
 * of this runs on the IntentService worker thread inside onHandleIntent. apiManager is set there
 * before handleAppointments and getMasterName use it.
 */
package net.garvedex.beautychance.presentation.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.garvedex.beautychance.injection.NetworkModule;
import net.garvedex.beautychance.data.db.common.realm.RealmInt;
import net.garvedex.beautychance.data.db.common.realm.RealmString;
import net.garvedex.beautychance.data.db.profile.AppointmentItem;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.data.network.ApiManager;
import net.garvedex.beautychance.data.network.RetrofitInterceptor;
import net.garvedex.beautychance.data.network.common.AuthTokenHolder;
import net.garvedex.beautychance.data.network.common.RealmIntListTypeAdapter;
import net.garvedex.beautychance.data.network.common.RealmStringListTypeAdapter;
import net.garvedex.beautychance.utils.AlarmUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AlarmRestoreService extends IntentService {
    private static final String LOG_TAG = AlarmRestoreService.class.getSimpleName();

    /**
     * This field is null until onHandleIntent builds it, and it is rebuilt on each intent that
     * finds a user.
     */
    private ApiManager apiManager;

    public AlarmRestoreService() {
        super(AlarmRestoreService.class.getSimpleName());

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The user is copied out before close(), because managed Realm objects become invalid once
        // their instance closes. If no user is stored, the service does nothing.
        Realm r = Realm.getDefaultInstance();
        User user = r.where(User.class).findFirst();
        if (user != null)
            user = r.copyFromRealm(user);
        r.close();

        if (user != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The interceptor and ApiManager share one token holder, so both see the same token.
            AuthTokenHolder authTokenHolder = new AuthTokenHolder(sp);
            OkHttpClient client = getOkHttpClient(new RetrofitInterceptor(authTokenHolder));
            Retrofit retrofit = getRetrofit(client, getGson());
            apiManager = new ApiManager(retrofit, authTokenHolder);

            apiManager.getAppointments(user.getId())
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .subscribe(new Observer<List<AppointmentItem>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<AppointmentItem> appointmentItems) {
                            // Each emitted list is handled in full, including its nested master
                            // lookups, before the next emission.
                            handleAppointments(appointmentItems);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged, and the service does not retry.
                            Log.e(LOG_TAG, e.getMessage(), e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

    }

    private void handleAppointments(List<AppointmentItem> appointmentItems) {
        // The current time is taken once, so every item is compared against the same instant.
        Calendar currentTime = new GregorianCalendar();
        for (AppointmentItem item : appointmentItems) {
            // Only items with approve equal to 1 get a reminder.
            if (item.getApprove() == 1) {
                Calendar startTime = convertDateFromString(item.getDate_start());
                // A difference of zero or more counts as upcoming. For example, a start exactly
                // equal to now still schedules an alarm.
                if (startTime.getTimeInMillis() - currentTime.getTimeInMillis() >= 0) {
                    // Each qualifying item triggers its own getUserById request, run one after
                    // another.
                    getMasterName(item.getMaster_id(), startTime, item);
                }
            }
        }
    }

    private void getMasterName(long masterId, Calendar startTime, AppointmentItem item) {
        apiManager.getUserById(masterId)
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .subscribe(new SingleObserver<User>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        // The appointment id is narrowed to int to match the int id that the alarm
                        // intent carries.
                        AlarmUtils.scheduleAlarmOneDayBeforeEvent(AlarmRestoreService.this,
                                startTime, (int) item.getId(), user.getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(LOG_TAG, e.getMessage(), e);
                    }
                });
    }

    private Calendar convertDateFromString(String date) {
        Calendar cal = Calendar.getInstance();
        // The pattern expects text such as "yyyy-MM-dd HH:mm:ss" with a literal space, parsed in
        // the device's default time zone. If parsing fails, cal keeps the current time from
        // getInstance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal;
    }

    private OkHttpClient getOkHttpClient(RetrofitInterceptor interceptor) {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP disk cache in the app's cache directory.
        Cache cache = new Cache(getCacheDir(), 10 * 1024 * 1024);
        httpClient.cache(cache);
        httpClient.addInterceptor(interceptor);
        // Connect and read each time out after 50 seconds.
        httpClient.connectTimeout(50, TimeUnit.SECONDS);
        httpClient.readTimeout(50, TimeUnit.SECONDS);
        return httpClient.build();
    }

    private Gson getGson() {
        // Registers adapters for RealmList<RealmString> and RealmList<RealmInt>, so that Gson
        // converts JSON lists for those field types through them.
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
                }.getType(), RealmStringListTypeAdapter.INSTANCE)
                .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {
                }.getType(), RealmIntListTypeAdapter.INSTANCE)
                .create();
    }

    /**
     * The base URL comes from NetworkModule. The RxJava2 call adapter lets ApiManager return Rx
     * types, which the code above subscribes to.
     */
    Retrofit getRetrofit(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(NetworkModule.baseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
