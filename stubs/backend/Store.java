// Stand-in for the app's REST server (which can't be had): the in-memory data and what each
// endpoint does with it. Records are Gson JsonObjects holding the JSON keys the app's models use;
// linked users (appointment user/master, feed user, nail work master) are embedded when answering.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Store {

    /** Posting points a new user starts with (the app's local default is 10 too). */
    static final int START_POINTS = 10;

    private static final String[] DAYS = {"one", "two", "three", "four", "five", "six", "seven"};

    /** Records by id; ids come from a per-table sequence and are never reused. */
    static final class Table extends LinkedHashMap<Long, JsonObject> {
        private long seq;

        JsonObject insert(JsonObject o) {
            o.addProperty("id", ++seq);
            put(seq, o);
            return o;
        }
    }

    private final Table users = new Table();
    private final Table studios = new Table();
    private final Table categories = new Table();
    private final Table feeds = new Table();
    private final Table portfolio = new Table();
    private final Table prices = new Table();
    private final Table ratings = new Table();
    private final Table schedules = new Table();
    private final Table appointments = new Table();
    private final Map<Long, Integer> points = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Set<String>> fcmTokens = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long imageSeq;

    Store() {
        // The stand-in's own data: the service categories, each with a small image.
        String[] titles = {"Manicure", "Pedicure", "Hairdressing", "Make-up", "Brows and lashes", "Massage"};
        int[] colors = {0xF48FB1, 0xFFCC80, 0x80DEEA, 0xCE93D8, 0xB0BEC5, 0xA5D6A7};
        for (int i = 0; i < titles.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("title", titles[i]);
            c.addProperty("image", storeImage("categories", "c.png", png(colors[i])));
            categories.insert(c);
        }
    }

    // ---- helpers

    static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    /** The key's value as text; null when it is absent. */
    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : null;
    }

    static long num(JsonObject o, String key, long def) {
        return has(o, key) ? o.get(key).getAsLong() : def;
    }

    static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static Long parseLong(String s) {
        if (s == null) return null;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray page(List<JsonObject> items, Long limit, Long offset) {
        JsonArray out = new JsonArray();
        long from = offset == null ? 0 : Math.max(0, offset);
        long max = limit == null ? Long.MAX_VALUE : limit;
        for (long i = from; i < items.size() && out.size() < max; i++) out.add(items.get((int) i));
        return out;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Numbers are the same when their digits are (the last ten when both have that many). */
    private static boolean samePhone(String a, String b) {
        if (a == null || b == null) return false;
        String x = a.replaceAll("\\D", "");
        String y = b.replaceAll("\\D", "");
        if (x.isEmpty() || y.isEmpty()) return false;
        if (x.length() >= 10 && y.length() >= 10) {
            return x.substring(x.length() - 10).equals(y.substring(y.length() - 10));
        }
        return x.equals(y);
    }

    private static BackendServer.HttpError fail(int code, String message) {
        return new BackendServer.HttpError(code, message);
    }

    // ---- images

    private String storeImage(String kind, String fileName, byte[] data) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0
                ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "jpg";
        if (!ext.matches("[a-z0-9]{1,5}")) ext = "jpg";
        String path = "images/" + kind + "/" + (++imageSeq) + "." + ext;
        images.put(path, data);
        return path;
    }

    /** A 64x64 PNG of one colour, encoded here. */
    private static byte[] png(int rgb) {
        int size = 64;
        int stride = 1 + size * 3;
        byte[] raw = new byte[size * stride];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int i = y * stride + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    byte[] image(String path) {
        byte[] data = images.get(path);
        if (data == null) throw fail(404, "no image " + path);
        return data;
    }

    // ---- auth and tokens

    /** Finds the user by phone or creates one (role -1), and issues a token. */
    JsonObject entry(String appType, JsonObject request) {
        if (appType == null || appType.isEmpty()) throw fail(401, "app_type header missing");
        String phone = str(request, "phone_number");
        if (phone == null || phone.trim().isEmpty()) throw fail(400, "phone missing");
        JsonObject user = findOrCreateByPhone(phone.trim(), "");
        user.addProperty("phone_number", phone.trim());
        user.addProperty("ownRegistered", true);
        String token = UUID.randomUUID().toString();
        tokens.put(token, id(user));
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.add("user", userView(user));
        return out;
    }

    long caller(String token) {
        Long id = token == null ? null : tokens.get(token);
        if (id == null || !users.containsKey(id)) throw fail(401, "a valid token is required");
        return id;
    }

    void addFcmToken(long me, String token) {
        if (token == null) throw fail(400, "token missing");
        fcmTokens.computeIfAbsent(me, k -> new HashSet<>()).add(token);
    }

    void removeFcmToken(long me, String token) {
        Set<String> set = fcmTokens.get(me);
        if (set != null) set.remove(token);
    }

    // ---- users

    JsonObject user(long id) {
        JsonObject u = users.get(id);
        if (u == null) throw fail(404, "no user " + id);
        return u;
    }

    private JsonObject findOrCreateByPhone(String phone, String name) {
        for (JsonObject u : users.values()) {
            if (samePhone(str(u, "phone_number"), phone)) return u;
        }
        JsonObject u = newUser(name, phone, -1);
        u.addProperty("ownRegistered", false);
        return u;
    }

    private JsonObject newUser(String name, String phone, long role) {
        JsonObject u = new JsonObject();
        u.addProperty("name", orEmpty(name));
        u.addProperty("email", "");
        u.addProperty("phone_number", orEmpty(phone));
        u.addProperty("avatar", "");
        u.addProperty("role", role);
        u.addProperty("address", "");
        u.addProperty("lat", 0.0);
        u.addProperty("lng", 0.0);
        u.addProperty("servicesTitle", "");
        u.addProperty("isVisible", true);
        u.add("categories", new JsonArray());
        users.insert(u);
        points.put(id(u), START_POINTS);
        return u;
    }

    /** The user as answered: categories also as categoriesList, the portfolio and the mean rating. */
    JsonObject userView(JsonObject u) {
        long id = id(u);
        JsonObject v = u.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement c : u.getAsJsonArray("categories")) {
            JsonObject o = new JsonObject();
            o.add("value", c);
            list.add(o);
        }
        v.add("categoriesList", list);
        v.add("portfolio", portfolioOf(id));
        double sum = 0;
        int count = 0;
        for (JsonObject r : ratings.values()) {
            if (num(r, "master_id", 0) == id) {
                sum += num(r, "rating", 0);
                count++;
            }
        }
        v.addProperty("rating", count == 0 ? 0.0 : Math.round(sum / count * 10) / 10.0);
        return v;
    }

    private JsonArray views(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject u : users) out.add(userView(u));
        return out;
    }

    /**
     * Profile fields the app edits. Phone, studio, visibility and rating have their own calls;
     * an avatar is taken only as a stored server path.
     */
    JsonObject updateUser(long id, JsonObject in) {
        JsonObject u = user(id);
        for (String k : new String[]{"name", "email", "address", "servicesTitle"}) {
            if (has(in, k)) u.addProperty(k, in.get(k).getAsString());
        }
        for (String k : new String[]{"lat", "lng"}) {
            if (has(in, k)) u.addProperty(k, in.get(k).getAsDouble());
        }
        if (has(in, "role")) u.addProperty("role", in.get("role").getAsLong());
        String avatar = str(in, "avatar");
        if (avatar != null && avatar.startsWith("images/") && images.containsKey(avatar)) u.addProperty("avatar", avatar);
        JsonArray cats = null;
        if (has(in, "categories")) {
            cats = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("categories")) cats.add(e.getAsLong());
        } else if (has(in, "categoriesList")) {
            cats = new JsonArray();
            for (JsonElement e : in.getAsJsonArray("categoriesList")) cats.add(e.getAsJsonObject().get("value").getAsLong());
        }
        if (cats != null) u.add("categories", cats);
        return userView(u);
    }

    void setAvatar(long me, Request.Part avatar) {
        user(me).addProperty("avatar", storeImage("avatars", avatar.fileName, avatar.data));
    }

    /** Visible masters, optionally by services title, category (0 = any), and within distance km of lat/lng (nearest first). */
    JsonArray masters(String servicesTitle, Double lat, Double lng, Double distance, Long categoryId, Long limit, Long offset) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (num(u, "role", -1) != 1 || !u.get("isVisible").getAsBoolean()) continue;
            if (servicesTitle != null && !servicesTitle.isEmpty()
                    && !str(u, "servicesTitle").toLowerCase().contains(servicesTitle.toLowerCase())) continue;
            if (categoryId != null && categoryId != 0 && !u.getAsJsonArray("categories").contains(new JsonPrimitive(categoryId))) continue;
            if (lat != null && lng != null && distance != null
                    && km(lat, lng, u.get("lat").getAsDouble(), u.get("lng").getAsDouble()) > distance) continue;
            out.add(u);
        }
        if (lat != null && lng != null) {
            out.sort(Comparator.comparingDouble(u -> km(lat, lng, u.get("lat").getAsDouble(), u.get("lng").getAsDouble())));
        }
        JsonArray page = page(out, limit, offset);
        JsonArray views = new JsonArray();
        for (JsonElement u : page) views.add(userView(u.getAsJsonObject()));
        return views;
    }

    JsonArray mastersByPhone(String phone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (num(u, "role", -1) == 1 && samePhone(str(u, "phone_number"), phone)) out.add(u);
        }
        return views(out);
    }

    /** Users who signed up themselves, among the given contact numbers. */
    JsonArray following(JsonObject request) {
        JsonElement numbers = request.get("phone_numbers");
        List<JsonObject> out = new ArrayList<>();
        if (numbers == null || !numbers.isJsonArray()) return views(out);
        for (JsonObject u : users.values()) {
            if (!has(u, "ownRegistered") || !u.get("ownRegistered").getAsBoolean()) continue;
            for (JsonElement n : numbers.getAsJsonArray()) {
                if (!n.isJsonNull() && samePhone(str(u, "phone_number"), n.getAsString())) {
                    out.add(u);
                    break;
                }
            }
        }
        return views(out);
    }

    JsonObject setVisibility(long userId, long visible) {
        user(userId).addProperty("isVisible", visible == 1);
        JsonObject out = new JsonObject();
        out.addProperty("is_visible", visible == 1 ? 1 : 0);
        return out;
    }

    // ---- studios

    private static Long studioId(JsonObject u) {
        return has(u, "studioId") ? u.get("studioId").getAsLong() : null;
    }

    /** Creates the user's studio, or renames it when there is one. */
    JsonObject studioFor(JsonObject owner, String title) {
        title = orEmpty(title);
        Long sid = studioId(owner);
        JsonObject studio = sid == null ? null : studios.get(sid);
        if (studio == null) {
            studio = new JsonObject();
            studio.addProperty("owner_id", id(owner));
            studios.insert(studio);
        }
        studio.addProperty("title", title);
        owner.addProperty("studioId", id(studio));
        for (JsonObject u : users.values()) {
            if (Long.valueOf(id(studio)).equals(studioId(u))) u.addProperty("studioTitle", title);
        }
        return studio;
    }

    private JsonObject studioOf(long me) {
        Long sid = studioId(user(me));
        JsonObject studio = sid == null ? null : studios.get(sid);
        if (studio == null) throw fail(400, "the caller has no studio");
        return studio;
    }

    JsonArray mastersOfStudio(String studioId) {
        Long sid = parseLong(studioId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (sid != null && num(u, "role", -1) == 1 && sid.equals(studioId(u))) out.add(u);
        }
        return views(out);
    }

    void addToStudio(long me, long masterId) {
        JsonObject studio = studioOf(me);
        JsonObject master = user(masterId);
        master.addProperty("studioId", id(studio));
        master.addProperty("studioTitle", str(studio, "title"));
    }

    void removeFromStudio(long masterId) {
        JsonObject master = user(masterId);
        master.remove("studioId");
        master.remove("studioTitle");
    }

    /** A master without an account of their own, placed in the caller's studio at its address. */
    JsonArray newStudioMaster(long me, String name, String servicesTitle, Request.Part avatar) {
        JsonObject studio = studioOf(me);
        JsonObject owner = user(me);
        JsonObject u = newUser(name, "", 1);
        u.addProperty("servicesTitle", orEmpty(servicesTitle));
        u.addProperty("ownRegistered", false);
        for (String k : new String[]{"address", "lat", "lng"}) u.add(k, owner.get(k));
        u.addProperty("studioId", id(studio));
        u.addProperty("studioTitle", str(studio, "title"));
        if (avatar != null) u.addProperty("avatar", storeImage("avatars", avatar.fileName, avatar.data));
        JsonArray out = new JsonArray();
        out.add(userView(u));
        return out;
    }

    // ---- feed, photos, portfolio

    private JsonObject feedView(JsonObject f) {
        JsonObject v = f.deepCopy();
        JsonObject author = users.get(num(f, "user_id", 0));
        if (author != null) v.add("user", userView(author));
        return v;
    }

    /** Nearest first, then newest. */
    JsonArray feeds(double lat, double lng, Long limit, Long offset) {
        List<JsonObject> all = new ArrayList<>(feeds.values());
        all.sort(Comparator.<JsonObject>comparingDouble(f -> km(lat, lng, f.get("lat").getAsDouble(), f.get("lng").getAsDouble()))
                .thenComparing(f -> -id(f)));
        JsonArray out = new JsonArray();
        for (JsonElement f : page(all, limit, offset)) out.add(feedView(f.getAsJsonObject()));
        return out;
    }

    /** A post costs one point. */
    JsonObject addFeed(long me, JsonObject in) {
        int left = points.getOrDefault(me, 0);
        if (left <= 0) throw fail(403, "no posting points left");
        JsonObject f = new JsonObject();
        f.addProperty("description", orEmpty(str(in, "description")));
        f.addProperty("date", orEmpty(str(in, "date")));
        f.addProperty("image", orEmpty(str(in, "image")));
        f.addProperty("lat", has(in, "lat") ? in.get("lat").getAsDouble() : 0.0);
        f.addProperty("lng", has(in, "lng") ? in.get("lng").getAsDouble() : 0.0);
        f.addProperty("user_id", me);
        feeds.insert(f);
        points.put(me, left - 1);
        return feedView(f);
    }

    JsonObject uploadPhoto(Request.Part photo) {
        JsonObject out = new JsonObject();
        out.addProperty("success", storeImage("photos", photo.fileName, photo.data));
        return out;
    }

    JsonArray portfolioOf(long userId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : portfolio.values()) {
            if (num(p, "userId", 0) == userId) out.add(p.deepCopy());
        }
        return out;
    }

    JsonObject addPortfolio(long me, Request.Part photo, String description, String tags, Long userId) {
        JsonObject p = new JsonObject();
        p.addProperty("description", orEmpty(description));
        p.addProperty("photo", storeImage("portfolio", photo.fileName, photo.data));
        p.addProperty("tags", orEmpty(tags));
        p.addProperty("userId", userId == null ? me : userId);
        return portfolio.insert(p).deepCopy();
    }

    void changePortfolio(long id, Request.Part photo, String description, String tags, Long userId) {
        JsonObject p = portfolio.get(id);
        if (p == null) throw fail(404, "no portfolio item " + id);
        if (photo != null) p.addProperty("photo", storeImage("portfolio", photo.fileName, photo.data));
        if (description != null) p.addProperty("description", description);
        if (tags != null) p.addProperty("tags", tags);
        if (userId != null) p.addProperty("userId", userId);
    }

    void deletePortfolio(long id) {
        if (portfolio.remove(id) == null) throw fail(404, "no portfolio item " + id);
    }

    private static Set<String> tagSet(String tags) {
        Set<String> out = new HashSet<>();
        if (tags == null) return out;
        for (String t : tags.trim().split("\\s+")) {
            t = t.replace("#", "").toLowerCase(Locale.ROOT);
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /** Works carrying every given tag, newest first, each with its portfolio item and master. */
    JsonArray nailWorks(String tags, Long limit, Long offset) {
        Set<String> wanted = tagSet(tags);
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject p : portfolio.values()) {
            JsonObject master = users.get(num(p, "userId", 0));
            if (master == null || !tagSet(str(p, "tags")).containsAll(wanted)) continue;
            JsonObject w = new JsonObject();
            w.add("portfolio", p.deepCopy());
            w.add("master", master);
            works.add(0, w);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page(works, limit, offset)) {
            JsonObject w = e.getAsJsonObject();
            w.add("master", userView(w.getAsJsonObject("master")));
            out.add(w);
        }
        return out;
    }

    JsonArray imagesOf(long me) {
        JsonArray out = new JsonArray();
        for (JsonObject p : portfolio.values()) {
            if (num(p, "userId", 0) != me) continue;
            JsonObject i = new JsonObject();
            i.add("id", p.get("id"));
            i.add("photo", p.get("photo"));
            out.add(i);
        }
        return out;
    }

    // ---- prices and ratings

    JsonArray pricesOf(long userId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : prices.values()) {
            if (num(p, "user_id", 0) == userId) out.add(p.deepCopy());
        }
        return out;
    }

    private static void copyPrice(JsonObject in, JsonObject p) {
        for (String k : new String[]{"title", "price", "description", "duration"}) {
            if (has(in, k)) p.addProperty(k, in.get(k).getAsString());
        }
        if (has(in, "user_id")) p.addProperty("user_id", in.get("user_id").getAsLong());
    }

    JsonObject addPrice(long me, JsonObject in) {
        JsonObject p = new JsonObject();
        p.addProperty("user_id", me);
        copyPrice(in, p);
        return prices.insert(p).deepCopy();
    }

    void changePrice(long id, JsonObject in) {
        JsonObject p = prices.get(id);
        if (p == null) throw fail(404, "no price " + id);
        copyPrice(in, p);
    }

    void deletePrice(long id) {
        if (prices.remove(id) == null) throw fail(404, "no price " + id);
    }

    JsonArray ratingsOf(long masterId, Long limit, Long offset) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : ratings.values()) {
            if (num(r, "master_id", 0) == masterId) out.add(0, r.deepCopy());
        }
        return page(out, limit, offset);
    }

    JsonObject addRating(long me, JsonObject in) {
        long masterId = num(in, "master_id", 0);
        user(masterId);
        JsonObject r = new JsonObject();
        r.addProperty("description", orEmpty(str(in, "description")));
        r.addProperty("master_id", masterId);
        r.addProperty("rating", (int) num(in, "rating", 0));
        r.addProperty("user_id", me);
        return ratings.insert(r).deepCopy();
    }

    // ---- schedules

    private JsonObject findSchedule(long userId) {
        for (JsonObject s : schedules.values()) {
            if (num(s, "user_id", 0) == userId) return s;
        }
        return null;
    }

    JsonObject scheduleOf(long userId) {
        JsonObject s = findSchedule(userId);
        if (s == null) throw fail(404, "no schedule for user " + userId);
        return s.deepCopy();
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (has(o, key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.isJsonNull() ? "" : e.getAsString());
        }
        return out;
    }

    /**
     * Stores the work hours of a user. The request carries per-day start and end times (seven,
     * Monday first, "" for a day off), or one pair used for every day; each day is kept in
     * one..seven as "HH:mm-HH:mm", or "" for a day off.
     */
    JsonObject saveSchedule(JsonObject in, boolean mustExist) {
        long userId = num(in, "user_id", 0);
        user(userId);
        JsonObject s = findSchedule(userId);
        if (s == null && mustExist) throw fail(404, "no schedule for user " + userId);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("user_id", userId);
            schedules.insert(s);
        }
        s.addProperty("type", orEmpty(str(in, "type")));
        s.addProperty("date_start", orEmpty(str(in, "date_start")));
        List<String> starts = strings(in, "start_dates");
        List<String> ends = strings(in, "end_dates");
        for (int i = 0; i < DAYS.length; i++) {
            String start = starts.isEmpty() ? "" : starts.get(starts.size() == 1 ? 0 : Math.min(i, starts.size() - 1));
            String end = ends.isEmpty() ? "" : ends.get(ends.size() == 1 ? 0 : Math.min(i, ends.size() - 1));
            s.addProperty(DAYS[i], start.isEmpty() && end.isEmpty() ? "" : start + "-" + end);
        }
        return s.deepCopy();
    }

    // ---- appointments

    JsonObject appointment(long id, int codeWhenMissing) {
        JsonObject a = appointments.get(id);
        if (a == null) throw fail(codeWhenMissing, "no appointment " + id);
        return a;
    }

    JsonObject appointmentView(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("operation", 0);
        v.addProperty("sendStatus", 0);
        JsonObject client = users.get(num(a, "user_id", 0));
        if (client != null) v.add("user", userView(client));
        JsonObject master = users.get(num(a, "master_id", 0));
        if (master != null) v.add("master", userView(master));
        return v;
    }

    private JsonArray appointmentViews(List<JsonObject> items, Long limit, Long offset) {
        items.sort(Comparator.<JsonObject, String>comparing(a -> orEmpty(str(a, "date_start"))).thenComparing(Store::id));
        JsonArray out = new JsonArray();
        for (JsonElement a : page(items, limit, offset)) out.add(appointmentView(a.getAsJsonObject()));
        return out;
    }

    /**
     * Appointments whose field (user_id for a client, master_id for a master) is the given id;
     * with notStartedOnly, only those whose start ("yyyy-MM-dd HH:mm:ss", local time) is not yet past.
     */
    JsonArray appointmentsWhere(String field, long id, boolean notStartedOnly, Long limit, Long offset) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (num(a, field, 0) == id && (!notStartedOnly || orEmpty(str(a, "date_start")).compareTo(now) >= 0)) out.add(a);
        }
        return appointmentViews(out, limit, offset);
    }

    /** Appointments of the masters of a studio (the caller's when no id is given). */
    JsonArray studioAppointments(long me, Long studioId, Long limit, Long offset) {
        Long sid = studioId != null ? studioId : studioId(user(me));
        Set<Long> masters = new HashSet<>();
        for (JsonObject u : users.values()) {
            if (sid != null && sid.equals(studioId(u))) masters.add(id(u));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (masters.contains(num(a, "master_id", 0))) out.add(a);
        }
        return appointmentViews(out, limit, offset);
    }

    /** price_id names a stored price; its title is answered as price_title. Other text is kept as the title. */
    private void setPrice(JsonObject a, String priceId) {
        if (priceId == null) return;
        Long pid = parseLong(priceId);
        JsonObject price = pid == null ? null : prices.get(pid);
        if (price != null) {
            a.addProperty("price_id", pid);
            a.addProperty("price_title", orEmpty(str(price, "title")));
        } else {
            a.remove("price_id");
            a.addProperty("price_title", priceId);
        }
    }

    /** The client named by user_id, else the user with that phone, else a new one (role -1) made from phone and name. */
    private JsonObject client(Long userId, String phone, String name) {
        if (userId != null && userId != 0 && users.containsKey(userId)) return users.get(userId);
        if (phone == null || phone.trim().isEmpty()) throw fail(400, "the client is not given");
        return findOrCreateByPhone(phone.trim(), name);
    }

    private void setClient(JsonObject a, JsonObject client, String title, String phone) {
        a.addProperty("user_id", id(client));
        a.addProperty("title", title != null ? title : str(client, "name"));
        a.addProperty("client_phone_number", phone != null ? phone : str(client, "phone_number"));
    }

    private static String required(Map<String, String> f, String key) {
        if (f.get(key) == null) throw fail(400, key + " missing");
        return f.get(key);
    }

    /** A master books a client; the master's own bookings are approved. */
    JsonObject addAppointmentByMaster(long me, Map<String, String> f) {
        JsonObject a = new JsonObject();
        a.addProperty("date_start", required(f, "date_start"));
        if (f.get("date_end") != null) a.addProperty("date_end", f.get("date_end"));
        a.addProperty("master_id", f.get("master_id") != null ? Long.parseLong(f.get("master_id")) : me);
        user(num(a, "master_id", 0));
        a.addProperty("description", orEmpty(f.get("description")));
        a.addProperty("approve", 1);
        setClient(a, client(parseLong(f.get("user_id")), f.get("client_phone_number"), f.get("title")),
                f.get("title"), f.get("client_phone_number"));
        setPrice(a, f.get("price_id"));
        return appointmentView(appointments.insert(a));
    }

    /** A client (the caller) books a master; it waits for the master's approval. */
    JsonObject addAppointmentByClient(long me, Map<String, String> f) {
        JsonObject a = new JsonObject();
        a.addProperty("date_start", required(f, "date_start"));
        a.addProperty("master_id", Long.parseLong(f.get("master_id")));
        user(num(a, "master_id", 0));
        a.addProperty("description", orEmpty(f.get("description")));
        a.addProperty("approve", -1);
        setClient(a, user(me), null, null);
        setPrice(a, f.get("price_id"));
        return appointmentView(appointments.insert(a));
    }

    /** Approve, reject, cancel or edit; 400 when there is no such appointment. */
    void changeAppointment(long id, Map<String, String> f) {
        JsonObject a = appointment(id, 400);
        for (String k : new String[]{"date_start", "date_end", "description", "reason"}) {
            if (f.get(k) != null) a.addProperty(k, f.get(k));
        }
        if (f.get("master_id") != null) a.addProperty("master_id", Long.parseLong(f.get("master_id")));
        if (f.get("approve") != null) a.addProperty("approve", Integer.parseInt(f.get("approve")));
        Long userId = parseLong(f.get("user_id"));
        if (userId != null && users.containsKey(userId)) setClient(a, users.get(userId), null, null);
        setPrice(a, f.get("price_id"));
    }

    /**
     * Items queued offline: an id of 0 or unknown, or a create operation (2, 3), makes a new
     * appointment; otherwise the stored one is changed. Answers the caller's appointments.
     */
    JsonArray offlineAppointments(long me, JsonArray items) {
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            long id = num(it, "id", 0);
            long op = num(it, "operation", 0);
            JsonObject a = id != 0 && op != 2 && op != 3 ? appointments.get(id) : null;
            boolean create = a == null;
            if (create) a = new JsonObject();
            for (String k : new String[]{"date_start", "date_end", "description"}) {
                if (has(it, k)) a.addProperty(k, it.get(k).getAsString());
            }
            long masterId = num(it, "master_id", 0);
            if (masterId != 0) a.addProperty("master_id", masterId);
            else if (create) a.addProperty("master_id", me);
            if (has(it, "approve")) a.addProperty("approve", it.get("approve").getAsInt());
            else if (create) a.addProperty("approve", 1);
            JsonObject embedded = has(it, "user") ? it.getAsJsonObject("user") : new JsonObject();
            String phone = str(it, "client_phone_number");
            String title = str(it, "title");
            long userId = num(it, "user_id", 0);
            if (create || (userId != 0 && users.containsKey(userId))) {
                setClient(a, client(userId, phone != null ? phone : str(embedded, "phone_number"),
                        title != null ? title : str(embedded, "name")), title, phone);
            }
            setPrice(a, str(it, "price_title"));
            if (create) appointments.insert(a);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (num(a, "master_id", 0) == me || num(a, "user_id", 0) == me) mine.add(a);
        }
        return appointmentViews(mine, null, null);
    }

    // ---- purchases, categories, autocomplete

    /** "refill" adds count posting points; "upgrade" makes the caller a studio. */
    JsonObject purchase(long me, JsonObject in) {
        JsonObject u = user(me);
        String type = str(in, "type");
        if ("refill".equals(type)) {
            points.put(me, points.getOrDefault(me, 0) + (int) num(in, "count", 0));
        } else if ("upgrade".equals(type)) {
            studioFor(u, str(in, "studioTitle"));
        } else {
            throw fail(400, "unknown purchase type " + type);
        }
        JsonObject out = new JsonObject();
        Long sid = studioId(u);
        if (sid != null) {
            out.addProperty("studioId", sid);
            out.addProperty("studioTitle", str(u, "studioTitle"));
        }
        out.addProperty("postsCount", points.getOrDefault(me, 0));
        return out;
    }

    JsonObject points(long me) {
        JsonObject out = new JsonObject();
        out.addProperty("points", points.getOrDefault(me, 0));
        return out;
    }

    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonObject c : categories.values()) out.add(c.deepCopy());
        return out;
    }

    /** The services titles masters have stored that contain the text. */
    JsonObject autocomplete(String title) {
        String q = orEmpty(title).trim().toLowerCase(Locale.ROOT);
        Set<String> tags = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonObject u : users.values()) {
            String s = orEmpty(str(u, "servicesTitle")).trim();
            if (num(u, "role", -1) == 1 && !s.isEmpty() && s.toLowerCase(Locale.ROOT).contains(q)) tags.add(s);
        }
        JsonArray arr = new JsonArray();
        for (String t : tags) arr.add(t);
        JsonObject out = new JsonObject();
        out.add("tags", arr);
        return out;
    }
}
