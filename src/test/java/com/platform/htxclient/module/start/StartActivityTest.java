/*
 * Walks the first launch with a fresh AppConfig. A protocol dialog whose agree button works only
 * once its checkbox is ticked raises the launch count to 1. A permissions dialog follows, then
 * after SPLASH_DELAY_MS the splash opens GuideActivity, and the next StartActivity shows no
 * dialog. Disagreeing finishes the app with the count still 0. The guide test checks one dot per
 * page, and that the start button appears only on the last page and opens MainActivity.
 */
package com.platform.htxclient.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.platform.htxclient.R;
import com.platform.htxclient.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import yedemo.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Searches depth first and returns the first WebView in pre-order, or null. The loop condition
     * checks for ViewGroup on every pass, so a leaf view ends the loop at once.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchGoesThroughProtocolAndPermissionsToGuideOnce() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        CheckBox box = activity.findViewById(R.id.box_one);
        assertNotNull(box);
        // agree does nothing until the box is ticked
        activity.findViewById(R.id.btn_right).performClick();
        assertNotNull(activity.findViewById(R.id.box_one));
        box.performClick();
        activity.findViewById(R.id.btn_right).performClick();
        // Agreeing removes the dialog and stores the first launch.
        assertNull(activity.findViewById(R.id.box_one));
        assertEquals(1, AppConfig.getInstance().getLaunchCount());
        // the permissions dialog asks for the permissions, then the splash ends
        activity.findViewById(R.id.btn_right).performClick();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Idling exactly SPLASH_DELAY_MS is what lets the splash start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.SPLASH_DELAY_MS));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the next launch is no longer a first launch: no protocol dialog
        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(second.findViewById(R.id.box_one));
    }

    @Test
    public void disagreeLeavesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The user-protocol link loads an https page into a WebView found anywhere under the decor
        // view.
        activity.findViewById(R.id.tv_user_protocol).performClick();
        assertTrue(shadowOf(webViewIn(activity.getWindow().getDecorView())).getLastLoadedUrl().startsWith("https://"));
        // btn_left disagrees: the app finishes without storing a launch.
        activity.findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, AppConfig.getInstance().getLaunchCount());
    }

    @Test
    public void guideDotsFollowThePageAndStartOpensMain() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Three dots stand for three pages, and the start button stays hidden until the last one.
        assertEquals(3, activity.indicatorLayout.getChildCount());
        assertFalse(activity.startButton.isShown());
        // Index 2 is the last page. Idling lets the page-change callback update currentPosition
        // and the button.
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.currentPosition);
        assertTrue(activity.startButton.isShown());
        activity.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
