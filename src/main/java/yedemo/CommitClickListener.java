/*
 * On click, shows the loading popup and sends the activity's nickName through its view model.
 * nickNameObserver receives the reply, tied to the activity's lifecycle.
 */
package yedemo;

import android.view.View;

import com.platform.htxclient.module.personal.UserSettingActivity;

/**
 * Sends the typed nickname to the server.
 */
public class CommitClickListener implements View.OnClickListener {
    private final UserSettingActivity activity;

    public CommitClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingHelper.show(activity);
        activity.viewModel.updateNickName(activity.nickName).observe(activity, activity.nickNameObserver);
    }
}
