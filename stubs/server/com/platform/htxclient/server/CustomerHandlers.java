// Stand-in for the backend's help-centre calls (not to be had): feedback pictures (kept per user,
// answered with their address, served there), the feedback itself (category, description, the user's own
// uploaded pictures), and the automatic Q&A: questions whose text holds the keyword (the first ones
// when there is none) and a question's solution by id.
package com.platform.htxclient.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerHandlers {
    private static final int SUGGESTED = 3;
    private final StandInServer server;
    private final Map<String, byte[]> picturesByUrl = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> questions = new ArrayList<>();

    CustomerHandlers(StandInServer server) {
        this.server = server;
        server.handle("/customer/upload", this::upload);
        server.handle("/customer/feedback", this::feedback);
        server.handle("/customer/questions", this::questions);
        server.handle("/customer/answer", this::answer);
    }

    // ---- state, read and seeded by tests and the run ----

    public void addQuestion(String question, String solution) {
        synchronized (server) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(questions.size() + 1));
            item.addProperty("question", question);
            item.addProperty("solution", solution);
            questions.add(item);
        }
    }

    /**
     * The feedbacks stored, oldest first: userId, phone, questionType, problemDesc, imageUrls.
     */
    public List<JsonObject> feedbacks() {
        synchronized (server) {
            return new ArrayList<>(feedbacks);
        }
    }

    // ---- handlers ----

    private JsonObject upload(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        byte[] body = StandInServer.upload(exchange);
        String url = server.keep("feedback/" + user.get("userId").getAsString() + "-" + (picturesByUrl.size() + 1) + ".jpg", body);
        picturesByUrl.put(url, body);
        return StandInServer.ok(new JsonPrimitive(url));
    }

    private JsonObject feedback(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String desc = StandInServer.query(exchange, "problemDesc");
        if (desc == null || desc.trim().isEmpty()) {
            return StandInServer.fail("03", "请输入问题描述");
        }
        JsonArray urls = new JsonArray();
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query.split("&")) {
            if (pair.startsWith("imageUrls=")) {
                String url = pair.substring("imageUrls=".length());
                if (!picturesByUrl.containsKey(url)) {
                    return StandInServer.fail("03", "图片不存在");
                }
                urls.add(url);
            }
        }
        JsonObject feedback = new JsonObject();
        feedback.add("userId", user.get("userId"));
        feedback.addProperty("phone", StandInServer.query(exchange, "phone"));
        feedback.addProperty("questionType", StandInServer.query(exchange, "questionType"));
        feedback.addProperty("problemDesc", desc);
        feedback.add("imageUrls", urls);
        feedbacks.add(feedback);
        return StandInServer.ok(new JsonPrimitive(String.valueOf(feedbacks.size())));
    }

    private JsonObject questions(HttpExchange exchange) {
        String keyword = StandInServer.query(exchange, "keyword");
        JsonArray list = new JsonArray();
        for (JsonObject item : questions) {
            boolean match = keyword == null ? list.size() < SUGGESTED : item.get("question").getAsString().contains(keyword);
            if (match) {
                JsonObject question = new JsonObject();
                question.add("id", item.get("id"));
                question.add("question", item.get("question"));
                list.add(question);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return StandInServer.ok(data);
    }

    private JsonObject answer(HttpExchange exchange) {
        String id = StandInServer.query(exchange, "id");
        for (JsonObject item : questions) {
            if (item.get("id").getAsString().equals(id)) {
                JsonObject data = new JsonObject();
                data.add("solution", item.get("solution"));
                return StandInServer.ok(data);
            }
        }
        return StandInServer.fail("03", "问题不存在");
    }
}
