/*
 * Covers launches after the first. setUp raises the launch count once, marks "app_guide_1" as
 * shown and stores protocol version 1.1, so StartActivity skips its first-launch steps. A newer
 * protocol on the server brings the dialog back, and agreeing stores it. A splash ad then counts
 * down from 3, and its skip opens MainActivity. With the same version and no ad, or with no
 * server, the splash goes straight to MainActivity after one second. Time on the main looper moves
 * only through idleFor.
 */
package com.platform.htxclient.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import yedemo.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LaterLaunchTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
        // A single increment leaves the count at 1, the value StartActivityTest shows is no longer
        // treated as a first launch.
        AppConfig.getInstance().incrementLaunchCount();
        AppConfig.getInstance().markGuideShown("app_guide_1");
        AppConfig.getInstance().setProtocolVersion("1.1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs every main-looper task that falls due within the given seconds of simulated time, which
     * lets the splash delay and the countdown pass.
     */
    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so a later call sees only
     * activities started after this one, or null.
     */
    private static String next(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newerProtocolAsksAgainThenTheSplashAdCountsDownToMain() {
        // "1.2" is newer than the stored "1.1", so the protocol dialog must show again on this
        // later launch.
        server.setProtocol("1.2", true, server.url("protocol"));
        // The third argument is empty, and the click on detailButton below expects nothing to
        // open.
        server.setSplashAd(server.url("splash.png"), "1", "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandIn.settle();
        start.findViewById(R.id.box_one).performClick();
        start.findViewById(R.id.btn_right).performClick();
        assertEquals("1.2", AppConfig.getInstance().getProtocolVersion());
        // One second of idling lets the splash hand over to the ad screen.
        idleSeconds(1);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ScreenAdActivity.class.getName(), next.getComponent().getClassName());

        ScreenAdActivity ad = Robolectric.buildActivity(ScreenAdActivity.class, next).setup().get();
        // The skip text is checked at 3, then at 2, one second apart; after the loop's two ticks
        // it must read 1.
        for (int seconds = 3; seconds > 1; seconds--) {
            assertEquals(ad.getString(R.string.txt_btn_ad_skip, seconds), ad.skipText.getText().toString());
            idleSeconds(1);
        }
        assertEquals(ad.getString(R.string.txt_btn_ad_skip, 1), ad.skipText.getText().toString());
        // no link: detail does nothing
        ad.detailButton.performClick();
        assertNull(next(ad));
        ad.skipText.performClick();
        assertEquals(MainActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
        // the countdown is over: it does not open the main screen a second time
        idleSeconds(2);
        assertNull(next(ad));
    }

    @Test
    public void sameProtocolVersionAndNoAdGoStraightToMain() {
        // The version equals the stored one and no ad is set, so no checkbox may appear.
        server.setProtocol("1.1", true, server.url("protocol"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandIn.settle();
        assertNull(start.findViewById(R.id.box_one));
        idleSeconds(1);
        assertEquals(MainActivity.class.getName(), next(start));
    }

    @Test
    public void withoutServerTheSplashGoesOn() {
        // The server is stopped before StartActivity is built, so its requests fail, and the
        // splash must still move on.
        server.stop();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        StandIn.settle();
        idleSeconds(1);
        assertEquals(MainActivity.class.getName(), next(start));
    }
}
