package com.platform.htxclient.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.common.CaptureActivity;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.module.main.UserGuideActivity;
import com.platform.htxclient.module.mission.NewMissionActivity;
import com.platform.htxclient.module.news.NewsListActivity;
import com.platform.htxclient.module.notice.MessageTypeActivity;
import com.platform.htxclient.module.step.StepService;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
    }

    @After
    public void tearDown() {
        UserManager.setUser(null);
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bubblesFromTheServerAreCollectedAndAnEmptyListEmptiesTheFlake() {
        StandIn.login(server, "u1", "13800000000");
        String first = server.home.addEnergy("u1", "12", "步行");
        for (int i = 0; i < 7; i++) {
            server.home.addEnergy("u1", "1", "公交");
        }
        String queued = server.home.addEnergy("u1", "2", "地铁");
        server.messages.addMessage("u1", "1", "签到提醒", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.settle();
        MainActivity activity = controller.get();
        EnergyFlake flake = activity.findViewById(R.id.energy_flake);
        assertEquals(8, flake.getChildCount());
        assertNull(flake.findViewWithTag(queued));
        assertEquals("能量余额 0cal · 累计减排 0g", text(activity, R.id.tv_asset));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_red_dot).getVisibility());

        flake.findViewWithTag(first).performClick();
        StandIn.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(flake.findViewWithTag(first));
        assertNotNull(flake.findViewWithTag(queued));
        assertEquals(8, flake.getChildCount());
        assertEquals("累计能量 12", text(activity, R.id.tv_total_cal));
        assertEquals("能量余额 12cal · 累计减排 6g", text(activity, R.id.tv_asset));

        server.home.expireEnergy("u1");
        controller.pause().resume();
        StandIn.settle();
        assertEquals(0, flake.getChildCount());
    }

    @Test
    public void firstShowOpensTheGuideOnceAndATapClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the step permission is asked for over the guide
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        UserGuideActivity guideActivity = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
        ImageView image = guideActivity.findViewById(R.id.iv_guide);
        assertEquals(R.drawable.ic_home_guide, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertTrue(guideActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guideActivity).getResultCode());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(again).getNextStartedActivity().getAction());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withoutLoginTheTabShowsStepsAndAsksForLogin() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        service.steps = 42;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        assertEquals(StepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("今日步数 42", text(activity, R.id.tv_steps));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, ((EnergyFlake) activity.findViewById(R.id.energy_flake)).getChildCount());
    }

    @Test
    public void entriesOpenTheMessagesNewsMissionsAndScanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.CAMERA);
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, StepService.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        int[] entries = {R.id.tv_message, R.id.tv_news, R.id.tv_mission, R.id.tv_scan};
        Class<?>[] screens = {MessageTypeActivity.class, NewsListActivity.class, NewMissionActivity.class, CaptureActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
