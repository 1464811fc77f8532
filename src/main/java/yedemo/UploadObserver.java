/*
 * Handles the result of an avatar upload. It first closes the loading view. On success it stores
 * the returned address on the screen and on the cached user, then loads it into the avatar
 * ImageView with Glide; otherwise it shows the server's message as a toast.
 */
package yedemo;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.platform.htxclient.module.personal.UserSettingActivity;

/**
 * The server's answer to a new avatar: its address, which the user takes and the screen shows.
 */
public class UploadObserver implements Observer<ApiResponse<Object>> {
    private final UserSettingActivity activity;

    public UploadObserver(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        LoadingHelper.dismiss();
        if (response.isSuccess()) {
            activity.avatarUrl = String.valueOf(response.getData());
            UserManager.getUserInfo().setImage(activity.avatarUrl);
            Glide.with(activity.ivAvatar).load(activity.avatarUrl).apply(ImageOptions.avatarOptions()).into(activity.ivAvatar);
        } else {
            ToastUtil.show(activity, response.getMessage());
        }
    }
}
