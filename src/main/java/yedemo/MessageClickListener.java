package yedemo;

import android.view.View;

import com.platform.htxclient.module.settings.NoticeSettingActivity;

/**
 * A tap on the message row or its check switches the message setting on the server; taps within
 * half a second of the last one are ignored.
 */
public class MessageClickListener implements View.OnClickListener {
    private final NoticeSettingActivity activity;

    public MessageClickListener(NoticeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (NoticeSettingActivity.isClickFlag(activity)) {
            return;
        }
        NoticeSettingActivity.setClickFlag(activity, true);
        LoadingHelper.show(activity);
        NoticeSettingActivity.getViewModel(activity).switchMessage().observe(activity, NoticeSettingActivity.getSwitchObserver(activity));
        NoticeSettingActivity.getCheckView(activity).postDelayed(() -> NoticeSettingActivity.setClickFlag(activity, false), 500);
    }
}
