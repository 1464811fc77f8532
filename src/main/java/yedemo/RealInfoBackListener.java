/*
 * A click finishes the real-name activity.
 */
package yedemo;

import android.view.View;

import com.platform.htxclient.module.personal.UserRealInfoActivity;

/**
 * The real-name screen's back arrow: closes it.
 */
public class RealInfoBackListener implements View.OnClickListener {
    private final UserRealInfoActivity activity;

    public RealInfoBackListener(UserRealInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
