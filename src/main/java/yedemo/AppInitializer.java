package yedemo;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * SDK setup of the application: init runs in every process, postInit in the main process only.
 */
public class AppInitializer {
    private static Application application;

    public static void preInit() {
        JPushInterface.setDebugMode(false);
    }

    public static void init(Application app) {
        application = app;
    }

    public static void postInit() {
        JPushInterface.init(application);
    }

    /**
     * Called after a configuration change: the push SDK is set up again for the new locale.
     */
    public static void refresh() {
        JPushInterface.init(application);
    }
}
