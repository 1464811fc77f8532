// Stand-in for the server's daily sign-in: the days each user signed; the consecutive days up to today (or
// yesterday, before today's sign); rounds of seven days whose day n gives n × 10 g; one sign a day, which
// also completes the sign-in mission.
package com.platform.htxclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SignHandlers {
    static final int ROUND = 7;
    static final String UNIT = "g";

    private final StandInServer server;
    private final MissionHandlers missions;
    private final Map<String, Set<LocalDate>> signedByUser = new HashMap<>();

    SignHandlers(StandInServer server, MissionHandlers missions) {
        this.server = server;
        this.missions = missions;
        server.handle("/sign/info", this::info);
        server.handle("/sign/in", this::sign);
        server.handle("/sign/rule", this::rule);
    }

    /**
     * The user signed on each of the given number of days before today.
     */
    public void addSignedDays(String userId, int days) {
        synchronized (server) {
            for (int i = 1; i <= days; i++) {
                signed(userId).add(LocalDate.now().minusDays(i));
            }
        }
    }

    private Set<LocalDate> signed(String userId) {
        return signedByUser.computeIfAbsent(userId, id -> new HashSet<>());
    }

    private static int continDay(Set<LocalDate> signed) {
        LocalDate day = signed.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int count = 0;
        while (signed.contains(day)) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }

    private static int prize(int dayOfRound) {
        return dayOfRound * 10;
    }

    private JsonObject info(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        Set<LocalDate> signed = signed(user.get("userId").getAsString());
        int continDay = continDay(signed);
        // Signed days of the current round; after a full round not yet continued today a new one starts.
        int inRound = continDay == 0 ? 0 : signed.contains(LocalDate.now()) ? (continDay - 1) % ROUND + 1 : continDay % ROUND;
        JsonArray days = new JsonArray();
        for (int day = 1; day <= ROUND; day++) {
            JsonObject item = new JsonObject();
            item.addProperty("day", String.valueOf(day));
            item.addProperty("prize", String.valueOf(prize(day)));
            item.addProperty("unit", UNIT);
            item.addProperty("sign", day <= inRound);
            days.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("continDay", String.valueOf(continDay));
        data.add("signList", days);
        return StandInServer.ok(data);
    }

    private JsonObject sign(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String userId = user.get("userId").getAsString();
        Set<LocalDate> signed = signed(userId);
        if (!signed.add(LocalDate.now())) {
            return StandInServer.fail("02", "今天已经签到过了");
        }
        missions.complete(userId, MissionHandlers.SIGN);
        JsonObject data = new JsonObject();
        data.addProperty("prize", String.valueOf(prize((continDay(signed) - 1) % ROUND + 1)));
        data.addProperty("unit", UNIT);
        return StandInServer.ok(data);
    }

    private JsonObject rule(HttpExchange exchange) {
        StringBuilder prizes = new StringBuilder();
        for (int day = 1; day <= ROUND; day++) {
            prizes.append("连续签到第").append(day).append("天得").append(prize(day)).append(UNIT)
                    .append(day < ROUND ? "，" : "；");
        }
        prizes.append("满").append(ROUND).append("天后重新计算。");
        JsonArray content = new JsonArray();
        content.add(paragraph("签到奖励", prizes.toString()));
        content.add(paragraph("断签", "中断一天后，连续天数从第1天重新计算。"));
        JsonObject data = new JsonObject();
        data.addProperty("title", "签到规则");
        data.add("content", content);
        return StandInServer.ok(data);
    }

    private static JsonObject paragraph(String title, String text) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("content", text);
        return item;
    }
}
