package yedemo;

import android.webkit.JavascriptInterface;

import com.lxj.xpopup.XPopup;
import com.platform.htxclient.dialog.CommentDialog;
import com.platform.htxclient.dialog.VerificationCodeDialog;
import com.platform.htxclient.module.common.CaptureActivity;
import com.platform.htxclient.module.common.WebActivity;
import com.platform.htxclient.module.login.LoginActivity;
import com.platform.htxclient.base.function.BaseWebViewActivity;

/**
 * What a web page may call, as window.CarbonWebView. Calls come on the bridge's thread
 * and are carried out on the main thread.
 */
public class JsBridge {
    public static final String NAME = "CarbonWebView";
    /**
     * WebActivity reloads its page on a successful result of this request.
     */
    public static final int REQUEST_LOGIN = 100;

    public BaseWebViewActivity activity;

    public JsBridge(BaseWebViewActivity activity) {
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

    /**
     * Opens the comment box, as a reply when both replyName and replyContent are given; the text
     * sent comes back as JS getComment(text).
     */
    @JavascriptInterface
    public void openComment(String replyName, String replyContent) {
        activity.runOnUiThread(() -> new XPopup.Builder(activity)
                .asCustom(new CommentDialog(activity, replyName, replyContent))
                .show());
    }

    /**
     * Opens the scanner; the text read comes back to the JS function callback.
     */
    @JavascriptInterface
    public void scanCode(String callback) {
        activity.runOnUiThread(() -> {
            activity.setJsCallbackName(callback);
            CaptureActivity.startForResult(activity, activity.getJsResultRequestCode());
        });
    }

    /**
     * Opens login; a successful login reloads the page.
     */
    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(() -> LoginActivity.startForResult(activity, REQUEST_LOGIN));
    }

    /**
     * Opens the SMS verification, or login first when nobody is logged in; its outcome comes back
     * as JS getVerification(code).
     */
    @JavascriptInterface
    public void verifyCode() {
        activity.runOnUiThread(() -> {
            if (!UserManager.isLoggedIn()) {
                LoginActivity.startForResult(activity, REQUEST_LOGIN);
                return;
            }
            new XPopup.Builder(activity)
                    .asCustom(new VerificationCodeDialog(activity))
                    .show();
        });
    }
}
