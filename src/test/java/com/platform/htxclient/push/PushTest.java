/*
 * Checks where a push notification tap leads, through MyPushMessageReceiver and
 * PushOpenClickActivity. jumpType "1" opens WebActivity with linkUrl, and jumpType "2" opens
 * MainActivity, both in a new task. While the app is closed, the tap starts StartActivity, and the
 * page opens after the guide and MainActivity. A tap from a vendor channel arrives as
 * JMessageExtra, and the activity finishes even when that extra is missing or broken. setUp keeps
 * the home tab from prompting or binding the step service.
 */
package com.platform.htxclient.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.common.WebActivity;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.module.start.GuideActivity;
import com.platform.htxclient.module.start.StartActivity;
import com.platform.htxclient.module.step.StepService;
import com.platform.htxclient.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.NotificationMessage;
import yedemo.AppConfig;
import yedemo.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The home tab's first-show guide, step permission request and step service stay out of the way.
     */
    @Before
    public void quietHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Makes binding to StepService fail, so the home tab cannot bring the service up during
        // these tests.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, StepService.class));
        AppConfig.getInstance().markGuideShown(HomeFragment.GUIDE_KEY);
    }
    /**
     * jumpType "1" with an https linkUrl, the case that must open WebActivity.
     */
    private static final String H5 = "{\"jumpType\":\"1\",\"linkUrl\":\"https://h5.example/task\"}";

    /**
     * Builds a message carrying only the extras and calls the receiver with the application
     * context, then returns the next activity started on the application.
     */
    private static Intent tap(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        Application app = RuntimeEnvironment.getApplication();
        new MyPushMessageReceiver().onNotifyMessageOpened(app, message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tapWhileRunningOpensThePageOrTheTab() {
        // A set-up activity gives the app the running state that this test is named for.
        Robolectric.buildActivity(Activity.class).setup();
        Intent page = tap(H5);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/task", page.getStringExtra("url"));
        // The start comes from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent tab = tap("{\"jumpType\":\"2\",\"linkUrl\":\"rank\"}");
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertTrue((tab.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void tapWhileClosedStartsTheAppAndThePageOpensAfterTheGuide() throws Exception {
        StandInServer server = StandIn.start();
        try {
            // With the launch count raised, StartActivity skips the protocol dialog and goes to
            // the guide after its delay.
            AppConfig.getInstance().incrementLaunchCount();
            // No activity is running here, so the tap's intent is handed to StartActivity as its
            // launch intent.
            Intent launch = tap(H5);
            StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
            StandIn.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.SPLASH_DELAY_MS));
            Intent guideIntent = shadowOf(start).getNextStartedActivity();
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
            guide.skipButton.performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
            // The web page is checked only as MainActivity's next start, after the guide is
            // skipped, so the link must survive each step.
            assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void vendorTapRoutesAndFinishesEvenWhenEmpty() {
        // n_extras holds the H5 JSON as a quoted string inside the outer JSON, next to msg_id and
        // rom_type.
        Intent intent = new Intent().putExtra("JMessageExtra",
                "{\"msg_id\":\"m7\",\"rom_type\":1,\"n_extras\":" + org.json.JSONObject.quote(H5) + "}");
        PushOpenClickActivity activity = Robolectric.buildActivity(PushOpenClickActivity.class, intent).setup().get();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // With no extra, or with JSON that cannot be parsed, the activity must still finish.
        assertTrue(Robolectric.buildActivity(PushOpenClickActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PushOpenClickActivity.class, new Intent().putExtra("JMessageExtra", "{broken"))
                .setup().get().isFinishing());
    }
}
