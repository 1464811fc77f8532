/*
 * Runs once the avatar permissions are granted: it sets the activity's permissionGranted flag,
 * then opens the activity's image picker.
 */
package yedemo;

import com.platform.htxclient.module.personal.UserSettingActivity;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * The avatar's permissions are granted: open the image picker.
 */
public class AvatarPermissionCallback implements Action<List<String>> {
    private final UserSettingActivity activity;

    public AvatarPermissionCallback(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> permissions) {
        // Set before the picker opens, so the flag is already true while the picker shows.
        activity.permissionGranted = true;
        activity.openImagePicker();
    }
}
