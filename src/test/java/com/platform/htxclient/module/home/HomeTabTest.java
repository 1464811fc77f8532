/*
 * Covers MainActivity's home tab with a local server and Robolectric shadows. It tests energy
 * bubbles shown in EnergyFlake and collected by tap, the asset texts and message dot, and logout
 * from settings emptying the tab. It also tests the one-time user guide, and step counts read from
 * a bound StepService once activity recognition is granted. Last come the entries that need a
 * login or the camera permission. Most tests start logged out, and tearDown logs out and stops the
 * server so nothing carries between tests.
 */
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
import com.platform.htxclient.bean.EnergyInfoBean;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.common.CaptureActivity;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.module.main.UserGuideActivity;
import com.platform.htxclient.module.mission.NewMissionActivity;
import com.platform.htxclient.module.news.NewsListActivity;
import com.platform.htxclient.module.notice.MessageTypeActivity;
import com.platform.htxclient.module.settings.SettingActivity;
import com.platform.htxclient.module.step.StepService;
import com.platform.htxclient.server.StandInServer;
import com.yanzhenjie.permission.bridge.BridgeActivity;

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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bubblesFromTheServerAreCollectedAndLogoutFromSettingsEmptiesTheTab() {
        StandIn.login(server, "u1", "13800000000");
        // Ten bubbles are queued in order: first with 12, seven with 1, queued with 2 and one with
        // 3. The flake shows eight at a time, so queued, the ninth, stays hidden until a shown
        // bubble is collected.
        String first = server.home.addEnergy("u1", "12", "步行");
        for (int i = 0; i < 7; i++) {
            server.home.addEnergy("u1", "1", "公交");
        }
        String queued = server.home.addEnergy("u1", "2", "地铁");
        server.home.addEnergy("u1", "3", "地铁");
        server.messages.addMessage("u1", "1", "签到提醒", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.settle();
        MainActivity activity = controller.get();
        EnergyFlake flake = activity.findViewById(R.id.energy_flake);
        assertEquals(8, flake.getChildCount());
        assertNull(flake.findViewWithTag(queued));
        // Before any collection both the balance and the reduction read 0.
        assertEquals("能量余额 0cal · 累计减排 0g", text(activity, R.id.tv_asset));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_red_dot).getVisibility());

        flake.findViewWithTag(first).performClick();
        StandIn.settle();
        // Advances the looper a second so delayed work from the tap runs before views are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(flake.findViewWithTag(first));
        assertNotNull(flake.findViewWithTag(queued));
        assertEquals(8, flake.getChildCount());
        assertEquals("累计能量 12", text(activity, R.id.tv_total_cal));
        // Collecting 12 gives a balance of 12cal and a reduction of 6g.
        assertEquals("能量余额 12cal · 累计减排 6g", text(activity, R.id.tv_asset));
        // Removing an already collected bubble again must leave the count at eight.
        flake.removeBubble(first); // a second tap's answer
        assertEquals(8, flake.getChildCount());
        List<EnergyInfoBean> beans = new ArrayList<>(flake.allBeans);
        // A copy of allBeans is set twice in a row, and no duplicate bubbles may appear.
        flake.setDataList(beans);
        flake.setDataList(beans); // a quick refresh
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, flake.getChildCount());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out through settings and confirming must clear the bubbles, both texts and the
        // red dot of the still-open MainActivity.
        settings.btnLoginOut.performClick();
        settings.findViewById(R.id.btn_confirm_ok).performClick();
        StandIn.settle();
        assertEquals(0, flake.getChildCount());
        assertEquals("", text(activity, R.id.tv_total_cal));
        assertEquals("", text(activity, R.id.tv_asset));
        assertEquals(View.GONE, activity.findViewById(R.id.view_red_dot).getVisibility());
    }

    @Test
    public void firstShowOpensTheGuideOnceAndATapClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the step permission is asked for over the guide
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The guide is the second start. Run with that intent it shows ic_home_guide, and a tap
        // finishes it with RESULT_OK.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), guide.getComponent().getClassName());
        UserGuideActivity guideActivity = Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get();
        ImageView image = guideActivity.findViewById(R.id.iv_guide);
        assertEquals(R.drawable.ic_home_guide, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertTrue(guideActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guideActivity).getResultCode());

        // A new MainActivity asks for the permission again but starts no guide, so having shown it
        // once is remembered past the first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(again).getNextStartedActivity().getAction());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void withoutLoginTheTabShowsStepsOnlyAndShowingItAgainCountsThemOnceGrantedElsewhere() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its binder registered on the application shadow, so
        // binding to StepService reaches this instance and its steps field.
        StepService service = Robolectric.buildService(StepService.class).create().get();
        service.steps = 42;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        // Without ACTIVITY_RECOGNITION the service is not started.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Granting the permission elsewhere and returning to the home tab starts the service and
        // shows 42 steps. The change to 50 shows after the next return.
        backToHome(activity);
        assertEquals(StepService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("今日步数 42", text(activity, R.id.tv_steps));
        service.steps = 50;
        backToHome(activity);
        assertEquals("今日步数 50", text(activity, R.id.tv_steps));
        // No toast and no bubbles appear, since without a login the tab shows steps only.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, ((EnergyFlake) activity.findViewById(R.id.energy_flake)).getChildCount());
    }

    @Test
    public void entriesOpenTheMessagesNewsMissionsAfterLoginAndTheScannerOnceTheCameraIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Binding to StepService fails here, keeping step counting out of this test.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, StepService.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the starts made at launch so the next started activity is the one a click opens.
        shadowOf(activity).clearNextStartedActivities();
        // Missions need a login, so before one the entry opens LoginActivity.
        activity.findViewById(R.id.tv_mission).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandIn.login(server, "u1", "13800000000");
        int[] entries = {R.id.tv_message, R.id.tv_news, R.id.tv_mission};
        Class<?>[] screens = {MessageTypeActivity.class, NewsListActivity.class, NewMissionActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(scanAnswering(activity, false));
        assertEquals(CaptureActivity.class.getName(), scanAnswering(activity, true).getComponent().getClassName());
    }

    /**
     * Switching to the rank tab and back shows the home tab again, and settle waits for the
     * requests that follow.
     */
    private static void backToHome(MainActivity activity) {
        activity.findViewById(R.id.tab_rank).performClick();
        activity.findViewById(R.id.tab_home).performClick();
        StandIn.settle();
    }

    /**
     * Taps 扫一扫, answers the camera prompt and returns what opens after it, if anything.
     */
    private static Intent scanAnswering(MainActivity activity, boolean grant) throws InterruptedException {
        activity.findViewById(R.id.tv_scan).performClick();
        Intent prompt = null;
        for (int i = 0; i < 100 && prompt == null; i++) {
            Thread.sleep(20); // the permission library asks from a thread of its own
            prompt = shadowOf(activity).getNextStartedActivity();
        }
        // The prompt is run as the permission library's BridgeActivity, which must be asking for
        // CAMERA alone in first place.
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, prompt).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(bridge).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(bridge).clearNextStartedActivities(); // the system's prompt
        if (grant) {
            // The shadow's permission state is set before the answer is delivered, so the two
            // agree.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        bridge.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        Intent opened = null;
        // Waits up to 50 rounds of 20 ms. null after that means nothing opened, which the caller
        // expects on a denial.
        for (int i = 0; i < 50 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        return opened;
    }
}
