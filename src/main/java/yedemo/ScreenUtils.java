package yedemo;

import android.content.Context;

/**
 * Screen sizes for the clib views.
 */
public class ScreenUtils {

    // Width of the screen in pixels, as the "phone" fix edge sizes from it.
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
