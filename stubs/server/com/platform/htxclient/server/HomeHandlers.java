// Stand-in for the app's backend server, home tab and step service part: each user's energy
// bubbles, collecting them into the user's energy and carbon totals, the carbon assets, and the
// steps uploaded per user and day. Tests and the run seed the bubbles through this object.
package com.platform.htxclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHandlers {
    /**
     * The stand-in's rule for the carbon saved by collected energy: 0.5 g per cal.
     */
    static final BigDecimal CARBON_PER_CAL = new BigDecimal("0.5");

    private final StandInServer server;
    private final Map<String, List<JsonObject>> bubblesByUser = new HashMap<>();
    final Map<String, BigDecimal> calByUser = new HashMap<>();
    private final Map<String, Map<String, Long>> stepsByUser = new HashMap<>();
    private int lastBubbleId;

    HomeHandlers(StandInServer server) {
        this.server = server;
        server.handle("/energy/list", this::energy);
        server.handle("/energy/collect", this::collect);
        server.handle("/asset/carbon", this::asset);
        server.handle("/step/upload", this::uploadSteps);
    }

    // ---- state, seeded by tests and the run ----

    /**
     * A bubble of value cal for the user to collect; returns its record id.
     */
    public String addEnergy(String userId, String value, String source) {
        synchronized (server) {
            JsonObject bubble = new JsonObject();
            bubble.addProperty("id", "e" + (++lastBubbleId));
            bubble.addProperty("value", value);
            bubble.addProperty("unit", "cal");
            bubble.addProperty("source", source);
            bubble.addProperty("valueFontColor", "");
            bubble.addProperty("sourceFontColor", "");
            bubble.addProperty("img", "");
            bubblesByUser.computeIfAbsent(userId, k -> new ArrayList<>()).add(bubble);
            return bubble.get("id").getAsString();
        }
    }

    /**
     * The steps the user uploaded for the day (yyyy-MM-dd), null if none.
     */
    public Long getSteps(String userId, String date) {
        synchronized (server) {
            return stepsByUser.getOrDefault(userId, new HashMap<>()).get(date);
        }
    }

    // ---- handlers ----

    static String number(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private JsonObject totals(String userId) {
        BigDecimal cal = calByUser.getOrDefault(userId, BigDecimal.ZERO);
        JsonObject totals = new JsonObject();
        totals.addProperty("totalCal", number(cal));
        totals.addProperty("totalCarbon", number(cal.multiply(CARBON_PER_CAL)));
        return totals;
    }

    private JsonObject energy(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String userId = user.get("userId").getAsString();
        JsonObject data = totals(userId);
        data.addProperty("nickName", user.get("nickName").getAsString());
        JsonArray list = new JsonArray();
        bubblesByUser.getOrDefault(userId, new ArrayList<>()).forEach(list::add);
        data.add("dataList", list);
        return StandInServer.ok(data);
    }

    /**
     * Moves the bubble's value into the user's energy; a bubble already collected fails.
     */
    private JsonObject collect(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String userId = user.get("userId").getAsString();
        String id = StandInServer.form(exchange).get("id");
        List<JsonObject> bubbles = bubblesByUser.getOrDefault(userId, new ArrayList<>());
        for (JsonObject bubble : bubbles) {
            if (bubble.get("id").getAsString().equals(id)) {
                bubbles.remove(bubble);
                calByUser.merge(userId, new BigDecimal(bubble.get("value").getAsString()), BigDecimal::add);
                JsonObject data = totals(userId);
                data.addProperty("id", id);
                return StandInServer.ok(data);
            }
        }
        return StandInServer.fail("03", "能量已失效");
    }

    private JsonObject asset(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        JsonObject totals = totals(user.get("userId").getAsString());
        // nothing is spent here, so the balance is all the energy collected
        JsonObject data = new JsonObject();
        data.addProperty("totalEnergy", totals.get("totalCal").getAsString());
        data.addProperty("totalEnergyUnit", "cal");
        data.addProperty("balanceEnergy", totals.get("totalCal").getAsString());
        data.addProperty("balanceEnergyUnit", "cal");
        data.addProperty("totalReduceCarbon", totals.get("totalCarbon").getAsString());
        data.addProperty("totalReduceCarbonUnit", "g");
        return StandInServer.ok(data);
    }

    /**
     * Keeps the day's steps as uploaded: the count of today so far replaces the one before.
     */
    private JsonObject uploadSteps(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        Map<String, String> fields = StandInServer.form(exchange);
        if (fields.get("step") == null || fields.get("date") == null) {
            return StandInServer.fail("03", "参数错误");
        }
        long step = Long.parseLong(fields.get("step"));
        stepsByUser.computeIfAbsent(user.get("userId").getAsString(), k -> new HashMap<>()).put(fields.get("date"), step);
        JsonObject data = new JsonObject();
        data.addProperty("step", String.valueOf(step));
        return StandInServer.ok(data);
    }
}
