package yedemo;

import com.platform.htxclient.R;
import com.platform.htxclient.module.start.ScreenAdActivity;

/**
 * Counts the splash ad's seconds down on its skip button, then goes on to the main screen.
 */
public class ScreenAdCountDownTimer extends AdCountDownTimer {
    private final ScreenAdActivity activity;

    public ScreenAdCountDownTimer(ScreenAdActivity activity, long millisInFuture, long intervalMs) {
        super(millisInFuture, intervalMs);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ScreenAdActivity.decrementCountdown(activity);
        ScreenAdActivity.getSkipText(activity).setText(activity.getString(R.string.txt_btn_ad_skip,
                ScreenAdActivity.getCountdownSeconds(activity)));
    }

    @Override
    public void onFinish() {
        ScreenAdActivity.skipToMain(activity);
    }
}
