/*
 * Finds this process among the running app processes by pid and compares its name with the package
 * name. It answers true whenever the answer can't be found.
 */
package yedemo;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Only the main process (named as the package) runs the full set-up.
 */
public class ProcessChecker {

    public static boolean shouldInitialize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service or the process list, it assumes the main process so that set-up
        // still runs.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                // A secondary process such as "pkg:push" differs from "pkg" and returns false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // The pid was not listed, so it falls back to true.
        return true;
    }
}
