/*
 * Reads both values from the PackageManager for the app's own package and returns a fallback value
 * when the lookup throws.
 */
package yedemo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's distribution channel (manifest meta-data UMENG_CHANNEL) and version code.
 */
public class PackageInfoUtils {

    public static String getChannel(Context context) {
        try {
            // If the UMENG_CHANNEL entry is missing, Bundle.getString gives null rather than an
            // empty string.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package gives an empty channel.
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for an unknown version code.
            return 0;
        }
    }
}
