/*
 * Builds a JSON object with type 1 and a localized reason. It then calls the page's JavaScript
 * function named in the activity's stepCallback, passing that JSON as a single-quoted string
 * argument.
 */
package yedemo;

import com.platform.htxclient.R;
import com.platform.htxclient.module.personal.customer.AdviseActivity;
import com.yanzhenjie.permission.Action;

import org.json.JSONObject;

import java.util.List;

/**
 * Step counting was refused: the page's callback gets type 1 with the reason.
 */
public class PermissionDenyCallback implements Action<List<String>> {
    private final AdviseActivity.StepBridge bridge;

    public PermissionDenyCallback(AdviseActivity.StepBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAction(List<String> permissions) {
        AdviseActivity activity = bridge.getActivity();
        try {
            JSONObject json = new JSONObject();
            json.put("type", 1);
            json.put("msg", activity.getString(R.string.txt_step_permission_denied));
            // Example: with stepCallback set to onStep, the page runs
            // onStep('{"type":1,"msg":"..."}').
            activity.webView.loadUrl("javascript:" + activity.stepCallback + "('" + json.toString() + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
