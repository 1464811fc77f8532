package yedemo;

import android.content.Context;
import android.content.Intent;

import com.platform.htxclient.module.personal.customer.AdviseActivity;
import com.platform.htxclient.module.step.StepService;
import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * Step counting is allowed: bind StepService, which then answers today's steps, or ask it again
 * when already bound.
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
            activity.bindService(new Intent(activity, StepService.class), activity.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
