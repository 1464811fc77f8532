// Stand-in for the server's new-user missions: per user, which of the five one-time missions are done. The
// sign-in (SignHandlers) and the materials (MaterialHandlers) mark theirs as the user does them; the profile's
// handlers mark IMG_URL and USER_NAME through complete(userId, flag).
package com.platform.htxclient.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MissionHandlers {
    public static final String SIGN = "signFlag";
    public static final String IMG_URL = "imgUrlFlag";
    public static final String USER_NAME = "userNameFlag";
    public static final String ANSWER_QUESTION = "answerQuestionFlag";
    public static final String TUTORIAL = "tutorialFlag";
    private static final String[] FLAGS = {SIGN, IMG_URL, USER_NAME, ANSWER_QUESTION, TUTORIAL};

    private final StandInServer server;
    private final Map<String, Set<String>> doneByUser = new HashMap<>();
    public final SignHandlers sign;
    public final MaterialHandlers material;

    MissionHandlers(StandInServer server) {
        this.server = server;
        server.handle("/user/mission", this::mission);
        sign = new SignHandlers(server, this);
        material = new MaterialHandlers(server, this);
    }

    /**
     * Marks one mission (one of the flag names above) of the user done.
     */
    public void complete(String userId, String flag) {
        synchronized (server) {
            doneByUser.computeIfAbsent(userId, id -> new HashSet<>()).add(flag);
        }
    }

    private JsonObject mission(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String userId = user.get("userId").getAsString();
        Set<String> done = doneByUser.computeIfAbsent(userId, id -> new HashSet<>());
        JsonObject data = new JsonObject();
        data.addProperty("id", doneByUser.size());
        data.addProperty("userId", userId);
        data.addProperty("userPhone", user.get("phone").getAsString());
        data.addProperty("url", server.url("h5/question"));
        for (String flag : FLAGS) {
            data.addProperty(flag, done.contains(flag));
        }
        return StandInServer.ok(data);
    }
}
