package net.garvedex.beautychance.presentation.main.cabinet.appointments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.garvedex.beautychance.JobTestBase;
import net.garvedex.beautychance.R;
import net.garvedex.beautychance.data.db.profile.User;
import net.garvedex.beautychance.databinding.ListFeedItemBinding;
import net.garvedex.beautychance.presentation.feed.FeedFragment;
import net.garvedex.beautychance.presentation.main.MainActivity;
import net.garvedex.beautychance.presentation.main.cabinet.CabinetFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Set-up shared by the schedule and appointment job tests: masters with work hours, bookings, navigation. */
public abstract class AppointmentJobBase extends JobTestBase {

    protected static final SimpleDateFormat FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** Signs in a master whose work hours are from..to on every day except the given days off (Monday = 0). */
    protected User master(String phone, String name, String from, String to, int... daysOff) {
        User me = signIn(phone, 1, name);
        workHours(me.getId(), token(), from, to, daysOff);
        return me;
    }

    /** Stores a "custom" schedule: from..to on each day, "" on the days off (Monday = 0). */
    protected void workHours(long userId, String token, String from, String to, int... daysOff) {
        JsonArray starts = new JsonArray();
        JsonArray ends = new JsonArray();
        for (int day = 0; day < 7; day++) {
            boolean off = false;
            for (int d : daysOff) off |= d == day;
            starts.add(off ? "" : from);
            ends.add(off ? "" : to);
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("user_id", userId);
        schedule.addProperty("type", "custom");
        schedule.addProperty("date_start", "01.01.2020");
        schedule.add("start_dates", starts);
        schedule.add("end_dates", ends);
        call("POST", "api/v2/schedules", token, schedule);
    }

    /** Monday = 0 index of the weekday of this day. */
    protected static int weekdayIndex(Calendar day) {
        return (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** The signed-in user's token, as the app stored it. */
    protected static String token() {
        return component().provideSharedPreferences().getString("auth_token", null);
    }

    /** A form call to the backend stand-in (the appointment endpoints take forms). */
    protected JsonObject form(String method, String path, String token, Map<String, String> fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> f : fields.entrySet()) body.add(f.getKey(), f.getValue());
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).header("app_type", "master")
                .method(method, body.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A booking the master made for a client (approved); answers the server's id. */
    protected long bookedByMaster(String masterToken, Calendar start, Calendar end, String clientName, String clientPhone) {
        Map<String, String> f = new HashMap<>();
        f.put("date_start", text(start));
        f.put("date_end", text(end));
        f.put("title", clientName);
        f.put("client_phone_number", clientPhone);
        f.put("description", "Manicure for " + clientName);
        return form("POST", "api/v2/appointments/master", masterToken, f).get("id").getAsLong();
    }

    /** A booking a client made with a master (pending); answers the server's id. */
    protected long bookedByClient(String clientToken, long masterId, Calendar start, String description) {
        Map<String, String> f = new HashMap<>();
        f.put("date_start", text(start));
        f.put("master_id", String.valueOf(masterId));
        f.put("description", description);
        return form("POST", "api/v2/appointments", clientToken, f).get("id").getAsLong();
    }

    /** The stored appointment as the server answers it. */
    protected JsonObject appointment(long id) {
        return call("GET", "api/v2/appointments/" + id, token(), null);
    }

    /** Today (plus days) at the given time. */
    protected static Calendar at(int plusDays, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    protected static String text(Calendar c) {
        return FULL.format(c.getTime());
    }

    /** Opens the own cabinet through the bottom tab, as the user does. */
    protected static void openOwnCabinet(MainActivity main) {
        main.findViewById(R.id.menu_bottom_user).performClick();
        waitFor(() -> container(main) instanceof CabinetFragment && main.findViewById(R.id.calendar) != null);
    }

    /**
     * The other master posts news near the signed-in user; the feed (the start tab) lists it and a
     * tap on the author's picture opens that master's cabinet.
     */
    protected void postNews(JsonObject other) {
        JsonObject refill = new JsonObject();
        refill.addProperty("type", "refill");
        refill.addProperty("count", 1);
        call("POST", "api/v2/purchases", other.get("token").getAsString(), refill);
        JsonObject feed = new JsonObject();
        feed.addProperty("description", "New work");
        feed.addProperty("lat", 50.45);
        feed.addProperty("lng", 30.52);
        feed.addProperty("image", "");
        call("POST", "api/v2/feeds", other.get("token").getAsString(), feed);
        component().provideSharedPreferences().edit().putString("lat", "50.45").putString("lng", "30.52").apply();
    }

    /** From the feed tab, opens the cabinet of the first news author. */
    protected static void openAuthorCabinet(MainActivity main) {
        main.findViewById(R.id.menu_bottom_photo).performClick();
        waitFor(() -> feedList(main) != null && feedList(main).getChildCount() > 0
                && DataBindingUtil.getBinding(feedList(main).getChildAt(0)) instanceof ListFeedItemBinding);
        ListFeedItemBinding item = DataBindingUtil.getBinding(feedList(main).getChildAt(0));
        item.feedUserImage.performClick();
        waitFor(() -> container(main) instanceof CabinetFragment && main.findViewById(R.id.calendar) != null);
    }

    private static RecyclerView feedList(MainActivity main) {
        Fragment root = container(main);
        if (root == null) return null;
        for (Fragment f : root.getChildFragmentManager().getFragments()) {
            if (f instanceof FeedFragment && f.getView() != null) return f.getView().findViewById(R.id.containerFeed);
        }
        return null;
    }

    protected static Fragment container(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Sets the time in the open time picker and presses its OK button. */
    protected static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** The text of the latest toast. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return component().provideContext().getString(id);
    }

    /** The shown fragment (or dialog) of this type, in the activity's or any nested fragment manager. */
    protected static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(android.support.v4.app.FragmentManager fm, Class<T> type) {
        fm.executePendingTransactions();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (T) f;
            if (f.isAdded()) {
                T nested = find(f.getChildFragmentManager(), type);
                if (nested != null) return nested;
            }
        }
        return null;
    }
}
