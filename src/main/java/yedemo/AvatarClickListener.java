package yedemo;

import android.view.View;

import com.platform.htxclient.module.personal.UserSettingActivity;

/**
 * The profile's avatar: asks for the camera and storage permissions, then the picker opens.
 */
public class AvatarClickListener implements View.OnClickListener {
    private final UserSettingActivity activity;

    public AvatarClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCameraPermissions();
    }
}
