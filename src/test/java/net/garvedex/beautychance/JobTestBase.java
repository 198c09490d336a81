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

import java.util.function.BooleanSupplier;

import backend.BackendServer;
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
public abstract class JobTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(0);
        System.setProperty("beautychance.base_url", server.baseUrl());
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        // Activities of a finished test are never destroyed: a fresh default EventBus keeps their
        // subscribers from hearing the next test's events.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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
}
