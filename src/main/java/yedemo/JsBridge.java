package yedemo;

import android.webkit.JavascriptInterface;

import com.platform.htxclient.module.common.WebActivity;

/**
 * What a WebActivity's page may call, as window.CarbonWebView. Calls come on the bridge's thread
 * and are carried out on the main thread.
 */
public class JsBridge {
    public static final String NAME = "CarbonWebView";

    public WebActivity activity;

    public JsBridge(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * The JS function to call once a share has gone out.
     */
    @JavascriptInterface
    public void setShareCallback(String callback) {
        activity.runOnUiThread(() -> activity.setShareCallback(callback));
    }

    /**
     * The location as JSON to the JS function callback; need asks for a new fix.
     */
    @JavascriptInterface
    public void getLocation(boolean need, String callback) {
        activity.runOnUiThread(() -> activity.getLocation(need, callback));
    }
}
