// Stand-in for the app's REST server (which can't be had): a small working server on the JDK's
// com.sun.net.httpserver, in memory, serving every endpoint the app's Retrofit interfaces call
// (api/v2/... and api/v1/services/autocomplete). Main code reaches it only through the base-URL
// setting; the launcher and the tests start it in-process on a loopback port.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class BackendServer {

    /** Answered with its status code and message. */
    static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Store store = new Store();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the given port; 0 picks a free one. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer backend = new BackendServer(http);
            http.createContext("/", backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Request request = new Request(exchange);
            Object result;
            synchronized (store) {
                result = route(request);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = URLConnection.guessContentTypeFromName(request.path);
                if (type == null) type = "application/octet-stream";
            } else {
                out = GSON.toJson(result == null ? new JsonObject() : (JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            out = error(e.getMessage());
        } catch (NumberFormatException | JsonParseException | IllegalStateException | ClassCastException
                | UnsupportedOperationException | NullPointerException e) {
            code = 400;
            out = error("bad request: " + e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = error(e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
        exchange.close();
    }

    private static byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Answers a JsonElement, raw image bytes, or null for the calls the app reads as Void. */
    private Object route(Request r) {
        String p = r.path;
        String m = r.method;
        if (m.equals("GET") && p.contains("images/")) return store.image(p.substring(p.indexOf("images/")));
        if (m.equals("POST") && p.equals("api/v2/users/entry")) {
            return store.entry(r.header("app_type"), obj(r));
        }
        long me = store.caller(token(r));
        if (m.equals("GET") && p.equals("api/v1/services/autocomplete")) return store.autocomplete(r.param("title"));
        if (!p.startsWith("api/v2/")) throw new HttpError(404, "no such endpoint: " + m + " " + p);
        String[] s = p.substring(7).split("/");
        boolean hasId = s.length == 2 && s[1].matches("-?\\d+");
        long id = hasId ? Long.parseLong(s[1]) : 0;
        String key = s.length > 2 ? "" : m + " " + s[0] + (s.length == 2 ? "/" + (hasId ? "{id}" : s[1]) : "");
        switch (key) {
            case "POST tokens/create":
                store.addFcmToken(me, Store.str(obj(r), "token"));
                return null;
            case "DELETE tokens/delete":
                store.removeFcmToken(me, r.param("token"));
                return null;

            case "GET users/{id}":
                return store.userView(store.user(id));
            case "PUT users/{id}":
                return store.updateUser(id, obj(r));
            case "POST users/avatar":
                store.setAvatar(me, file(r, "avatar"));
                return null;
            case "GET users/masters":
                return store.masters(r.param("servicesTitle"), optDouble(r, "lat"), optDouble(r, "lng"),
                        optDouble(r, "distance"), optLong(r, "category_id"), optLong(r, "limit"), optLong(r, "offset"));
            case "GET users/phone":
                return store.mastersByPhone(r.param("phone_number"));
            case "POST users/following":
                return store.following(obj(r));

            case "GET studios":
                return store.mastersOfStudio(r.param("id"));
            case "POST studios":
                store.studioFor(store.user(me), r.param("title"));
                return null;
            case "GET studios/add":
                store.addToStudio(me, num(r, "master_id"));
                return null;
            case "GET studios/del":
                store.removeFromStudio(num(r, "id"));
                return null;
            case "POST studios/master":
                return store.newStudioMaster(me, r.param("name"), r.param("servicesTitle"), r.files.get("avatar"));
            case "POST settings/change":
                return store.setVisibility(num(r, "user_id"), num(r, "is_visible"));

            case "GET feeds":
                return store.feeds(dbl(r, "lat"), dbl(r, "lng"), optLong(r, "limit"), optLong(r, "offset"));
            case "POST feeds":
                return store.addFeed(me, obj(r));
            case "POST photos/upload":
                return store.uploadPhoto(file(r, "photo"));
            case "GET lists":
                return store.portfolioOf(num(r, "user_id"));
            case "POST lists/photo":
                return store.addPortfolio(me, file(r, "photo"), r.param("description"), r.param("tags"), optLong(r, "user_id"));
            case "POST lists/change":
                store.changePortfolio(num(r, "portfolio_id"), r.files.get("photo"), r.param("description"),
                        r.param("tags"), optLong(r, "user_id"));
                return null;
            case "DELETE lists/{id}":
                store.deletePortfolio(id);
                return null;
            case "GET lists/nails":
                return store.nailWorks(r.param("tags"), optLong(r, "limit"), optLong(r, "offset"));
            case "GET lists/images":
                return store.imagesOf(me);

            case "GET prices":
                return store.pricesOf(num(r, "user_id"));
            case "POST prices":
                return store.addPrice(me, obj(r));
            case "PUT prices/{id}":
                store.changePrice(id, obj(r));
                return null;
            case "DELETE prices/{id}":
                store.deletePrice(id);
                return null;
            case "GET ratings":
                return store.ratingsOf(num(r, "user_id"), optLong(r, "limit"), optLong(r, "offset"));
            case "POST ratings":
                return store.addRating(me, obj(r));

            case "GET schedules":
                return store.scheduleOf(num(r, "user_id"));
            case "POST schedules":
                return store.saveSchedule(obj(r), false);
            case "POST schedules/change":
                return store.saveSchedule(obj(r), true);

            case "GET appointments":
                return store.appointmentsWhere("user_id", num(r, "user_id"), false, optLong(r, "limit"), optLong(r, "offset"));
            case "GET appointments/masters":
                return store.appointmentsWhere("master_id", num(r, "master_id"), true, optLong(r, "limit"), optLong(r, "offset"));
            case "GET appointments/studio":
                return store.studioAppointments(me, optLong(r, "studio_id"), optLong(r, "limit"), optLong(r, "offset"));
            case "GET appointments/{id}":
                return store.appointmentView(store.appointment(id, 404));
            case "POST appointments/master":
                return store.addAppointmentByMaster(me, r.form);
            case "POST appointments":
                return store.addAppointmentByClient(me, r.form);
            case "PUT appointments/{id}":
                store.changeAppointment(id, r.form);
                return null;
            case "POST appointments/offline":
                return store.offlineAppointments(me, r.json().getAsJsonArray());

            case "POST purchases":
                return store.purchase(me, obj(r));
            case "GET purchases/points":
                return store.points(me);
            case "GET categories":
                return store.categories();
            default:
                throw new HttpError(404, "no such endpoint: " + m + " " + p);
        }
    }

    /** The token from "Authorization: Bearer <t>", the form RetrofitInterceptor sends; null without one. */
    private static String token(Request r) {
        String auth = r.header("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
    }

    private static JsonObject obj(Request r) {
        JsonElement e = r.json();
        if (!e.isJsonObject()) throw new HttpError(400, "a JSON object body is expected");
        return e.getAsJsonObject();
    }

    private static Request.Part file(Request r, String name) {
        Request.Part part = r.files.get(name);
        if (part == null) throw new HttpError(400, "missing file part " + name);
        return part;
    }

    private static long num(Request r, String name) {
        return (long) dbl(r, name);
    }

    private static double dbl(Request r, String name) {
        Double v = optDouble(r, name);
        if (v == null) throw new HttpError(400, "missing parameter " + name);
        return v;
    }

    private static Long optLong(Request r, String name) {
        Double v = optDouble(r, name);
        return v == null ? null : v.longValue();
    }

    private static Double optDouble(Request r, String name) {
        String v = r.param(name);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : Double.valueOf(v.trim());
    }
}
