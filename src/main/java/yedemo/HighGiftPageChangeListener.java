package yedemo;

import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.module.community.home.HighGiftActivity;

/**
 * The gift page's pager: the tab style follows the page shown.
 */
public class HighGiftPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final HighGiftActivity activity;

    public HighGiftPageChangeListener(HighGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        HighGiftActivity.switchIndex(activity, position);
    }
}
