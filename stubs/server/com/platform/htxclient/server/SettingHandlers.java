// Stand-in for the server's message setting of each user: whether the user shields message notices
// (smsFlag, off at first), read and turned over by the settings screen.
package com.platform.htxclient.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.Map;

public class SettingHandlers {
    private final StandInServer server;
    private final Map<String, Boolean> shieldedByUser = new HashMap<>();

    SettingHandlers(StandInServer server) {
        this.server = server;
        server.handle("/user/message/setting/switch", this::switchSetting);
        server.handle("/user/message/setting", this::setting);
    }

    public boolean isShielded(String userId) {
        synchronized (server) {
            return shieldedByUser.getOrDefault(userId, false);
        }
    }

    public void setShielded(String userId, boolean shielded) {
        synchronized (server) {
            shieldedByUser.put(userId, shielded);
        }
    }

    private JsonObject answer(String userId) {
        JsonObject data = new JsonObject();
        data.addProperty("smsFlag", shieldedByUser.getOrDefault(userId, false));
        return StandInServer.ok(data);
    }

    private JsonObject setting(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        return user == null ? StandInServer.fail("02", "请先登录") : answer(user.get("userId").getAsString());
    }

    private JsonObject switchSetting(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String userId = user.get("userId").getAsString();
        shieldedByUser.put(userId, !shieldedByUser.getOrDefault(userId, false));
        return answer(userId);
    }
}
