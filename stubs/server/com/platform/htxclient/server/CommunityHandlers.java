// Stand-in for the backend's community, rank and conversion calls: the public energy tasks and each
// user's records of them (in progress, finished, invalid), the gifts (in progress until their end
// time), the ranking of the users by the energy they collected on the home tab (HomeHandlers), and the
// conversion requests.
package com.platform.htxclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityHandlers {
    private final StandInServer server;
    private final List<JsonObject> tasks = new ArrayList<>();
    private final Map<String, List<JsonObject>> recordsByUser = new HashMap<>();
    private final List<JsonObject> gifts = new ArrayList<>();
    private final List<Map<String, String>> conversions = new ArrayList<>();

    CommunityHandlers(StandInServer server) {
        this.server = server;
        server.handle("/task/public", this::publicTasks);
        server.handle("/task/own", this::ownTasks);
        server.handle("/gift/list", this::gifts);
        server.handle("/rank/energy", this::rank);
        server.handle("/convert/apply", this::convert);
    }

    // ---- state, seeded by tests and the run ----

    /**
     * A public task whose button leads to linkUrl by jumpType ("1" H5, "2" native); a ruleTitle
     * gives it a rule alert of the given paragraphs (title, text, title, text, ...).
     */
    public synchronized void addTask(String id, String title, String reward, String funDesc, String jumpType,
                                     String linkUrl, String ruleTitle, String... ruleParagraphs) {
        JsonObject task = new JsonObject();
        task.addProperty("id", id);
        task.addProperty("taskTitle", title);
        task.addProperty("taskDesc", title + "，完成可得奖励");
        task.addProperty("rewardDesc", reward);
        task.addProperty("funDesc", funDesc);
        task.addProperty("jumpType", jumpType);
        task.addProperty("linkUrl", linkUrl);
        task.addProperty("clickEnable", true);
        if (ruleTitle != null) {
            JsonObject alert = new JsonObject();
            alert.addProperty("title", ruleTitle);
            JsonArray content = new JsonArray();
            for (int i = 0; i + 1 < ruleParagraphs.length; i += 2) {
                JsonObject paragraph = new JsonObject();
                paragraph.addProperty("title", ruleParagraphs[i]);
                paragraph.addProperty("content", ruleParagraphs[i + 1]);
                content.add(paragraph);
            }
            alert.add("content", content);
            task.add("alert", alert);
        }
        tasks.add(task);
    }

    /**
     * The user's record of a public task, in state "1" in progress, "2" finished or "3" invalid.
     */
    public synchronized void setTaskState(String userId, String taskId, String state) {
        List<JsonObject> records = recordsByUser.computeIfAbsent(userId, k -> new ArrayList<>());
        for (JsonObject record : records) {
            if (record.get("taskId").getAsString().equals(taskId)) {
                record.addProperty("state", state);
                return;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("recordId", records.size() + 1L);
        record.addProperty("taskId", taskId);
        record.addProperty("state", state);
        records.add(record);
    }

    public synchronized void addGift(String title, String desc, long endTime) {
        JsonObject gift = new JsonObject();
        gift.addProperty("title", title);
        gift.addProperty("desc", desc);
        gift.addProperty("endTime", endTime);
        gifts.add(gift);
    }

    public synchronized List<Map<String, String>> getConversions() {
        return new ArrayList<>(conversions);
    }

    // ---- handlers ----

    private JsonObject task(String taskId) {
        for (JsonObject task : tasks) {
            if (task.get("id").getAsString().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Each task as the user has it: a finished one has no button, one in progress says so.
     */
    private JsonObject publicTasks(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        List<JsonObject> records = user == null ? new ArrayList<>()
                : recordsByUser.getOrDefault(user.get("userId").getAsString(), new ArrayList<>());
        JsonArray list = new JsonArray();
        for (JsonObject task : tasks) {
            JsonObject item = task.deepCopy();
            for (JsonObject record : records) {
                if (record.get("taskId").getAsString().equals(task.get("id").getAsString())) {
                    item.addProperty("recordId", record.get("recordId").getAsString());
                    String state = record.get("state").getAsString();
                    item.addProperty("clickEnable", state.equals("1"));
                    item.addProperty("funDesc", state.equals("1") ? "进行中" : task.get("funDesc").getAsString());
                }
            }
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        return StandInServer.ok(page);
    }

    private JsonObject ownTasks(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String status = StandInServer.query(exchange, "status");
        JsonArray list = new JsonArray();
        for (JsonObject record : recordsByUser.getOrDefault(user.get("userId").getAsString(), new ArrayList<>())) {
            JsonObject task = task(record.get("taskId").getAsString());
            if (record.get("state").getAsString().equals(status) && task != null) {
                JsonObject item = new JsonObject();
                item.addProperty("recordId", record.get("recordId").getAsLong());
                item.add("taskTitle", task.get("taskTitle"));
                item.add("taskDesc", task.get("taskDesc"));
                item.add("rewardDesc", task.get("rewardDesc"));
                list.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        return StandInServer.ok(page);
    }

    /**
     * type "1": gifts whose end time is still to come; "2": the ended ones.
     */
    private JsonObject gifts(HttpExchange exchange) {
        boolean doing = "1".equals(StandInServer.query(exchange, "type"));
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject gift : gifts) {
            if (gift.get("endTime").getAsLong() > now == doing) {
                list.add(gift);
            }
        }
        return StandInServer.ok(list);
    }

    private JsonObject rankOf(JsonObject user, int ranking) {
        String userId = user.get("userId").getAsString();
        JsonObject rank = new JsonObject();
        rank.addProperty("ranking", String.valueOf(ranking));
        rank.add("nickName", user.get("nickName"));
        rank.add("mobilePhone", user.get("phone"));
        rank.add("image", user.get("image"));
        rank.addProperty("energy", HomeHandlers.number(server.home.calByUser.get(userId)));
        rank.addProperty("energyUnit", "cal");
        return rank;
    }

    /**
     * Users who collected energy, most first; the requesting user's own entry beside the list.
     */
    private JsonObject rank(HttpExchange exchange) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : server.usersByToken.values()) {
            if (server.home.calByUser.containsKey(user.get("userId").getAsString())) {
                users.add(user);
            }
        }
        users.sort((a, b) -> server.home.calByUser.get(b.get("userId").getAsString())
                .compareTo(server.home.calByUser.get(a.get("userId").getAsString())));
        JsonObject self = server.user(exchange);
        JsonObject page = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = 0; i < users.size(); i++) {
            list.add(rankOf(users.get(i), i + 1));
            if (users.get(i) == self) {
                page.add("leaderboard", rankOf(self, i + 1));
            }
        }
        page.add("leaderboards", list);
        return StandInServer.ok(page);
    }

    /**
     * Records a logged-in user's request when its amount is a positive number.
     */
    private JsonObject convert(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        Map<String, String> fields = StandInServer.form(exchange);
        double amount;
        try {
            amount = Double.parseDouble(fields.get("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return StandInServer.fail("03", "兑换数量有误");
        }
        fields.put("userId", user.get("userId").getAsString());
        conversions.add(fields);
        JsonObject answer = StandInServer.ok(null);
        answer.addProperty("message", "兑换申请已提交，请等待审核");
        return answer;
    }
}
