// Stand-in for the app's backend server (not to be had): a small HTTP server on 127.0.0.1 with the
// calls the app's view models make, answering {code, message, data} ("01" is success) from each
// request and its in-memory state, and serving the pictures uploaded to it. Tests and the run seed that
// state through this object's methods.
package com.platform.htxclient.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private JsonObject protocol;
    private JsonObject splashAd;
    private JsonObject latestVersion;
    private int latestVersionCode;
    private final List<JsonObject> ads = new ArrayList<>();
    final Map<String, JsonObject> usersByToken = new HashMap<>();
    final Map<String, List<JsonObject>> messagesByUser = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private String servicePhone;
    public final CommunityHandlers community;
    public final UserHandlers userHandlers;
    public final MessageHandlers messages;
    public final MissionHandlers missions;
    public final HomeHandlers home;
    public final SettingHandlers settings;
    public final CustomerHandlers customer;

    /**
     * Port 0 takes a free port.
     */
    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        handle("/app/protocol", this::protocol);
        handle("/ads/splash", this::splashAd);
        handle("/app/version", this::version);
        handle("/ads/list", this::ads);
        handle("/message/unread", this::unread);
        handle("/message/redDot", this::redDot);
        handle("/user/info", this::userInfo);
        handle("/app/config", this::config);
        server.createContext("/", this::file);
        community = new CommunityHandlers(this);
        userHandlers = new UserHandlers(this);
        messages = new MessageHandlers(this);
        missions = new MissionHandlers(this);
        home = new HomeHandlers(this);
        settings = new SettingHandlers(this);
        customer = new CustomerHandlers(this);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + "/" + path;
    }

    // ---- state, seeded by tests and the run ----

    public synchronized void setProtocol(String version, boolean open, String confirmUrl) {
        protocol = new JsonObject();
        protocol.addProperty("version", version);
        protocol.addProperty("isOpen", open ? "1" : "0");
        protocol.addProperty("confirmUrl", confirmUrl);
        protocol.addProperty("url", confirmUrl);
    }

    /**
     * jumpType as DeepLinkHandler reads it: "1" H5, "2" native.
     */
    public synchronized void setSplashAd(String androidImg, String jumpType, String linkUrl) {
        splashAd = new JsonObject();
        splashAd.addProperty("id", UUID.randomUUID().toString());
        splashAd.addProperty("androidImg", androidImg);
        splashAd.addProperty("jumpType", jumpType);
        splashAd.addProperty("linkUrl", linkUrl);
    }

    public synchronized void setLatestVersion(int versionCode, String versionName, List<String> content,
                                              boolean force, String download) {
        latestVersionCode = versionCode;
        latestVersion = new JsonObject();
        latestVersion.addProperty("lastVersion", versionName);
        latestVersion.add("content", GSON.toJsonTree(content));
        latestVersion.addProperty("force", force);
        latestVersion.addProperty("download", download);
    }

    /**
     * A popup ad for the screen place given by type and position, shown with the named animation
     * (a PopupAnimation name); closeType "1" an X, "2" a button; a tap leads to linkUrl by jumpType
     * as in setSplashAd.
     */
    public synchronized void addAd(String type, String position, String imgUrl, String closeType,
                                   String animationType, String jumpType, String linkUrl) {
        JsonObject ad = new JsonObject();
        ad.addProperty("type", type);
        ad.addProperty("position", position);
        ad.addProperty("id", String.valueOf(ads.size() + 1));
        ad.addProperty("imgUrl", imgUrl);
        ad.addProperty("closeType", closeType);
        ad.addProperty("animationType", animationType);
        JsonObject link = new JsonObject();
        link.addProperty("jumpType", jumpType);
        link.addProperty("linkUrl", linkUrl);
        ad.add("link", link);
        ads.add(ad);
    }

    /**
     * Registers a user and returns the token the app sends for them.
     */
    public synchronized String addUser(String userId, String phone, String nickName) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("phone", phone);
        user.addProperty("nickName", nickName);
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        messagesByUser.put(userId, new ArrayList<>());
        return token;
    }

    public synchronized void setServicePhone(String phone) {
        servicePhone = phone;
    }

    // ---- handlers ----

    interface Call {
        JsonObject answer(HttpExchange exchange);
    }

    void handle(String path, Call call) {
        HttpHandler handler = exchange -> {
            JsonObject answer;
            synchronized (this) {
                answer = call.answer(exchange);
            }
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        };
        server.createContext(path, handler);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "01");
        answer.addProperty("message", "成功");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return kv[1];
            }
        }
        return null;
    }

    static byte[] body(HttpExchange exchange) {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The bytes of the one file of a multipart upload.
     */
    static byte[] upload(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String end = "\r\n--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        String body = new String(body(exchange), StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n") + 4;
        return body.substring(start, body.indexOf(end, start)).getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Keeps an uploaded image, served at the address returned.
     */
    String keep(String path, byte[] image) {
        files.put("/" + path, image);
        return url(path);
    }

    /**
     * The fields of a form-encoded request body.
     */
    static Map<String, String> form(HttpExchange exchange) {
        Map<String, String> fields = new HashMap<>();
        try {
            for (String pair : new String(body(exchange), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    JsonObject user(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token == null ? null : usersByToken.get(token);
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] image;
        synchronized (this) {
            image = files.get(exchange.getRequestURI().getPath());
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(image);
        }
    }

    private JsonObject protocol(HttpExchange exchange) {
        return ok(protocol);
    }

    private JsonObject splashAd(HttpExchange exchange) {
        JsonObject page = new JsonObject();
        page.add("ads", splashAd);
        return ok(page);
    }

    /**
     * Compares the client's versionCode header with the latest version.
     */
    private JsonObject version(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("versionCode");
        int clientCode = header == null ? 0 : Integer.parseInt(header);
        boolean update = latestVersion != null && clientCode < latestVersionCode;
        JsonObject answer = latestVersion == null ? new JsonObject() : latestVersion.deepCopy();
        answer.addProperty("update", update);
        answer.addProperty("force", update && latestVersion.get("force").getAsBoolean());
        return ok(answer);
    }

    private JsonObject ads(HttpExchange exchange) {
        String type = query(exchange, "type");
        String position = query(exchange, "position");
        JsonArray list = new JsonArray();
        for (JsonObject ad : ads) {
            if (ad.get("type").getAsString().equals(type) && ad.get("position").getAsString().equals(position)) {
                list.add(ad);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return ok(page);
    }

    private int unreadCount(JsonObject user) {
        int count = 0;
        for (JsonObject message : messagesByUser.get(user.get("userId").getAsString())) {
            if (!message.get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private JsonObject unread(HttpExchange exchange) {
        JsonObject user = user(exchange);
        if (user == null) {
            return fail("02", "请先登录");
        }
        int count = unreadCount(user);
        JsonObject data = new JsonObject();
        data.addProperty("isUnread", count > 0 ? "1" : "0");
        data.addProperty("unreadCount", count);
        return ok(data);
    }

    private JsonObject redDot(HttpExchange exchange) {
        JsonObject user = user(exchange);
        if (user == null) {
            return fail("02", "请先登录");
        }
        return ok(GSON.toJsonTree(unreadCount(user) > 0));
    }

    private JsonObject userInfo(HttpExchange exchange) {
        JsonObject user = user(exchange);
        return user == null ? fail("02", "请先登录") : ok(user);
    }

    private JsonObject config(HttpExchange exchange) {
        JsonObject data = new JsonObject();
        data.addProperty("servicePhone", servicePhone);
        return ok(data);
    }
}
