package yedemo;

import android.app.Activity;

/**
 * A configuration change that arrives in the background recreates the top screen, so that it
 * shows the new settings when the user comes back.
 */
public class ConfigChangeHandler {
    private static final ConfigChangeHandler INSTANCE = new ConfigChangeHandler();

    public static ConfigChangeHandler getInstance() {
        return INSTANCE;
    }

    public void handle() {
        Activity top = AppManager.getInstance().getTopActivity();
        if (top != null) {
            top.recreate();
        }
    }
}
