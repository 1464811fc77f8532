/*
 * Checks the message category and message list screens against a StandInServer with user u1 logged
 * in and two categories, t1 and t2. The test instance registers on the default EventBus, so
 * onRedDot keeps the last HasUnreadEvent's flag in redDot. One test reads the unread dot on each
 * row, taps the all-read action and checks that the dots, the action and the badge clear, then
 * pulls down to reload. The other opens a category, pages its list, returns with RESULT_OK and
 * checks that the dot cleared, then opens a category with no messages.
 */
package com.platform.htxclient.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.main.MainActivity;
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

import yedemo.HasUnreadEvent;

@RunWith(RobolectricTestRunner.class)
public class MessageServerTest {
    private StandInServer server;
    /**
     * Boxed and starting null: if no HasUnreadEvent arrives, assertTrue(redDot) throws a
     * NullPointerException on unboxing instead of passing.
     */
    private Boolean redDot;

    @Subscribe
    public void onRedDot(HasUnreadEvent event) {
        redDot = event.isHasUnread();
    }

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
        StandIn.login(server, "u1", "13800000000");
        server.messages.addType("t1", "系统消息");
        server.messages.addType("t2", "活动消息");
        // Registered after the server is seeded and unregistered first in tearDown, so the default
        // bus does not keep this instance after the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StandIn.logout();
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.settle();
        return activity;
    }

    /**
     * In these tests row 0 shows t1 and row 1 shows t2, the order in which the categories were
     * added in setUp.
     */
    private static int dot(MessageTypeActivity activity, int row) {
        return activity.recyclerView.getChildAt(row).findViewById(R.id.v_dot).getVisibility();
    }

    /**
     * Sends a pull-down gesture: a press at y 10, a move to y 200 and a release there, all with
     * the same timestamp, a 190-pixel drag.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200, 0));
    }

    @Test
    public void allReadMarksEveryCategoryAndClearsTheBadgesAndPullDownReloads() {
        server.messages.addMessage("u1", "t2", "活动上线", "快来参加");
        open(MainActivity.class, null);
        assertTrue(redDot);
        MessageTypeActivity types = open(MessageTypeActivity.class, null);
        assertEquals(View.GONE, dot(types, 0));
        assertEquals(View.VISIBLE, dot(types, 1));

        // rightText is the all-read action; after it runs every dot is gone, the action hides
        // itself and a HasUnreadEvent with false is posted.
        types.rightText.performClick();
        StandIn.settle();
        assertEquals(View.GONE, dot(types, 1));
        assertEquals(View.GONE, types.rightText.getVisibility());
        assertFalse(redDot);

        // The new t1 message shows up only after the pull-down reload, which is what the last dot
        // check proves.
        server.messages.addMessage("u1", "t1", "通知", "内容");
        pullDown(types.refreshLayout);
        StandIn.settle();
        assertEquals(View.VISIBLE, dot(types, 0));
    }

    @Test
    public void openedCategoryPagesAndShowsReadOnReturn() {
        // Twelve messages in t1 fill a ten-item first page plus a second page of two.
        for (int i = 0; i < 12; i++) {
            server.messages.addMessage("u1", "t1", "通知" + i, "内容" + i);
        }
        MessageTypeActivity types = open(MessageTypeActivity.class, null);
        assertEquals(View.VISIBLE, dot(types, 0));
        types.recyclerView.getChildAt(0).performClick();
        // The row starts the list for a result; its intent is used both to open the list and to
        // hand the result back to the category screen.
        Intent intent = shadowOf(types).getNextStartedActivityForResult().intent;
        MessageListActivity list = open(MessageListActivity.class, intent);
        assertEquals("系统消息", list.titleView.getText().toString());
        assertEquals(10, list.adapter.getItemCount());
        assertTrue(list.refreshLayout.autoLoadMore());
        StandIn.settle();
        assertEquals(12, list.adapter.getItemCount());
        assertFalse(list.refreshLayout.autoLoadMore());

        list.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // receiveResult delivers RESULT_OK to the category screen as if the list had closed, and
        // after the settle the t1 dot is gone.
        shadowOf(types).receiveResult(intent, Activity.RESULT_OK, null);
        StandIn.settle();
        assertEquals(View.GONE, dot(types, 0));

        // t2 has no messages in this test, so its list shows the empty layout and hides the
        // recycler view.
        types.recyclerView.getChildAt(1).performClick();
        MessageListActivity empty = open(MessageListActivity.class, shadowOf(types).getNextStartedActivityForResult().intent);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
    }
}
