package net.garvedex.beautychance.presentation.main.cabinet;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.FragmentCabinetBinding;
import net.garvedex.beautychance.databinding.ListFeedItemBinding;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        waitFor(() -> feedList() != null && feedList().getChildCount() > 0);
        ListFeedItemBinding item = DataBindingUtil.getBinding(feedList().getChildAt(0));
        item.feedUserImage.performClick();
        waitFor(() -> container() instanceof CabinetFragment && container().getView() != null);
        settle();
        return (CabinetFragment) container();
    }

    /** The signed-in master as the server now has them. */
    protected JsonObject meOnServer() {
        return call("GET", "api/v2/users/" + me.getId(), component().provideSharedPreferences().getString("auth_token", null), null);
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

    protected JsonObject otherMaster() {
        return remoteUser("+380671234567", 1, "Olga Other", 50.45, 30.52);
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
