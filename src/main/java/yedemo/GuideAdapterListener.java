package yedemo;

import com.platform.htxclient.module.start.GuideActivity;

/**
 * A tap on the last guide page goes on to the main screen.
 */
public class GuideAdapterListener {
    private final GuideActivity activity;

    public GuideAdapterListener(GuideActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position, int count) {
        if (position == count - 1) {
            activity.navigateToMain();
        }
    }
}
