/*
 * Finishes the activity it is given by calling its own finish method.
 */
package yedemo;

import android.app.Activity;

/**
 * Screens.
 */
public class ActivityHelper {

    public static void finish(Activity activity) {
        activity.finish();
    }
}
