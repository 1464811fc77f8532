package yedemo;

import android.app.Activity;
import android.view.View;

import com.platform.htxclient.module.main.UserGuideActivity;

/**
 * A tap on the guide image closes it with RESULT_OK.
 */
public class GuideClickListener implements View.OnClickListener {
    private final UserGuideActivity activity;

    public GuideClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
