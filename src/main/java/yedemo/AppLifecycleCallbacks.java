/*
 * Registered as activity lifecycle callbacks, it keeps MyApplication's started and resumed
 * counters in step with the activities. It flips the foreground flag when the started count
 * crosses its edge.
 */
package yedemo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.platform.htxclient.app.MyApplication;

/**
 * Counts started and resumed activities; the app is in the foreground while one is started.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final MyApplication application;

    public AppLifecycleCallbacks(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Foreground is set only when incrementStartedCount returns 0; other starts leave the flag
        // as it is.
        if (MyApplication.incrementStartedCount(application) == 0) {
            MyApplication.setForeground(application, true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Mirrors onActivityStarted: the flag goes false only when decrementStartedCount returns
        // 1, so the counts rely on each start being matched by a stop.
        if (MyApplication.decrementStartedCount(application) == 1) {
            MyApplication.setForeground(application, false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MyApplication.incrementResumedCount(application);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MyApplication.decrementResumedCount(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
