/*
 * Reads version and device facts: the versionName from the app's own package info, and the model
 * and release strings from Build.
 */
package yedemo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app's version name and the device's model and system version.
 */
public class ToolUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, callers get an empty string instead of null.
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
