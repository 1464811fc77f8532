/*
 * Tests the community screens against a local server whose task, gift, energy and conversion data
 * each test seeds before opening a screen. Covered are the community tab's task list and rules,
 * and the rank tab built from energy two users collect on the home tab. Also covered are the gift
 * page's tabs and swipe, the my-task page's three state tabs, and the conversion form's checks and
 * request. setUp starts a fresh server and logs in u1, and tearDown logs out and stops it, so each
 * test sees only its own data.
 */
package com.platform.htxclient.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.R;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.community.home.HighGiftActivity;
import com.platform.htxclient.module.community.task.MyTaskActivity;
import com.platform.htxclient.module.convert.ConvertActivity;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import yedemo.RefreshTaskEvent;
import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = StandIn.start();
        StandIn.login(server, "u1", "13800000001");
    }

    @After
    public void tearDown() {
        StandIn.logout();
        server.stop();
    }

    /**
     * Idles the main looper so pending adapter updates are laid out, then returns the child at
     * that index. The index equals the adapter position only while the list is unscrolled.
     */
    private static View row(View list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list).getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth first for a shown TextView containing text. isShown also requires
     * every ancestor to be visible. Views that are neither TextViews nor groups give false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && ((TextView) view).getText().toString().contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens MainActivity, switches to the given tab and waits for its requests before returning it
     * for view lookups.
     */
    private static MainActivity mainTab(int tabId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tabId).performClick();
        StandIn.settle();
        return activity;
    }

    @Test
    public void communityListsTasksShowsRuleAndReloadsOnRefresh() {
        server.community.addTask("t1", "绿色出行", "奖励10g", "去完成", "1", "https://h5.example/bus", "出行规则", "每日", "每天一次");
        // t1 has a rule title and lines while t2 has none, and u1's state for t2 is "2". Its row
        // hides both the action and the rule link.
        server.community.addTask("t2", "步行打卡", "奖励5g", "去完成", "1", "https://h5.example/walk", null);
        server.community.setTaskState("u1", "t2", "2");
        MainActivity activity = mainTab(R.id.tab_community);
        View list = activity.findViewById(R.id.rv_task);
        assertEquals("绿色出行", text(row(list, 0), R.id.tv_title));
        assertEquals("去完成", text(row(list, 0), R.id.tv_fun));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_fun).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_rule).getVisibility());
        row(list, 0).findViewById(R.id.tv_fun).performClick();
        // The action opens the task's URL as a task page, marked by fun_type_c_task.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://h5.example/bus", page.getStringExtra("url"));
        assertEquals("fun_type_c_task", page.getStringExtra("fun_type"));

        // The rule link shows the rule title and text somewhere in the window, so the whole decor
        // tree is searched.
        row(list, 0).findViewById(R.id.tv_rule).performClick();
        View root = activity.getWindow().getDecorView();
        assertTrue(shows(root, "出行规则"));
        assertTrue(shows(root, "每天一次"));

        // Moving t1 to state "1" and posting RefreshTaskEvent reloads the list, so the label
        // becomes 进行中. Clearing the user reloads again, back to 去完成.
        server.community.setTaskState("u1", "t1", "1");
        EventBus.getDefault().post(new RefreshTaskEvent());
        StandIn.settle();
        assertEquals("进行中", text(row(list, 0), R.id.tv_fun));
        UserManager.clearUser();
        StandIn.settle();
        assertEquals("去完成", text(row(list, 0), R.id.tv_fun));
    }

    @Test
    public void rankListsUsersByTheEnergyTheyCollectedOnTheHomeTab() {
        // u1 is kept so it can be saved back after each collection, and u2 is logged in on top of
        // it.
        UserInfoBean u1 = UserManager.getUserInfo();
        StandIn.login(server, "u2", "13800000002");
        // The first value is added for u2, logged in at that point. u1 is then restored, so the
        // second value goes to u1. The rank is u2 with 50 and then u1 with 20, and u1's own row
        // shows rank 2 with 20cal.
        String[] values = {"50", "20"};
        for (String value : values) {
            String bubble = server.home.addEnergy(UserManager.getUserInfo().getUserId(), value, "步行");
            // Bubble views are tagged with the id addEnergy returns, so tapping that view collects
            // exactly that entry.
            mainTab(R.id.tab_home).findViewById(R.id.energy_flake).findViewWithTag(bubble).performClick();
            StandIn.settle();
            UserManager.saveUser(u1);
        }
        MainActivity activity = mainTab(R.id.tab_rank);
        View list = activity.findViewById(R.id.rv_rank);
        for (int i = 0; i < 2; i++) {
            assertEquals(String.valueOf(i + 1), text(row(list, i), R.id.tv_ranking));
            assertEquals(values[i] + "cal", text(row(list, i), R.id.tv_energy));
        }
        View own = activity.getWindow().getDecorView();
        assertEquals("2", text(own, R.id.tv_my_ranking));
        assertEquals("20cal", text(own, R.id.tv_my_energy));
    }

    @Test
    public void giftTabsAndSwipeSwitchPageAndStyle() {
        long now = System.currentTimeMillis();
        // One gift ends a day (86400000 ms) from now and one ended a day ago. Page 1 (history)
        // must list the ended one and page 0 the running one.
        server.community.addGift("环保袋", "满100g可兑", now + 86400000L);
        server.community.addGift("保温杯", "已结束", now - 86400000L);
        HighGiftActivity activity = Robolectric.buildActivity(HighGiftActivity.class).setup().get();
        StandIn.settle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The selected tab's text turns blue_c72 and the other tab's indicator image hides.
        int blue = activity.getResources().getColor(R.color.blue_c72);
        activity.findViewById(R.id.rl_history).performClick();
        StandIn.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(blue, ((TextView) activity.findViewById(R.id.tv_history)).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_doing).getVisibility());
        assertEquals("保温杯", text(row(activity.fragments.get(1).getView(), 0), R.id.tv_title));

        // Dragging right by 80% of the width goes back to page 0. That must restyle the tabs just
        // as a click does.
        pager.beginFakeDrag();
        pager.fakeDragBy(pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(blue, ((TextView) activity.findViewById(R.id.tv_doing)).getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_history).getVisibility());
        assertEquals("环保袋", text(row(activity.fragments.get(0).getView(), 0), R.id.tv_title));
    }

    @Test
    public void eachTaskTabShowsItsOwnList() {
        String[] titles = {"骑行", "步行", "公交"};
        // Task i gets state i+1 for u1, so each of the three tabs holds exactly one task, and tab
        // i shows titles[i].
        for (int i = 0; i < 3; i++) {
            server.community.addTask("t" + i, titles[i], "奖励", "去完成", "1", "https://h5.example/" + i, null);
            server.community.setTaskState("u1", "t" + i, String.valueOf(i + 1));
        }
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        // A TabLayout's first child is the strip holding one view per tab, and clicking one of
        // those views selects its tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        // The pager starts on page 0, so going from the last tab to the first makes every click a
        // change of page.
        for (int i = 2; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            StandIn.settle();
            assertEquals(i, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
            Fragment page = activity.fragments.get(i);
            assertEquals(1, ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
            assertEquals(titles[i], text(row(page.getView(), 0), R.id.tv_title));
        }
    }

    @Test
    public void convertRefusesMissingTypeOrFieldThenSendsAndShowsServerMessage() {
        ConvertActivity activity = Robolectric.buildActivity(ConvertActivity.class).setup().get();
        View convert = activity.findViewById(R.id.tv_convert);
        // With no type chosen, the form is refused with a toast before any request.
        convert.performClick();
        assertEquals("请选择兑换类型", ShadowToast.getTextOfLatestToast());
        // rb_c is clicked and then rb_h, so H is the chosen type, as the request's type later
        // shows.
        activity.findViewById(R.id.rb_c).performClick();
        activity.findViewById(R.id.rb_h).performClick();
        int[] fields = {R.id.et_amount, R.id.et_money, R.id.et_wallet, R.id.et_wallet_name};
        String[] values = {"100", "10", "0xabc", "我的钱包"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        }
        // Every field but the phone is filled, so the phone check is the one that fails next.
        convert.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        convert.performClick();
        StandIn.settle();
        assertEquals("兑换申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The server records each conversion request's fields. The first carries type H, the
        // wallet address typed in and the logged-in user's id.
        Map<String, String> sent = server.community.getConversions().get(0);
        assertEquals("H", sent.get("type"));
        assertEquals("0xabc", sent.get("walletAddress"));
        assertEquals("u1", sent.get("userId"));
    }
}
