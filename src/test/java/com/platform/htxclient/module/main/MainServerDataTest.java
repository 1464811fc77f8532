/*
 * Checks what MainActivity does with server data at launch and on EventBus events: the
 * version-update dialog, popup ads after login, and unread-message state. setUp registers the test
 * on the default EventBus, so the two @Subscribe methods record the latest HasUnreadEvent and
 * UnreadStatusEvent values. post clears both fields before posting, so each assertion reflects
 * only what that event caused. tearDown unregisters, logs out and stops the server.
 */
package com.platform.htxclient.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.StandIn;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.platform.htxclient.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import yedemo.HasUnreadEvent;
import yedemo.LogOutEvent;
import yedemo.LoginSuccessEvent;
import yedemo.MessageChangedEvent;
import yedemo.UnreadStatusEvent;
import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MainServerDataTest {
    private StandInServer server;
    /**
     * Boxed Booleans so that null can mean no event arrived, which assertNull checks.
     */
    private Boolean redDot;
    private Boolean unread;

    @Subscribe
    public void onRedDot(HasUnreadEvent event) {
        redDot = event.isHasUnread();
    }

    @Subscribe
    public void onUnread(UnreadStatusEvent event) {
        unread = event.isUnread();
    }

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StandIn.logout();
        server.stop();
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        return activity;
    }

    /**
     * Builds user u1 with only the given token set; whether that token is accepted depends on what
     * the server knows.
     */
    private static UserInfoBean user(String token) {
        UserInfoBean user = new UserInfoBean();
        user.setUserId("u1");
        user.setToken(token);
        return user;
    }

    private void post(Object event) {
        redDot = null;
        unread = null;
        EventBus.getDefault().post(event);
        StandIn.settle();
    }

    @Test
    public void newerVersionShowsTheUpdateAndConfirmOpensTheDownload() {
        // An optional update: the false argument is the flag the next test sets to true for a
        // forced one.
        server.setLatestVersion(2, "1.1.0", Arrays.asList("修复已知问题", "新增签到"), false, server.url("app.apk"));
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.txt_update_version, "1.1.0"),
                ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        // Update notes are joined with a newline, one per line, in tv_content.
        assertEquals("修复已知问题\n新增签到", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        // Confirm opens the download URL with ACTION_VIEW and dismisses the dialog, so tv_version
        // is gone.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse(server.url("app.apk")), download.getData());
        assertNull(activity.findViewById(R.id.tv_version));
    }

    @Test
    public void forcedUpdateHasNoCancelAndStaysAfterConfirm() {
        server.setLatestVersion(2, "2.0.0", Arrays.asList("重要更新"), true, server.url("app.apk"));
        MainActivity activity = launch();
        // A forced update hides cancel and keeps the dialog open after confirm.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel).getVisibility());
        activity.findViewById(R.id.btn_confirm).performClick();
        assertNotNull(activity.findViewById(R.id.tv_version));
    }

    @Test
    public void firstPopupAdShowsAfterLoginClosesAndATapOpensItsPage() {
        MainActivity activity = launch();
        // No popup at launch, before any ad is added to the server.
        assertNull(activity.findViewById(R.id.iv_ad));
        // Of the two ads, the first is the one shown: it has TranslateFromBottom and a link, and
        // the tap after the second login opens that same link.
        server.addAd("1", "1", server.url("ad1.png"), "2", "TranslateFromBottom", "1", "https://h5.example/ad");
        server.addAd("1", "1", server.url("ad2.png"), "1", "ScaleAlphaFromCenter", null, null);
        post(new LoginSuccessEvent());
        View popup = activity.findViewById(R.id.iv_ad);
        // iv_ad sits inside the popup's layout, so parents are walked up to the BasePopupView to
        // read its animation.
        while (!(popup instanceof BasePopupView)) {
            popup = (View) popup.getParent();
        }
        assertEquals(PopupAnimation.TranslateFromBottom, ((BasePopupView) popup).popupAnimation);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_close).getVisibility());
        // This ad shows btn_close rather than iv_close.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_close).getVisibility());
        activity.findViewById(R.id.btn_close).performClick();
        assertNull(activity.findViewById(R.id.iv_ad));
        post(new LoginSuccessEvent());
        // Tapping the image opens its link url and closes the popup.
        activity.findViewById(R.id.iv_ad).performClick();
        assertEquals("https://h5.example/ad", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertNull(activity.findViewById(R.id.iv_ad));
    }

    @Test
    public void unreadStateFollowsTheUserAndMessageChanges() {
        // addUser returns a token the server accepts for u1, so launching loads the nickname and
        // service phone from the server.
        String token = server.addUser("u1", "13800000000", "小绿");
        server.setServicePhone("400-800-1234");
        UserManager.saveUser(user(token));
        launch();
        assertFalse(redDot);
        assertFalse(unread);
        assertEquals("小绿", UserManager.getUserInfo().getNickName());
        assertEquals("400-800-1234", UserManager.getServicePhone());

        // One new message for u1; MessageChangedEvent then makes the activity re-query and post
        // true for both flags.
        server.messages.addMessage("u1", "1", "签到提醒", "");
        post(new MessageChangedEvent());
        assertTrue(redDot);
        assertTrue(unread);
        StandIn.logout();
        // After logout no HasUnreadEvent is posted, so redDot stays null; logging back in restores
        // the unread state.
        post(new LogOutEvent());
        assertNull(redDot);
        UserManager.saveUser(user(token));
        post(new LoginSuccessEvent());
        assertTrue(redDot);
        assertTrue(unread);
    }

    @Test
    public void withoutServerNothingIsPostedOrShown() {
        // With the server stopped and a token it never issued, no event is posted and neither the
        // update dialog nor an ad appears.
        server.stop();
        UserManager.saveUser(user("expired"));
        MainActivity activity = launch();
        assertNull(redDot);
        assertNull(unread);
        assertNull(activity.findViewById(R.id.tv_version));
        assertNull(activity.findViewById(R.id.iv_ad));
    }
}
