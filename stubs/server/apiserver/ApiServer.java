// Stand-in for the wallpaper API server: answers the app's api calls from stubs/server/data.json
// and serves the media files the lists point at from stubs/server/media/.
// data.json: adDisabled, rewardFree; categories [[id, name, poster file]]; wallpapers
// {category id: [[title, cover file, video file]]}; latest [[title, cover file, video file]];
// optional code (default 200) that the list answers carry. The data file is read at each request,
// from the path in system property apiserver.data if set; without it the answer is 500, not JSON.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public static final int PORT = 8765;
    static final int PAGE_SIZE = 12;
    private static final Path DIR = Paths.get("stubs", "server");

    private static boolean started;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private JsonObject data;
    private final String mediaUrl;
    private final List<String> feedback = new ArrayList<>();

    ApiServer(int port) {
        mediaUrl = "http://127.0.0.1:" + port + "/media/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        serve(port);
        System.out.println("API server on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server once on the default port; a port already taken counts as running. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            serve(PORT);
        } catch (BindException e) {
            // an earlier start in another class loader holds the port
        } catch (IOException e) {
            throw new IllegalStateException("API server failed to start", e);
        }
        started = true;
    }

    private static void serve(int port) throws IOException {
        ApiServer api = new ApiServer(port);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/media/")) {
                media(ex, path.substring("/media/".length()));
            } else if (!readData()) {
                send(ex, 500, "text/plain; charset=utf-8", "no data file".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/category/list")) {
                JsonObject body = listOk();
                body.add("items", categories());
                json(ex, 200, body);
            } else if (path.equals("/wallpaper/latest")) {
                json(ex, 200, page(data.getAsJsonArray("latest"), query));
            } else if (path.equals("/wallpaper/category")) {
                JsonArray all = data.getAsJsonObject("wallpapers").getAsJsonArray(query.getOrDefault("id", ""));
                json(ex, 200, page(all, query));
            } else if (path.equals("/policy")) {
                JsonObject body = ok();
                body.add("adDisabled", data.get("adDisabled"));
                body.add("rewardFree", data.get("rewardFree"));
                json(ex, 200, body);
            } else if (path.equals("/feedback") && method.equals("POST")) {
                postFeedback(ex);
            } else if (path.equals("/feedback")) {
                JsonObject body = ok();
                synchronized (feedback) {
                    body.add("items", gson.toJsonTree(feedback));
                }
                json(ex, 200, body);
            } else {
                json(ex, 404, error(404, "not found"));
            }
        } catch (NumberFormatException e) {
            json(ex, 400, error(400, "bad number: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private JsonArray categories() {
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonArray c = e.getAsJsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("id", c.get(0).getAsInt());
            item.addProperty("name", c.get(1).getAsString());
            item.addProperty("posterUrl", mediaUrl + c.get(2).getAsString());
            items.add(item);
        }
        return items;
    }

    /** One page of wallpapers (page 0 first); a missing list or a page past the end is empty. */
    private JsonObject page(JsonArray all, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        JsonArray list = new JsonArray();
        if (all != null && page >= 0 && page <= all.size() / PAGE_SIZE) {
            for (int n = page * PAGE_SIZE; n < Math.min(all.size(), (page + 1) * PAGE_SIZE); n++) {
                list.add(wallpaper(all.get(n).getAsJsonArray()));
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("list", list);
        JsonObject body = listOk();
        body.add("data", inner);
        return body;
    }

    private JsonObject wallpaper(JsonArray w) {
        JsonObject item = new JsonObject();
        item.addProperty("title", w.get(0).getAsString());
        item.addProperty("coverUrl", mediaUrl + w.get(1).getAsString());
        item.addProperty("videoUrl", mediaUrl + w.get(2).getAsString());
        return item;
    }

    private void postFeedback(HttpExchange ex) throws IOException {
        String content;
        try (InputStream in = ex.getRequestBody()) {
            content = form(new String(readAll(in), StandardCharsets.UTF_8)).get("content");
        }
        if (content == null || content.trim().isEmpty()) {
            json(ex, 400, error(400, "empty content"));
            return;
        }
        synchronized (feedback) {
            feedback.add(content);
        }
        json(ex, 200, ok());
    }

    private void media(HttpExchange ex, String name) throws IOException {
        Path file = DIR.resolve("media").resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            json(ex, 404, error(404, "no such media"));
            return;
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        send(ex, 200, type, Files.readAllBytes(file));
    }

    /** Reads the data file at each request; false when there is none. */
    private boolean readData() throws IOException {
        Path file = Paths.get(System.getProperty("apiserver.data", DIR.resolve("data.json").toString()));
        if (!Files.isRegularFile(file)) {
            return false;
        }
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        return true;
    }

    private JsonObject listOk() {
        JsonObject body = new JsonObject();
        body.addProperty("code", data.has("code") ? data.get("code").getAsInt() : 200);
        return body;
    }

    private static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        return body;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        return body;
    }

    private void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Parses "a=1&b=x%20y" (a query or a form body) into a map. */
    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
