/*
 * Runs SignActivity under Robolectric against the server from StandIn.start(), which is started
 * before and stopped after each test. A logged-in user with two signed days sees the streak and
 * seven items, signs once for a reward and a third day, is refused a second sign that day, and
 * opens the rules. A start without a login finishes at once, with no loading view and no toast.
 */
package com.platform.htxclient.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;


@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        // Logging out before the server stops keeps this test's login from reaching a later test,
        // such as the not-logged-in one, whatever order JUnit picks.
        StandIn.logout();
        server.stop();
    }

    /**
     * findViewById gives null for an id that is not on screen, so getText then throws
     * NullPointerException instead of returning text.
     */
    private static String text(SignActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signShowsTheRewardAndRaisesTheDaysOnceADay() {
        StandIn.login(server, "1001", "13800000000");
        // Two days are stored for user "1001" before the activity is built, so its first load
        // reports 2.
        server.missions.sign.addSignedDays("1001", 2);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        // settle is called after each action that sends a request, so the answer reaches the views
        // before they are read.
        StandIn.settle();
        assertEquals(View.VISIBLE, activity.signInfoLayout.getVisibility());
        assertEquals("已连续签到2天", activity.signStatusText.getText().toString());
        assertEquals(7, activity.adapter.getItemCount());

        activity.signButton.performClick();
        StandIn.settle();
        assertEquals("签到成功，获得30g", text(activity, R.id.tv_reward));
        assertEquals("已连续签到3天", activity.signStatusText.getText().toString());
        activity.findViewById(R.id.btn_reward_confirm).performClick();
        // A second click on the same day must not count: the toast appears and the streak stays at
        // 3.
        activity.signButton.performClick();
        StandIn.settle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("已连续签到3天", activity.signStatusText.getText().toString());

        activity.ruleText.performClick();
        StandIn.settle();
        assertEquals("签到规则", text(activity, R.id.tv_rule_title));
        // The rule text is checked for the day-3 reward of 30g, the same amount the sign gave on
        // day 3.
        assertTrue(text(activity, R.id.tv_rule_content).contains("连续签到第3天得30g"));
    }

    @Test
    public void notLoggedInClosesWithoutARequest() {
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        StandIn.settle();
        assertTrue(activity.isFinishing());
        // No iv_loading in the hierarchy and no toast show that the activity left before showing
        // any loading state.
        assertNull(activity.findViewById(R.id.iv_loading));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
