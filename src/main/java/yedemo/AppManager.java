/*
 * Keeps the open activities in a stack in which each added activity becomes the top. The top
 * activity is the one that immersive mode and isTopActivity act on.
 */
package yedemo;

import android.app.Activity;
import android.view.View;

import java.util.Stack;

/**
 * Stack of the app's open screens, the last one on top.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * Hides the status and navigation bars and lays the content out behind them; the sticky flag
     * brings the bars back only briefly after a swipe.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that is not in the stack is ignored.
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }

    public boolean isTopActivity(Activity activity) {
        return activity != null && activity == getTopActivity();
    }

    public void finishAllActivities() {
        while (!activities.isEmpty()) {
            // Pops before finishing, so the stack is empty afterwards and the activities close
            // from the top down.
            activities.pop().finish();
        }
    }

    public void enterImmersive() {
        Activity top = getTopActivity();
        if (top != null) {
            top.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }

    public void exitImmersive() {
        Activity top = getTopActivity();
        if (top != null) {
            top.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
