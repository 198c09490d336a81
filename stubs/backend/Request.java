// Stand-in for the app's REST server (which can't be had): one HTTP request as the stand-in reads
// it, with the query, url-encoded form fields, multipart text parts and multipart files parsed.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    /** A multipart part that came with a file name. */
    static final class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    final String method;
    /** The path without the leading slash, e.g. "api/v2/users/5". */
    final String path;
    final HttpExchange exchange;
    final byte[] body;
    final Map<String, String> query = new HashMap<>();
    /** Url-encoded form fields and multipart parts without a file name. */
    final Map<String, String> form = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod().toUpperCase();
        String p = exchange.getRequestURI().getPath();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        path = p;
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);
        body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(header("Content-Type"));
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A form field, else a query parameter; null when neither is there. */
    String param(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    JsonElement json() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits the body on the boundary. A part whose Content-Disposition has a filename is a file;
     * any other part (OkHttp types them multipart/form-data) is a text field.
     */
    private void parseMultipart(String contentType) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9);
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        boundary = boundary.trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0 || headers > next) break;
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headers + 4, Math.max(headers + 4, next - 2));
            Matcher name = NAME.matcher(head);
            if (name.find()) {
                Matcher fileName = FILE_NAME.matcher(head);
                if (fileName.find()) files.put(name.group(1), new Part(fileName.group(1), data));
                else form.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
