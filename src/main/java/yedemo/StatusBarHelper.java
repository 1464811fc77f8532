/*
 * Sets an activity window's status bar either to transparent, with the layout drawn beneath it, or
 * to a colour resource. Both methods clear the translucent flag and ask the window to draw system
 * bar backgrounds before they set the colour.
 */
package yedemo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Status bar looks.
 */
public class StatusBarHelper {

    /**
     * Content goes under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        // The window honours setStatusBarColor only when translucent status is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, so these two steps must come first.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets reported to the layout steady.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The status bar in the given colour.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
