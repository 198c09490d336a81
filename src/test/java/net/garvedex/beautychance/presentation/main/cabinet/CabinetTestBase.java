package net.garvedex.beautychance.presentation.main.cabinet;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentCabinetBinding;
import net.garvedex.beautychance.databinding.ListFeedItemBinding;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Opens a master cabinet from the app's start: the own one from the bottom tab, another one from the feed. */
public abstract class CabinetTestBase extends JobTestBase {
    protected MainActivity activity;
    protected User me;

    /** Signs in a master and taps the bottom "user" tab, which opens the own cabinet. */
    protected CabinetFragment openOwnCabinet() {
        me = signIn("+380501112233", 1, "Anna Master");
        return openSignedInCabinet();
    }

    /** Starts the app for the stored user and taps the bottom "user" tab. */
    protected CabinetFragment openSignedInCabinet() {
        me = component().provideUserInfoLocal().getMeLocal();
        activity = startFromSplash();
        activity.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> container() instanceof CabinetFragment && container().getView() != null);
        // the cabinet's pages have loaded (a load error shows before the test's own steps)
        waitForIdle();
        settle();
        return (CabinetFragment) container();
    }

    /**
     * Another master posts to the feed near the signed-in master; the feed tab (opened at start)
     * lists it and a tap on the author's picture opens that master's cabinet.
     */
    protected CabinetFragment openOtherCabinet(JsonObject other) {
        me = signIn("+380501112233", 1, "Anna Master");
        String token = other.get("token").getAsString();
        call("POST", "api/v2/purchases", token, json("type", "refill", "count", 1));
        call("POST", "api/v2/feeds", token, json("description", "New work", "lat", 50.45, "lng", 30.52, "image", ""));
        // The location the signed-in master picked earlier for the feed.
        component().provideSharedPreferences().edit().putString("lat", "50.45").putString("lng", "30.52").apply();
        activity = startFromSplash();
        waitFor(() -> feedItem() != null);
        feedItem().feedUserImage.performClick();
        waitFor(() -> container() instanceof CabinetFragment && container().getView() != null);
        settle();
        return (CabinetFragment) container();
    }

    /** The session token the app stored at sign-in. */
    protected static String myToken() {
        return component().provideSharedPreferences().getString("auth_token", null);
    }

    /** The signed-in master as the server now has them. */
    protected JsonObject meOnServer() {
        return call("GET", "api/v2/users/" + me.getId(), myToken(), null);
    }

    /** Lets screen time pass as between a user's taps: frames, bindings and layout run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A user's tap on the view, then a moment for the screen to follow. */
    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps the view and returns every snackbar text that shows while the screen follows. */
    protected List<String> tapAndWatchSnackbars(View view) {
        view.performClick();
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (String text : snackbars()) if (!seen.contains(text)) seen.add(text);
        }
        return seen;
    }

    /** A server list read as the signed-in master. */
    protected JsonArray getArray(String path) {
        Request request = new Request.Builder().url(server.baseUrl() + path).header("app_type", "master")
                .header("Authorization", "Bearer " + myToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return new JsonParser().parse(text).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG in the app's cache, as a gallery or camera would hand over. */
    protected static File photoFile(String name) {
        File photo = new File(component().provideContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return photo;
    }

    /** A portfolio item the given user posts to the server (multipart, as the app sends it). */
    protected JsonObject postPortfolio(JsonObject user, String description, String tags) {
        File photo = photoFile("work.png");
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo", photo.getName(), RequestBody.create(MediaType.parse("image/png"), photo))
                .addFormDataPart("description", description)
                .addFormDataPart("tags", tags)
                .addFormDataPart("user_id", user.get("id").getAsString())
                .build();
        Request request = new Request.Builder().url(server.baseUrl() + "api/v2/lists/photo").post(body)
                .header("app_type", "master").header("Authorization", "Bearer " + user.get("token").getAsString()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the photo in the chooser the screen opened for a result (gallery item). */
    protected void answerGallery(File photo) {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_CHOOSER.equals(pick.getAction())) throw new AssertionError("no gallery chooser: " + pick);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
    }

    protected JsonObject otherMaster() {
        return remoteUser("+380671234567", 1, "Olga Other", 50.45, 30.52);
    }

    private ListFeedItemBinding feedItem() {
        RecyclerView list = feedList();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ViewDataBinding b = DataBindingUtil.getBinding(list.getChildAt(i));
            if (b instanceof ListFeedItemBinding) return (ListFeedItemBinding) b;
        }
        return null;
    }

    private RecyclerView feedList() {
        for (Fragment f : container().getChildFragmentManager().getFragments()) {
            if (f instanceof FeedFragment && f.getView() != null) return f.getView().findViewById(R.id.containerFeed);
        }
        return null;
    }

    protected Fragment container() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected FragmentCabinetBinding cabinetBinding() {
        return binding(container().getView());
    }

    /** The cabinet page at this pager position (0 portfolio, 1 profile, 2 prices), after swiping to it. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F page(int position) {
        FragmentCabinetBinding b = cabinetBinding();
        b.cabinetPager.setCurrentItem(position);
        Fragment f = ((FragmentPagerAdapter) b.cabinetPager.getAdapter()).getItem(position);
        waitFor(() -> f.getView() != null);
        settle();
        return (F) f;
    }

    /** The row binding at this adapter position, after scrolling the list to it. */
    protected static <B extends ViewDataBinding> B rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return binding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of the snackbars on screen, oldest first. */
    protected List<String> snackbars() {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == android.support.design.R.id.snackbar_text) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    protected static <B extends ViewDataBinding> B binding(View root) {
        return DataBindingUtil.getBinding(root);
    }

    protected static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) pairs[i], (Boolean) v);
            else o.addProperty((String) pairs[i], (String) v);
        }
        return o;
    }
}
