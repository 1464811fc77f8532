/*
 * Pairs with MyTaskPageChangeListener: here a tab moves the pager, and there a swipe selects the
 * tab, so the two stay in step.
 */
package yedemo;

import com.google.android.material.tabs.TabLayout;
import com.platform.htxclient.module.community.task.MyTaskActivity;

/**
 * My tasks' tabs: a tapped tab shows its page.
 */
public class MyTaskTabListener implements TabLayout.OnTabSelectedListener {
    private final MyTaskActivity activity;

    public MyTaskTabListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When a swipe selected this tab, the pager is set to the page it already shows.
        // Unselecting or reselecting a tab needs no work.
        MyTaskActivity.getViewPager(activity).setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
