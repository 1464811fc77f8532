/*
 * Receives vivo push's state callback and writes one debug line with the state code under
 * MyApplication's tag. It holds the application only to read its package name.
 */
package yedemo;

import android.util.Log;

import com.platform.htxclient.app.MyApplication;
import com.vivo.push.IPushActionListener;

/**
 * Logs the result of turning vivo push on.
 */
public class PushStateListener implements IPushActionListener {
    private final MyApplication application;

    public PushStateListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onStateChanged(int state) {
        Log.d(MyApplication.TAG, "vivo push state " + state + " in " + application.getPackageName());
    }
}
