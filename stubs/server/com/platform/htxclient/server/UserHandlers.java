// Stand-in for the backend's account calls (not to be had): SMS codes (sent to the phone by an SMS
// gateway: here printed on the console), login by code (a new phone becomes a new user with a numeric id),
// the profile (nickname, avatar upload served back, each marking its mission done, real-name status) and
// the verified real-name record.
package com.platform.htxclient.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class UserHandlers {
    private final StandInServer server;
    private final Random random = new Random();
    private final Map<String, String> codesByPhone = new HashMap<>();
    private final Map<String, JsonObject> realInfoByUser = new HashMap<>();
    private final Map<String, byte[]> avatarsByUser = new HashMap<>();
    private int lastUserNumber;

    UserHandlers(StandInServer server) {
        this.server = server;
        server.handle("/sms/sendCode", this::sendCode);
        server.handle("/sms/checkCode", this::checkCode);
        server.handle("/user/login", this::login);
        server.handle("/user/profile", this::profile);
        server.handle("/user/nickname", this::nickName);
        server.handle("/user/avatar", this::avatar);
        server.handle("/user/realInfo", this::realInfo);
    }

    // ---- state, read and seeded by tests ----

    /**
     * The code last sent to this phone and not used yet, as the SMS would show it.
     */
    public String sentCode(String phone) {
        synchronized (server) {
            return codesByPhone.get(phone);
        }
    }

    public void setRealInfo(String userId, String userName, String certNo) {
        synchronized (server) {
            JsonObject info = new JsonObject();
            info.addProperty("userName", userName);
            info.addProperty("certNo", certNo);
            realInfoByUser.put(userId, info);
        }
    }

    /**
     * The bytes of the avatar this user uploaded last, null if none.
     */
    public byte[] avatar(String userId) {
        synchronized (server) {
            return avatarsByUser.get(userId);
        }
    }

    // ---- handlers ----

    private JsonObject sendCode(HttpExchange exchange) {
        String phone = StandInServer.query(exchange, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StandInServer.fail("02", "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codesByPhone.put(phone, code);
        System.out.println("[SMS] " + phone + ": 您的验证码是" + code);
        JsonObject answer = StandInServer.ok(JsonNull.INSTANCE);
        answer.addProperty("message", "验证码已发送");
        return answer;
    }

    /**
     * True once for the code last sent to this phone.
     */
    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codesByPhone.get(phone))) {
            return false;
        }
        codesByPhone.remove(phone);
        return true;
    }

    private JsonObject checkCode(HttpExchange exchange) {
        if (!useCode(StandInServer.query(exchange, "phone"), StandInServer.query(exchange, "code"))) {
            return StandInServer.fail("02", "验证码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.addProperty("resultMsg", "验证通过");
        return StandInServer.ok(data);
    }

    private JsonObject login(HttpExchange exchange) {
        String phone = StandInServer.query(exchange, "phone");
        if (!useCode(phone, StandInServer.query(exchange, "code"))) {
            return StandInServer.fail("02", "验证码错误");
        }
        String token = null;
        for (Map.Entry<String, JsonObject> entry : server.usersByToken.entrySet()) {
            if (phone.equals(entry.getValue().get("phone").getAsString())) {
                token = entry.getKey();
            }
        }
        boolean newUser = token == null;
        if (newUser) {
            lastUserNumber++;
            token = server.addUser(String.valueOf(100000 + lastUserNumber), phone, "用户" + phone.substring(7));
        }
        JsonObject data = server.usersByToken.get(token).deepCopy();
        data.addProperty("token", token);
        data.addProperty("isNewReg", newUser);
        return StandInServer.ok(data);
    }

    private JsonObject profile(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        JsonObject data = user.deepCopy();
        JsonObject info = realInfoByUser.get(user.get("userId").getAsString());
        data.addProperty("realNameStatus", info == null ? "0" : "1");
        if (info != null) {
            data.add("realName", info.get("userName"));
        }
        return StandInServer.ok(data);
    }

    private JsonObject nickName(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        String nickName = StandInServer.query(exchange, "nickName");
        if (nickName == null || nickName.trim().isEmpty()) {
            return StandInServer.fail("03", "昵称不能为空");
        }
        user.addProperty("nickName", nickName);
        server.missions.complete(user.get("userId").getAsString(), MissionHandlers.USER_NAME);
        return StandInServer.ok(new JsonPrimitive(nickName));
    }

    /**
     * A multipart upload of one image; the answer is the avatar's new address.
     */
    private JsonObject avatar(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        byte[] image = StandInServer.upload(exchange);
        String userId = user.get("userId").getAsString();
        avatarsByUser.put(userId, image);
        String url = server.keep("avatar/" + userId + "-" + image.length + ".jpg", image);
        user.addProperty("image", url);
        server.missions.complete(userId, MissionHandlers.IMG_URL);
        return StandInServer.ok(new JsonPrimitive(url));
    }

    private JsonObject realInfo(HttpExchange exchange) {
        JsonObject user = server.user(exchange);
        if (user == null) {
            return StandInServer.fail("02", "请先登录");
        }
        JsonObject info = realInfoByUser.get(user.get("userId").getAsString());
        return info == null ? StandInServer.fail("03", "您还未完成实名认证") : StandInServer.ok(info);
    }
}
