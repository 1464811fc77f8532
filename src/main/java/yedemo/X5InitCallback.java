/*
 * Receives QbSdk's pre-init callbacks and only logs them under MyApplication.TAG: the core step
 * with the application's package name, and the view step with the x5 flag that QbSdk passes.
 */
package yedemo;

import android.util.Log;

import com.platform.htxclient.app.MyApplication;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Logs the end of the X5 web core set-up.
 */
public class X5InitCallback implements QbSdk.PreInitCallback {
    private final MyApplication application;

    public X5InitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onCoreInitFinished() {
        Log.d(MyApplication.TAG, "X5 core ready in " + application.getPackageName());
    }

    @Override
    public void onViewInitFinished(boolean x5) {
        Log.d(MyApplication.TAG, "X5 view ready, x5 core: " + x5);
    }
}
