// Replacement backend for tests: one parsed request to an endpoint. Parameters are gathered from
// the query string (Retrofit @Query/@QueryMap), a form body (@FormUrlEncoded/@Field), a multipart
// body (@Multipart/@Part: text parts become parameters, file parts become UploadedFile) or a JSON
// body (@Body: its top-level plain members become parameters; the whole tree is in jsonBody()).
// The `token` header (net/Interceptors/AppendHeaderIntercepter) resolves to the logged-in user.
package com.brivatec.snowball.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ApiRequest {

    /** A file sent as a multipart part with a filename. */
    public static final class UploadedFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        UploadedFile(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String method;
    private final String base;
    private final String path;
    private final Headers headers;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<UploadedFile> files = new ArrayList<>();
    private JsonElement jsonBody;
    private final Store store;

    ApiRequest(String method, String base, String path, String rawQuery, Headers headers,
               byte[] body, Store store) {
        this.method = method;
        this.base = base;
        this.path = path;
        this.headers = headers;
        this.store = store;
        parseUrlEncoded(rawQuery, params);
        String contentType = headers.getFirst("Content-Type");
        if (body != null && body.length > 0 && contentType != null) {
            String lower = contentType.toLowerCase(Locale.ROOT);
            Charset charset = charsetOf(contentType);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, charset), params);
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(body, contentType);
            } else if (lower.startsWith("application/json") || lower.startsWith("text/json")) {
                jsonBody = JsonParser.parseString(new String(body, charset));
                if (jsonBody.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : jsonBody.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        }
    }

    /** "GET", "POST", ... */
    public String method() {
        return method;
    }

    /** Which API the request came to: Router.APP ("service-api") or Router.COACH ("coach"). */
    public String base() {
        return base;
    }

    /** The endpoint path relative to its base, e.g. "userCenter/login". */
    public String path() {
        return path;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** All parameters (query, form, multipart text parts, top-level JSON members), read-only. */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or the fallback when it was not sent. */
    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    /** The parameter trimmed; refused with Codes.BAD_PARAM when missing or blank. */
    public String required(String name) throws ApiException {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "缺少参数 " + name);
        }
        return v.trim();
    }

    /** The parameter as an int, or the fallback when missing; refused when not a number. */
    public int intParam(String name, int fallback) throws ApiException {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(Codes.BAD_PARAM, "参数 " + name + " 不是数字");
        }
    }

    /** The JSON body (for @Body endpoints), or null. */
    public JsonElement jsonBody() {
        return jsonBody;
    }

    /** The JSON body as an object; refused when it is not one. */
    public JsonObject jsonObject() throws ApiException {
        if (jsonBody == null || !jsonBody.isJsonObject()) {
            throw new ApiException(Codes.BAD_PARAM, "请求体不是 JSON 对象");
        }
        return jsonBody.getAsJsonObject();
    }

    /** Files sent as multipart parts. */
    public List<UploadedFile> files() {
        return Collections.unmodifiableList(files);
    }

    /** The `token` header as sent (empty when none). */
    public String token() {
        String t = headers.getFirst("token");
        return t == null ? "" : t.trim();
    }

    /** The user the `token` header belongs to; refused with Codes.NOT_LOGGED_IN otherwise. */
    public User user() throws ApiException {
        User u = store.userByToken(token());
        if (u == null) {
            throw new ApiException(Codes.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user the `token` header belongs to, or null (for endpoints open to guests). */
    public User userOrNull() {
        return store.userByToken(token());
    }

    @Override
    public String toString() {
        return method + " /" + base + "/" + path + " " + params;
    }

    // ---------------------------------------------------------------- parsing

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Charset charsetOf(String contentType) {
        String c = headerAttribute(contentType, "charset");
        if (c != null) {
            try {
                return Charset.forName(c);
            } catch (RuntimeException ignored) {
                // fall through to UTF-8
            }
        }
        return StandardCharsets.UTF_8;
    }

    /** The value of `name=` inside a header such as Content-Type or Content-Disposition. */
    private static String headerAttribute(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = headerAttribute(contentType, "boundary");
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int partStart = pos + delimiter.length;
            // "--" right after the delimiter closes the body.
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart = skipLineEnd(body, partStart);
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            // The part ends before the CRLF that precedes the next delimiter.
            int partEnd = next;
            if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') {
                partEnd -= 2;
            } else if (partEnd >= 1 && body[partEnd - 1] == '\n') {
                partEnd -= 1;
            }
            readPart(body, partStart, partEnd);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int split = indexOf(body, headerEnd, start);
        if (split < 0 || split > end) {
            return;
        }
        String head = new String(body, start, split - start, StandardCharsets.UTF_8);
        int dataStart = split + headerEnd.length;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        String disposition = null;
        String partType = null;
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            String value = line.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Content-Disposition")) {
                disposition = value;
            } else if (name.equalsIgnoreCase("Content-Type")) {
                partType = value;
            }
        }
        if (disposition == null) {
            return;
        }
        String field = headerAttribute(disposition, "name");
        String fileName = headerAttribute(disposition, "filename");
        if (field == null) {
            return;
        }
        if (fileName != null) {
            files.add(new UploadedFile(field, fileName, partType, data));
        } else {
            Charset cs = partType == null ? StandardCharsets.UTF_8 : charsetOf(partType);
            params.put(field, new String(data, cs));
        }
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
