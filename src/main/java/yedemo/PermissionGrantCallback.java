package yedemo;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.platform.htxclient.module.personal.customer.AdviseActivity;
import com.platform.htxclient.module.step.StepService;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * Step counting is allowed: start StepService, so it counts in the foreground, and bind it, so it
 * answers today's steps, or ask it again when already bound.
 */
public class PermissionGrantCallback implements Action<List<String>> {
    private final AdviseActivity.StepBridge bridge;

    public PermissionGrantCallback(AdviseActivity.StepBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAction(List<String> permissions) {
        AdviseActivity activity = bridge.getActivity();
        if (activity.serviceMessenger != null) {
            ServiceConnectionImpl.querySteps(activity);
        } else {
            Intent intent = new Intent(activity, StepService.class);
            ContextCompat.startForegroundService(activity, intent);
            activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
