package yedemo;

import androidx.lifecycle.Observer;

import com.platform.htxclient.R;
import com.platform.htxclient.module.personal.UserSettingActivity;

/**
 * The server's answer to a new nickname: the user takes it, or the server's message is shown.
 */
public class NickNameObserver implements Observer<ApiResponse<String>> {
    private final UserSettingActivity activity;

    public NickNameObserver(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<String> response) {
        LoadingHelper.dismiss();
        if (response.isSuccess()) {
            UserManager.getUserInfo().setNickName(response.getData());
            ToastUtil.show(activity, R.string.txt_nick_name_saved);
        } else {
            ToastUtil.show(activity, response.getMessage());
        }
    }
}
