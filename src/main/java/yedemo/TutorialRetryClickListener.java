package yedemo;

import android.view.View;

import com.platform.htxclient.module.material.MaterialListActivity;

/**
 * Retry after the head sections failed: loads the screen again.
 */
public class TutorialRetryClickListener implements View.OnClickListener {
    private final MaterialListActivity activity;

    public TutorialRetryClickListener(MaterialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bindData();
    }
}
