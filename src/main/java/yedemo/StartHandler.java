/*
 * Turns a delayed message into the splash screen's next step. Only MSG_NAVIGATE calls
 * navigateNext, and it runs on the thread of the Looper given to the constructor.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.platform.htxclient.module.start.StartActivity;

/**
 * Leaves the splash screen when its delay is over.
 */
public class StartHandler extends Handler {
    private final StartActivity activity;

    public StartHandler(StartActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == StartActivity.MSG_NAVIGATE) {
            activity.navigateNext();
        }
    }
}
