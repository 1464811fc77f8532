/*
 * Exercises MainActivity's bottom tabs, the EXTRA_FUNCTION start argument, the double-back exit
 * and the user tab's menu entries. assertShown idles the main looper so pending fragment
 * transactions run. It then requires that only fragments of the given class are visible and that
 * the tab's radio button is checked. tearDown logs out because one test saves a user through
 * UserManager.
 */
package com.platform.htxclient.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.module.convert.ConvertActivity;
import com.platform.htxclient.module.notice.MessageTypeActivity;
import com.platform.htxclient.module.payment.PaymentMangerActivity;
import com.platform.htxclient.module.personal.customer.AdviseActivity;
import com.platform.htxclient.module.personal.customer.AssistantActivity;
import com.platform.htxclient.module.settings.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import yedemo.CommunityFragment;
import yedemo.RankFragment;
import yedemo.UserFragment;
import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        StandIn.logout();
    }

    private static void assertShown(MainActivity activity, Class<? extends Fragment> type, int tabId) {
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment in the manager is checked, so both a hidden fragment of the wanted type
        // and a visible fragment of another type fail.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass() == type, fragment.isVisible());
        }
        assertTrue(((RadioButton) activity.findViewById(tabId)).isChecked());
    }

    @Test
    public void tabsShowTheirFragmentsWithAndWithoutUser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_rank).performClick();
        assertShown(activity, RankFragment.class, R.id.tab_rank);
        UserInfoBean user = new UserInfoBean();
        user.setUserId("u1");
        user.setPhone("13800000000");
        // Saving a user between the two clicks checks that tab switching still works once a user
        // exists.
        UserManager.saveUser(user);
        activity.findViewById(R.id.tab_community).performClick();
        assertShown(activity, CommunityFragment.class, R.id.tab_community);
    }

    @Test
    public void startWithFunctionOpensThatTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_FUNCTION, 4);
        // EXTRA_FUNCTION 4 selects the user tab, alongside 2 for rank and 3 for community in
        // DeepLinkTest.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertShown(activity, UserFragment.class, R.id.tab_user);
    }

    @Test
    public void secondBackWithinThreeSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (onKeyDown returns true) and only shows the close-app
        // tip.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.tip_close_app), ShadowToast.getTextOfLatestToast());
        SecurityManager previous = System.getSecurityManager();
        // The replacement manager allows every permission so the test keeps running, but turns
        // System.exit into a SecurityException carrying the status; without it, the exit would end
        // the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // No clock time is advanced between the two presses, so this one falls inside the
            // three-second window.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("exitApp() was not reached");
        } catch (SecurityException expected) {
            // The activity must already be finishing by the time exit is reached.
            assertTrue(activity.isFinishing());
        } finally {
            // Restoring in finally keeps the throwing manager from reaching later tests.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void userTabEntriesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops whatever opening the tab started, so each getNextStartedActivity below matches
        // exactly one click.
        shadowOf(activity).clearNextStartedActivities();
        // entries and screens are parallel arrays: clicking entries[i] must open screens[i].
        int[] entries = {R.id.layout_message, R.id.layout_convert, R.id.layout_assistant, R.id.layout_advise,
                R.id.layout_payment, R.id.layout_setting};
        Class<?>[] screens = {MessageTypeActivity.class, ConvertActivity.class, AssistantActivity.class,
                AdviseActivity.class, PaymentMangerActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
