package yedemo;

import com.platform.htxclient.module.settings.SettingActivity;

/**
 * Confirming the logout question logs the user out; the screens follow the LogOutEvent.
 */
public class LogoutConfirmListener {
    private final SettingActivity activity;

    public LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
        UserManager.clearUser();
    }
}
