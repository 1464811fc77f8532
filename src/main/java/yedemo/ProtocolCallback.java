package yedemo;

import com.platform.htxclient.dialog.AppProtocolDialog;
import com.platform.htxclient.module.start.StartActivity;

/**
 * Agreeing counts the launch and goes on (to the permissions on a first launch); disagreeing
 * leaves the app.
 */
public class ProtocolCallback implements AppProtocolDialog.ProtocolListener {
    private final StartActivity activity;

    public ProtocolCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        boolean firstLaunch = AppConfig.getInstance().getLaunchCount() <= 0;
        AppConfig.getInstance().incrementLaunchCount();
        if (firstLaunch) {
            activity.showPermissions();
        } else {
            activity.finishSplash();
        }
    }

    @Override
    public void onDisagree() {
        activity.finish();
    }
}
