/*
 * Reads and writes a private SharedPreferences file through the context held by AppContextManager,
 * so AppContextManager.init must run before any method here.
 */
package yedemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: launch count, accepted protocol version and the guides shown.
 */
public class AppConfig {
    private static final String PREFS = "app_config";
    private static final String KEY_LAUNCH_COUNT = "launch_count";
    private static final String KEY_PROTOCOL_VERSION = "protocol_version";
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPrefs() {
        return AppContextManager.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getLaunchCount() {
        return getPrefs().getInt(KEY_LAUNCH_COUNT, 0);
    }

    public void incrementLaunchCount() {
        // apply updates the in-memory value at once and writes the file in the background, so the
        // next getLaunchCount already sees the new count.
        getPrefs().edit().putInt(KEY_LAUNCH_COUNT, getLaunchCount() + 1).apply();
    }

    public String getProtocolVersion() {
        return getPrefs().getString(KEY_PROTOCOL_VERSION, "");
    }

    public void setProtocolVersion(String version) {
        getPrefs().edit().putString(KEY_PROTOCOL_VERSION, version).apply();
    }

    /**
     * Guide keys share the file with launch_count and protocol_version, so a guide key must differ
     * from those two; a key never marked reads as false.
     */
    public boolean isGuideShown(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public void markGuideShown(String key) {
        getPrefs().edit().putBoolean(key, true).apply();
    }
}
