/*
 * Opens the real-name screen twice for the logged-in user u1. Before any real-name data is set on
 * the StandInServer it expects the server's not-verified message as a toast. After setRealInfo it
 * expects the name and the masked certificate number in their views.
 */
package com.platform.htxclient.module.personal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class UserRealInfoActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        StandIn.logout();
        server.stop();
    }

    /**
     * Each call builds a new activity that fetches again, so the second open sees the data set in
     * between.
     */
    private static UserRealInfoActivity open() {
        UserRealInfoActivity activity = Robolectric.buildActivity(UserRealInfoActivity.class).setup().get();
        StandIn.settle();
        return activity;
    }

    @Test
    public void showsTheVerifiedNameOrTheServersMessage() throws Exception {
        server = StandIn.start();
        StandIn.login(server, "u1", "13812345678");

        open();
        assertEquals("您还未完成实名认证", ShadowToast.getTextOfLatestToast());

        server.userHandlers.setRealInfo("u1", "张三", "310***********1234");
        UserRealInfoActivity activity = open();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("310***********1234", ((TextView) activity.findViewById(R.id.tv_cert_no)).getText().toString());
    }
}
