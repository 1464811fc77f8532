/*
 * Returns the package name of the context it is passed.
 */
package yedemo;

import android.content.Context;

/**
 * The app's package name.
 */
public class AppInfoHelper {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
