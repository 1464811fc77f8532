package yedemo;

import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.module.community.task.MyTaskActivity;

/**
 * My tasks' pager: a swipe selects the tab of the page shown.
 */
public class MyTaskPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MyTaskActivity activity;

    public MyTaskPageChangeListener(MyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MyTaskActivity.getTabLayout(activity).getTabAt(position).select();
    }
}
