// Stand-in for the JPush SDK's entry point (the SDK is not served and no push server can be had).
// It keeps the push switch in the app's preferences, as the SDK keeps it on the device; no alias is set,
// so none is kept; nothing is sent anywhere.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
    }
}
