/*
 * Tests the settings screens against a StandInServer started for each test, logging in as 1001
 * only where a test needs it. The settings list shows the cache size and version, plus a logout
 * button that appears after login and asks before logging out. Clearing the cache empties it off
 * the main thread. Further tests cover the message-shield switch kept in step with the server and
 * the push state, the about page's phone, market and update checks, the account-closing web flow,
 * and the protocol rows.
 */
package com.platform.htxclient.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.common.WebActivity;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import yedemo.JsBridge;
import yedemo.LoginSuccessEvent;
import yedemo.UserManager;
import yedemo.WebNavigator;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.logout();
        server.stop();
    }

    private void login() {
        StandIn.login(server, "1001", "13800000000");
    }

    /**
     * Runs the tasks queued on the main looper, for steps that need no server reply.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the application's shadow, so it sees starts made by any activity as well as by
     * the application context.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Writes a file of the given size at one fixed path under the cache's img folder, so each test
     * replaces it; 2048 bytes show as 2.00KB and 100 bytes as 100B.
     */
    private static File cacheFile(int bytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.bin");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void listShowsCacheVersionAndLogoutFollowsLogin() throws IOException {
        cacheFile(2048);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertEquals("2.00KB", a.tvCacheSize.getText().toString());
        assertEquals("当前版本 V1.0.0", a.tvVersion.getText().toString());
        assertEquals(View.GONE, a.btnLoginOut.getVisibility());
        login();
        // The open screen learns of the login through a LoginSuccessEvent on the default EventBus,
        // after which the logout button shows.
        EventBus.getDefault().post(new LoginSuccessEvent());
        StandIn.settle();
        assertEquals(View.VISIBLE, a.btnLoginOut.getVisibility());
    }

    @Test
    public void clearCacheEmptiesItInTheBackground() throws Exception {
        File file = cacheFile(100);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertEquals("100B", a.tvCacheSize.getText().toString());
        a.layoutClearCache.performClick();
        // Polls up to 100 times 10 ms for the label to read 0B, because clearing runs in the
        // background.
        for (int i = 0; i < 100 && !"0B".contentEquals(a.tvCacheSize.getText()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("0B", a.tvCacheSize.getText().toString());
        assertFalse(file.exists());
        // A second tap on an empty cache toasts that it is already cleared.
        a.layoutClearCache.performClick();
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksFirst() {
        login();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.btnLoginOut.performClick();
        assertEquals("确定要退出登录吗？", text(a, R.id.tv_confirm_content));
        // Cancel keeps the user logged in; OK then clears the user info and hides the logout
        // button.
        a.findViewById(R.id.btn_confirm_cancel).performClick();
        assertTrue(UserManager.isLoggedIn());
        a.btnLoginOut.performClick();
        a.findViewById(R.id.btn_confirm_ok).performClick();
        idle();
        assertNull(UserManager.getUserInfo());
        assertEquals(View.GONE, a.btnLoginOut.getVisibility());
    }

    @Test
    public void messageSwitchFollowsTheServerAndStopsPush() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // While logged out, the shield row opens login instead of the notice settings.
        s.layoutShieldMessage.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        // Shielding is turned on at the server before the screen opens, so it starts checked with
        // push stopped.
        server.settings.setShielded("1001", true);
        NoticeSettingActivity a = Robolectric.buildActivity(NoticeSettingActivity.class).setup().get();
        StandIn.settle();
        assertEquals(R.drawable.ic_checked, shadowOf(a.ivCheck.getBackground()).getCreatedFromResId());
        assertTrue(JPushInterface.isPushStopped(a));
        // The first pass taps the check icon to turn shielding off and the second taps the row to
        // turn it on; each pass checks that server, icon and push state agree after idling the
        // main looper for 500 ms.
        boolean[] states = {false, true};
        for (boolean state : states) {
            (state ? a.clMessage : a.ivCheck).performClick();
            StandIn.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(state, server.settings.isShielded("1001"));
            assertEquals(state ? R.drawable.ic_checked : R.drawable.ic_unchecked, shadowOf(a.ivCheck.getBackground()).getCreatedFromResId());
            assertEquals(state, JPushInterface.isPushStopped(a));
        }
    }

    @Test
    public void aboutShowsVersionPhoneUpdateAndMarket() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", a.tvVersion.getText().toString());
        assertEquals("版权所有 © " + Calendar.getInstance().get(Calendar.YEAR) + "环保出行", a.tvCopyright.getText().toString());
        a.layoutPhoneOfficial.performClick();
        assertEquals("暂无客服电话", ShadowToast.getTextOfLatestToast());
        a.layoutMarket.performClick();
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
        a.layoutUpdate.performClick();
        StandIn.settle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Publishing version 2 with a note makes the next update check show that note in
        // tv_content.
        server.setLatestVersion(2, "1.1.0", Collections.singletonList("修复问题"), false, "http://dl.example/a.apk");
        a.layoutUpdate.performClick();
        StandIn.settle();
        assertEquals("修复问题", text(a, R.id.tv_content));

        // Once the package manager resolves a market intent for this package, the market row
        // starts it instead of toasting.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName()));
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        a.layoutMarket.performClick();
        assertEquals(market.getData(), next().getData());

        // The service phone reaches the about page through refreshConfig, and a new AboutActivity
        // is built to read it; the phone is set back to null and refreshed at the end.
        server.setServicePhone("400-800-1234");
        UserManager.attach(a);
        UserManager.refreshConfig();
        StandIn.settle();
        AboutActivity b = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("400-800-1234", b.tvPhoneOfficial.getText().toString());
        b.layoutPhoneOfficial.performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        server.setServicePhone(null);
        UserManager.refreshConfig();
        StandIn.settle();
    }

    @Test
    public void destroyAccountPageEndsTheFlow() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.layoutDestroyAccount.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        DestroyAccountActivity a = Robolectric.buildActivity(DestroyAccountActivity.class).setup().get();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals("https://test-server.example:28074/file/htx/walkClose/#/closeIndex", web.getLastLoadedUrl());
        ((JsBridge) web.getJavascriptInterface(JsBridge.NAME)).login();
        assertEquals(JsBridge.REQUEST_LOGIN, shadowOf(a).getNextStartedActivityForResult().requestCode);
        web.setCanGoBack(true);
        // The back key goes back in the web view while it can, leaving the activity open.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // The destroySuccess link is handled by the app: the user is cleared and MainActivity
        // started; the returnApp link then finishes the screen.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(a.webView, "destroyresult://destroySuccess"));
        idle();
        assertNull(UserManager.getUserInfo());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        web.getWebViewClient().shouldOverrideUrlLoading(a.webView, "destroyresult://returnApp");
        assertTrue(a.isFinishing());
    }

    @Test
    public void protocolRowsOpenTheirPages() {
        UserSettingProtocolActivity a = Robolectric.buildActivity(UserSettingProtocolActivity.class).setup().get();
        a.layoutUserProtocol.performClick();
        Intent user = next();
        assertEquals(WebActivity.class.getName(), user.getComponent().getClassName());
        // Each protocol row opens WebActivity with its own URL in the url extra.
        assertEquals(WebNavigator.USER_PROTOCOL_URL, user.getStringExtra("url"));
        a.layoutPrivacyProtocol.performClick();
        assertEquals(WebNavigator.PRIVACY_PROTOCOL_URL, next().getStringExtra("url"));
    }
}
