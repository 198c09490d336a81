package net.garvedex.beautychance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.injection.App;
import net.garvedex.beautychance.injection.ApplicationComponent;
import net.garvedex.beautychance.presentation.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job test runs against a fresh backend stand-in on a free loopback port, with the real App
 * (from the manifest) pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBaseTransientBottomBar.class)
public abstract class JobTestBase {
    protected BackendServer server;

    /** Runs this test's Rx background work (io, computation, single), so a test can tell when it is done. */
    private static BackgroundWork background;

    @Before
    public void startBackend() {
        background = new BackgroundWork();
        Scheduler scheduler = Schedulers.from(background);
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setSingleSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> scheduler);
        server = BackendServer.start(0);
        System.setProperty("beautychance.base_url", server.baseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        // Activities of a finished test are never destroyed, and the main looper is cleared after
        // the test: work still running would hand its results to the next test's main looper (and
        // write to its store). It ends here; work set for later (timers) is dropped.
        long end = System.currentTimeMillis() + 10_000;
        while (!idleNow() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        background.shutdownNow();
        background.awaitTermination(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        server.stop();
        // A fresh default EventBus keeps their subscribers from hearing the next test's events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The snackbar queue is process-wide: a snackbar of a finished test (its timeout dropped
        // with the main looper) would stay "current" and hold back every later one.
        java.lang.reflect.Field snackbars = Class.forName("android.support.design.widget.SnackbarManager")
                .getDeclaredField("sSnackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        ShadowBaseTransientBottomBar.forgetShown();
    }

    protected static ApplicationComponent component() {
        return App.getApplicationComponent();
    }

    /** Runs the main looper until the condition holds; the app's Rx work hands back to it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the app's background work has ended and the main thread has nothing left to do. */
    protected static void waitForIdle() {
        waitFor(JobTestBase::idleNow);
    }

    private static boolean idleNow() {
        shadowOf(Looper.getMainLooper()).idle();
        // Background work first: whatever it posted before it ended is then seen on the main looper.
        return !background.busy() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * Signs in through the app's own repositories as the login flow does: users/entry stores the
     * token, the profile is saved on the server and the user is stored as the local user.
     */
    protected User signIn(String phone, long role, String name) {
        User user = component().provideAuthRemote().register("master", phone).blockingFirst();
        user.setRole(role);
        user.setName(name);
        user.setEmail(name.toLowerCase().replace(' ', '.') + "@mail.example");
        user.setAddress("Main street 1");
        user.setLat(50.45);
        user.setLng(30.52);
        user.setServicesTitle("Manicure");
        user = component().provideUserInfoRemote().updateUserAndSave(user).blockingGet();
        component().provideUserInfoLocal().updateUserLocal(user).blockingAwait();
        return user;
    }

    /**
     * Starts the app from its launcher activity and follows it to the screen it opens next (for a
     * signed-in user, MainActivity), as Android would.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) fail("the splash screen opened nothing");
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            T activity = (T) Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Another user on the server, made over HTTP without touching the app's session. */
    protected JsonObject remoteUser(String phone, long role, String name, double lat, double lng) {
        JsonObject entry = new JsonObject();
        entry.addProperty("phone_number", phone);
        JsonObject answer = call("POST", "api/v2/users/entry", null, entry);
        String token = answer.get("token").getAsString();
        JsonObject user = answer.getAsJsonObject("user");
        user.addProperty("role", role);
        user.addProperty("name", name);
        user.addProperty("lat", lat);
        user.addProperty("lng", lng);
        user.addProperty("servicesTitle", "Manicure");
        user.addProperty("address", "Side street 2");
        JsonObject saved = call("PUT", "api/v2/users/" + user.get("id").getAsLong(), token, user);
        saved.addProperty("token", token);
        return saved;
    }

    /** A JSON call to the backend stand-in as the given user (null: no token). */
    protected JsonObject call(String method, String path, String token, JsonObject body) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).header("app_type", "master")
                .method(method, body == null ? null
                        : RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return text.isEmpty() || !text.startsWith("{") ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A thread pool that knows whether any of its work is due or running (work set for later does not count). */
    private static final class BackgroundWork extends ScheduledThreadPoolExecutor {
        private final Set<RunnableScheduledFuture<?>> tasks = ConcurrentHashMap.newKeySet();

        BackgroundWork() {
            super(16, r -> {
                Thread t = new Thread(r, "test-background");
                t.setDaemon(true);
                return t;
            });
            setRemoveOnCancelPolicy(true);
        }

        @Override
        protected <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
            tasks.add(task);
            return task;
        }

        @Override
        protected <V> RunnableScheduledFuture<V> decorateTask(Callable<V> callable, RunnableScheduledFuture<V> task) {
            tasks.add(task);
            return task;
        }

        boolean busy() {
            tasks.removeIf(Future::isDone);
            for (RunnableScheduledFuture<?> task : tasks) {
                if (task.getDelay(TimeUnit.NANOSECONDS) <= 0) return true;
            }
            return false;
        }
    }
}
