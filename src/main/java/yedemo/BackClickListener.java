package yedemo;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back arrow: does what the back key does, so a screen's own back handling runs.
 */
public class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
