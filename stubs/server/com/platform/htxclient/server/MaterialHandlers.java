// Stand-in for the server's materials ("有料儿"): the three head sections (banner "head", "green" travel,
// scrolling "qtx") and the material list, newest first, by page number or after an update time. Opening the
// head sections logged in completes the materials mission.
package com.platform.htxclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MaterialHandlers {
    private final StandInServer server;
    private final MissionHandlers missions;
    private final Map<String, JsonArray> sections = new LinkedHashMap<>();
    /**
     * Oldest first; each new one is a second newer than the one before.
     */
    private final List<JsonObject> materials = new ArrayList<>();
    private long clock = 1_660_000_000_000L;
    private int nextId = 1;

    MaterialHandlers(StandInServer server, MissionHandlers missions) {
        this.server = server;
        this.missions = missions;
        for (String section : new String[]{"head", "green", "qtx"}) {
            sections.put(section, new JsonArray());
        }
        server.handle("/tutorial/head", this::head);
        server.handle("/tutorial/list", this::list);
    }

    /**
     * An item of the "head", "green" or "qtx" section.
     */
    public void addTutorial(String section, String topic, String img) {
        synchronized (server) {
            JsonObject item = new JsonObject();
            item.addProperty("id", nextId++);
            item.addProperty("topic", topic);
            item.addProperty("headLine", topic);
            item.addProperty("classify", section);
            item.addProperty("imgCover", img);
            item.addProperty("imgHead", img);
            item.addProperty("updateTime", clock += 1000);
            sections.get(section).add(item);
        }
    }

    public void addMaterial(String topic, String classify, String imgCover) {
        synchronized (server) {
            JsonObject item = new JsonObject();
            item.addProperty("id", nextId++);
            item.addProperty("topic", topic);
            item.addProperty("classify", classify);
            item.addProperty("imgCover", imgCover);
            item.addProperty("updateTime", String.valueOf(clock += 1000));
            materials.add(item);
        }
    }

    private JsonObject head(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user != null) {
            missions.complete(user.get("userId").getAsString(), MissionHandlers.TUTORIAL);
        }
        JsonObject data = new JsonObject();
        sections.forEach(data::add);
        return StandInServer.ok(data);
    }

    private JsonObject list(HttpExchange exchange) {
        String after = StandInServer.query(exchange, "updateTime");
        String updateTime = after == null || after.isEmpty() ? null : after;
        int page = Integer.parseInt(StandInServer.query(exchange, "page"));
        int size = Integer.parseInt(StandInServer.query(exchange, "size"));
        List<JsonObject> newest = new ArrayList<>();
        for (int i = materials.size() - 1; i >= 0; i--) {
            JsonObject item = materials.get(i);
            if (updateTime == null || Long.parseLong(item.get("updateTime").getAsString()) < Long.parseLong(updateTime)) {
                newest.add(item);
            }
        }
        // After an update time the page starts there; else it is counted from the newest.
        int from = updateTime == null ? (page - 1) * size : 0;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(newest.size(), from + size); i++) {
            list.add(newest.get(i));
        }
        return StandInServer.ok(list);
    }
}
