/*
 * Sets up process-wide services when the application starts and holds app-wide state that other
 * code reaches through public fields and static helpers. onCreate stores the instance in
 * appContext first and runs AppInitializer's preInit and init. When
 * ProcessChecker.shouldInitialize declines, it stops there; otherwise it also brings up MMKV, the
 * user session, activity lifecycle callbacks, the X5 web environment, vivo push and a global
 * RxJava error handler. AppLifecycleCallbacks, X5InitCallback and PushStateListener each receive
 * this instance. getResources pins the font scale to 1.0, and onConfigurationChanged reapplies the
 * locale from the new configuration.
 */
package com.platform.htxclient.app;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.platform.htxclient.bean.ScreenAdBean;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.net.SocketException;
import java.util.Locale;

import yedemo.AppContextManager;
import yedemo.AppInitializer;
import yedemo.AppLifecycleCallbacks;
import yedemo.AppSettings;
import yedemo.ConfigChangeHandler;
import yedemo.ProcessChecker;
import yedemo.UserManager;
import yedemo.PushStateListener;
import io.reactivex.plugins.RxJavaPlugins;
import yedemo.X5InitCallback;

public class MyApplication extends MultiDexApplication {
    /**
     * Read by onConfigurationChanged, where ConfigChangeHandler runs only while this is false.
     */
    public boolean foreground;
    public ScreenAdBean screenAd;
    /**
     * Changed through the static increment and decrement helpers below or by direct field access;
     * nothing in this class resets either counter.
     */
    public int startedCount;
    public int resumedCount;
    public boolean initialized;
    /**
     * Assigned as the very first step of onCreate so getInstance works during the rest of
     * initialization; it stays null until then.
     */
    public static Context appContext;
    public static final String TAG= "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AppInitializer.preInit();
        AppInitializer.init(this);
        // When the check declines, only preInit and init have run. MMKV, user restore, lifecycle
        // callbacks, X5, push and the Rx error handler are all skipped for this process.
        if(!ProcessChecker.shouldInitialize(this)){
            return;
        }

        // MMKV.initialize returns the root directory where MMKV keeps its files; the value is only
        // printed to standard output.
        String rootDir = MMKV.initialize(this);
        System.out.println("rootDir: " + rootDir);
        AppContextManager.getInstance().init(getApplicationContext());
        UserManager.restoreUser();
        registerLifecycleCallbacks();
        AppInitializer.postInit();

        QbSdk.initX5Environment(this, new X5InitCallback(this));
        // vivo 推送
        try {
            // A VivoPushException from initialize is printed and swallowed, so turnOnPush below
            // still runs after a failed initialize.
            PushClient.getInstance(getApplicationContext()).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(getApplicationContext()).turnOnPush(new PushStateListener(this));
        // RxJava 全局异常处理：网络及中断异常忽略，其余交给线程的未捕获异常处理器
        RxJavaPlugins.setErrorHandler(throwable -> {
            // RxJava wraps errors it cannot deliver to a subscriber in UndeliverableException. The
            // cause is unwrapped and logged so the type checks below see the original error.
            if (throwable instanceof UndeliverableException) {
                throwable = throwable.getCause();
                Log.d(TAG, throwable.toString());
            }
            // SocketException is a subclass of IOException, so the first test already covers it.
            if ((throwable instanceof IOException) || (throwable instanceof SocketException)) {
                return;
            }
            if (throwable instanceof InterruptedException) {
                return;
            }
            // Only NullPointerException, IllegalArgumentException and IllegalStateException are
            // forwarded to the current thread's uncaught-exception handler; any other type falls
            // off the end of the lambda and is dropped.
            if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            }
            if (throwable instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            }
        });
    }

    /**
     * Valid only after onCreate has assigned appContext. The cast holds because appContext is only
     * ever assigned this instance.
     */
    public static MyApplication getInstance() {
        return (MyApplication)appContext;
    }

    public static int getStartedCount(MyApplication application) {
        return application.startedCount;
    }

    /**
     * Post-increment returns the count before the change: with startedCount at 0 the call returns
     * 0 and leaves the field at 1. The other increment and decrement helpers work the same way.
     */
    public static int incrementStartedCount(MyApplication application) {
        return application.startedCount++;
    }

    public static int decrementStartedCount(MyApplication application) {
        return application.startedCount--;
    }

    public static int incrementResumedCount(MyApplication application) {
        return application.resumedCount++;
    }

    public static int decrementResumedCount(MyApplication application) {
        return application.resumedCount--;
    }

    public static boolean isAppForeground(MyApplication application) {
        return application.foreground;
    }

    /**
     * Returns the flag it was given, not the previous value.
     */
    public static boolean setForeground(MyApplication application, boolean foreground) {
        application.foreground = foreground;
        return foreground;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 固定字体缩放比例，不跟随系统设置
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            // Edits the shared Configuration in place and pushes it back with the display metrics.
            // This happens on every call where the scale differs; for example, a system scale of
            // 1.3 is reset to 1.0 here.
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // createLocale also sets the JVM default locale, and it never returns null, so the locale
        // passed to applyLocale is never null on this path.
        applyLocale(createLocale(newConfig.locale.getLanguage()));
        if (AppSettings.getInstance().isEnabled()) {
            AppInitializer.refresh();
        }
        if (!foreground) {
            ConfigChangeHandler.getInstance().handle();
        }
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
    }

    public ScreenAdBean getScreenAd() {
        return screenAd;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getResumedCount() {
        return resumedCount;
    }



    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setScreenAd(ScreenAdBean screenAd) {
        this.screenAd = screenAd;
    }

    /**
     * Reads the configuration from super.getResources but applies it through the overridden
     * getResources, which first forces fontScale back to 1.0. A null locale falls back to
     * Locale.getDefault().
     */
    private void applyLocale(final Locale locale) {
        Resources rs = super.getResources();
        Configuration configuration = rs.getConfiguration();
        if (locale != null) {
            configuration.locale = locale;
            getResources().updateConfiguration(configuration, rs.getDisplayMetrics());
        } else {
            configuration.locale = Locale.getDefault();
            getResources().updateConfiguration(configuration, rs.getDisplayMetrics());
        }
    }

    /**
     * Builds a language-only locale and, as a side effect, makes it the JVM default. For language
     * "en", the default becomes new Locale("en") with no country.
     */
    public Locale createLocale(final String lang) {
        final Locale locale = new Locale( lang );
        Locale.setDefault( locale );
        return locale;
    }
}
