package yedemo;

import android.content.Context;

/**
 * Holds the application context for helpers that have none of their own.
 */
public class AppContextManager {
    private static final AppContextManager INSTANCE = new AppContextManager();
    private Context context;

    public static AppContextManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
