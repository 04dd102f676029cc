// Replacement backend for tests: serves GET /cos/<key> from the directory the COS upload stand-in
// writes to (system property snowballs.cos.dir, default ${java.io.tmpdir}/snowballs-cos), so image
// URLs the app stored after an upload load back. Keys may contain slashes; nothing outside the
// directory is served.
package com.brivatec.snowball.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CosFiles {

    public static final String DIR_PROPERTY = "snowballs.cos.dir";

    /** The directory files are served from (read on every request, so tests may change it). */
    public static Path dir() {
        String d = System.getProperty(DIR_PROPERTY);
        if (d == null || d.isEmpty()) {
            d = Paths.get(System.getProperty("java.io.tmpdir"), "snowballs-cos").toString();
        }
        return Paths.get(d).toAbsolutePath().normalize();
    }

    void serve(HttpExchange exchange, String rawKey) throws IOException {
        String method = exchange.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(exchange, 405, "method not allowed");
            return;
        }
        String key = URLDecoder.decode(rawKey, StandardCharsets.UTF_8);
        Path root = dir();
        Path file = root.resolve(key).normalize();
        if (key.isEmpty() || !file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "no such file: " + key);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        if (type == null) {
            type = Files.probeContentType(file);
        }
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        if (method.equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
