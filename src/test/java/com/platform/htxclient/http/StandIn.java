package com.platform.htxclient.http;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.platform.htxclient.database.LocalDatabase;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.server.StandInServer;

import java.io.IOException;

import okhttp3.Dispatcher;
import yedemo.UserManager;

/**
 * Tests' access to the backend stand-in: one on a free port per test, and a wait for the answers.
 */
public class StandIn {

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer(0).start();
        HttpManager.setBaseUrl(server.url(""));
        return server;
    }

    /**
     * A user registered on the stand-in and logged in to the app, with its token.
     */
    public static UserInfoBean login(StandInServer server, String userId, String phone) {
        UserInfoBean user = new UserInfoBean();
        user.setUserId(userId);
        user.setPhone(phone);
        user.setNickName("小绿");
        user.setToken(server.addUser(userId, phone, "小绿"));
        UserManager.saveUser(user);
        return user;
    }

    /**
     * Nobody logged in, here and in the database, with no LogOutEvent left for a later test.
     */
    public static void logout() {
        LocalDatabase.getInstance().getUserInfoDao().deleteAll();
        UserManager.restoreUser();
    }

    /**
     * Runs the main looper until no request is left, so every answer has reached its observer.
     */
    public static void settle() {
        Dispatcher dispatcher = HttpManager.CLIENT.dispatcher();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the app's requests got no answer");
    }
}
