// Replacement backend for tests: the small router. Areas register a Handler per endpoint (base +
// relative path as written in net/NetApi.kt + HTTP method); the router parses the request, calls the
// handler and writes the app's envelope {"code","message","data"} (see net/ResponseResult.kt).
// Paths under /cos/ are handed to CosFiles; /sns/oauth2/access_token answers as WeChat's code
// exchange does (plain JSON). Every API call is kept in a log tests can read.
package com.brivatec.snowball.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Router implements HttpHandler {

    /** The app API: NetURL.API_HOST ends in /service-api/. */
    public static final String APP = "service-api";
    /** The coach API (coachnet.NetApi): its host ends in /coach/. */
    public static final String COACH = "coach";

    /** Does an endpoint's work; returns the envelope's data (or a Reply), or throws ApiException. */
    public interface Handler {
        Object handle(ApiRequest request) throws ApiException;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Map<String, Handler>> routes = new ConcurrentHashMap<>();
    private final List<ApiRequest> calls = new CopyOnWriteArrayList<>();
    private final Store store;
    private final CosFiles cos;

    Router(Store store, CosFiles cos) {
        this.store = store;
        this.cos = cos;
    }

    public void get(String base, String path, Handler handler) {
        add("GET", base, path, handler);
    }

    public void post(String base, String path, Handler handler) {
        add("POST", base, path, handler);
    }

    public void add(String method, String base, String path, Handler handler) {
        routes.computeIfAbsent(base + "/" + path, k -> new ConcurrentHashMap<>()).put(method, handler);
    }

    /** Every API request received so far, oldest first. */
    public List<ApiRequest> calls() {
        return new ArrayList<>(calls);
    }

    /** The API requests received so far for one endpoint path (e.g. "userCenter/login"). */
    public List<ApiRequest> calls(String path) {
        List<ApiRequest> out = new ArrayList<>();
        for (ApiRequest r : calls) {
            if (r.path().equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    public void clearCalls() {
        calls.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String rawPath = uri.getRawPath();
            if (rawPath.startsWith("/cos/")) {
                cos.serve(exchange, rawPath.substring("/cos/".length()));
                return;
            }
            if (rawPath.equals("/sns/oauth2/access_token")) {
                wxAccessToken(exchange, uri.getRawQuery());
                return;
            }
            String full = uri.getPath();
            String base = null;
            String path = null;
            for (String b : new String[]{APP, COACH}) {
                String prefix = "/" + b + "/";
                if (full.startsWith(prefix)) {
                    base = b;
                    path = full.substring(prefix.length());
                    break;
                }
            }
            if (base == null) {
                writeEnvelope(exchange, 404, Codes.NOT_FOUND, "no such endpoint: " + full, null);
                return;
            }
            byte[] body = ApiRequest.readAll(exchange.getRequestBody());
            ApiRequest request = new ApiRequest(exchange.getRequestMethod(), base, path,
                    uri.getRawQuery(), exchange.getRequestHeaders(), body, store);
            calls.add(request);
            Map<String, Handler> byMethod = routes.get(base + "/" + path);
            if (byMethod == null) {
                writeEnvelope(exchange, 404, Codes.NOT_FOUND, "no such endpoint: " + full, null);
                return;
            }
            Handler handler = byMethod.get(exchange.getRequestMethod());
            if (handler == null) {
                writeEnvelope(exchange, 405, Codes.BAD_METHOD,
                        exchange.getRequestMethod() + " not allowed on " + full, null);
                return;
            }
            Object result;
            try {
                result = handler.handle(request);
            } catch (ApiException e) {
                writeEnvelope(exchange, 200, e.getCode(), e.getMessage(), null);
                return;
            }
            if (result instanceof Reply) {
                Reply r = (Reply) result;
                writeEnvelope(exchange, 200, Codes.OK, r.message, r.data);
            } else {
                writeEnvelope(exchange, 200, Codes.OK, "success", result);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            writeEnvelope(exchange, 500, Codes.SERVER_ERROR, String.valueOf(e), null);
        } finally {
            exchange.close();
        }
    }

    /** {code}: WeChat's answer, {access_token, expires_in, openid} for a code Store.putWxCode gave, else its error. */
    private void wxAccessToken(HttpExchange exchange, String rawQuery) throws IOException {
        ApiRequest req = new ApiRequest("GET", "sns", "oauth2/access_token", rawQuery,
                exchange.getRequestHeaders(), null, store);
        // Only the code parameter is read here; WeChat's own code exchange also requires appid,
        // secret and grant_type=authorization_code, and answers with an error when they are
        // missing or wrong.
        String openId = store.takeWxCode(req.param("code"));
        JsonObject answer = new JsonObject();
        if (openId == null) {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code");
        } else {
            // WeChat's own success answer also carries refresh_token and scope, and its
            // access_token is an opaque value WeChat issues; here the token is built from the
            // openid, and those two fields are left out.
            answer.addProperty("access_token", "wx-token-" + openId);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", openId);
        }
        writeJson(exchange, 200, answer);
    }

    private static void writeEnvelope(HttpExchange exchange, int status, int code, String message,
                                      Object data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message == null ? "" : message);
        if (data != null) {
            envelope.add("data", GSON.toJsonTree(data));
        }
        writeJson(exchange, status, envelope);
    }

    private static void writeJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
