// Stand-in for the backend's message centre and news (part of StandInServer): the message categories,
// each user's messages per category with a read flag (the same messages the unread badge counts),
// marking a category or all of them read, and the news of each module; lists page from page 0.
package com.platform.htxclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessageHandlers {
    private final StandInServer server;
    private final Map<String, String> typeNames = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> newsByModule = new LinkedHashMap<>();

    MessageHandlers(StandInServer server) {
        this.server = server;
        server.handle("/message/types", this::types);
        server.handle("/message/readAll", this::readAll);
        server.handle("/message/list", this::list);
        server.handle("/message/read", this::read);
        server.handle("/news/list", this::news);
    }

    // ---- state, seeded by tests and the run ----

    public void addType(String typeId, String typeName) {
        synchronized (server) {
            typeNames.put(typeId, typeName);
        }
    }

    /**
     * An unread message of the user's, newest first in its category's list.
     */
    public void addMessage(String userId, String typeId, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("type", typeId);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        message.addProperty("read", false);
        synchronized (server) {
            server.messagesByUser.get(userId).add(0, message);
        }
    }

    /**
     * A module with no news yet.
     */
    public void addModule(String moduleId) {
        synchronized (server) {
            newsByModule.put(moduleId, new ArrayList<>());
        }
    }

    public void addNews(String moduleId, String title, String image, String publishTime) {
        JsonObject news = new JsonObject();
        news.addProperty("title", title);
        news.addProperty("image", image);
        news.addProperty("publishTime", publishTime);
        synchronized (server) {
            newsByModule.get(moduleId).add(news);
        }
    }

    // ---- handlers ----

    private List<JsonObject> messages(JsonObject user, String typeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : server.messagesByUser.get(user.get("userId").getAsString())) {
            if (typeId == null || message.has("type") && message.get("type").getAsString().equals(typeId)) {
                list.add(message);
            }
        }
        return list;
    }

    private static boolean allRead(List<JsonObject> messages) {
        for (JsonObject message : messages) {
            if (!message.get("read").getAsBoolean()) {
                return false;
            }
        }
        return true;
    }

    private static void markRead(List<JsonObject> messages) {
        for (JsonObject message : messages) {
            message.addProperty("read", true);
        }
    }

    private static JsonArray page(List<JsonObject> all, HttpExchange exchange) {
        int page = Integer.parseInt(StandInServer.query(exchange, "page"));
        int pageSize = Integer.parseInt(StandInServer.query(exchange, "pageSize"));
        JsonArray list = new JsonArray();
        for (int i = page * pageSize; i < all.size() && i < (page + 1) * pageSize; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private JsonObject types(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> type : typeNames.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("typeId", type.getKey());
            item.addProperty("typeName", type.getValue());
            item.addProperty("read", allRead(messages(user, type.getKey())));
            list.add(item);
        }
        boolean read = allRead(messages(user, null));
        JsonObject data = new JsonObject();
        data.addProperty("read", read);
        data.addProperty("needRead", !read);
        data.add("list", list);
        return StandInServer.ok(data);
    }

    private JsonObject readAll(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        markRead(messages(user, null));
        return StandInServer.ok(null);
    }

    private JsonObject list(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        JsonObject data = new JsonObject();
        data.add("list", page(messages(user, StandInServer.query(exchange, "type")), exchange));
        return StandInServer.ok(data);
    }

    private JsonObject read(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        markRead(messages(user, StandInServer.query(exchange, "type")));
        return StandInServer.ok(null);
    }

    private JsonObject news(HttpExchange exchange) {
        List<JsonObject> news = newsByModule.get(StandInServer.query(exchange, "moduleId"));
        if (news == null) {
            return StandInServer.fail("02", "栏目不存在");
        }
        return StandInServer.ok(page(news, exchange));
    }
}
