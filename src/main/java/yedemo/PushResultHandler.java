/*
 * Gathers JPush operation results in one shared instance. Each of the four callbacks builds a
 * label and passes it to log(), which writes one debug line with the sequence number and the
 * outcome.
 */
package yedemo;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the results of the push alias, tag and mobile number operations.
 */
public class PushResultHandler {
    private static final String TAG = "Push";
    /**
     * Created eagerly with the class, so getInstance always returns this same object.
     */
    private static final PushResultHandler INSTANCE = new PushResultHandler();

    public static PushResultHandler getInstance() {
        return INSTANCE;
    }

    private void log(String operation, JPushMessage message) {
        // Error code 0 counts as success. Example: sequence 5 with code 0 logs "tag sequence 5
        // done", and any non-zero code is written after "failed with".
        Log.d(TAG, operation + " sequence " + message.getSequence() + (message.getErrorCode() == 0
                ? " done" : " failed with " + message.getErrorCode()));
    }

    public void onAliasResult(Context context, JPushMessage message) {
        // Only the alias result puts the alias into the label.
        log("alias " + message.getAlias(), message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        log("check tag", message);
    }

    public void onTagResult(Context context, JPushMessage message) {
        log("tag", message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }
}
