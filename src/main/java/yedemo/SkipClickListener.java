/*
 * Sends the guide screen on to the main screen by calling the activity's navigateToMain on any
 * click; StartClickListener reuses this behaviour unchanged.
 */
package yedemo;

import android.view.View;

import com.platform.htxclient.module.start.GuideActivity;

/**
 * Leaves the guide for the main screen.
 */
public class SkipClickListener implements View.OnClickListener {
    private final GuideActivity activity;

    public SkipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateToMain();
    }
}
